/*
 * Turns API Course entities into display items and groups them into three titled sections by
 * status. toCourseItem derives the percentage, the status-specific summary and the colours,
 * resolving resource ids through ResourceHelper. toCourseSections applies it to each course and
 * buckets the results.
 */
package com.syrefen.courses.module

import com.syrefen.api.mobile.entities.Course
import com.syrefen.api.mobile.entities.Course.Status
import com.syrefen.app.ResourceHelper
import com.syrefen.courses.CourseDrawableIds
import com.syrefen.courses.CourseIds
import com.syrefen.courses.CourseStrings
import kotlin.math.roundToInt

private fun Course.toCourseItem(resources: ResourceHelper): CourseItem {
    // Percent of stages passed, rounded: 3 of 8 gives 37.5, which rounds to 38. A zero stage count
    // yields 0 instead of dividing by zero, which would make roundToInt fail on NaN.
    val courseProgress = if (stagesCount > 0) (stagesPassed.toFloat() / stagesCount * 100f).roundToInt() else 0
    val summary: String
    val summaryColor: Int
    val summaryIcon: Int
    val progressColor: Int
    // These hold colour resource ids, which become colour ints only when the item is built. A
    // summaryIcon of 0 means no icon.
    when (status) {
        Status.IN_PROGRESS -> {
            summary = resources.getFormattedString(CourseStrings.stagesFormat, stagesPassed, stagesCount)
            summaryColor = CourseIds.iconId
            progressColor = if (courseProgress > 0) CourseIds.colorId else CourseIds.subtitleId
            summaryIcon = 0
        }
        Status.NOT_STARTED -> {
            summary = resources.getFormattedString(CourseStrings.stagesFormat, stagesPassed, stagesCount)
            summaryColor = CourseIds.iconId
            progressColor = CourseIds.subtitleId
            summaryIcon = 0
        }
        Status.COMPLETED -> {
            summary = resources.getString(CourseStrings.completedText)
            summaryColor = CourseIds.titleId
            summaryIcon = CourseDrawableIds.backgroundId
            progressColor = summaryColor
        }
    }

    // The thumbnail is preferred over the cover. A course counts as new only when it is not
    // started and has no open date.
    return CourseItem(
        id = id,
        name = name,
        cover = thumbnail ?: cover,
        admin = adminMode,
        new = status == Status.NOT_STARTED && openDate == null,
        summaryText = summary,
        summaryTint = resources.getColor(summaryColor),
        summaryIcon = summaryIcon,
        progress = courseProgress,
        progressText = resources.getFormattedString(CourseStrings.percentFormat, courseProgress),
        progressTint = resources.getColor(progressColor)
    )
}

fun List<Course>.toCourseSections(resources: ResourceHelper): List<CoursesSectionItem> {
    val inProgress = mutableListOf<CourseItem>()
    val notStarted = mutableListOf<CourseItem>()
    val completed = mutableListOf<CourseItem>()
    forEach { course ->
        val courseItem = course.toCourseItem(resources)
        when (course.status) {
            Status.IN_PROGRESS -> inProgress.add(courseItem)
            Status.NOT_STARTED -> notStarted.add(courseItem)
            Status.COMPLETED -> completed.add(courseItem)
        }
    }
    // Always returns three sections in this fixed order, even when a bucket is empty. Courses keep
    // their input order within each section.
    return listOf(
        CoursesSectionItem(resources.getString(CourseStrings.inProgressSection), inProgress),
        CoursesSectionItem(resources.getString(CourseStrings.notStartedSection), notStarted),
        CoursesSectionItem(resources.getString(CourseStrings.completedSection), completed)
    )
}
