package com.syrefen.courses;

import com.clean.country.R;

/**
 * The strings of the course list: section titles and the progress lines of a course.
 */
public final class CourseStrings {

  public static final int stagesFormat = R.string.course_stages_format;
  public static final int completedText = R.string.course_completed;
  public static final int percentFormat = R.string.course_percent_format;
  public static final int inProgressSection = R.string.courses_in_progress;
  public static final int notStartedSection = R.string.courses_not_started;
  public static final int completedSection = R.string.courses_completed;

}
