// Stand-in for React Native (its engine can't run here): makes the native views that JS lays out (none, here).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
