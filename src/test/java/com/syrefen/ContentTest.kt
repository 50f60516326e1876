package com.syrefen

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The content part's jobs (issue 11) through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContentTest : ProgramTest() {
    @Test
    fun pollsListOpensAPollWithItsQuestions() {
        program().use { run ->
            run.toMenu().click("Polls")
            run.waitFor("How do you like Tech Week?").click("How do you like Tech Week?")
            run.waitFor("Will you come again?").waitFor("Which topics did you like?")
        }
    }

    @Test
    fun catalogOpensWithItsItems() {
        program().use { run ->
            run.toMenu().click("Exhibitors")
            run.waitFor("Northwind").waitFor("Floor plan (PDF)")
        }
    }
}
