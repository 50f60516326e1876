package com.syrefen.api

import apiconfig.ApiSession
import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.CoursePollStage
import com.syrefen.api.mobile.entities.Poll
import com.syrefen.api.mobile.entities.PollAnswer
import com.syrefen.api.mobile.entities.PollData
import com.syrefen.api.mobile.entities.PollScreenAnswer
import com.syrefen.api.mobile.entities.PollStatistic

/**
 * Every call except completeCoursePoll is scoped to the session's event, read on each call, so
 * switching events needs no new instance.
 */
class DefaultPollsApi(
    private val mobileApi: MobileApi,
    private val settings: ApiSession
) : PollApi {

    /**
     * Getting list of polls for current active event
     *
     * @return list of polls
     */
    override suspend fun getPolls(): List<Poll> = runApi {
        // Throws IllegalStateException before any request when no event is set; each event-scoped
        // call repeats this guard.
        val eventId = checkNotNull(settings.eventId) { "'eventId' is missing" }
        mobileApi.getPolls(eventId)
    }

    /**
     * Completes poll
     *
     * @param pollId id of the poll
     * @param questId id of the quest if poll belongs to it, otherwise null
     * @param stageId id of the stage if poll belongs to it, otherwise null
     */
    override suspend fun completePoll(pollId: Long, questId: Long?, stageId: Long?): Unit = runApi {
        val eventId = checkNotNull(settings.eventId) { "'eventId' is missing" }
        mobileApi.completePoll(eventId, pollId, questId, stageId)
    }

    /**
     * Submit answers for course poll screen
     *
     * @param pollId id of the course poll
     * @param courseId id of the course
     * @param stageId id of the stage to finish
     * @param answers answers for the current stage
     */
    override suspend fun submitAnswersForScreen(
        pollId: Long,
        courseId: Long,
        stageId: Long,
        answers: List<PollAnswer>
    ): Unit = runApi {
        // Course stages are keyed by course, so this call needs no event and skips the eventId
        // check.
        mobileApi.finishCoursePollStage(courseId, CoursePollStage(stageId, pollId, answers))
    }

    /**
     * Getting poll's data
     *
     * @param pollId id of the poll
     * @return poll info with screens sorted by order
     */
    override suspend fun getPollData(pollId: Long): PollData = runApi {
        val eventId = checkNotNull(settings.eventId) { "'eventId' is missing" }
        mobileApi.getPollData(eventId, pollId).let {
            // Callers get screens in ascending order. sortedWith is stable, so screens with equal
            // order keep their received sequence.
            it.copy(screens = it.screens.sortedWith(ScreenComparator()))
        }
    }

    /**
     * Submit answers for poll
     *
     * @param pollId id of the poll
     * @param answers list of the answers
     */
    override suspend fun submitPollAnswers(pollId: Long, answers: List<PollAnswer>): Unit = runApi {
        val eventId = checkNotNull(settings.eventId) { "'eventId' is missing" }
        mobileApi.submitPollAnswers(eventId, pollId, answers)
    }

    /**
     * Submit answer for poll screen
     *
     * @param pollId id of the poll
     * @param answer poll screen answer
     */
    override suspend fun submitScreenAnswer(pollId: Long, answer: PollScreenAnswer): Unit = runApi {
        val eventId = checkNotNull(settings.eventId) { "'eventId' is missing" }
        mobileApi.submitPollAnswer(eventId, pollId, answer)
    }

    /**
     * Getting poll's statistics
     *
     * @param pollId id of the poll
     * @return statistics by questions
     */
    override suspend fun getPollStatistics(pollId: Long): List<PollStatistic> = runApi {
        val eventId = checkNotNull(settings.eventId) { "'eventId' is missing" }
        mobileApi.getPollStatistics(eventId, pollId)
    }

}
