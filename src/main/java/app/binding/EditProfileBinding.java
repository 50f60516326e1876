/*
 * Collects the required views of a profile editing layout into final fields, from the toolbar and
 * progress indicator to an editable fields view. inflate adds the layout's views directly to the
 * given parent and then calls bind on that parent, so getRoot returns the parent itself. bind
 * checks each ID in a fixed order and stops at the first one with no match, throwing with that
 * ID's resource name. An instance therefore exists only when all seven views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ResourceIds;
import app.ResourceLayouts;

import com.syrefen.profile.ui.edit.EditProfileFieldsView;
import com.syrefen.toolbar.Toolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final EditProfileFieldsView profileFieldsView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already
   * null-checked.
   */
  private EditProfileBinding(@NonNull View rootView, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView statusView, @NonNull FrameLayout containerLayout,
      @NonNull EditProfileFieldsView profileFieldsView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.progressIndicator = progressIndicator;
    this.statusView = statusView;
    this.containerLayout = containerLayout;
    this.profileFieldsView = profileFieldsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both topLayout and toolbar were absent, the message
      // would name topLayout only.
      id = ResourceIds.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ResourceIds.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ResourceIds.profileFieldsView;
      EditProfileFieldsView profileFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (profileFieldsView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EditProfileBinding(rootView, topLayout, bottomLayout,
          progressIndicator, statusView, containerLayout, profileFieldsView, toolbar);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, which keeps
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so parent becomes the root that bind searches.
    inflater.inflate(ResourceLayouts.editProfile, parent);
    return bind(parent);
  }
}
