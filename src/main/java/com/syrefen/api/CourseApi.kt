/*
 * Declares suspend calls to list courses, read a course's mode, reset a course, and enroll or
 * unenroll an attendee by course and attendee ids.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Course
import com.syrefen.api.mobile.entities.CourseMode

interface CourseApi {

    suspend fun getCourses(): List<Course>

    suspend fun resetCourse(courseId: Long)

    suspend fun getCourseMode(courseId: Long): CourseMode

    suspend fun unenrollCourse(courseId: Long, attendeeId: Long)

    suspend fun enrollCourse(courseId: Long, attendeeId: Long)

}
