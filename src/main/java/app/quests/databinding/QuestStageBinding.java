/*
 * Wraps an inflated quest_stage layout so callers reach its icon and two text views through fields
 * instead of repeated lookups. Both inflate overloads lead to bind, which resolves each child by
 * id in a fixed order and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it.
 */
package app.quests.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binds the views of the quest_stage layout.
 */
public final class QuestStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.quest_stage_icon, not from an id matching the field name; stageDescription
   * likewise comes from R.id.quest_stage_description.
   */
  @NonNull
  public final ImageView stageIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView stageDescription;

  private QuestStageBinding(@NonNull LinearLayout rootView, @NonNull ImageView stageIcon, @NonNull TextView name, @NonNull TextView stageDescription) {
    this.rootView = rootView;
    this.stageIcon = stageIcon;
    this.name = name;
    this.stageDescription = stageDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestStageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestStageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still lets the parent's
    // layout params be applied. It also makes inflate return the layout's own root, not the
    // parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.quest_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestStageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.quest_stage_icon;
      ImageView stageIcon = ViewBindings.findChildViewById(rootView, id);
      if (stageIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quest_stage_description;
      TextView stageDescription = ViewBindings.findChildViewById(rootView, id);
      if (stageDescription == null) {
        break missingId;
      }

      return new QuestStageBinding((LinearLayout) rootView, stageIcon, name, stageDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
