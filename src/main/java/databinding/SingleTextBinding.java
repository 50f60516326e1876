/*
 * Wraps the one text view of the single_text layout. inflate adds the layout to a required parent
 * and binds against that parent. bind returns the binding, or throws naming the text id if that
 * view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding for a view holding a single text.
 */
public final class SingleTextBinding implements ViewBinding {
    private final View rootView;

    public final TextView text;

    private SingleTextBinding(View rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.single_text, parent);
        // bind receives parent, so getRoot returns the caller's view group rather than a view from
        // the layout.
        return bind(parent);
    }

    public static SingleTextBinding bind(View rootView) {
        int id;
        // Only one id is checked, so any failure reports the text id.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new SingleTextBinding(rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
