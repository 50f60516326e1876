/*
 * Defines the option models that the option adapters diff and bind. Every variant carries key,
 * optionId and single, and CheckableOptionAdapter uses key together with optionId as row identity.
 */
package app.polls.options

import com.syrefen.polls.data.PollQuestionKey
import com.brarotix.adapter.ModularItem

/**
 * Because the interface is sealed, a when over options covers TextOption, ImageOption and
 * TextImageOption exhaustively. All three are data classes, so equality compares every field.
 */
sealed interface PollOption: ModularItem {
    val key: PollQuestionKey
    val optionId: Long
    val single: Boolean

    /**
     * TextOption is styled with an icon tint, a background tint and a text color instead of a
     * border.
     */
    data class TextOption(
        override val key: PollQuestionKey,
        override val optionId: Long,
        override val single: Boolean,
        val isEnabled: Boolean,
        val icon: Int?,
        val iconTint: Int,
        val backgroundTint: Int,
        val text: String,
        val textColor: Int,
    ): PollOption

    /**
     * isEnabled, icon, borderWidth, borderColor and image each map to a payload bit in
     * CheckableOptionAdapter; key, optionId and single are not among them.
     */
    data class ImageOption(
        override val key: PollQuestionKey,
        override val optionId: Long,
        override val single: Boolean,
        val isEnabled: Boolean,
        val icon: Int?,
        val borderWidth: Int,
        val borderColor: Int,
        val image: String,
    ): PollOption

    /**
     * Holds the same fields as ImageOption plus text.
     */
    data class TextImageOption(
        override val key: PollQuestionKey,
        override val optionId: Long,
        override val single: Boolean,
        val isEnabled: Boolean,
        val icon: Int?,
        val borderWidth: Int,
        val borderColor: Int,
        val image: String,
        val text: String,
    ): PollOption
}
