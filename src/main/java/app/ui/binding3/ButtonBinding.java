/*
 * View binding for a layout whose root is itself a MaterialButton, so binding needs no child
 * lookups and only casts the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {
    public static ButtonBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView; a root of any other
        // class throws ClassCastException at the cast.
        if (rootView == null) throw new NullPointerException("rootView");
        return new ButtonBinding((MaterialButton) rootView);
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while the root
        // stays detached; the root is added to the parent afterwards only when requested.
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    private final MaterialButton rootView;

    private ButtonBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }
}
