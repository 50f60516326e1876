package com.syrefen

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The sign-in jobs (issue 7) through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthTest : ProgramTest() {
    /** An attendee found by last name gets a PIN by e-mail and signs in with it. */
    @Test
    fun pinSentByEmailSignsIn() {
        program().use { run ->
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
        program().use { run ->
            run.toSignIn().click("Sign in with the code from your ticket.").waitFor("Enter the PIN you received")
            run.type("000000")
            run.waitFor("Auth enter pin incorrect id")
        }
    }
}
