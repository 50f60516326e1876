/*
 * Describes how one quest stage is drawn in a list: whether it is enabled, whether it is
 * completed, and a drawable and colour resource for its icon. The factories build the combinations
 * used, and equals and hashCode compare all five fields so list diffing sees any change in state
 * or styling.
 */
package app.quests2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.quests.R
import com.syrefen.api.mobile.entities.Quest
import com.brarotix.adapter.ModularItem

class QuestStageItem(val stage: Quest.Stage, val isEnabled: Boolean, val isCompleted: Boolean, @DrawableRes val icon: Int, @ColorRes val tint: Int) : ModularItem {

    companion object {
        /**
         * Locked stages pass 0 for both icon and tint. QuestStageModule tints the icon only when
         * tint is above 0, so a locked stage gets no tint.
         */
        fun locked(stage: Quest.Stage) = QuestStageItem(stage, false, false, 0, 0)

        fun available(stage: Quest.Stage) = QuestStageItem(stage, true, false,
            R.drawable.quest_enabled, R.color.quest_enabled)

        fun completed(stage: Quest.Stage) = QuestStageItem(stage, true, true,
            R.drawable.quest_completed, R.color.quest_completed)

        /**
         * The icon is always the in-progress one, even when isCompleted is true; use
         * completed for the completed icon.
         */
        fun closed(stage: Quest.Stage, isCompleted: Boolean) =
            QuestStageItem(stage, true, isCompleted, R.drawable.quest_in_progress, R.color.quest_enabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestStageItem) return false

        if (stage != other.stage) return false
        if (isEnabled != other.isEnabled) return false
        if (isCompleted != other.isCompleted) return false
        if (icon != other.icon) return false
        if (tint != other.tint) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, with booleans counting as 1 or 0. Equal
        // items therefore give equal hashes.
        var result = stage.hashCode()
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + (if (isCompleted) 1 else 0)
        result = 31 * result + icon
        result = 31 * result + tint
        return result
    }

    override fun toString(): String {
        return "QuestStage(stage=$stage, enabled=$isEnabled, completed=$isCompleted, icon=$icon, tint=$tint)"
    }
}
