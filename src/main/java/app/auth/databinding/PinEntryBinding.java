/*
 * Binds the three PIN views of the pinEntry layout, pinDots, pinInput and pinEditText, as final
 * typed fields. bind finds each by ID under a root and throws naming the first one missing.
 * inflate attaches the layout to a non-null parent and binds that parent.
 */
package app.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.auth.LayoutIds;
import app.auth.ResourceIds;

import com.syrefen.auth.enterpin.field.PinDotsView;
import com.syrefen.auth.enterpin.field.PinEditText;
import com.syrefen.auth.enterpin.field.PinInputView;

public final class PinEntryBinding implements ViewBinding {
  private final View rootView;

  public final PinDotsView pinDots;

  public final PinInputView pinInput;

  public final PinEditText pinEditText;

  private PinEntryBinding(View rootView, PinDotsView pinDots, PinInputView pinInput,
      PinEditText pinEditText) {
    this.rootView = rootView;
    this.pinDots = pinDots;
    this.pinInput = pinInput;
    this.pinEditText = pinEditText;
  }

  @androidx.annotation.NonNull
  public static PinEntryBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in field order. A null result breaks here to the throw, with id still holding
    // the missing view's ID.
    missingId: {
      id = ResourceIds.pinDots;
      PinDotsView pinDots = ViewBindings.findChildViewById(rootView, id);
      if (pinDots == null) {
        break missingId;
      }

      id = ResourceIds.pinInput;
      PinInputView pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = ResourceIds.pinEditText;
      // The local's declared type acts as the cast, so a view of another class under pinEditText
      // throws ClassCastException.
      PinEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      return new PinEntryBinding(rootView, pinDots, pinInput, pinEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static PinEntryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // Null is rejected because the parent is where the layout is attached, and it becomes the root
    // returned by getRoot.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(LayoutIds.pinEntry, parent);
    return bind(parent);
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }
}
