package com.syrefen

import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.CursorWrapper
import androidx.recyclerview.widget.RecyclerView
import app.database.MigrationCallback
import app.database.SqlDriver
import app.database.migrate
import com.syrefen.api.content.entities.getBrandingTitle
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.features.FeatureStatusesService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/** Part data's jobs through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DataTest : ProgramTest() {
    /** Leaves the event from the end of its side menu, back to the event list. */
    private fun ProgramRun.exitEvent(): ProgramRun {
        val menu = windows().firstNotNullOf { w -> find(w) { it is RecyclerView && it.isShown } } as RecyclerView
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        settle(500)
        return click("Exit event").waitFor("Garden Forum 2027")
    }

    private fun List<RecordedRequest>.fetched(file: String) = count { it.path.orEmpty().substringBefore('?').endsWith("/$file") }

    /** The event's content is fetched once a version: opened again unchanged it is not fetched, a newer version is. */
    @Test
    fun contentSyncFetchesEachNewVersionOnce() {
        program().use { run ->
            run.toMenu()
            assertTrue(servers.takeRequests().fetched("UpdatedContent.json") >= 1)
            run.exitEvent()
            run.click("Tech Week 2027").click("Open").settle(8000)
            assertEquals(0, servers.takeRequests().fetched("UpdatedContent.json"))
            servers.state.event(101)!!.dataVersion = "2026-12-10T09:00:00.000Z"
            run.exitEvent()
            run.click("Tech Week 2027").click("Open").settle(8000)
            assertEquals(1, servers.takeRequests().fetched("UpdatedContent.json"))
        }
    }

    /**
     * Signed in, the backend's requests carry the installation id, the language, the event's token, the user's id and
     * token as the session sets them; the content files go where their base or full URL header sends them.
     */
    @Test
    fun requestsCarryTheSessionHeaders() {
        program().use { run ->
            run.toMenu().click("Attendees").settle(3000)
            val requests = servers.takeRequests()
            val signedIn = requests.filter { it.path.orEmpty().startsWith("/api/mobile/") && it.getHeader("Authorization") != null }
            assertTrue("no signed-in request", signedIn.isNotEmpty())
            assertTrue("no request names the user", signedIn.any { it.getHeader("X-User-Id") != null })
            signedIn.forEach { request ->
                val session = servers.state.sessions[request.getHeader("Authorization")]
                assertEquals(101L, session?.eventId)
                assertEquals(101L, servers.state.eventByToken(request.getHeader("X-API-Token"))?.id)
                // The user's id is a header of the calls that name it (MobileApi's @Header("X-User-Id")), such as the profile read.
                request.getHeader("X-User-Id")?.let { assertEquals(session?.attendeeId.toString(), it) }
                assertTrue(request.getHeader("Accept-Language").orEmpty().startsWith("en"))
                assertTrue(request.getHeader("X-Installation-Id").orEmpty().isNotBlank())
            }
            val content = requests.map { it.path.orEmpty().substringBefore('?') }.filter { it.startsWith("/content/techweek-2027/") }
            assertTrue(content.toString(), content.any { it.endsWith("/UpdatedContent.json") } && content.any { it.endsWith("/Speakers.json") })
            assertTrue(requests.none { it.getHeader("X-Base-URL") != null || it.getHeader("X-Full-URL") != null })
        }
    }

    /** The server's time is fetched in the foreground; a device clock far from it is told in a local notice, shown by MainActivity. */
    @Test
    fun deviceClockFarFromServerTimeIsNotified() {
        servers.state.clockAheadSeconds = 3600
        try {
            program().use { run ->
                run.toEvents()
                val app = shadowOf(RuntimeEnvironment.getApplication())
                var notice: Intent? = null
                run.until("the clock notice") {
                    notice = generateSequence { app.nextStartedActivity }.firstOrNull { it.hasExtra("notification") }
                    notice != null
                }
                // MainActivity is singleTask: the device hands it the notice's intent.
                run.controller.newIntent(notice)
                run.waitFor("The device clock differs from the event's time")
            }
        } finally {
            servers.state.clockAheadSeconds = 0
        }
    }

    /** With the feature-status preview on, the event's feature statuses are fetched and kept as the server reports them. */
    @Test
    fun featureStatusesAreFetchedAndKept() {
        program().use { run ->
            runBlocking { FeaturePreview.FeatureStatuses.setEnabled(RuntimeEnvironment.getApplication(), true) }
            run.toMenu()
            val statuses = GlobalContext.get().get<FeatureStatusesService>()
            fun status(feature: FeatureStatusesService.Feature) =
                runBlocking { withTimeoutOrNull(200) { statuses.observeFeatureStatus(feature).first() } }
            run.until("the chat's status READY") { status(FeatureStatusesService.Feature.CHATS) == FeatureStatusesService.Status.READY }
            assertEquals(FeatureStatusesService.Status.NOT_READY, status(FeatureStatusesService.Feature.ATTENDEES))
        }
    }

    /**
     * The system's download manager as this test plays it. Robolectric's ShadowDownloadManager keeps the requests and
     * their status, but its query cursor lacks the media_type column (the program reads it when a download succeeds)
     * and reads every reason as 0: this shadow adds both, from what [systemDownloads] learned fetching the file.
     */
    @Implements(DownloadManager::class)
    class SystemDownloadManager : ShadowDownloadManager() {
        val mediaTypes = ConcurrentHashMap<Long, String>()
        val reasons = ConcurrentHashMap<Long, Int>()

        @Implementation
        override fun query(query: DownloadManager.Query): Cursor = object : CursorWrapper(super.query(query)) {
            private fun id() = getLong(getColumnIndex(DownloadManager.COLUMN_ID))
            override fun getColumnIndex(name: String) = if (name == DownloadManager.COLUMN_MEDIA_TYPE) MEDIA_TYPE else super.getColumnIndex(name)
            override fun getColumnIndexOrThrow(name: String) = if (name == DownloadManager.COLUMN_MEDIA_TYPE) MEDIA_TYPE else super.getColumnIndexOrThrow(name)
            override fun getString(column: Int): String? = if (column == MEDIA_TYPE) mediaTypes[id()] else super.getString(column)
            override fun getInt(column: Int) = if (column == super.getColumnIndex(DownloadManager.COLUMN_REASON)) reasons[id()] ?: 0 else super.getInt(column)
        }

        private companion object {
            const val MEDIA_TYPE = 100
        }
    }

    /**
     * Plays the system's part for the latest download the program queued: it runs, fetches its URL, and ends as the
     * answer says (failed with the HTTP code as its reason, or successful with the answer's media type).
     */
    private fun ProgramRun.systemDownloads(count: Int): ProgramRun {
        val system = Shadow.extract<SystemDownloadManager>(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        until("download $count queued") { system.requestCount == count }
        // The shadow numbers its requests from 0 since its reset.
        val id = count - 1L
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(system.getRequest(id))
        request.status = DownloadManager.STATUS_RUNNING
        settle(1000)
        OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { answer ->
            if (answer.isSuccessful) {
                system.mediaTypes[id] = answer.header("Content-Type")!!
                request.status = DownloadManager.STATUS_SUCCESSFUL
            } else {
                system.reasons[id] = answer.code
                request.status = DownloadManager.STATUS_FAILED
            }
        }
        return this
    }

    /** A session's attachment is downloaded through the system: a failure is told, and a tap again downloads it and tells so. */
    @Test
    @Config(shadows = [SystemDownloadManager::class])
    fun attachmentDownloadTellsWhenItFailsAndWhenItEnds() {
        val path = "files/keynote-slides.pdf"
        // At first the file host has lost the file.
        val slides = servers.state.files.remove(path)!!
        try {
            program().use { run ->
                run.toMenu().click("Schedule").click("Opening keynote").scrollTo("Slides").click("Slides")
                run.systemDownloads(1).waitFor("Slides is not downloaded")
                servers.state.files[path] = slides
                run.click("Slides").systemDownloads(2).waitFor("Slides is downloaded").waitFor("Open")
            }
        } finally {
            servers.state.files[path] = slides
        }
    }

    /** A speaker's photo that the file host has lost costs only that photo: the rest of the event's content is read. */
    @Test
    fun missingSpeakerPhotoLeavesTheContentRead() {
        val path = "images/people/clara.png"
        val photo = servers.state.files.remove(path)!!
        try {
            program().use { run ->
                run.toMenu().click("Schedule").waitFor("Opening keynote")
            }
        } finally {
            servers.state.files[path] = photo
        }
    }

    /** The event's settings as the program read them give the branding's title as its title. */
    @Test
    fun brandingTitleIsTheEventsTitle() {
        program().use { run ->
            run.toMenu()
            val settings = runBlocking {
                val locale = GlobalContext.get().get<EventLocalesStore>().getDefaultLocale(101)
                GlobalContext.get().get<EventSettingsStore>().getSettings(101, locale)
            }
            assertEquals("Tech Week 2027", settings.getBrandingTitle())
        }
    }

    /** A migration callback runs once the schema has been migrated past its version, between the schema's own steps. */
    @Test
    fun migrationCallbackRunsAfterItsVersion() {
        val steps = mutableListOf<String>()
        val schema = object : SqlDriver.Schema {
            override val version = 3
            override fun create(driver: SqlDriver) {}
            override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) { steps += "$oldVersion-$newVersion" }
        }
        val driver = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SqlDriver::class.java)) { _, _, _ -> null } as SqlDriver
        schema.migrate(driver, 1, 3, MigrationCallback(1) { steps += "callback" })
        assertEquals(listOf("1-2", "callback", "2-3"), steps)
    }

    /** A poll whose result screen has no texts of its own opens like the others. */
    @Test
    fun pollWithoutResultScreenTextsOpens() {
        val result = servers.state.event(101)!!.polls.first { it.get("id").asLong == 501L }.getAsJsonObject("resultScreenSettings").getAsJsonObject("settings")
        val texts = result.remove("localization")
        try {
            program().use { run ->
                run.toMenu().click("Polls").click("How do you like Tech Week?").waitFor("Will you come again?")
            }
        } finally {
            result.add("localization", texts)
        }
    }
}
