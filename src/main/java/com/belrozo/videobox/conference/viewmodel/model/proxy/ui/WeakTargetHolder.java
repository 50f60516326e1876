/*
 * Keeps two independently typed targets behind weak references, so the holder itself does not keep
 * either one from being garbage collected. The public setters replace a slot, the protected
 * getters let subclasses read it, and clear empties both slots at once. The two slots share no
 * state and can be set in any order.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import us.zoom.libtools.utils.ErrorReporter;

/**
 * Holds weak references to a primary target and a secondary target.
 */
public class WeakTargetHolder<T, V> {
    @Nullable
    private WeakReference<T> target;
    @Nullable
    private WeakReference<V> targetV;

    /**
     * A null argument is reported and ignored, so the previous target stays in place; otherwise
     * any existing reference is cleared before a fresh one replaces it.
     */
    public void setTarget(@Nullable T t) {
        if (t == null) {
            ErrorReporter.reportNull("setTarget");
            return;
        }
        WeakReference<T> weakReference = this.target;
        if (weakReference == null) {
            this.target = new WeakReference<>(t);
            return;
        }
        weakReference.clear();
        this.target = new WeakReference<>(t);
    }

    /**
     * Follows the same rules as setTarget for the second slot: null is reported and ignored, and
     * anything else clears and replaces the old reference.
     */
    public void setTargetV(@Nullable V v) {
        if (v == null) {
            ErrorReporter.reportNull("setTargetV");
            return;
        }
        WeakReference<V> weakReference = this.targetV;
        if (weakReference == null) {
            this.targetV = new WeakReference<>(v);
            return;
        }
        weakReference.clear();
        this.targetV = new WeakReference<>(v);
    }

    /**
     * Returns null when no target was ever set, and also when the referent was collected or
     * cleared, so callers must null-check the result.
     */
    @Nullable
    protected V getTargetV() {
        WeakReference<V> weakReference = this.targetV;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * Returns null both before the first setTarget and after the referent is collected or cleared.
     */
    @Nullable
    protected T getTarget() {
        WeakReference<T> weakReference = this.target;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * Clears both referents but keeps the reference objects, so both getters return null
     * afterwards and the next setter takes its replace path.
     */
    public void clear() {
        WeakReference<T> weakReference = this.target;
        if (weakReference != null) {
            weakReference.clear();
        }
        WeakReference<V> weakReference2 = this.targetV;
        if (weakReference2 != null) {
            weakReference2.clear();
        }
    }
}
