package com.syrefen

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Part people's jobs (issue 9) through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PeopleTest : ProgramTest() {
    /** The attendee rows shown: AttendeeInfoView draws each name itself, so the names it was bound to are read from it. */
    private fun ProgramRun.rows(): Map<String, android.view.View> {
        val rows = linkedMapOf<String, android.view.View>()
        fun field(view: android.view.View, name: String) =
            com.syrefen.ui.widget.AttendeeInfoView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view)
        fun walk(view: android.view.View) {
            if (!view.isShown) return
            if (view is com.syrefen.ui.widget.AttendeeInfoView) rows["${field(view, "firstName")} ${field(view, "lastName")}"] = view.parent as android.view.View
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return rows
    }

    /** Settles until the attendee rows show [name]. */
    private fun ProgramRun.waitForRow(name: String): android.view.View {
        val end = System.currentTimeMillis() + 30000
        while (name !in rows()) {
            check(System.currentTimeMillis() < end) { "no row \"$name\"; rows: ${rows().keys}, texts: ${texts()}" }
            settle(200)
        }
        return rows().getValue(name)
    }

    /** Runs the action of the shown toolbar's menu item titled [title] (the toolbars draw their icons, not the titles). */
    private fun ProgramRun.menu(title: String): ProgramRun {
        val bars = mutableListOf<androidx.appcompat.widget.Toolbar>()
        windows().forEach { w -> find(w) { if (it is androidx.appcompat.widget.Toolbar && it.isShown) bars += it; false } }
        val item = bars.flatMap { bar -> (0 until bar.menu.size()).map { bar.menu.getItem(it) } }.first { it.title == title && it.isVisible }
        check(item.itemId != 0 && bars.any { it.menu.performIdentifierAction(item.itemId, 0) }) { "menu item \"$title\" did nothing" }
        settle(500)
        return this
    }

    @Test
    fun attendeesAndSpeakersListShowTheSeedsPeople() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen")
            run.waitForRow("Clara Dahl")
            // Greta hid her profile: the server leaves her out.
            check("Greta Holm" !in run.rows()) { "hidden attendee listed: ${run.rows().keys}" }
            run.activity.onBackPressed()
            run.settle(1000)
            run.click("Speakers").waitForRow("David Eklund")
            check(run.rows().keys == setOf("Clara Dahl", "David Eklund")) { "speakers: ${run.rows().keys}" }
        }
    }

    @Test
    fun attendeeSearchFindsByNameAndSaysWhenNothingMatches() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen")
            run.menu("Search").type("Clara")
            run.waitForRow("Clara Dahl")
            check(run.rows().keys == setOf("Clara Dahl")) { "found: ${run.rows().keys}" }
            run.type("zzzz").waitFor("No result")
            check(run.rows().isEmpty()) { "rows for a search that matches nothing: ${run.rows().keys}" }
        }
    }
}
