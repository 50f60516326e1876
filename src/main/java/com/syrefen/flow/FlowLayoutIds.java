package com.syrefen.flow;

import com.clean.country.R;

/**
 * A collection of ids related to the flow view.
 */
public final class FlowLayoutIds {

  /**
   * Identifier for the flow item layout id.
   */
  public static final int layoutId = R.layout.av_flow_item;

}
