package com.syrefen

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInServers

/** Part people's jobs (issue 9) through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PeopleTest {
    companion object {
        lateinit var servers: StandInServers

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StandInServers.start()
        }

        @AfterClass @JvmStatic
        fun stopServers() = servers.close()
    }

    /** Types [text] into the shown, enabled text field of the top window. */
    private fun ProgramRun.type(text: String, done: Boolean = false): ProgramRun {
        val field = windows().reversed().firstNotNullOf { w -> find(w) { it is EditText && it.isShown && it.isEnabled } } as EditText
        field.requestFocus()
        field.setText(text)
        if (done) field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(1000)
        return this
    }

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

    /** Tech Week opened, Anna Berg signed in with the PIN sent to her e-mail, up to the event's menu. */
    private fun ProgramRun.toMenu(): ProgramRun {
        toEvents().click("Tech Week 2027").waitFor("Two days of talks")
        click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
        click("Sign in with the code from your ticket.").waitFor("Enter the PIN you received")
        // Anna asks the backend for her PIN by e-mail, as from its sign-up page, and reads it from the mail.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(servers.url + "api/mobile/v2/auth/sendPin")
            .post("{\"login\":\"anna@northwind.example\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        type(checkNotNull(servers.lastCodeSentTo("anna@northwind.example")) { "no PIN sent to Anna's e-mail" })
        settle(8000)
        if (texts().contains("Continue")) { click("Continue"); settle(8000) }
        return this
    }

    @Test
    fun attendeesListShowsTheSeedsPeople() {
        ProgramRun(servers, ownsServers = false).use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen")
            run.waitForRow("Clara Dahl")
        }
    }
}
