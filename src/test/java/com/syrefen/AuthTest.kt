package com.syrefen

import android.widget.EditText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInServers

/** The sign-in jobs (issue 7) through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthTest {
    companion object {
        lateinit var servers: StandInServers

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StandInServers.start()
        }

        @AfterClass @JvmStatic
        fun stopServers() = servers.close()
    }

    /** First launch to Tech Week's sign-in screen. */
    private fun ProgramRun.toSignIn(): ProgramRun {
        toEvents().click("Tech Week 2027").waitFor("Two days of talks")
        return click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
    }

    /** Types [text] into the shown, enabled text field of the top window. */
    private fun ProgramRun.type(text: String): ProgramRun {
        val field = windows().reversed().firstNotNullOf { w -> find(w) { it is EditText && it.isShown && it.isEnabled } } as EditText
        field.requestFocus()
        field.setText(text)
        settle(1000)
        return this
    }

    /** An attendee found by last name gets a PIN by e-mail and signs in with it. */
    @Test
    fun pinSentByEmailSignsIn() {
        ProgramRun(servers, ownsServers = false).use { run ->
            run.toSignIn().click("Sign up").waitFor("Next")
            run.type("Berg").click("Next").click("anna@northwind.example")
            run.waitFor("We sent a PIN to anna@northwind.example")
            val pin = checkNotNull(servers.lastCodeSentTo("anna@northwind.example")) { "no PIN sent to Anna's e-mail" }
            run.type(pin)
            val end = System.currentTimeMillis() + 20000
            while (run.texts().none { it == "Welcome!" || it == "Schedule" }) {
                check(System.currentTimeMillis() < end) { "neither the welcome screen nor the menu shows: ${run.texts()}" }
                run.settle(200)
            }
        }
    }

    /** A PIN that nobody holds is refused on the PIN screen. */
    @Test
    fun wrongPinRefused() {
        ProgramRun(servers, ownsServers = false).use { run ->
            run.toSignIn().click("Sign in with the code from your ticket.").waitFor("Enter the PIN you received")
            run.type("000000")
            run.waitFor("Auth enter pin incorrect id")
        }
    }
}
