/*
 * Inflates or binds the poll_completion layout and holds its LinearLayout root plus eight child
 * views: icon, title, summary, the score row and its value text, and three buttons. The inflate
 * overloads end in bind, which resolves each child by id in a fixed order. It returns a binding
 * only when all eight are present and otherwise throws a NullPointerException naming the first
 * missing id. The fields are final and public, so callers read the views directly.
 */
package app.polls.databinding;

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
import com.google.android.material.button.MaterialButton;

/**
 * Binds the finished state of a poll: its icon, title, summary, score and the retake, results and continue buttons.
 */
public final class PollCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout score;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final MaterialButton retake;

  @NonNull
  public final MaterialButton results;

  @NonNull
  public final MaterialButton next;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private PollCompletionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView summary, @NonNull LinearLayout score, @NonNull TextView scoreValue, @NonNull MaterialButton retake, @NonNull MaterialButton results, @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.summary = summary;
    this.score = score;
    this.scoreValue = scoreValue;
    this.retake = retake;
    this.results = results;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollCompletionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. The addView below does
    // that, so the returned root is the inflated LinearLayout even when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.poll_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollCompletionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the earliest is reported; for
      // example, with summary and next both missing, the message names summary.
      id = R.id.poll_completion_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.poll_completion_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.poll_completion_summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.poll_completion_score;
      LinearLayout score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.poll_completion_score_value;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.poll_completion_retake;
      MaterialButton retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.poll_completion_results;
      MaterialButton results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.poll_completion_next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root's type is not checked during the lookups, so a view other than a LinearLayout
      // throws ClassCastException here.
      return new PollCompletionBinding((LinearLayout) rootView, icon, title, summary, score, scoreValue, retake, results, next);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
