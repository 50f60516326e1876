package com.syrefen

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Part schedule's jobs (issue 8) through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScheduleTest : ProgramTest() {
    /** Settles until no visible text contains [text]. */
    private fun ProgramRun.waitGone(text: String): ProgramRun {
        val end = System.currentTimeMillis() + 15000
        while (texts().any { it.contains(text) }) {
            check(System.currentTimeMillis() < end) { "\"$text\" still shown: ${texts()}" }
            settle(200)
        }
        return this
    }

    @Test
    fun regularScheduleShowsDaysLocationsAndMySchedule() {
        program().use { run ->
            run.toMenu().click("Schedule").waitFor("Opening keynote").waitFor("My schedule")
            run.click("Room B").waitFor("Testing without mocks").waitGone("Opening keynote")
            run.click("All locations").waitFor("Opening keynote").waitFor("Coffee break")
            run.click("11").waitFor("Kotlin workshop").waitGone("Opening keynote")
        }
    }

    @Test
    fun searchFindsSessionsByTitleAndTagAndSaysWhenNothingMatches() {
        program().use { run ->
            run.toMenu().click("Schedule").waitFor("Opening keynote").click("Search")
            run.type("keynote").waitFor("Opening keynote").waitGone("Testing without mocks")
            run.type("Hands-on").waitFor("Kotlin workshop").waitGone("Opening keynote")
            run.type("zzzz").waitFor("No sessions match your search")
        }
    }
}
