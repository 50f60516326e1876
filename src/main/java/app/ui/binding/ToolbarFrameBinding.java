/*
 * Binds a screen frame made of a toolbar and a content container. inflate adds the layout into a
 * required parent and binds that parent, and bind looks up both views by ID, throwing on whichever
 * is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrefen.feeds.LayoutIds;
import com.syrefen.feeds.ViewIds;
import com.syrefen.toolbar.Toolbar;

/** ViewBinding для layout {@link LayoutIds#toolbarFrame}. */
public final class ToolbarFrameBinding implements ViewBinding {

    @NonNull private final View root;

    /** Контейнер для контента экрана. */
    @NonNull public final FrameLayout container;
    /** Тулбар экрана. */
    @NonNull public final Toolbar toolbar;

    private ToolbarFrameBinding(@NonNull View root,
                                @NonNull FrameLayout container,
                                @NonNull Toolbar toolbar) {
        this.root      = root;
        this.container = container;
        this.toolbar   = toolbar;
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // Rejects a null parent with NullPointerException("parent") despite the @Nullable
        // annotation, because the layout is attached into it and it becomes the root.
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(LayoutIds.toolbarFrame, parent);
        return bind(parent);
    }

    @NonNull
    public static ToolbarFrameBinding bind(@NonNull View root) {
        int id;
        // container is checked before toolbar, so a layout missing both reports the container ID.
        id = ViewIds.container; FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container == null) throw missing(root, id);
        id = ViewIds.toolbar; Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) throw missing(root, id);
        return new ToolbarFrameBinding(root, container, toolbar);
    }

    @NonNull
    private static RuntimeException missing(@NonNull View view, int id) {
        // getResourceName itself throws Resources.NotFoundException if id is not a known resource.
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() { return root; }
}
