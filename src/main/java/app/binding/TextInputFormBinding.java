/*
 * Binds a form row made of a title, a text input layout and an edit text from the project's widget
 * package, and a material switch. bind resolves the four IDs in that order under the root and
 * throws a NullPointerException naming the first one missing, so a returned binding always has all
 * four views. inflate adds the layout to the given parent and binds the parent, which is then the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ResourceIds;
import app.ResourceLayouts;

import com.syrefen.widget.TextInputEditText;
import com.syrefen.widget.TextInputLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final SwitchMaterial switchToggle;

  private TextInputFormBinding(@NonNull View rootView, @NonNull AppCompatTextView titleView,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputText,
      @NonNull SwitchMaterial switchToggle) {
    this.rootView = rootView;
    this.titleView = titleView;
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
  public static TextInputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is an AppCompatTextView, so the view under inputTitle must be that class or a
      // subclass for the generic cast to succeed.
      id = ResourceIds.inputTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // inputLayout and inputText are the same IDs that TextInputBinding looks up, but here the
      // edit text is cast to the project widget type rather than the material one.
      id = ResourceIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds.formSwitch;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      return new TextInputFormBinding(rootView, titleView, inputLayout, inputText,
          switchToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceLayouts.textInputForm, parent);
    return bind(parent);
  }
}
