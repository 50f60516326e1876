/*
 * Binds a course section's title, count text and list from the course_section layout. The views
 * end up under the caller's parent, and the binding's root is that parent itself. Lookups run in a
 * fixed order, and the first absent view ends them with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binds the views of the course_section layout.
 */
public final class CourseSectionBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  /**
   * Looked up by R.id.course_section_count rather than by an id matching the field name, so
   * renaming that id means changing the lookup in bind.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView list;

  private CourseSectionBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView count, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.count = count;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Thrown before inflating, since parent is also the view bind searches afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's root is a merge tag: its views are added to parent, and bind searches parent.
    inflater.inflate(R.layout.course_section, parent);
    return bind(parent);
  }

  @NonNull
  public static CourseSectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.course_section_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new CourseSectionBinding(rootView, title, count, list);
    }
    // Reached only through a break; getResourceName gives the entry name for the message, e.g.
    // package:id/list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
