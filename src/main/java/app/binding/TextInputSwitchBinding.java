/*
 * Binds a text input paired with a switch: a project TextInputLayout, a material TextInputEditText
 * and a SwitchMaterial, resolved beneath a root in that order. bind throws a NullPointerException
 * carrying the resource name of the first missing ID, so the constructor only ever receives
 * non-null views. inflate attaches the layout's views to the given parent and binds the parent,
 * making it the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ResourceIds;
import app.ResourceLayouts;

import com.syrefen.widget.TextInputLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class TextInputSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final SwitchMaterial switchToggle;

  private TextInputSwitchBinding(@NonNull View rootView, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText, @NonNull SwitchMaterial switchToggle) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.switchToggle = switchToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses its own switchInputLayout and switchInputText IDs rather than the inputLayout and
      // inputText IDs that TextInputBinding reads.
      id = ResourceIds.switchInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.switchInputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The switch is checked last, so it is named in the error only when both text views were
      // found.
      id = ResourceIds.inputSwitch;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      return new TextInputSwitchBinding(rootView, inputLayout, inputText,
          switchToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent becomes an exception named "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceLayouts.textInputSwitch, parent);
    return bind(parent);
  }
}
