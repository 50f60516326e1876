package com.syrefen.feedback;

import com.clean.country.R;

/**
 * Both ids are R references, so they track the generated resource table.
 */
public final class FeedbackIds {

  /**
   * Identifier for the feedback title string.
   */
  public static final int titleId = R.string.feedback_title;

  /**
   * Identifier for the feedback message string.
   */
  public static final int messageId = R.string.feedback_message;

}
