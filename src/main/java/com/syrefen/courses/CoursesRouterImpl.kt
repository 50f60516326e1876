/*
 * Carries out the courses screen's transitions: it opens a course through QuestNavigator in course
 * mode from the courses source, and it starts authorization through AuthService with modal
 * behaviour tagged as coming from courses.
 */
package com.syrefen.courses

import android.content.Context
import com.syrefen.QuestNavigator
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource

internal class CoursesRouterImpl(
    private val quests: QuestNavigator,
    private val authFactory: AuthService,
) : CoursesRouter {
    /**
     * Builds an auth flow for the given event and runs it, returning when auth() returns.
     */
    override suspend fun authorize(context: Context, eventId: Long) {
        authFactory
            .create(
                AuthBehaviourModal(
                    context = context,
                    eventId = eventId,
                    source = AuthSource.COURSE,
                ),
            ).auth()
    }

    override fun openQuest(context: Context, courseId: Long, courseTitle: String?) {
        quests.open(
            context = context,
            id = courseId,
            mode = QuestMode.COURSE,
            source = QuestSource.COURSES,
            title = courseTitle,
        )
    }
}
