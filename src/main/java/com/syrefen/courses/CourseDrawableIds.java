package com.syrefen.courses;

import com.clean.country.R;

/**
 * A collection of ids related to the drawables used in the course.
 */
public final class CourseDrawableIds {

  /**
   * Identifier for the background drawable id.
   */
  public static final int backgroundId = R.drawable.av_courses_background;
  /**
   * Identifier for the image drawable id.
   */
  public static final int imageId = R.drawable.ic_theme_list_letters;

}
