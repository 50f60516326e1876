package com.syrefen.flow;

/**
 * A collection of ids related to the flow view.
 */
public final class FlowIds {

  /**
   * A literal value, not an R reference, so it never changes with resources.
   */
  public static final int layoutId = 2130968581;

}
