/*
 * Pairs a stage id and a poll id with a list of PollAnswer values.
 */
package com.syrefen.api.mobile.entities

class CoursePollStage(
    val stageId: Long,
    val pollId: Long,
    val answers: List<PollAnswer>
)
