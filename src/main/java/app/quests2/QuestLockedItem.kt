package app.quests2

import com.brarotix.adapter.g_2

/**
 * Stateless singleton, so every reference is the same instance.
 */
internal object QuestLockedItem :
    g_2
