/*
 * Defines the sealed set of question models that the results list shows. A choice question carries
 * option items and an optional result, and a rating question carries its rating text. Being data
 * classes, both compare every field, and the modules rely on this for diffing.
 */
package com.syrefen.polls.ui.results.module

import com.syrefen.polls.ui.common.ResultItem
import com.brarotix.adapter.ModularItem

sealed interface ResultsQuestion : ModularItem {
    /**
     * Options are typed as Any, such as ImageOption or TextImageOption, and equality of a
     * ChoiceQuestion compares them element by element.
     */
    data class ChoiceQuestion(
        val id: Long,
        val text: String?,
        val imageUrl: String?,
        val options: List<ModularItem>,
        val questionResult: ResultItem?,
    ) : ResultsQuestion {
        /**
         * An image-only option in which stroke color and answer icon default to null.
         */
        data class ImageOption(
            val id: Long,
            val imageUrl: String,
            val strokeColor: Int? = null,
            val answerIcon: Int? = null,
        ) : ModularItem

        data class TextImageOption(
            val id: Long,
            val fillBackgroundColor: Int?,
            val backgroundColor: Int,
            val textColor: Int,
            val answerIcon: Int?,
            val answerIconTint: Int?,
            val text: String?,
            val imageUrl: String?,
            val fraction: Float?,
            val percentText: String?,
        ) : ModularItem
    }

    /**
     * ratingText is non-null here, while text and imageUrl may be null.
     */
    data class RatingQuestion(
        val id: Long,
        val text: String?,
        val imageUrl: String?,
        val ratingText: String,
    ) : ResultsQuestion
}
