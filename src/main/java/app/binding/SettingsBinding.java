/*
 * Collects the views of a settings screen into one object: header and content areas, four
 * switches, three section layouts, message, error, loading and empty views, and a toolbar. bind
 * looks up fourteen IDs below the root in a fixed order, and the first that cannot be found ends
 * the method with a NullPointerException naming that resource. No instance is created with a
 * missing view. inflate adds the layout into the given parent and binds the parent, so the parent
 * is the root returned by getRoot. Every field is public and final, so callers read the views
 * directly and cannot rebind them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ResourceIds;
import app.ResourceLayouts;

import com.syrefen.toolbar.Toolbar;
import com.syrefen.ui.view.ErrorView;
import com.syrefen.ui.view.LoadingView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchMaterial switchOne;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final SwitchMaterial switchTwo;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  @NonNull
  public final SwitchMaterial switchThree;

  @NonNull
  public final LinearLayout sectionThreeLayout;

  @NonNull
  public final SwitchMaterial switchFour;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the only caller of this fifteen-argument constructor and passes the views in field
   * order, so adding a view means changing the field, this signature, the lookup in bind and the
   * call together.
   */
  private SettingsBinding(@NonNull View rootView, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull SwitchMaterial switchOne,
      @NonNull TextView messageView, @NonNull ErrorView errorView, @NonNull LoadingView loadingView,
      @NonNull TextView emptyView, @NonNull LinearLayout sectionOneLayout,
      @NonNull SwitchMaterial switchTwo, @NonNull LinearLayout sectionTwoLayout,
      @NonNull SwitchMaterial switchThree, @NonNull LinearLayout sectionThreeLayout,
      @NonNull SwitchMaterial switchFour, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.switchOne = switchOne;
    this.messageView = messageView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.sectionOneLayout = sectionOneLayout;
    this.switchTwo = switchTwo;
    this.sectionTwoLayout = sectionTwoLayout;
    this.switchThree = switchThree;
    this.sectionThreeLayout = sectionThreeLayout;
    this.switchFour = switchFour;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, and the labelled break skips the return so the code
    // after the block can report that last ID.
    int id;
    missingId: {
      id = ResourceIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The sequence here, not the order of views in the layout, decides which missing view is
      // reported.
      id = ResourceIds.switchOne;
      SwitchMaterial switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = ResourceIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // ErrorView and LoadingView are project types, and the generic lookup casts the found view
      // to them, so a view of another class under these IDs fails with ClassCastException rather
      // than the missing-view message.
      id = ResourceIds.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Sections and the later switches alternate in this sequence: if switchTwo and
      // sectionThreeLayout were both absent, only switchTwo would be named, since it is checked
      // earlier.
      id = ResourceIds.sectionOneLayout;
      LinearLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = ResourceIds.switchTwo;
      SwitchMaterial switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = ResourceIds.sectionTwoLayout;
      LinearLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoLayout == null) {
        break missingId;
      }

      id = ResourceIds.switchThree;
      SwitchMaterial switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = ResourceIds.sectionThreeLayout;
      LinearLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeLayout == null) {
        break missingId;
      }

      id = ResourceIds.switchFour;
      SwitchMaterial switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsBinding(rootView, headerLayout, contentLayout, switchOne,
          messageView, errorView, loadingView, emptyView, sectionOneLayout, switchTwo,
          sectionTwoLayout, switchThree, sectionThreeLayout, switchFour, toolbar);
    }
    // Every ID reaching this line was read from ResourceIds, so getResourceName resolves it and
    // the message carries the full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the new views to parent, and bind then
    // searches parent, so getRoot returns parent rather than the layout's top view.
    inflater.inflate(ResourceLayouts.settings, parent);
    return bind(parent);
  }
}
