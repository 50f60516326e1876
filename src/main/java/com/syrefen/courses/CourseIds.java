package com.syrefen.courses;

/**
 * A collection of resource ids related to the course.
 */
public final class CourseIds {

  /**
   * Literal values, not R references, so they never follow regenerated resources.
   */
  public static final int titleId = 2131099813;
  public static final int subtitleId = 2131099819;
  public static final int iconId = 2131099821;
  public static final int colorId = 2131099823;

}
