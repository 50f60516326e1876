/*
 * Tests of the signed-in attendee's own screens: profile editing, settings, account actions, the
 * profile photo flow, the web guide and its JavaScript bridges, the React feed's native modules,
 * streams and media playback. Intents the program starts are read from the Robolectric activity
 * shadow's queue, and installAppFor registers a handler so that such intents can resolve. Results
 * from other apps are handed back through receiveResult or callOnActivityResult. Tests that change
 * attendee 1001 or the guide's settings put those values back in finally blocks, because the
 * class's tests share one server state.
 */
package com.syrefen

import android.view.View
import android.widget.EditText
import com.clean.country.R
import stubs.server.long
import stubs.server.str
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Part profile-media's jobs through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest : ProgramTest() {
    /**
     * Finds event 101 with first, which throws NoSuchElementException if the state lacks it.
     */
    private val event get() = servers.state.events.first { it.id == 101L }

    /** The shown text field that holds [text] (or, with [hint], is labelled [text]). */
    private fun ProgramRun.field(text: String, hint: Boolean = false) =
        windows().firstNotNullOf { w -> find(w) { it is EditText && it.isShown && (if (hint) it.hint?.toString() == text else it.text.toString() == text) } } as EditText

    /** The activity the program asked the system to start last, or null. */
    private fun ProgramRun.started(): android.content.Intent? = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity

    /** A device with an app that takes [action] (a mail or share app). */
    private fun ProgramRun.installAppFor(action: String, type: String? = null, data: android.net.Uri? = null) {
        // The package and activity names only make the ResolveInfo complete; none of the tests
        // checks them.
        val info = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.mail"; name = "org.example.mail.Compose" }
        }
        // Registers the handler for an intent with this action and, when given, this type and
        // data, so that the program's resolveActivity or chooser finds a target.
        org.robolectric.Shadows.shadowOf(activity.packageManager).addResolveInfoForIntent(android.content.Intent(action).apply { type?.let { setType(it) }; data?.let { setData(it) } }, info)
    }

    /** The image viewer's zoomable photo. */
    private fun ProgramRun.photo() = windows().firstNotNullOfOrNull { w -> find(w) { it is com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView && it.isShown } }
        as com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView?

    /** Draws the screen once, as the device does each frame (the zoomable photo loads and animates as it is drawn). */
    private fun ProgramRun.drawn() {
        val view = activity.window.decorView
        // Skipped before layout, since Bitmap.createBitmap rejects a width of zero; the draw runs
        // the view's onDraw as one frame would.
        if (view.width > 0) view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** Runs the shown toolbar's menu item [id]. */
    private fun ProgramRun.menuItem(id: Int): ProgramRun {
        val bars = mutableListOf<androidx.appcompat.widget.Toolbar>()
        windows().forEach { w -> find(w) { if (it is androidx.appcompat.widget.Toolbar && it.isShown) bars += it; false } }
        // The id must be on a shown toolbar that also handles it; otherwise the check fails.
        check(bars.any { it.menu.findItem(id) != null && it.menu.performIdentifierAction(id, 0) }) { "no menu item $id" }
        settle(500)
        return this
    }

    /** Greta, with an e-mail and no phone, edits her profile (back from Notifications): an empty name is refused, then her company is saved. */
    @Test
    fun editProfileRefusesAnEmptyNameAndSavesTheFields() {
        program().use { run ->
            run.toMenu("777777").scrollTo("My profile").click("My profile").waitFor("Adatum")
            // Opening Notifications and coming back must keep the profile form, with the company
            // shown again.
            run.click("Notifications").waitFor("E-mail notifications").back().waitFor("Adatum")
            run.field("Greta").setText("")
            // Saving with the first name cleared must show the empty-name error string, whose
            // dialog is dismissed with OK.
            run.click("Save").waitFor(run.activity.getString(R.string.profile_error_empty_name)).click("OK")
            // The field is found by its hint, because its text is now empty and can no longer be
            // matched by content.
            run.field("First name", hint = true).setText("Greta")
            run.field("Adatum").setText("Adatum Labs")
            run.click("Save")
            // The company must reach attendee 1007 on the server; the name must then be accepted
            // too.
            run.until("the company saved") { synchronized(servers.state) { event.attendee(1007)!!.str("company") } == "Adatum Labs" }
        }
    }

    @Test
    fun personalInfoRendersItsRichTextWhoseLinkOpensThePoll() {
        // The organisers left Anna a note with a link to the event's poll.
        servers.state.event(101)!!.attendees.first { it.long("id") == 1001L }.addProperty("personalInfoRichText",
            "<p>Your badge waits at <b>desk 3</b>. Tell us what you think in <a href=\"syrefen://app/poll/501\">the event poll</a>.</p>")
        program().use { run ->
            run.toMenu().scrollTo("Attendee info").click("Attendee info").waitFor("Your badge waits at desk 3")
            // Exactly one ClickableSpan must be in the text, since single() throws on zero or
            // several. Calling its onClick follows the link, which opens the poll.
            val text = run.windows().firstNotNullOf { w -> run.find(w) { it is android.widget.TextView && it.text.contains("Your badge") } } as android.widget.TextView
            (text.text as android.text.Spanned).getSpans(0, text.text.length, android.text.style.ClickableSpan::class.java).single().onClick(text)
            run.waitFor("Will you come again?")
        }
    }

    @Test
    fun profileCardShowsTheSignedInAttendee() {
        program().use { run ->
            run.toMenu().scrollTo("My QR code").click("My QR code").waitFor("Anna Berg").waitFor("Engineer")
        }
    }

    @Test
    fun settingsSaveNotificationsAndOpenPrivacyAndFeatures() {
        program().use { run ->
            run.toMenu().clickId(R.id.settingsButton).click("Notifications").waitFor("SMS notifications")
            run.click("SMS notifications").click("Save")
            // notificationSettings is keyed by attendee id; only a stored true for "sms" passes.
            run.until("SMS notifications saved") { synchronized(servers.state) { event.notificationSettings[1001L]?.get("sms")?.asBoolean } == true }
            run.click("Feature preview").waitFor("AudioPlayer")
            run.activity.onBackPressed()
            run.click("Privacy policy")
            // started() takes the next started intent; opening the privacy policy must start
            // ACTION_VIEW.
            check(run.started()?.action == android.content.Intent.ACTION_VIEW) { "the privacy policy did not open" }
        }
    }

    @Test
    fun aboutSendsFeedbackByEmailWithTheLogsAttached() {
        program().use { run ->
            run.toMenu().clickId(R.id.settingsButton).click("About").waitFor("Version")
            run.installAppFor(android.content.Intent.ACTION_SENDTO); run.installAppFor(android.content.Intent.ACTION_SEND, "*/*"); run.installAppFor(android.content.Intent.ACTION_SEND_MULTIPLE, "*/*")
            run.installAppFor(android.content.Intent.ACTION_SEND, "message/rfc822"); run.installAppFor(android.content.Intent.ACTION_SEND_MULTIPLE, "message/rfc822")
            // Four seconds let the logs be collected and zipped before the e-mail is started.
            run.click("Send feedback"); run.settle(4000)
            val mail = checkNotNull(run.started()) { "no e-mail was started" }
            check(mail.action == android.content.Intent.ACTION_SEND_MULTIPLE) { "not an e-mail with attachments: $mail" }
            // The !! fails the test when the e-mail has no stream extra at all.
            val attached = mail.getParcelableArrayListExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.map { it.lastPathSegment }
            check("logs.zip" in attached) { "the logs are not attached: $attached" }
        }
    }

    @Test
    fun accountExportsTheReportAndHidesTheProfile() {
        // The finally block removes "hidden" from attendee 1001 even on failure, so later tests
        // see the profile shown again.
        try {
            program().use { run ->
                run.toMenu().scrollTo("My profile").click("My profile").waitFor("Northwind").click("Account")
                run.installAppFor(android.content.Intent.ACTION_SEND, "text/plain")
                run.click("Personal data report").click("Request report")
                // until returns the run, peeking without taking the intent, and started() then
                // takes it.
                val share = run.until("the report shared") { org.robolectric.Shadows.shadowOf(run.activity).peekNextStartedActivity() != null }.started()!!
                // The send intent travels inside the started intent's EXTRA_INTENT, as a chooser
                // intent carries its target.
                val sent = share.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
                // The report is read through the content resolver from the shared stream URI and
                // must contain the attendee's e-mail.
                val report = run.activity.contentResolver.openInputStream(sent.getParcelableExtra(android.content.Intent.EXTRA_STREAM)!!)!!.reader().readText()
                check("anna@northwind.example" in report) { "the report holds no profile: $report" }
                run.activity.onBackPressed(); run.settle(1000)
                // Clicked twice: once on the account item and once on the button with the same
                // label.
                run.click("Hide profile").click("Hide profile")
                // The server must store hidden as true for attendee 1001.
                run.until("the profile hidden") { synchronized(servers.state) { event.attendee(1001)!!.get("hidden")?.asBoolean } == true }
            }
        } finally {
            synchronized(servers.state) { event.attendee(1001)!!.remove("hidden") }
        }
    }

    @Test
    fun signOutReturnsToTheSignIn() {
        program().use { run ->
            run.toMenu().scrollTo("My profile").click("My profile").waitFor("Northwind").click("Account").click("Sign out")
            // Windows are searched topmost first, so the dialog's button1 (the positive button of
            // an AlertDialog) is pressed, not a button behind it.
            run.windows().reversed().firstNotNullOf { w -> run.find(w) { it is android.widget.Button && it.isShown && it.id == android.R.id.button1 } }.performClick()
            run.waitFor("Sign in or sign up to take part in the event.")
        }
    }

    @Test
    fun deleteAccountAsksForDeleteTypedThenDeletesIt() {
        // A deep copy of the attendee is taken before deletion, so the finally block can put back
        // an equal record.
        val anna = synchronized(servers.state) { event.attendee(1001)!!.deepCopy() }
        try {
            program().use { run ->
                run.toMenu().scrollTo("My profile").click("My profile").waitFor("Northwind").click("Account")
                run.click("Delete account").clickId(R.id.button).type("DELETE")
                // Presses android.R.id.button2 of the topmost window once "DELETE" has been typed.
                run.windows().reversed().firstNotNullOf { w -> run.find(w) { it is android.widget.Button && it.isShown && it.id == android.R.id.button2 } }.performClick()
                run.until("the account deleted") { synchronized(servers.state) { event.attendee(1001) } == null }
            }
        } finally {
            // Added back only if still absent, so a failure before the deletion adds no duplicate.
            synchronized(servers.state) { if (event.attendee(1001) == null) event.attendees += anna }
        }
    }

    @Test
    fun editProfilePhotoIsPickedUploadedAndRemovedAndThePhoneSaved() {
        try {
            program().use { run ->
                run.toMenu().scrollTo("My profile").click("My profile").waitFor("Northwind")
                // The device's gallery hands back a PNG, which its cropper then crops.
                run.installAppFor(android.content.Intent.ACTION_PICK, data = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                val app = run.activity.application
                // The picked file is placed under the cache's gallery directory and shared through
                // the imageviewer FileProvider authority as the gallery's answer.
                val photo = java.io.File(app.cacheDir, "gallery/anna.png").apply { parentFile!!.mkdirs(); writeText("the picked photo") }
                run.click("Add a photo")
                // Takes the pick request from the queue; its intent must be ACTION_PICK.
                val pick = org.robolectric.Shadows.shadowOf(run.activity).nextStartedActivityForResult
                check(pick?.intent?.action == android.content.Intent.ACTION_PICK) { "the gallery was not asked: ${pick?.intent}" }
                // Hands the pick back as RESULT_OK with the photo's content URI as the result
                // data.
                org.robolectric.Shadows.shadowOf(run.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                    android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, "com.clean.country.imageviewer", photo)))
                // Peeks until the cropper's request is queued, then takes it.
                val crop = run.until("the cropper started") { org.robolectric.Shadows.shadowOf(run.activity).peekNextStartedActivityForResult() != null }
                    .let { org.robolectric.Shadows.shadowOf(run.activity).nextStartedActivityForResult }
                val cropped = "the cropped photo".toByteArray()
                // The cropper writes to the file that the picker's provider shares as the output.
                val output = checkNotNull(crop.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)) { "no cropper started: ${crop.intent} ${crop.intent.extras?.keySet()} ${run.texts()}" }
                // The output URI must belong to the picker's provider, whose path maps under
                // filesDir.
                check(output.authority == "com.clean.country.picker") { "not the picker's output: $output" }
                // Writing the cropped bytes at filesDir plus the URI path plays the cropper
                // writing its output. A path of /crop/out.png, for example, becomes
                // filesDir/crop/out.png.
                java.io.File(app.filesDir, output.path!!).writeBytes(cropped)
                // The crop result carries no data; the program reads the output file itself.
                org.robolectric.Shadows.shadowOf(run.activity).receiveResult(crop.intent, android.app.Activity.RESULT_OK, null)
                run.until("the photo uploaded") {
                    // The server's image URL minus the files base URL is the key in
                    // servers.state.files, and the stored bytes must equal the cropped ones.
                    synchronized(servers.state) { event.attendee(1001)!!.str("image")?.let { url -> servers.state.files[url.substringAfter(servers.state.urls.files)]?.bytes?.contentEquals(cropped) } } == true
                }
                run.click("Change photo").click("Delete photo")
                // Deleting must clear the image field on the server.
                run.until("the photo removed") { synchronized(servers.state) { event.attendee(1001)!!.str("image") } == null }
                // The phone field shows the number without its country code.
                run.field("15100001001").setText("15100002002")
                run.click("Save")
                // The saved number is stored with +49 in front: 15100002002 becomes
                // "+4915100002002".
                run.until("the phone saved") { synchronized(servers.state) { event.attendee(1001)!!.str("phone") } == "+4915100002002" }
            }
        } finally {
            // Restores attendee 1001's phone, even after a failure, for later tests.
            synchronized(servers.state) { event.attendee(1001)!!.addProperty("phone", "+4915100001001") }
        }
    }

    /** The phone turns while the cropper is open: the activity is made anew, and the cropped photo is still uploaded. */
    @Test
    fun profilePhotoCroppedWhileThePhoneTurnsIsUploaded() {
        program().use { run ->
            run.toMenu().scrollTo("My profile").click("My profile").waitFor("Northwind")
            run.installAppFor(android.content.Intent.ACTION_PICK, data = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val app = run.activity.application
            val photo = java.io.File(app.cacheDir, "gallery/anna.png").apply { parentFile!!.mkdirs(); writeText("the picked photo") }
            run.click("Add a photo")
            val pick = org.robolectric.Shadows.shadowOf(run.activity).nextStartedActivityForResult
            org.robolectric.Shadows.shadowOf(run.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(app, "com.clean.country.imageviewer", photo)))
            val crop = run.until("the cropper started") { org.robolectric.Shadows.shadowOf(run.activity).peekNextStartedActivityForResult() != null }
                .let { org.robolectric.Shadows.shadowOf(run.activity).nextStartedActivityForResult }
            val cropped = "the photo cropped as the phone turned".toByteArray()
            java.io.File(app.filesDir, crop.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!.path!!).writeBytes(cropped)
            // recreate destroys the activity and builds a new one from its saved state, as turning
            // the phone does.
            run.controller.recreate(); run.settle()
            // The crop result goes to the new activity by its request code; the upload must still
            // follow.
            org.robolectric.Shadows.shadowOf(run.activity).callOnActivityResult(crop.requestCode, android.app.Activity.RESULT_OK, null)
            run.until("the photo uploaded") {
                synchronized(servers.state) { event.attendee(1001)!!.str("image")?.let { url -> servers.state.files[url.substringAfter(servers.state.urls.files)]?.bytes?.contentEquals(cropped) } } == true
            }
        }
    }

    @Test
    fun settingsChangeTheLanguageWhichTheServerGets() {
        // Keeps the default locale so that the finally block can restore it after the language
        // change.
        val locale = java.util.Locale.getDefault()
        try {
            program().use { run ->
                run.toMenu()
                // At sign-in the profile language sent for attendee 1001 must start with "en".
                run.until("the signed-in language sent") { synchronized(servers.state) { event.profileLanguages[1001L] }?.startsWith("en") == true }
                run.clickId(R.id.settingsButton).click("Language")
                run.click("Русский").click("Продолжить")
                // The Russian language is picked and confirmed; the server must then hold a
                // language starting with "ru", within 40 s.
                run.until("the new language sent", 40000) { synchronized(servers.state) { event.profileLanguages[1001L] }?.startsWith("ru") == true }
            }
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun imageViewerOpenedFromTheWebGuideZoomsSavesAndShares() {
        program().use { run ->
            run.toMenu().scrollTo("Venue guide").click("Venue guide")
            // Waits until the guide's WebView has loaded any URL, then keeps its shadow.
            val page = run.until("the guide shown", 30000) { run.findWebView()?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } != null }.let { org.robolectric.Shadows.shadowOf(run.findWebView()!!) }
            // The guide's picture of the main hall opens in the image viewer, as its script asks the app.
            val url = servers.state.urls.files + "images/techweek/guide-hall.png"
            (page.getJavascriptInterface("JsNavigator") as com.syrefen.web.js.JsNavigator).open("syrefen://app/image", "{\"url\": \"$url\", \"title\": \"The main hall\"}")
            // Draws on each poll, because the zoomable photo loads as it is drawn.
            val image = run.until("the picture shown", 30000) { run.drawn(); run.photo()?.isImageLoaded == true }.photo()!!
            // Two fingers spread apart zoom in.
            val before = image.scale
            val (x, y) = image.width / 2f to image.height / 2f
            // Builds a multi-touch event with one pointer per x, each at the view's vertical
            // centre.
            fun touch(action: Int, vararg xs: Float) = image.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, xs.size,
                Array(xs.size) { i -> android.view.MotionEvent.PointerProperties().apply { id = i; toolType = android.view.MotionEvent.TOOL_TYPE_FINGER } },
                Array(xs.size) { i -> android.view.MotionEvent.PointerCoords().apply { this.x = xs[i]; this.y = y; pressure = 1f; size = 1f } },
                0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0))
            // Pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT, which
            // marks this as the second finger going down.
            val second = android.view.MotionEvent.ACTION_POINTER_DOWN or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
            touch(android.view.MotionEvent.ACTION_DOWN, x - 10); touch(second, x - 10, x + 10)
            // The fingers go from 20 px apart to 120 and then to 240 px apart, a twelvefold
            // spread.
            touch(android.view.MotionEvent.ACTION_MOVE, x - 60, x + 60); touch(android.view.MotionEvent.ACTION_MOVE, x - 120, x + 120)
            touch(android.view.MotionEvent.ACTION_POINTER_UP or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 120, x + 120); touch(android.view.MotionEvent.ACTION_UP, x - 120)
            // Draws on each poll until the scale is at least 1.5 times its scale before the
            // gesture.
            run.until("zoomed in") { run.drawn(); image.scale >= before * 1.5f }
            // Saved to the gallery: the device's media store takes the server's bytes.
            val app = run.activity.application
            // The storage permission is granted first, so saving goes ahead without asking.
            org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val gallery = java.io.ByteArrayOutputStream()
            (1..3).forEach { org.robolectric.Shadows.shadowOf(app.contentResolver).registerOutputStream(android.net.Uri.parse("${android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL)}/$it"), gallery) }
            val picture = servers.state.files.getValue("images/techweek/guide-hall.png").bytes
            // The gallery buffer must hold exactly the server's bytes for the picture.
            run.menuItem(R.id.save).until("saved to the gallery") { gallery.toByteArray().contentEquals(picture) }
            // Shared as a file that the other app reads.
            run.installAppFor(android.content.Intent.ACTION_SEND, "image/png")
            // Empties the queue of started intents, so the next one taken is the share.
            while (org.robolectric.Shadows.shadowOf(run.activity).nextStartedActivity != null) Unit
            run.menuItem(R.id.share)
            val share = run.until("the picture shared") { org.robolectric.Shadows.shadowOf(run.activity).peekNextStartedActivity() != null }.started()!!
            val sent = share.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            // The shared stream, read through the content resolver, must equal the picture's
            // bytes.
            check(app.contentResolver.openInputStream(sent.getParcelableExtra(android.content.Intent.EXTRA_STREAM)!!)!!.readBytes().contentEquals(picture)) { "the shared file is not the picture" }
        }
    }

    @Test
    fun webGuideShowsItsZipBundleAnswersThroughItsBridgeAndDownloads() {
        program().use { run ->
            run.toMenu().scrollTo("Venue guide").click("Venue guide")
            // The guide counts as shown only once it has loaded a URL ending in index.html, the
            // bundle's page.
            val web = run.until("the guide shown", 30000) { run.findWebView()?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl?.endsWith("index.html") } == true }.let { run.findWebView()!! }
            val page = org.robolectric.Shadows.shadowOf(web)
            // The loaded URL is a local file, whose text is read to check that it is the bundle's
            // page.
            val index = java.io.File(android.net.Uri.parse(page.lastLoadedUrl).path!!)
            check("Riverside Hall has two floors" in index.readText()) { "not the bundle's page: ${index.readText()}" }
            // The page's script asks the bridge for the signed-in attendee.
            val profile = (page.getJavascriptInterface("JsAuthenticator") as com.syrefen.web.js.JsAuthenticator).getProfile(101)
            check(profile != null && "anna@northwind.example" in profile && "Anna" in profile) { "the bridge answered $profile" }
            // The page's link to the floor plan is a download, which the system's download manager takes.
            val plan = Regex("href=\"([^\"]+floorplan.pdf)\"").find(index.readText())!!.groupValues[1]
            // Calls the WebView's download listener as a click on that link would, with an empty
            // user agent and disposition and a length of 0.
            page.downloadListener.onDownloadStart(plan, "", "", "application/pdf", 0)
            val downloads = org.robolectric.Shadows.shadowOf(run.activity.getSystemService(android.app.DownloadManager::class.java))
            run.until("the floor plan downloaded") { downloads.requestCount == 1 }
            // Probes request ids 0 to 9 for the first request the DownloadManager shadow holds.
            val request = (0L..9L).firstNotNullOf { downloads.getRequest(it) }
            check(org.robolectric.Shadows.shadowOf(request).uri.toString() == plan) { "another file downloaded" }
        }
    }

    /** The guide is served from a signed address; a link of it to another site opens that site without the guide's signature. */
    @Test
    fun webGuideLinkToAnotherSiteOpensWithoutTheGuidesSignature() {
        // The guide component's settings are changed in the server's event data before the run.
        val settings = event.settings.getAsJsonArray("components").map { it.asJsonObject }.first { it.str("uuid") == "c101-guide" }.getAsJsonObject("settings")
        val url = settings.str("url")!!
        // The guide's URL gets signing query parameters; the finally block restores the plain URL.
        settings.addProperty("url", "$url?Policy=policy1&Signature=signature1&Key-Pair-Id=key1")
        try {
            program().use { run ->
                run.toMenu().scrollTo("Venue guide").click("Venue guide")
                val web = run.until("the guide shown", 30000) { run.findWebView()?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } != null }.let { run.findWebView()!! }
                // Calls the client's override hook directly, as a tap on a link to another site
                // would.
                org.robolectric.Shadows.shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.example.org/visit")
                val opened = checkNotNull(run.started()) { "the link did not open" }
                // The opened URI must equal the link exactly, with none of the guide's signing
                // parameters added.
                check(opened.data.toString() == "https://www.example.org/visit") { "opened ${opened.data}" }
            }
        } finally {
            settings.addProperty("url", url)
        }
    }

    @Test
    fun reactFeedStartsThroughItsStandInAndItsNativeModulesAnswer() {
        program().use { run ->
            run.toMenu().click("News feed")
            fun root() = run.windows().firstNotNullOfOrNull { w -> run.find(w) { it is com.facebook.react.ReactRootView && it.isShown } }
            // Waits for a shown ReactRootView and for the text "social_feed", then takes the root
            // view.
            val root = run.until("the React app started", 30000) { root() != null }.waitFor("social_feed").let { root()!! }
            // The root's private reactInstanceManager is read by reflection to reach the current
            // React context.
            val manager = com.facebook.react.ReactRootView::class.java.getDeclaredField("reactInstanceManager").apply { isAccessible = true }.get(root) as com.facebook.react.ReactInstanceManager
            val react = manager.currentReactContext!!
            /** What a native module answers to a JS call. */
            fun ask(call: (com.facebook.react.bridge.Promise) -> Unit): Any? {
                var answer: Result<Any?>? = null
                call(object : com.facebook.react.bridge.Promise {
                    override fun resolve(value: Any?) { answer = Result.success(value) }
                    override fun reject(code: String, message: String) { answer = Result.failure(IllegalStateException("$code: $message")) }
                    override fun reject(code: String, message: String, throwable: Throwable) { answer = Result.failure(throwable) }
                    override fun reject(throwable: Throwable) { answer = Result.failure(throwable) }
                })
                run.until("the module answered") { answer != null }
                return answer!!.getOrThrow()
            }
            // The app module must answer with 101, the signed-in event.
            check(ask { react.getNativeModule(com.syrefen.react.ReactModuleApp::class.java)!!.getCurrentEventId(it) } == 101) { "not Tech Week's app" }
            val profile = ask { react.getNativeModule(com.syrefen.react.ReactModuleAuthenticator::class.java)!!.getProfile(101, it) } as com.facebook.react.bridge.ReadableMap
            check(profile.getString("email") == "anna@northwind.example") { "the authenticator answered ${profile.toHashMap()}" }
            // getAttendees must answer with a NativeArray; its items are not checked.
            check(ask { react.getNativeModule(com.syrefen.react.ReactModuleAttendees::class.java)!!.getAttendees(11, "en", it) } is com.facebook.react.bridge.NativeArray)
            // trackScreen returns nothing, so only that the call does not throw is checked.
            react.getNativeModule(com.syrefen.react.ReactModuleAnalytics::class.java)!!.trackScreen("Activity feed")
            // The navigator opens an app path: the event's poll.
            ask { react.getNativeModule(com.syrefen.react.ReactModuleNavigator::class.java)!!.openAppPath("syrefen://app/poll/501", null, it) }
            run.waitFor("Will you come again?")
        }
    }

    /** The streams screen lists the streams and shows a partner (its category under its image); another stream is picked. */
    @Test
    fun streamsListsThemAndAnotherIsPickedInTheSelector() {
        program().use { run ->
            run.toMenu().scrollTo("Live").click("Live").waitFor("Workshop room").waitFor("Join")
            // Either partner category may show; waitForAny passes on the first one found.
            run.waitForAny("Gold", "Silver")
            run.click("Other streams").waitFor("Main hall live").click("Main hall live")
            run.waitFor("Main hall live").waitFor("Join")
            // After picking, the earlier stream's name must be gone from every shown text.
            check("Workshop room" !in run.texts()) { "the picked stream is not shown: ${run.texts()}" }
        }
    }

    /**
     * A live stream picked and joined from the streams screen plays in the media viewer; left, it plays on in
     * MediaPlayerService, whose playback notification's pause control pauses it.
     */
    @Test
    fun streamJoinedFromTheStreamsScreenPlaysOnInTheServiceWithItsNotificationControls() {
        program().use { run ->
            val service = run.toMenu().serveMediaService()
            run.scrollTo("Live").click("Live").waitFor("Workshop room").click("Other streams").click("Main hall live")
            run.waitFor("Main hall live").click("Join")
            // The media viewer's key must be on top of the Flow history, with media id 881.
            run.until("the media viewer opened") { (flow.Flow.get(run.activity).history.top<Any>() as? com.syrefen.mediaviewer.MediaViewerKey)?.media?.id == 881L }
            run.until("the stream plays") { service.get().isPlaying }
            run.back().waitFor("Leave")
            val shadow = org.robolectric.Shadows.shadowOf(service.get())
            // Going back must leave the service playing and not stopped by itself.
            check(service.get().isPlaying && !shadow.isStoppedBySelf) { "the stream stopped with its viewer" }
            run.until("the playback notification") { shadow.lastForegroundNotification != null }
            // Among the foreground notification's actions, the pause control is the one whose
            // saved intent has this action.
            val pause = shadow.lastForegroundNotification.actions.map { it.actionIntent }
                .first { org.robolectric.Shadows.shadowOf(it).savedIntent.action == "com.google.android.exoplayer.pause" }
            pause.send()
            run.until("the stream paused from its notification") { !service.get().isPlaying }
            service.destroy()
        }
    }

    /**
     * A catalog's video plays in the media service; the picture-in-picture window's pause action (the screen hands it
     * the service's pause broadcast while the video plays) pauses it; left and opened again, it resumes where it stopped.
     */
    @Test
    fun catalogVideoPlaysPausesFromPictureInPictureAndResumesWhereItStopped() {
        program().use { run ->
            var service = run.toMenu().serveMediaService()
            // The picture-in-picture feature is enabled on the device before the video opens.
            org.robolectric.Shadows.shadowOf(run.activity.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            run.click("Exhibitors").scrollTo("Keynote recording").click("Keynote recording").waitFor("Keynote recording")
            run.until("the video plays") { service.get().isPlaying }
            // Three seconds of play move the position on before the pause.
            run.settle(3000)
            // FLAG_NO_CREATE returns only an existing PendingIntent and null otherwise, so a
            // non-null result shows the screen has set up its pause broadcast.
            val pause = android.app.PendingIntent.getBroadcast(run.activity, 0, android.content.Intent("MediaService.PAUSE"),
                android.app.PendingIntent.FLAG_NO_CREATE or android.app.PendingIntent.FLAG_IMMUTABLE)
            checkNotNull(pause) { "the picture-in-picture window has no pause action" }.send()
            run.until("the video paused") { !service.get().isPlaying }
            val stoppedAt = service.get().position
            // The position, in milliseconds, must show that the video played between 2 and 20 s.
            check(stoppedAt in 2000..20000) { "the video did not play on: $stoppedAt" }
            // Left, the viewer keeps the position and stops the service, which the system then destroys.
            run.back()
            // Leaving must stop the service itself; destroy then ends it as the system would.
            check(org.robolectric.Shadows.shadowOf(service.get()).isStoppedBySelf) { "the service goes on" }
            service.destroy()
            // A fresh service handle is needed for the second opening.
            service = run.serveMediaService()
            run.click("Keynote recording").until("the video plays again") { service.get().isPlaying }
            val resumedAt = service.get().position
            // Playback must resume between the stop point and 1.5 s after it.
            check(resumedAt in stoppedAt..stoppedAt + 1500) { "stopped at $stoppedAt, resumed at $resumedAt" }
            run.back()
            service.destroy()
        }
    }
}
