/*
 * View binding for the outlined_button layout, whose root is itself a MaterialButton, so binding
 * only casts the root; unlike the other bindings it offers only the three-argument inflate.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class OutlinedButtonBinding implements ViewBinding {
    public static OutlinedButtonBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView; a root that is not a
        // MaterialButton throws ClassCastException at the cast.
        if (rootView == null) throw new NullPointerException("rootView");
        return new OutlinedButtonBinding((MaterialButton) rootView);
    }

    public static OutlinedButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent can supply layout params, then attaches only when asked.
        View root = inflater.inflate(R.layout.outlined_button, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final MaterialButton rootView;

    private OutlinedButtonBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }
}
