/*
 * One titled group of result questions, identified by id when diffing.
 */
package com.syrefen.polls.ui.results.module

import com.brarotix.adapter.ModularItem

data class QuestionGroupItem(
    val id: Long,
    val title: String?,
    val subQuestions: List<ResultsQuestion>,
) : ModularItem
