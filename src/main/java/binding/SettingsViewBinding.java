/*
 * Gives typed access to the toolbar and the five text rows of the settings_view layout. inflate
 * adds the layout's views into the caller's parent and binds that parent, so the parent becomes
 * the root. bind looks up the six views in a fixed order and throws, naming the view, at the first
 * one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.toolbar.Toolbar;

/** Binds the views of layout/settings_view.xml. */
public final class SettingsViewBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView notificationsRow;

  @NonNull
  public final TextView languageRow;

  @NonNull
  public final TextView privacyPolicyRow;

  @NonNull
  public final TextView aboutRow;

  @NonNull
  public final TextView featuresRow;

  private SettingsViewBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView notificationsRow, @NonNull TextView languageRow, @NonNull TextView privacyPolicyRow, @NonNull TextView aboutRow, @NonNull TextView featuresRow) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationsRow = notificationsRow;
    this.languageRow = languageRow;
    this.privacyPolicyRow = privacyPolicyRow;
    this.aboutRow = aboutRow;
    this.featuresRow = featuresRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, so a null parent fails with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; the returned view is unused because bind searches parent.
    inflater.inflate(R.layout.settings_view, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static SettingsViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      // The toolbar is checked first. If it and a row are both missing, only the toolbar is
      // reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notificationsRow;
      TextView notificationsRow = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRow == null) {
        break missingId;
      }

      id = R.id.languageRow;
      TextView languageRow = ViewBindings.findChildViewById(rootView, id);
      if (languageRow == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRow;
      TextView privacyPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRow == null) {
        break missingId;
      }

      id = R.id.aboutRow;
      TextView aboutRow = ViewBindings.findChildViewById(rootView, id);
      if (aboutRow == null) {
        break missingId;
      }

      id = R.id.featuresRow;
      TextView featuresRow = ViewBindings.findChildViewById(rootView, id);
      if (featuresRow == null) {
        break missingId;
      }

      // Reached only when the toolbar and all five rows were found.
      return new SettingsViewBinding(rootView, toolbar, notificationsRow, languageRow, privacyPolicyRow, aboutRow, featuresRow);
    }
    // The resource name of the first missing view, for example the one for featuresRow if only
    // that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
