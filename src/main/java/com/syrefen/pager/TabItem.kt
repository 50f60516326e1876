package com.syrefen.pager

import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * One tab: its title, subtitle, content view and the view shown in a TabLayout.
 */
interface TabItem {

    /**
     * Creates the tab title.
     * Returns [TabTitle.Empty] by default.
     */
    fun createTitle(context: Context): TabTitle = TabTitle.Empty

    /**
     * Creates the tab subtitle.
     * Returns [TabSubtitle.Empty] by default.
     */
    fun createSubtitle(context: Context): TabSubtitle = TabSubtitle.Empty

    /**
     * Creates the tab content view.
     */
    fun createContent(context: Context): View

    /**
     * Builds the custom view placed in the given TabLayout tab.
     */
    fun createTabView(context: Context, tab: TabLayout.Tab): View

    fun interface TabTitle {

        object Empty : TabTitle {

            /**
             * Emits a single empty string, then completes.
             */
            override fun value(): Flow<String> = flowOf("")

        }

        fun value(): Flow<CharSequence>

    }

    interface TabSubtitle {

        object Empty : TabSubtitle {

            /**
             * Emits a single empty string, then completes.
             */
            override fun value(): Flow<String> = flowOf("")

        }

        fun value(): Flow<CharSequence>

    }

    interface TabStateListener {

        fun setActive(selected: Boolean)

        fun bind(holder: TabViewHolder)

        fun release()

    }

    interface TabViewHolder {

        fun onSelectionStarted()

        fun onSelectionEnded()

        var badgeValue: CharSequence

        val isSelected: Boolean

    }

}
