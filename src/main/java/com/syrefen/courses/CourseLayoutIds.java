package com.syrefen.courses;

import com.clean.country.R;

/**
 * A collection of ids related to the layout used in the course.
 */
public final class CourseLayoutIds {

  /**
   * Identifier for the header layout id.
   */
  public static final int headerLayoutId = R.layout.av_courses_header;
  /**
   * Identifier for the item layout id.
   */
  public static final int itemLayoutId = R.layout.av_course;
  /**
   * Identifier for the footer layout id.
   */
  public static final int footerLayoutId = R.layout.av_courses_footer;

}
