/*
 * Keeps polls and the user's unsent answers in memory for each event and poll, and sends those
 * answers through PollApi. fetchPoll and loadPoll put polls into a three-entry LRU cache, while
 * saveAnswer and deleteAnswers stage answers in a separate pending map. getPoll, loadPoll and
 * getAnswer lay the pending answers over the cached ones. saveAnswers sends a whole poll and
 * saveScreenAnswers sends one screen, both on the IO dispatcher; on success they fold the sent
 * answers into the cached poll and drop them from the pending map. Both need the poll to be cached
 * already, and otherwise they return without sending anything.
 */
package com.syrefen.polls.data

import com.syrefen.api.PollApi
import com.syrefen.api.mobile.entities.PollAnswer
import com.syrefen.api.mobile.entities.PollScreenAnswer
import com.syrefen.app.EventIdStore
import com.syrefen.quests.QuestMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.quests.QuestData

internal class DefaultPollsRepository(
    private val api: PollApi,
    private val preferences: EventIdStore,
) : PollDataRepository {

    /**
     * Holds at most three fetched polls, keyed by event and poll. Putting a fourth drops the least
     * recently used one, after which getPoll returns null and the save methods do nothing for that
     * poll until it is fetched again.
     */
    private val cache = androidx.collection.LruCache<PollKey, PollData>(3)
    /**
     * Answers staged locally but not yet sent, per poll and then per question id. These entries
     * win over the cached poll's answers in getAnswer, and they are not cleared when the cache
     * evicts the poll.
     */
    private val answers = hashMapOf<PollKey, Map<Long, PollData.Answer>>()
    /**
     * Holds poll ids without the event. resetPoll adds an id; removePoll and a successful
     * saveAnswers remove it.
     */
    private val completedPollIds = mutableSetOf<Long>()

    private fun key(pollId: Long): PollKey {
        // Reads the current event id on every call, so once the event changes, cache and pending
        // entries stored under the old event are no longer found.
        return PollKey(preferences.currentEventId, pollId)
    }

    override suspend fun fetchPoll(pollId: Long): PollData {
        val key = key(pollId)
        // Always goes to the network, even when the poll is cached. The cached copy is replaced by
        // fresh data without pending answers, which are merged only into the returned value.
        val data = api.getPollData(pollId).toPollData()
        cache.put(key, data)
        return mergeAnswers(data, answers[key])
    }

    override fun getPoll(pollId: Long): PollData? {
        val key = key(pollId)
        // Returns null when the poll was never fetched, was evicted or belongs to another event;
        // this method never fetches.
        return cache[key]
            ?.let { data ->
                mergeAnswers(data, answers[key])
            }
    }

    override suspend fun loadPoll(pollId: Long): PollData {
        val key = key(pollId)
        // Calls fetchPoll only on a cache miss, so a cached poll is never refreshed here.
        return cache[key]
            ?.let { mergeAnswers(it, answers[key]) }
            ?: fetchPoll(pollId)
    }

    override fun isPollCompleted(pollId: Long): Boolean {
        return completedPollIds.contains(pollId)
    }

    override suspend fun saveAnswers(pollId: Long, quest: QuestData?) {
        withContext(Dispatchers.IO) {
            val key = key(pollId)
            // Without a cached poll there is no question list to walk, so nothing is sent and the
            // pending answers stay.
            val poll = cache[key] ?: return@withContext
            val pollAnswers = answers[key].orEmpty()

            // Yields values in screen and question order. Example: question 1 with single option
            // 5, question 2 with options 3 and 4, and question 3 unanswered give one value for
            // question 1, two values for question 2, then Skipped for question 3.
            val screenAnswers = poll.screens.flatMap { screen ->
                screen.questions.flatMap { question ->
                    when (val answer = pollAnswers[question.id]) {
                        is PollData.Answer.ChoiceAnswer.SingleChoiceAnswer -> {
                            listOf(
                                PollAnswer.Value(
                                    screenId = screen.screenId,
                                    questionId = question.id,
                                    optionId = answer.optionId,
                                )
                            )
                        }

                        is PollData.Answer.ChoiceAnswer.MultipleChoiceAnswer -> {
                            answer.options.map { optionId ->
                                PollAnswer.Value(
                                    screenId = screen.screenId,
                                    questionId = question.id,
                                    optionId = optionId.toLong(),
                                )
                            }
                        }

                        is PollData.Answer.RatingAnswer -> {
                            listOf(
                                PollAnswer.Value(
                                    screenId = screen.screenId,
                                    questionId = question.id,
                                    rating = answer.rating,
                                )
                            )
                        }

                        is PollData.Answer.TextAnswer -> {
                            listOf(
                                PollAnswer.Value(
                                    screenId = screen.screenId,
                                    questionId = question.id,
                                    text = answer.text,
                                )
                            )
                        }

                        else -> {
                            // A question with no pending answer, or with an answer of a type not
                            // matched above, is sent as skipped, even if the cached poll already
                            // holds an answer for it.
                            listOf(
                                PollAnswer.Skipped(
                                    questionId = question.id,
                                )
                            )
                        }
                    }
                }
            }

            // Only course quests use the quest-scoped endpoint; any other mode, or a null quest,
            // goes to submitPollAnswers.
            val courseContext = quest?.takeIf { it.mode == QuestMode.COURSE }

            if (courseContext != null) {
                // In a course, answers are sent while the stage is still open, or for a completed
                // stage only when resetPoll has added the poll id. Otherwise nothing is sent, yet
                // the local state below is still updated.
                if (!courseContext.stageCompleted || isPollCompleted(poll.pollId)) {
                    api.submitAnswersForScreen(
                        pollId = pollId,
                        questId = courseContext.questId,
                        stageId = courseContext.stageId,
                        answers = screenAnswers,
                    )
                }
            } else {
                api.submitPollAnswers(
                    pollId = pollId,
                    answers = screenAnswers,
                )
            }

            // Reached only if the submit did not throw; on failure the pending answers and the id
            // set stay as they were, ready for a retry.
            cache.put(
                key,
                mergeAnswers(
                    poll = poll,
                    answers = pollAnswers.mapValues { it.value.withAnswer() },
                )
            )
            answers.remove(key)
            completedPollIds.remove(poll.pollId)
        }
    }

    override fun getAnswer(pollId: Long, questionId: Long): PollData.Answer? {
        val key = key(pollId)
        // Checks the pending answer first, then the answer stored in the cached poll; returns null
        // if neither has one.
        return answers[key]?.get(questionId)
            ?: cache[key]?.answers?.get(questionId)
    }

    override fun deleteAnswers(pollId: Long) {
        val key = key(pollId)
        val poll = cache[key] ?: return
        // Stages an EmptyAnswer for every question of the cached poll, which hides the cached
        // answers from getAnswer. Does nothing if the poll is not cached.
        val emptyAnswers = poll.screens
            .flatMap { screen -> screen.questions }
            .associate { question -> question.id to PollData.Answer.EmptyAnswer() }
        answers[key] = emptyAnswers
    }

    override fun markSynced(pollId: Long) {
        // Drops the pending answers without sending them.
        answers.remove(key(pollId))
    }

    override suspend fun saveScreenIndex(pollId: Long, screenIndex: Int) {
        withContext(Dispatchers.IO) {
            val key = key(pollId)
            val poll = cache[key] ?: return@withContext
            val screen = poll.screens.getOrNull(screenIndex) ?: return@withContext
            val questionIds = screen.questions.map { it.id }.toSet()
            // Only this screen's pending answers are sent; answers for other screens stay pending.
            val screenAnswers = answers[key]
                .orEmpty()
                .filterKeys { it in questionIds }
            val pollScreenAnswers = screenAnswers.mapNotNull { (qid, answer) ->
                when (answer) {
                    is PollData.Answer.ChoiceAnswer.SingleChoiceAnswer -> {
                        PollScreenAnswer(
                            screenId = screen.screenId,
                            questionId = qid,
                            optionIds = listOf(answer.optionId),
                        )
                    }

                    is PollData.Answer.ChoiceAnswer.MultipleChoiceAnswer -> {
                        PollScreenAnswer(
                            screenId = screen.screenId,
                            questionId = qid,
                            optionIds = answer.options.toList(),
                        )
                    }

                    is PollData.Answer.TextAnswer -> {
                        PollScreenAnswer(
                            screenId = screen.screenId,
                            questionId = qid,
                            text = answer.text,
                        )
                    }

                    is PollData.Answer.RatingAnswer -> {
                        PollScreenAnswer(
                            screenId = screen.screenId,
                            questionId = qid,
                            rating = answer.rating,
                        )
                    }

                    else -> {
                        // Answers of any other type are not sent, yet they stay in screenAnswers,
                        // so they are still marked and cleared below.
                        null
                    }
                }
            }
            // Sends one request per answer concurrently within this withContext scope. awaitAll
            // rethrows a failure, which leaves the cache and pending answers untouched.
            pollScreenAnswers
                .map { screenAnswer ->
                    async { api.submitScreenAnswer(pollId, screenAnswer) }
                }
                .awaitAll()

            val updatedAnswers = screenAnswers.mapValues { (_, answer) ->
                answer.withAnswer()
            }
            cache.put(key, mergeAnswers(poll, updatedAnswers))
            // Removes only the answers just sent, keeping answers changed meanwhile or saved for
            // other screens.
            answers[key]?.let { current ->
                answers[key] = current.filterNot { (qid, answer) -> screenAnswers[qid] == answer }
            }
        }
    }

    override suspend fun saveScreenAnswers(pollId: Long, screenIndex: Int, quest: QuestData?) {
        withContext(Dispatchers.IO) {
            // If saveScreenIndex throws, the poll is not completed.
            saveScreenIndex(pollId, screenIndex)
            val key = key(pollId)
            val poll = cache[key] ?: return@withContext
            // Completion is requested only once the answers for the last screen have been sent.
            if (poll.isLastScreen(screenIndex)) {
                val courseContext = quest?.takeIf { it.mode == QuestMode.COURSE }
                if (courseContext != null) {
                    api.completePoll(
                        pollId = pollId,
                        questId = courseContext.questId,
                        stageId = courseContext.stageId,
                    )
                } else {
                    api.completePoll(
                        pollId = pollId,
                    )
                }
            }
        }
    }

    override fun resetPoll(pollId: Long) {
        // The added id lets saveAnswers resubmit a completed course stage.
        completedPollIds += pollId
    }

    override fun saveAnswer(pollId: Long, questionId: Long, answer: PollData.Answer): Boolean {
        val key = key(pollId)
        val current = answers[key]?.get(questionId)
        // Compares with equals, so staging the same answer twice returns false and leaves the map
        // unchanged.
        return if (current != answer) {
            // Builds a new map instead of mutating the old one, which also creates the entry on
            // the poll's first answer.
            answers[key] = answers[key].orEmpty() + (questionId to answer)
            true
        } else {
            false
        }
    }

    override fun removePoll(pollId: Long) {
        // Removing an id that is not in the set has no effect.
        completedPollIds -= pollId
    }
}
