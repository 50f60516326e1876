package com.syrefen

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.allenex.android.linkedin.auth.AuthInfo as LinkedInAuthInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubs.server.bool
import stubs.server.str
import com.allenex.android.linkedin.auth.AuthActivity
import org.robolectric.annotation.experimental.LazyApplication

/** The sign-in jobs through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthTest : ProgramTest() {
    /** An attendee found by last name gets a PIN by e-mail and signs in with it: past the welcome screen, the event's menu. */
    @Test
    fun pinSentByEmailSignsIn() {
        program().use { run ->
            // The sign-in screen's title stands above its text.
            val shown = run.toSignIn().texts()
            check(shown.indexOf("Have you registered for the event?") in 0 until shown.indexOf("Sign in or sign up to take part in the event.")) { "title and text swapped: $shown" }
            run.click("Sign up").waitFor("Next")
            run.type("Berg").click("Next").click("anna@northwind.example")
            run.waitFor("We sent a PIN to anna@northwind.example")
            val pin = checkNotNull(servers.lastCodeSentTo("anna@northwind.example")) { "no PIN sent to Anna's e-mail" }
            run.type(pin)
            // After sign-in the welcome screen passes (her profile is filled) to the event's menu.
            run.waitFor("Exhibitors", 30000)
        }
    }

    /**
     * Refusals on the PIN screen: a PIN nobody holds, a blocked attendee's, then after wrong PINs a captcha is asked for
     * (none to be had: too many attempts; one that fails: suspicious); with a captcha the right PIN signs in.
     */
    @Test
    fun wrongPinRefused() {
        program().use { run ->
            run.toSignIn().click("Sign in with the code from your ticket.").waitFor("Enter the PIN you received")
            run.type("000000")
            run.waitFor("This PIN is not valid").click("OK")
            run.type("666666").waitFor("Your account is blocked").click("OK")
            repeat(2) { run.type("98765$it").waitFor("This PIN is not valid").click("OK") }
            run.type("987652").waitFor("Too many attempts").click("OK")
            Recaptcha.setTokenResult("standin-captcha")
            try {
                run.type("987653").waitFor("We could not verify that you are not a robot").click("OK")
                run.type("111111").waitForAny("Welcome!", "Schedule")
            } finally {
                Recaptcha.setTokenResult(null)
            }
        }
    }

    /** Settles until a shown text field hints [hint] (its own hint, or its TextInputLayout's). */
    private fun ProgramRun.waitForHint(hint: String) = until("a field hinting \"$hint\"", 15000) {
        windows().any { w ->
            find(w) { v -> v.isShown && ((v is TextInputLayout && v.hint?.toString() == hint) || (v is EditText && v.hint?.toString() == hint)) } != null
        }
    }

    /** Settles until a shown text is exactly [text] (a button, where another text only contains it). */
    private fun ProgramRun.waitForExact(text: String, timeoutMillis: Long = 15000) = until("\"$text\" shown", timeoutMillis) { text in texts() }

    /** Settles until a second code went to [contact] (one sent again). */
    private fun ProgramRun.untilSentAgain(contact: String) =
        until("a second code sent to $contact", 15000) { servers.sentCodes().count { it.contact == contact } >= 2 }

    /** Types into the [index]th shown, enabled text field of the top window. */
    private fun ProgramRun.typeAt(index: Int, text: String): ProgramRun {
        val fields = mutableListOf<EditText>()
        fun walk(v: android.view.View) {
            if (!v.isShown) return
            if (v is EditText && v.isEnabled) fields += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(windows().last())
        fields[index].apply { requestFocus(); setText(text) }
        settle(1000)
        return this
    }

    /** Clicks the shown view that [description] describes (the sign-in services' picture buttons). */
    private fun ProgramRun.clickDescribed(description: String): ProgramRun {
        until("a view described as \"$description\"", 15000) { windows().any { w -> find(w) { it.isShown && it.contentDescription?.toString() == description } != null } }
        windows().reversed().firstNotNullOf { w -> find(w) { it.isShown && it.contentDescription?.toString() == description } }.performClick()
        settle(500)
        return this
    }

    /** The newest code the backend sent, and to whom. */
    private fun lastSent() = checkNotNull(servers.sentCodes().lastOrNull()) { "no code sent" }

    /** The program's Koin settings, as its host would set them (the sign-in services' keys). */
    private fun setting(name: String, value: String) = GlobalContext.get().setProperty(name, value)

    /** An activity result reaches MainActivity, as when a sign-in service's page closes. */
    private fun ProgramRun.deliverResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, requestCode, resultCode, data)
        settle(1000)
    }

    /** Garden Forum (its settings ask for a login) opened from the event list: its login screen. */
    private fun ProgramRun.toGardenLogin(): ProgramRun {
        toEvents().click("Garden Forum 2027").waitFor("A day on city gardens")
        return click("Open").waitFor("Next", 30000)
    }

    /** Signed in to Garden Forum with the PIN sent to the e-mail typed on its login screen. */
    private fun ProgramRun.signInToGarden(email: String): ProgramRun {
        toGardenLogin().type(email).click("Next")
        return type(checkNotNull(servers.lastCodeSentTo(email)) { "no PIN sent to $email" })
    }

    /** A last name nobody has leads to sign-up: the name, then a phone number (country picked), a PIN sent to it, sent again, and signed in. */
    @Test
    fun signUpWhenNoneMatchesWithPhonePinSentAgain() {
        program().use { run ->
            run.toSignIn().click("Sign up").waitFor("Next")
            run.type("Nyberg").click("Next")
            run.waitForHint("First name").typeAt(0, "Nora").click("Next")
            run.click("Use phone instead")
            run.click("+49").type("Swed").click("Sweden")
            run.waitFor("+46").typeAt(0, "701234567").click("Next")
            run.waitFor("We sent a PIN to")
            val first = lastSent()
            check(first.contact.filter(Char::isDigit) == "46701234567") { "the PIN went to ${first.contact}" }
            run.waitFor("Send the PIN again", 90000).click("Send the PIN again")
            run.untilSentAgain(first.contact)
            run.type(lastSent().code)
            run.waitForAny("Welcome!", "Schedule")
            check(servers.state.events.first().attendees.any { it.str("firstName") == "Nora" && it.str("lastName") == "Nyberg" })
        }
    }

    /** Garden Forum asks for a login: a PIN sent to the e-mail typed signs in. */
    @Test
    fun loginWithEmailWhereRequired() {
        program().use { run ->
            run.toGardenLogin().type("hanna@uppsala.example").click("Next")
            run.waitFor("We sent a PIN to hanna@uppsala.example")
            run.type(checkNotNull(servers.lastCodeSentTo("hanna@uppsala.example")))
            run.waitForAny("Welcome!", "Programme")
        }
    }

    /** Garden Forum asks for a login: a phone number typed (its country picked in the picker) gets the PIN by SMS and signs in. */
    @Test
    fun loginWithPhoneWhereRequired() {
        program().use { run ->
            run.toGardenLogin().click("Use phone instead")
            run.click("+46").type("Swed").click("Sweden")
            run.waitFor("+46").type("700002003").click("Next")
            run.waitFor("We sent a PIN to")
            run.type(checkNotNull(servers.lastCodeSentTo("+46700002003")) { "no PIN sent to Jenny's phone" })
            run.waitForAny("Welcome!", "Programme")
            check(servers.state.sessions.values.any { it.eventId == 102L && it.attendeeId == 2003L }) { "Jenny is not signed in to Garden Forum" }
        }
    }

    /** Registration from the login screen: a new e-mail gets a one-time code; a wrong one is refused, the code is sent again, then the name registers (for approval). */
    @Test
    fun registrationWithOneTimeCode() {
        program().use { run ->
            run.toGardenLogin().click("Sign up")
            run.waitFor("Next").type("olga@garden.example").click("Next")
            run.waitFor("To sign up, enter the code")
            val code = checkNotNull(servers.lastCodeSentTo("olga@garden.example"))
            check(code.length == 6) { "the code has ${code.length} digits" }
            run.type(if (code == "000000") "111111" else "000000")
            run.waitFor("This code is not valid").click("OK")
            run.waitForExact("Send again", 90000).click("Send again")
            run.untilSentAgain("olga@garden.example")
            run.type(checkNotNull(servers.lastCodeSentTo("olga@garden.example")))
            run.waitForHint("First name").typeAt(0, "Olga").typeAt(1, "Persson").click("Next")
            // Garden Forum's organizers approve each registration first.
            run.waitFor("The organizers will review your registration")
            check(servers.state.event(102)!!.attendees.any {
                it.str("email") == "olga@garden.example" && it.str("lastName") == "Persson" && it.bool("premoderation") == true
            }) { "Olga's registration was not stored" }
        }
    }

    /** Registration with an e-mail Garden Forum already knows signs in with the code sent to it; a wrong code is refused as not valid. */
    @Test
    fun registrationWithKnownEmailSignsIn() {
        program().use { run ->
            run.toGardenLogin().click("Sign up")
            run.waitFor("Next").type("hanna@uppsala.example").click("Next")
            run.waitFor("Enter the code we sent to the e-mail")
            val code = checkNotNull(servers.lastCodeSentTo("hanna@uppsala.example"))
            run.type(code.dropLast(1) + (code.last() - '0' + 1) % 10)
            run.waitFor("This code is not valid").click("OK")
            run.type(code)
            run.waitForAny("Welcome!", "Programme")
        }
    }

    /**
     * Social sign-in through the stand-ins: a VK account whose e-mail domain Tech Week does not take is refused
     * (the domains it takes listed); a LinkedIn account with an attendee's e-mail signs in.
     */
    @Test
    fun socialSignInWithVkAndLinkedIn() {
        program().use { run ->
            run.launch()
            setting("app.key.vk", "standin-vk-app")
            setting("app.key.linkedIn.appId", "standin-linkedin-app")
            setting("app.key.linkedIn.appKey", "standin-linkedin-key")
            setting("app.linkedIn.redirectUrl", "https://standin.example/linkedin")
            run.waitFor("Русский").click("English").click("Continue")
            run.acceptPrivacy()
            run.waitFor("Tech Week 2027").click("Tech Week 2027").waitFor("Two days of talks")
            run.click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
            run.click("Sign up").waitFor("Next")

            run.clickDescribed("VK")
            VK.setLoginResult(VKAccessToken(7001, "vk-token-7001", "anna@mail.example"))
            run.deliverResult(VK_REQUEST, Activity.RESULT_OK, Intent())
            run.waitFor("not allowed for this event").waitFor("@northwind.example").click("OK")

            run.clickDescribed("LinkedIn")
            val linkedIn = run.startedForResult()
            check(linkedIn.intent.component?.className == AuthActivity::class.java.name) { "LinkedIn's page did not open: ${linkedIn.intent}" }
            shadowOf(run.activity).receiveResult(linkedIn.intent, Activity.RESULT_OK,
                Intent().putExtra("com.allenex.android.linkedin.auth_info", LinkedInAuthInfo("li-token", "li-42", "anna@northwind.example")))
            run.waitFor("Exhibitors", 30000)
        }
    }

    /** Google's sign-in page (its stand-in result) hands back an account whose e-mail is an attendee's: signed in. */
    @Test
    fun socialSignInWithGoogle() {
        program().use { run ->
            run.toSignIn().click("Sign up").waitFor("Next")
            run.clickDescribed("Google")
            val google = run.startedForResult()
            val account = GoogleSignInAccount.zaa("g-1001", "google-id-token", "anna@northwind.example", "Anna Berg", "Anna", "Berg",
                null, Long.MAX_VALUE / 1000, "g-obfuscated-1001", emptySet())
            shadowOf(run.activity).receiveResult(google.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
            run.waitFor("Exhibitors", 30000)
        }
    }

    /** Settles until the program starts an activity for its result (a sign-in service's page). */
    private fun ProgramRun.startedForResult(): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        until("an activity started for a result", 15000) {
            started = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 }
            started != null
        }
        return started!!
    }

    /** Anna signed in to Garden Forum, left it, and opened Tech Week: offered to continue as that profile (the same person there). */
    private fun ProgramRun.toQuickStart(): ProgramRun {
        signInToGarden("anna@northwind.example").waitFor("Exit event", 30000).click("Exit event")
        waitFor("Tech Week 2027", 30000).click("Tech Week 2027").click("Open")
        return waitFor("Not you?", 30000)
    }

    /** Signed in to Garden Forum, Tech Week offers to continue as that profile (the same person there). */
    @Test
    fun quickStartContinuesAsRecentProfile() {
        program().use { run ->
            run.toQuickStart().waitFor("Anna Berg").click("Continue")
            run.waitFor("Exhibitors", 30000)
            check(servers.state.sessions.values.any { it.eventId == 101L && it.attendeeId == 1001L }) { "not signed in to Tech Week as Anna" }
        }
    }

    /** Offered to continue as the recent profile, "Edit" signs in as it too, on to the event. */
    @Test
    fun quickStartEditsRecentProfile() {
        program().use { run ->
            run.toQuickStart().click("Edit")
            run.waitFor("Exhibitors", 30000)
            check(servers.state.sessions.values.any { it.eventId == 101L && it.attendeeId == 1001L }) { "not signed in to Tech Week as Anna" }
        }
    }

    /** Offered to continue as the recent profile, "Not you?" picks another: Tech Week's sign-in choice. */
    @Test
    fun quickStartPickAnother() {
        program().use { run ->
            run.toQuickStart().click("Not you?")
            run.waitFor("Sign in or sign up to take part in the event.").waitFor("Sign in with the code from your ticket.")
        }
    }

    /** An attendee with personal info, where the event shows it, gets it after sign-in instead of the welcome. */
    @Test
    fun personalInfoAfterSignIn() {
        program().use { run ->
            run.toSignIn().click("Sign in with the code from your ticket.").waitFor("Enter the PIN you received")
            run.type("222222")
            run.waitFor("Boris plans the products at Fabrikam", 30000)
        }
    }

    /** An attendee whose registration awaits the organizers' approval is told so (Garden Forum's login). */
    @Test
    fun moderationRefusalShown() {
        program().use { run ->
            run.toGardenLogin().type("karl@student.example").click("Next")
            run.waitFor("waiting for the organizers' approval")
        }
    }

    /**
     * Signed in to Garden Forum (its profile required), the server forgets the session (it expired): back in the
     * foreground, the app's content update meets a 401 for the profile, and MainActivity's logout handling opens the login screen.
     */
    @Test
    fun expiredSessionReturnsToSignIn() {
        program().use { run ->
            run.signInToGarden("ivar@greenroofs.example").waitFor("Programme", 30000)
            synchronized(servers.state) { servers.state.sessions.values.removeIf { it.eventId == 102L } }
            // To the background and back: the content update runs again as the app returns to the foreground.
            run.controller.pause().stop()
            run.settle(2000)
            run.controller.start().resume()
            run.waitForHint("E-mail or login")
            run.waitFor("Next")
        }
    }

    /** Signing out of Garden Forum (its profile required) from the profile's account screen returns to its login screen. */
    @Test
    fun signOutReturnsToSignIn() {
        program().use { run ->
            run.signInToGarden("ivar@greenroofs.example").waitFor("Programme", 30000).click("Profile")
            run.click("Account").click("Sign out").click("Sign out")
            run.waitForHint("E-mail or login")
            run.waitFor("Next")
        }
    }
}

/** The request code VK's page answers under (the stand-in hands its result on whatever the code). */
private const val VK_REQUEST = 282
