/*
 * Holds the views of a toolbar layout that shows progress: a completable progress view, title and
 * subtitle texts, and the toolbar itself. bind resolves them beneath the given root and throws a
 * NullPointerException naming the first ID without a match, so every field of a returned instance
 * is non-null. inflate attaches the layout into a parent and binds the parent, so getRoot is that
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ResourceIds;
import app.ResourceLayouts;

import com.syrefen.toolbar.Toolbar;
import com.syrefen.ui.widget.CompletableProgressView;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CompletableProgressView progressView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleView;

  private ProgressToolbarBinding(@NonNull View rootView,
      @NonNull CompletableProgressView progressView, @NonNull TextView titleView,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting: the first absent view in this sequence is the one
      // named.
      id = ResourceIds.progressView;
      CompletableProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.progressTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // findChildViewById returns the first match among rootView's children in order, so a root
      // holding two views with the toolbar ID would bind whichever is reached first.
      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.progressSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ProgressToolbarBinding(rootView, progressView, titleView, toolbar,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check reports a null parent by name, since inflation needs a parent to attach
    // into and bind needs it to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceLayouts.progressToolbar, parent);
    return bind(parent);
  }
}
