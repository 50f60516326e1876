/*
 * Base for handlers bound to one render view. attachRenderView replaces the weakly held view and
 * detachRenderView clears it. Subclasses register observers in bindLifecycle on observerRegistry,
 * which releaseLiveData empties. getRenderView and getFragment return null once the view is
 * detached or collected, so callers must check for null.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.conference.model.render.ZmAbsRenderView;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.util.EditTextHelper;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.ZMLog;

public abstract class RenderViewHandler<T extends ZmAbsRenderView> {

  private final String logTag;
  protected   LiveDataHolder    observerRegistry   = new LiveDataHolder();
  protected   WeakReference<T>  renderView;

  public RenderViewHandler(String logTag) {
    this.logTag = logTag;
  }

  public abstract void bindLifecycle(@NonNull FragmentActivity fragment, @NonNull LifecycleOwner owner);

  public void attachRenderView(T renderView) {
    if (this.renderView != null) {
      this.renderView.clear();
    }
    this.renderView = new WeakReference<>(renderView);
    ZMLog.d(getLogTag(), "attachRenderView renderView=" + renderView);
  }

  public void detachRenderView() {
    ZMLog.d(getLogTag(), "dettachRenderView");
    if (renderView == null) {
      return;
    }
    this.renderView.clear();
  }

  /**
   * Resolves the hosting activity from the view through EditTextHelper.getFragment, and gives null
   * when no view is held.
   */
  protected FragmentActivity getFragment() {
    T t = getRenderView();
    if (t != null) {
      return EditTextHelper.getFragment(t);
    }
    return null;
  }

  @Nullable
  public T getRenderView() {
    return renderView == null ? null : renderView.get();
  }

  protected String getLogTag() {
    return logTag;
  }

  public void releaseLiveData() {
    observerRegistry.clear();
  }
}
