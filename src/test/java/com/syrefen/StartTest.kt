package com.syrefen

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The start's jobs (issue 6) through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest : ProgramTest() {
    @Test
    fun firstLaunchChoosesLanguageAcceptsTermsAndListsEvents() {
        program().use { run ->
            run.toEvents().waitFor("Garden Forum 2027")
        }
    }

    @Test
    fun eventListOpensSearch() {
        program().use { run ->
            run.toEvents().click("Search").waitFor("Enter the event name, its ID or your PIN")
        }
    }

    @Test
    fun eventDetailsHandOverToSignIn() {
        program().use { run ->
            run.toEvents().click("Tech Week 2027").waitFor("Two days of talks")
            run.click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
        }
    }
}
