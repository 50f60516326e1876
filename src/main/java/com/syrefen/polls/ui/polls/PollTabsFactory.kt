/*
 * Sorts polls by lowercased name and splits them into two tabs. The active tab holds ongoing
 * polls, then pending ones. The finished tab holds completed polls, then finished ones. Each tab's
 * header map is keyed by the item index where each non-empty group starts.
 */
package com.syrefen.polls.ui.polls

import androidx.annotation.DrawableRes
import com.syrefen.api.mobile.entities.Poll
import com.syrefen.app.ResourceHelper
import res.ColorResources
import res.FormatStrings

/**
 * Returns the active tab first and the finished tab second.
 */
fun buildTabs(resources: ResourceHelper, polls: List<Poll>): List<Tab> {
    val ongoing = mutableListOf<Item>()
    val pending = mutableListOf<Item>()
    val completed = mutableListOf<Item>()
    val finished = mutableListOf<Item>()

    polls.sortedBy { it.name.lowercase() }.forEach {
        when {
            // The completed check comes first, so a completed poll lands here whatever its status.
            // A poll that matches no branch is dropped.
            it.completed -> completed.add(it.toItem())
            it.status === Poll.Status.ACTIVE -> ongoing.add(it.toItem(ColorResources.activePoll))
            it.status === Poll.Status.PENDING -> pending.add(it.toItem(ColorResources.pendingPoll))
            it.status === Poll.Status.FINISHED -> finished.add(it.toItem())
        }
    }

    val items = ongoing + pending
    val titleLayout = PollTitleLayout(resources)
    // The title counts ongoing plus pending polls, so 2 ongoing and 3 pending give a count of 5.
    val title = if (items.isEmpty()) {
        resources.getString(FormatStrings.noActivePolls)
    } else {
        resources.getFormattedString(FormatStrings.activePollsCount, items.size)
    }
    val headers = buildMap {
        if (ongoing.isNotEmpty()) {
            put(0, titleLayout.createLayout(resources.getString(FormatStrings.activeHeader)))
        }

        if (pending.isNotEmpty()) {
            // The pending header sits at the first pending index, so with 2 ongoing items it goes
            // at index 2.
            put(ongoing.size, titleLayout.createLayout(resources.getString(FormatStrings.pendingHeader)))
        }
    }
    val activePollsTab = Tab(title, headers, items)

    val finishedPollsTab = Tab(
        resources.getString(FormatStrings.finishedTab),
        buildMap {
            if (completed.isNotEmpty()) {
                put(0, titleLayout.createLayout(resources.getString(FormatStrings.completedHeader)))
            }

            if (finished.isNotEmpty()) {
                put(
                    completed.size,
                    titleLayout.createLayout(resources.getString(FormatStrings.finishedHeader))
                )
            }
        },
        completed + finished
    )

    return listOf(activePollsTab, finishedPollsTab)
}

/**
 * Ongoing and pending polls pass a color icon, while the others keep the default 0.
 */
private fun Poll.toItem(@DrawableRes icon: Int = 0) = Item(id, name, icon)
