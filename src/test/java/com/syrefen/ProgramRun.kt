package com.syrefen

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.AdapterView
import android.widget.TextView
import java.time.Duration
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.allenex.syrefen.ui.MainActivity
import com.clean.country.R
import com.syrefen.profile.ui.info.PersonalInfoKey
import com.squareup.picasso.Picasso
import org.koin.core.context.stopKoin
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import com.syrefen.mediaviewer.service.MediaPlayerService
import stubs.server.StandInServers

/**
 * Runs the program as its host would: the stand-in servers on this machine, the app's server setting
 * pointed at them, MainActivity launched through the manifest's Application, and what each screen shows
 * (its visible texts) printed as it opens. Tests and the README's start command use it.
 */
class ProgramRun(
    /** Started before the Application builds AppComponent (a test's @BeforeClass), or here. */
    val servers: StandInServers = StandInServers.start(),
    private val ownsServers: Boolean = true
) : AutoCloseable {
    init {
        System.setProperty("app.server.url", servers.url)
        // Robolectric's device has no ANDROID_ID; the app's DeviceId reads it when AppComponent starts,
        // so the test class runs with @LazyApplication(ON) and the id is set before the Application is built.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "standin-device-1")
        // A process starts with no Koin: one that an earlier run in this JVM left started goes.
        stopKoin()
    }
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    private var shown = listOf<String>()

    fun launch(): ProgramRun {
        startsInTheForeground()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return this
    }

    /**
     * As Android does when the process starts, the manifest's androidx.startup provider sets up ProcessLifecycleOwner,
     * which tells AppComponent when the app is in the foreground. Robolectric installs no provider by itself, and
     * ProcessLifecycleOwner and AppInitializer keep one instance a process: the last run's activity is gone (as after
     * Android's delayed pause and stop, no activity counts as started) and this run's Application is set up anew.
     */
    private fun startsInTheForeground() {
        val owner = ProcessLifecycleOwner.get()
        listOf("startedCounter", "resumedCounter").forEach { ProcessLifecycleOwner::class.java.getDeclaredField(it).apply { isAccessible = true }.setInt(owner, 0) }
        listOf("pauseSent", "stopSent").forEach { ProcessLifecycleOwner::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(owner, true) }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.clean.country.androidx-startup")
    }

    /** First launch: the splash, the language choice, the privacy terms accepted, then the event list. */
    fun toEvents(): ProgramRun {
        launch()
        waitFor("Русский").click("English").click("Continue")
        return acceptPrivacy().waitFor("Tech Week 2027")
    }

    /** The privacy terms: the box that accepts them ticked, then Continue. */
    fun acceptPrivacy(): ProgramRun = clickId(R.id.termsCheckBox).click("Continue")

    /** First launch to Tech Week's sign-in screen. */
    fun toSignIn(): ProgramRun {
        toEvents().click("Tech Week 2027").waitFor("Two days of talks")
        return click("Open").waitFor("Sign in or sign up to take part in the event.", 30000)
    }

    /** Tech Week opened and an attendee signed in with her ticket's code [pin] (the seed's 111111 is Anna Berg's): the event's menu. */
    fun toMenu(pin: String = "111111"): ProgramRun {
        toSignIn().click("Sign in with the code from your ticket.")
        settle(1000)
        type(pin)
        // Where the event shows her personal info, she reads it first and continues to the menu.
        val end = System.currentTimeMillis() + 30000
        while (texts().none { it == "Exhibitors" } && System.currentTimeMillis() < end) {
            if (flow.Flow.get(activity).history.top<Any>() is PersonalInfoKey && texts().contains("Continue")) click("Continue")
            settle(200)
        }
        return waitFor("Exhibitors", 1000)
    }

    /** Types [text] into the shown, enabled text field of the top window. */
    fun type(text: String, done: Boolean = false): ProgramRun {
        val field = windows().reversed().firstNotNullOf { w -> find(w) { it is EditText && it.isShown && it.isEnabled } } as EditText
        field.requestFocus()
        field.setText(text)
        if (done) field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(1000)
        return this
    }

    /** The windows that show: the activity's, then each dialog that is open over it. */
    fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** Clicks the item titled [title] in the latest popup menu. */
    fun clickPopupItem(title: String) {
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as AdapterView<*>
        val item = (0 until menu.childCount).map { menu.getChildAt(it) }.first { find(it) { v -> v is TextView && v.text == title } != null }
        menu.performItemClick(item, menu.getPositionForView(item), 0)
    }

    /** The web view in the shown windows, if one is there. */
    fun findWebView(): android.webkit.WebView? =
        windows().firstNotNullOfOrNull { w -> find(w) { it is android.webkit.WebView } } as android.webkit.WebView?

    /** Visible texts of the shown windows, in layout order. */
    fun texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return found
    }

    /**
     * Runs the main looper as time passes (its clock moves with the wall clock, so delayed work on the
     * main thread comes due) and lets background work finish, printing the screen when it changes.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val now = texts()
            if (now != shown) { shown = now; println("[screen] " + now.joinToString(" | ")) }
        } while (System.currentTimeMillis() < end)
    }

    /** Settles until some visible text contains [text]; fails with what is shown after [timeoutMillis]. */
    fun waitFor(text: String, timeoutMillis: Long = 15000): ProgramRun {
        val end = System.currentTimeMillis() + timeoutMillis
        while (texts().none { it.contains(text) }) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown; the screen shows: ${texts()}" }
            settle(200)
        }
        return this
    }

    /** Clicks the shown view whose text is [text] (or its nearest clickable parent). */
    fun click(text: String): ProgramRun {
        waitFor(text)
        val windows = windows().reversed()
        var view: View? = windows.firstNotNullOfOrNull { w -> find(w) { it is TextView && it.isShown && it.text.toString() == text } }
            ?: windows.firstNotNullOfOrNull { w -> find(w) { it is TextView && it.isShown && it.text.contains(text) } }
        while (view != null && !view.isClickable) {
            val list = view.parent as? AdapterView<*>
            if (list != null) {
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)))
                settle(500)
                return this
            }
            view = view.parent as? View
        }
        val target = checkNotNull(view) { "nothing clickable shows \"$text\"" }
        check(target.isEnabled) { "\"$text\" is disabled" }
        target.performClick()
        settle(500)
        return this
    }

    /** Settles until [condition] holds; fails with [what] and the screen after [timeoutMillis]. */
    fun until(what: String = "the condition", timeoutMillis: Long = 20000, condition: () -> Boolean): ProgramRun {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "$what: not so after ${timeoutMillis / 1000} s; the screen shows: ${texts()}" }
            settle(200)
        }
        return this
    }

    /** Settles until one of [wanted] shows. */
    fun waitForAny(vararg wanted: String, timeoutMillis: Long = 20000): ProgramRun =
        until("one of ${wanted.toList()} shown", timeoutMillis) { texts().any { shown -> wanted.any { shown.contains(it) } } }

    /** The shown lists of the shown windows. */
    fun lists(): List<RecyclerView> = windows().flatMap { w ->
        val found = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is RecyclerView) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(w)
        found
    }

    /** Scrolls the shown lists (down, then up) until a view shows [text]: a list lays out only the rows that fit. */
    fun scrollTo(text: String): ProgramRun {
        for (step in 0 until 24) {
            if (texts().any { it.contains(text) }) return this
            lists().forEach { it.scrollBy(0, if (step < 12) it.height / 2 else -it.height / 2) }
            settle(200)
        }
        return waitFor(text)
    }

    /** Clicks the shown view with the resource id [id]. */
    fun clickId(id: Int): ProgramRun {
        val view = windows().reversed().firstNotNullOf { w -> find(w) { it.isShown && it.id == id } }
        check(view.isEnabled) { "${activity.resources.getResourceEntryName(id)} is disabled" }
        view.performClick()
        settle(1000)
        return this
    }

    /**
     * The system's side of binding the app's media service, which Robolectric leaves to the test: the manifest's service,
     * created as the system would.
     */
    fun serveMediaService(): ServiceController<MediaPlayerService> {
        val app = activity.application
        val service = Robolectric.buildService(MediaPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlayerService::class.java), service.get().onBind(Intent(app, MediaPlayerService::class.java)))
        return service
    }

    fun back(): ProgramRun {
        activity.onBackPressed()
        settle(1000)
        return this
    }

    /**
     * From the event list: holds the search button longer than four seconds, which opens the feedback menu,
     * picks "Send feedback" in it, and returns the e-mail the program starts.
     */
    fun sendFeedback(): Intent {
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val search = find(activity.window.decorView) { it is TextView && it.text == "Search" }!!
        val down = SystemClock.uptimeMillis()
        search.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        settle(4200)
        search.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        settle(500)
        clickPopupItem("Send feedback")
        // The logs are archived before the e-mail starts.
        until("the feedback e-mail", 60000) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    override fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
        // The process ends: the app's log sinks go, with the file handlers they added to java.util.logging's logger,
        // which one JVM keeps for every run.
        (logging.Logger::class.java.getDeclaredField("sinks").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        java.util.logging.Logger.getLogger("syrefen").let { log -> log.handlers.forEach { log.removeHandler(it); it.close() } }
        // FileProvider keeps each authority's roots for the process: the next run's files are in other folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // AppComponent sets Picasso's singleton, which Picasso allows once a process; the next run's Application sets it again.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        if (ownsServers) servers.close()
    }
}
