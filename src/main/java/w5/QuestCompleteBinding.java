/*
 * Looks up the four required child views of the quest_complete layout and holds them together with
 * the root. inflate adds the layout to the given parent and then binds against that parent. bind
 * can also be called on any view that already holds these children. The first lookup that finds
 * nothing stops binding and throws with the missing ID's name, so a returned binding has every
 * field set.
 */
package w5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.google.android.material.button.MaterialButton;
import com.syrefen.toolbar.Toolbar;

/**
 * Binds the views of the quest_complete layout.
 */
public final class QuestCompleteBinding implements ViewBinding {
  /**
   * The view bind searched; after inflate this is the parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialButton button;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private QuestCompleteBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView text, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.text = text;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestCompleteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked despite the annotation, since Java callers can still pass null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.quest_complete, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestCompleteBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the one throw below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in field order, so a layout missing both title and button reports title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new QuestCompleteBinding(rootView, toolbar, title, text, button);
    }
    // id still holds the value whose lookup failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
