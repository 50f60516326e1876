/*
 * Extends RenderViewHandler with access to the rendering unit of a single render view, which is
 * null while no view is attached.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.render.ZmSingleRenderView;

import us.zoom.proguard.RenderingUnit;

public abstract class SingleRenderViewHandler<T extends ZmSingleRenderView>
    extends RenderViewHandler<T> {
  public SingleRenderViewHandler(String logTag) {
    super(logTag);
  }

  /**
   * Reads the unit from the view on each call, so it follows whichever view is currently attached.
   */
  @Nullable
  protected RenderingUnit getRenderingUnit() {
    T t = getRenderView();
    if (t == null) {
      return null;
    }
    return t.getRenderingUnit();
  }

}
