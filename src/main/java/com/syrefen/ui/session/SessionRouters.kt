/*
 * Creates the info, questions and polls routers that the session details model uses to navigate.
 */
package com.syrefen.ui.session

import com.syrefen.ui.session.info.SessionInfoRouter
import com.syrefen.ui.session.polls.PollsRouter
import com.syrefen.ui.session.questions.SessionQuestionsRouter

internal interface SessionRouters {

    fun createInfoRouter(): SessionInfoRouter

    fun createQuestionsRouter(): SessionQuestionsRouter

    fun createPollsRouter(): PollsRouter
}
