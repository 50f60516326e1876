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

    @Test
    fun attendeesListShowsTheSeedsPeople() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen")
            run.waitForRow("Clara Dahl")
        }
    }
}
