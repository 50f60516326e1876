package com.syrefen

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.syrefen.maps.ui.indoor.IndoorMapLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.long
import stubs.server.str

/** The content part's jobs through MainActivity, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContentTest : ProgramTest() {
    /** What the server stored of Anna Berg's (1001) answers to poll [pollId]. */
    private fun answersTo(pollId: Long) =
        servers.state.events.first().pollAnswers.filter { it.long("pollId") == pollId && it.long("attendeeId") == 1001L }


    /** Scrolls to the view that shows [text] and clicks it. */
    private fun ProgramRun.tap(text: String): ProgramRun = scrollTo(text).click(text)

    /** The polls list in its tabs; a poll of two screens answered one screen after the other and submitted. */
    @Test
    fun pollsListOpensAPollAnsweredScreenByScreen() {
        program().use { run ->
            run.toMenu().click("Polls")
            run.waitFor("Active polls (").waitFor("Finished").click("How do you like Tech Week?")
            run.waitFor("Will you come again?").waitFor("Which topics did you like?")
            run.tap("Yes").tap("Testing").tap("Next")
            run.waitFor("Anything else?").type("More workshops").tap("Finish")
            run.waitFor("Thank you!")
            val answers = answersTo(501)
            assertEquals(setOf(531L, 533L), answers.mapNotNull { it.long("optionId") }.toSet())
            assertTrue(answers.any { it.long("questionId") == 524L && it.str("text") == "More workshops" })
            // Back in the list, its tabs: no poll is left active.
            run.back().waitFor("No active polls").waitFor("Finished")
        }
    }

    /** A test that may be retaken: answered, its results, and taken again with another answer that replaces the first. */
    @Test
    fun pollTakenAgainAndItsResults() {
        program().use { run ->
            run.toMenu().click("Polls").click("Quick test")
            run.click("Unit test").click("Answer").click("Finish")
            run.waitFor("Well done")
            assertEquals(listOf(591L), answersTo(503).mapNotNull { it.long("optionId") })
            run.click("Results").waitFor("Which test runs fastest?")
            run.back().click("Take again")
            run.click("UI test").click("Answer").click("Finish")
            run.waitFor("Try again")
            assertEquals(listOf(592L), answersTo(503).mapNotNull { it.long("optionId") })
        }
    }

    /** Clicks the toolbar's menu item [name] (an id of the app's R) in the top window. */
    private fun ProgramRun.menuItem(name: String): ProgramRun {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val toolbar = windows().reversed().firstNotNullOf { w ->
            find(w) { it is androidx.appcompat.widget.Toolbar && it.isShown && it.menu.findItem(id) != null }
        } as androidx.appcompat.widget.Toolbar
        toolbar.menu.performIdentifierAction(id, 0)
        settle(1000)
        return this
    }

    /** A catalog, its sub-catalog, a file, a poll and a group of attendees in it opened, and a search in it. */
    @Test
    fun catalogAndItsSubCatalogsOpenedAndSearched() {
        program().use { run ->
            run.toMenu().click("Exhibitors")
            run.waitFor("Northwind").waitFor("Floor plan (PDF)")
            run.click("Northwind").waitFor("Northwind builds tools for teams.").waitFor("Website").waitFor("Anna Berg")
            // A file opens in the browser, at its address on the file host.
            run.back().click("Floor plan (PDF)")
            assertTrue(shadowOf(run.activity).nextStartedActivity.data.toString().endsWith("files/floorplan.pdf"))
            // A poll item opens the poll (its questions, or its end when it was answered before).
            run.tap("Rate the exhibitors").waitForAny("Will you come again?", "Thank you!", timeoutMillis = 15000)
            // A group item lists the group's attendees.
            run.back().scrollTo("Clara Dahl").waitFor("David Eklund")
            // A search finds the catalog's items by name, the sub-catalog's too.
            run.menuItem("searchItem").type("north").waitFor("Northwind builds tools for teams.").waitFor("Anna Berg")
            assertFalse(run.texts().any { it.contains("Floor plan") })
            // A file found shows as its row.
            run.type("floor").waitFor("Floor plan (PDF)")
        }
    }

    /** The catalog's video opened from the catalog and from its search: the media viewer shows it under its name. */
    @Test
    fun catalogVideoOpensUnderItsNameFromTheCatalogAndItsSearch() {
        program().use { run ->
            val service = run.toMenu().serveMediaService()
            val opened = { (flow.Flow.get(run.activity).history.top<Any>() as? com.syrefen.mediaviewer.MediaViewerKey)?.media }
            run.click("Exhibitors").scrollTo("Keynote recording").click("Keynote recording")
            run.until("the video opened under its name") { opened()?.title == "Keynote recording" }
            assertTrue(opened()!!.thumbnailUrl.isNullOrEmpty())
            run.back().menuItem("searchItem").type("keynote").click("Keynote recording")
            run.until("the video found opened under its name") { opened()?.title == "Keynote recording" }
            assertTrue(opened()!!.thumbnailUrl.isNullOrEmpty())
            run.back()
            service.destroy()
        }
    }

    /**
     * The quest's stages and progress; its stages finished one after the other: the exhibitor page read, the quiz
     * passed, which opens the learning module's stage.
     */
    @Test
    fun questStagesFinishedOneAfterTheOther() {
        program().use { run ->
            val event = servers.state.events.first()
            run.toMenu().click("Quest").waitFor("Explore the fair").waitFor("0%")
            run.waitFor("Read about Northwind").waitFor("Take the quick test")
            run.click("Read about Northwind").waitFor("Northwind builds tools for teams.")
            run.tap("Continue").scrollTo("Start test")
            assertTrue((1001L to 811L) in event.completedStages)
            run.tap("Start test").tap("At the entrance").click("Answer").click("Finish")
            run.click("Continue").waitFor("Learning module")
            assertTrue((1001L to 505L) in event.completedPolls)
        }
    }

    /** My courses: one opened as a quest, which the server records as opened. */
    @Test
    fun myCoursesOpenOneAsAQuest() {
        program().use { run ->
            run.toMenu().click("Courses").waitFor("Not started").waitFor("0 of 2 stages")
            run.click("Onboarding for volunteers").waitFor("Meet the exhibitors").waitFor("The fair's floor plan")
            assertTrue((1001L to 851L) in servers.state.events.first().openedCourses)
        }
    }

    /** The map component's pages: the global map, and the indoor maps' page with its plan and its pins. */
    @Test
    fun mapsShowTheirPages() {
        program().use { run ->
            run.toMenu().click("Map").waitFor("City map").waitFor("Floor plan")
            run.click("Floor plan").waitFor("Ground floor")
            // Room B's pin, right of the plan's centre (Main hall's is left of it): its sessions are those held there.
            run.tapMarker("Room B's pin on the plan") { markers -> markers.takeIf { it.size == 2 }?.maxByOrNull { it.position.longitude } }
            // Its panel's Sessions (the pager keeps the city map's page, with a panel of its own, beside the plan's).
            val plan = run.windows().firstNotNullOf { w -> run.find(w) { it is IndoorMapLayout } }
            run.find(plan) { it is TextView && it.isShown && it.text == "Sessions" }!!.performClick()
            run.waitFor("Testing without mocks")
            assertFalse(run.texts().contains("Opening keynote"))
        }
    }

    /**
     * The quest's last stage, a SCORM package: started, run in the web view, where the package saves its state through
     * the app's bridge as its page does; the stage then counts as finished, and Continue completes the quest.
     */
    @Test
    fun scormStageRunAndSavedCompletesTheQuest() {
        program().use { run ->
            val event = servers.state.events.first()
            event.completedStages += 1001L to 811L
            event.completedPolls += 1001L to 505L
            try {
                run.toMenu().click("Quest").waitFor("Explore the fair").waitFor("67%")
                run.tap("Learning module").click("Start")
                val web = run.until("the package's page") { run.webView() != null }.webView()!!
                assertTrue(shadowOf(web).lastLoadedUrl.contains("scorm/821/index.html?scormId=821"))
                // The page's script: its Finish button saves the state, and on success it shows the Next button.
                val bridge = shadowOf(web).getJavascriptInterface("JsScorm")
                bridge.javaClass.getMethod("setState", Long::class.java, String::class.java, String::class.java, String::class.java)
                    .invoke(bridge, 821L, java.util.Base64.getEncoder().encodeToString("""{"completed":true,"score":100}""".toByteArray()), "onSaved", "onError")
                run.until("the state saved") { event.scormStates[1001L to 821L] != null }
                assertEquals(100L, event.scormStates[1001L to 821L]!!.long("score"))
                bridge.javaClass.getMethod("showNextButton").invoke(bridge)
                // Next runs the page's own handler first: the package has none, so the app closes the page.
                run.click("Next")
                shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("false")
                run.waitFor("View").click("Continue")
                run.waitFor("Collect your mug at the info desk.", 30000)
                assertTrue((1001L to 813L) in event.completedStages)
                // Back on the quest: it shows as completed.
                run.click("Continue").waitFor("You have completed the quest")
            } finally {
                // The other tests of the class begin with the quest not started.
                event.completedStages -= setOf(1001L to 811L, 1001L to 813L)
                event.completedPolls -= 1001L to 505L
                event.scormStates.remove(1001L to 821L)
            }
        }
    }

    /** The global map's pin: on the map as a marker, and tapped, its panel shows it. */
    @Test
    fun globalMapShowsItsPin() {
        program().use { run ->
            run.toMenu().click("Map").waitFor("City map")
            run.tapMarker(53.5461, 9.9664).waitFor("Riverside Hall").waitFor("The fair's venue by the river")
        }
    }

    /** A session's location shown on its plan (Room B), or on the map by its pin (Foyer). */
    @Test
    fun sessionLocationShownByItsPin() {
        program().use { run ->
            run.toMenu().click("Schedule").click("Testing without mocks").tap("Room B")
            run.until("Room B's plan on its map", 30000) { run.windows().any { w -> run.find(w) { it is MapView && it.isShown && run.drawn<Any>(it, "groundOverlays").isNotEmpty() } != null } }
            run.back().back().click("11").click("Kotlin workshop").tap("Foyer")
            run.waitFor("Foyer").tapMarker(53.5461, 9.9664).waitFor("Riverside Hall").waitFor("The fair's venue by the river")
        }
    }

    private fun ProgramRun.webView(): android.webkit.WebView? =
        windows().firstNotNullOfOrNull { w -> find(w) { it is android.webkit.WebView && it.isShown } } as android.webkit.WebView?

    /** The shown map view's [field] ("markers", "groundOverlays"): the map keeps them as the map SDK draws them. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> ProgramRun.drawn(view: MapView, field: String): List<T> {
        var map: GoogleMap? = null
        view.getMapAsync { map = it }
        settle(200)
        return GoogleMap::class.java.getDeclaredField(field).apply { isAccessible = true }.get(map) as List<T>
    }

    private fun ProgramRun.markers(view: MapView): List<Marker> = drawn(view, "markers")

    /** Waits for a marker at [latitude], [longitude] on the shown map and taps it where it is drawn. */
    private fun ProgramRun.tapMarker(latitude: Double, longitude: Double): ProgramRun =
        tapMarker("a marker at $latitude, $longitude on the map") { markers ->
            markers.firstOrNull { m -> Math.abs(m.position.latitude - latitude) < 1e-6 && Math.abs(m.position.longitude - longitude) < 1e-6 }
        }

    /** Waits for a shown map on which [pick] chooses a marker ([what]) and taps that marker where it is drawn. */
    private fun ProgramRun.tapMarker(what: String, pick: (List<Marker>) -> Marker?): ProgramRun {
        var view: MapView? = null
        until(what, 30000) {
            view = windows().firstNotNullOfOrNull { w -> find(w) { it is MapView && it.isShown && pick(markers(it)) != null } } as MapView?
            view != null
        }
        var map: GoogleMap? = null
        view!!.getMapAsync { map = it }
        settle(200)
        val point = map!!.projection.toScreenLocation(pick(markers(view!!))!!.position)
        val now = SystemClock.uptimeMillis()
        view!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat() - 5, 0))
        view!!.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat() - 5, 0))
        settle(1000)
        return this
    }
}
