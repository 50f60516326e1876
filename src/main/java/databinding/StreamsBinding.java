/*
 * Gathers the toolbar, header, menu, partners and advertisement views of the streams layout under
 * one root. inflate adds the layout's views to a given parent and then binds that parent, so the
 * parent itself is the root; bind can also be given an existing root. The advertisement child is
 * not kept as a bare view but wrapped by StreamsAdvertisementBinding.bind, which makes this
 * binding a tree of two bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;
import com.syrefen.streams.ui.streams.StreamView;
import com.syrefen.streams.ui.streams.StreamsHeaderView;
import com.syrefen.streams.ui.streams.StreamsPartnersView;
import com.syrefen.toolbar.Toolbar;

/** Binds the views of layout/streams.xml. */
public final class StreamsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StreamsHeaderView header;

  @NonNull
  public final StreamView menu;

  @NonNull
  public final StreamsPartnersView partners;

  @NonNull
  public final StreamsAdvertisementBinding advertisement;

  private StreamsBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull StreamsHeaderView header, @NonNull StreamView menu, @NonNull StreamsPartnersView partners, @NonNull StreamsAdvertisementBinding advertisement) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.menu = menu;
    this.partners = partners;
    this.advertisement = advertisement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into parent, which becomes the root. */
  @NonNull
  public static StreamsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating so that a null parent fails with the name "parent" rather than
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the new views to parent, which is
    // why parent, not the inflated view, goes to bind.
    inflater.inflate(R.layout.streams, parent);
    return bind(parent);
  }

  /** Fails naming the first view that the layout lacks. */
  @NonNull
  public static StreamsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id ends as the first id not found. For example, with toolbar
    // and header present but menu missing, the exception names menu.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header;
      StreamsHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menu;
      StreamView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.partners;
      StreamsPartnersView partners = ViewBindings.findChildViewById(rootView, id);
      if (partners == null) {
        break missingId;
      }

      id = R.id.advertisement;
      View advertisementView = ViewBindings.findChildViewById(rootView, id);
      if (advertisementView == null) {
        break missingId;
      }
      // The nested bind needs the advertisement view to be a LinearLayout holding title and
      // subtitle; if it is not, that bind's own exception or cast failure propagates out of this
      // call.
      StreamsAdvertisementBinding advertisement = StreamsAdvertisementBinding.bind(advertisementView);

      return new StreamsBinding(rootView, toolbar, header, menu, partners, advertisement);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
