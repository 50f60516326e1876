/*
 * Implements the course API on a MobileApi client, running every call through runApi; stage calls
 * wrap the raw id in StageId.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.Course
import com.syrefen.api.mobile.entities.CourseMode
import com.syrefen.api.mobile.entities.StageId

class DefaultCoursesApi(private val api: MobileApi) : CourseApi {
    /**
     * Reset is carried out by reopening the course through openCourse.
     */
    override suspend fun resetCourse(courseId: Long): Unit = runApi { api.openCourse(courseId) }

    override suspend fun enrollCourse(courseId: Long, stageId: Long): Unit =
        runApi { api.openCourseStage(courseId, StageId(stageId)) }

    override suspend fun unenrollCourse(courseId: Long, stageId: Long): Unit =
        runApi { api.finishCourseStage(courseId, StageId(stageId)) }

    override suspend fun getCourseMode(courseId: Long): CourseMode = runApi { api.getCourseUserMode(courseId) }

    /**
     * Courses come back grouped by status declaration order, newest status date first within each
     * group.
     */
    override suspend fun getCourses(): List<Course> =
        runApi { api.getMyCourses().sortedWith(CourseTimeComparator(CourseOrderComparator())) }
}
