package com.syrefen

import android.widget.EditText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInServers

/** The content part's jobs (issue 11) through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContentTest {
    companion object {
        lateinit var servers: StandInServers

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StandInServers.start()
        }

        @AfterClass @JvmStatic
        fun stopServers() = servers.close()
    }

    /** First launch to the event list, Tech Week opened, signed in with a ticket's code: the event's menu. */
    private fun ProgramRun.toMenu(): ProgramRun {
        toEvents().click("Tech Week 2027").waitFor("Two days of talks")
        click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
        click("Sign in with the code from your ticket.")
        settle(1000)
        // Anna Berg's ticket code, as the seed (stubs/server/seed/events/techweek-2027.json) gives it.
        val pin = windows().reversed().firstNotNullOf { w -> find(w) { it is EditText && it.isShown } } as EditText
        pin.setText("111111")
        settle(3000)
        return waitFor("Exhibitors", 30000)
    }

    @Test
    fun pollsListOpensAPollWithItsQuestions() {
        ProgramRun(servers, ownsServers = false).use { run ->
            run.toMenu().click("Polls")
            run.waitFor("How do you like Tech Week?").click("How do you like Tech Week?")
            run.waitFor("Will you come again?").waitFor("Which topics did you like?")
        }
    }

    @Test
    fun catalogOpensWithItsItems() {
        ProgramRun(servers, ownsServers = false).use { run ->
            run.toMenu().click("Exhibitors")
            run.waitFor("Northwind").waitFor("Floor plan (PDF)")
        }
    }
}
