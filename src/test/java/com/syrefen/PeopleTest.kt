/*
 * Tests of the attendee, speaker and meeting screens, signed in, that check both what is shown and
 * what the server state holds afterwards. The private ProgramRun extensions find rows by reading
 * private fields of the row views through reflection, run toolbar menu items, and turn wheel
 * pickers with slow synthetic drags. Reads of servers.state and writes to it are wrapped in
 * synchronized(servers.state). The class's tests share one server state, so the tests that change
 * event 101's meetings call seedMeetings before and after their run to restore the seed's list.
 */
package com.syrefen

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.widget.CheckBox
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Part people's jobs through MainActivity, signed in, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PeopleTest : ProgramTest() {
    /** The attendee rows shown: AttendeeInfoView draws each name itself, so the names it was bound to are read from it. */
    private fun ProgramRun.rows(): Map<String, android.view.View> {
        // A LinkedHashMap keeps rows in traversal order; two rows with the same name leave only
        // the later one.
        val rows = linkedMapOf<String, android.view.View>()
        fun field(view: android.view.View, name: String) =
            com.syrefen.ui.widget.AttendeeInfoView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view)
        fun walk(view: android.view.View) {
            // A hidden view ends the walk for its whole subtree, so rows on screens further back
            // are not counted.
            if (!view.isShown) return
            // The key is "first last" and the value is the row's parent, the view that tests
            // click.
            if (view is com.syrefen.ui.widget.AttendeeInfoView) rows["${field(view, "firstName")} ${field(view, "lastName")}"] = view.parent as android.view.View
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // Every window is walked, so rows in dialogs or popups count too.
        windows().forEach { walk(it) }
        return rows
    }

    /** Settles until the attendee rows show [name]. */
    private fun ProgramRun.waitForRow(name: String): android.view.View {
        // Waits up to 30 s, settling 200 ms between looks.
        val end = System.currentTimeMillis() + 30000
        while (name !in rows()) {
            check(System.currentTimeMillis() < end) { "no row \"$name\"; rows: ${rows().keys}, texts: ${texts()}" }
            settle(200)
        }
        // Looks the rows up again, since the row view may have been rebuilt while waiting.
        return rows().getValue(name)
    }

    /** Runs the action of the shown toolbar's menu item titled [title] (the toolbars draw their icons, not the titles). */
    private fun ProgramRun.menu(title: String): ProgramRun {
        val bars = mutableListOf<androidx.appcompat.widget.Toolbar>()
        // The find callback always returns false, so find walks each whole tree and collects every
        // shown toolbar instead of stopping at the first.
        windows().forEach { w -> find(w) { if (it is androidx.appcompat.widget.Toolbar && it.isShown) bars += it; false } }
        // first throws NoSuchElementException when no visible item on any shown toolbar has this
        // title.
        val item = bars.flatMap { bar -> (0 until bar.menu.size()).map { bar.menu.getItem(it) } }.first { it.title == title && it.isVisible }
        // Each toolbar is asked in turn until one handles the id; an item without an id, or one
        // that no bar handles, fails the check.
        check(item.itemId != 0 && bars.any { it.menu.performIdentifierAction(item.itemId, 0) }) { "menu item \"$title\" did nothing" }
        settle(500)
        return this
    }

    /** Turns the shown wheel [id] by [steps] of its items (negative: back), as a slow drag of a finger does. */
    private fun ProgramRun.turn(id: Int, steps: Int): ProgramRun {
        // A wheel must be shown and laid out with a height above zero, because the drag is
        // measured in fractions of that height.
        fun wheel() = windows().firstNotNullOfOrNull { w -> find(w) { it.id == id && it.isShown && it.height > 0 } }
        until("the wheel shown") { wheel() != null }
        val wheel = wheel()!!
        // The drag starts at the wheel's vertical centre and moves by a fifth of its height per
        // step. For example, height 500 and steps -1 move y from 250 to 350, a downward drag that
        // turns the wheel back.
        val y = wheel.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        // Down, move and up are timed 0, 1000 and 2000 ms after the down, so the drag is slow and
        // its release has no fling speed.
        listOf(android.view.MotionEvent.ACTION_DOWN to y, android.view.MotionEvent.ACTION_MOVE to y - steps * wheel.height / 5f, android.view.MotionEvent.ACTION_UP to y - steps * wheel.height / 5f)
            .forEachIndexed { i, (action, at) -> wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 1000L, action, wheel.width / 2f, at, 0)) }
        settle(500)
        return this
    }

    /** My meetings' rows: MeetingAttendeeInfoView draws them, so the partner's name is read from the info it was given. */
    private fun ProgramRun.meetingRows(): Map<String, android.view.View> {
        val rows = linkedMapOf<String, android.view.View>()
        // Loaded by name and checked with isInstance, so no compile-time reference to the class is
        // needed.
        val infoView = Class.forName("com.syrefen.meetings.ui.list.MeetingAttendeeInfoView")
        fun read(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
        fun walk(view: android.view.View) {
            if (!view.isShown) return
            if (infoView.isInstance(view)) {
                // A view that has not been bound yet has no info and is skipped instead of failing
                // the walk.
                val info = read(view, "info")
                if (info != null) rows["${read(info, "firstName")} ${read(info, "lastName")}"] = view.parent as android.view.View
            }
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return rows
    }

    /** Anna signed in, her meetings opened from the menu (the tip dismissed) with Boris's request listed. */
    private fun ProgramRun.toMyMeetings(): ProgramRun =
        toMenu().click("Meetings").click("Dismiss").until({ "meetings: ${meetingRows().keys}" }) { "Boris Carlsen" in meetingRows() }

    /** Settles until [done] holds, failing with [what] after 20 s. */
    private fun ProgramRun.until(what: () -> String, done: () -> Boolean): ProgramRun {
        // The deadline is 20 s, and what() is evaluated only on failure, so its message shows the
        // state at that moment.
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what() }
            settle(200)
        }
        return this
    }

    /**
     * Looks event 101 up again on each access; the !! throws if the server state has no such
     * event.
     */
    private val techWeek get() = servers.state.event(101)!!

    /** The class's tests share one server: Tech Week's meetings are put back as the seed has them, around a test that changes them. */
    private fun seedMeetings() {
        // Walks up from the working directory to the first directory that holds stubs/server/seed,
        // so the seed is found whichever directory the tests run from.
        var dir: java.io.File? = java.io.File("").absoluteFile
        while (dir != null && !java.io.File(dir, "stubs/server/seed").isDirectory) dir = dir.parentFile
        val seed = com.google.gson.JsonParser.parseString(java.io.File(dir, "stubs/server/seed/events/techweek-2027.json").readText()).asJsonObject
        // Replaced under the server state's lock, which the tests also take when they read
        // meetings, so a poll never sees the list half filled.
        synchronized(servers.state) {
            // Clearing first drops every meeting a test added or changed, such as the extra
            // request 1303, before the seed's meetings are appended as fresh objects.
            techWeek.meetings.clear()
            seed.getAsJsonArray("meetings").forEach { techWeek.meetings += it.asJsonObject }
        }
    }

    @Test
    fun attendeesAndSpeakersListShowTheSeedsPeople() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen")
            run.waitForRow("Clara Dahl")
            // Greta hid her profile: the server leaves her out.
            check("Greta Holm" !in run.rows()) { "hidden attendee listed: ${run.rows().keys}" }
            // Back returns to the menu, and the settle lets it show before the Speakers item is
            // clicked.
            run.activity.onBackPressed()
            run.settle(1000)
            run.click("Speakers").waitForRow("David Eklund")
            // The speakers list must hold exactly these two people, so anyone extra also fails.
            check(run.rows().keys == setOf("Clara Dahl", "David Eklund")) { "speakers: ${run.rows().keys}" }
        }
    }

    @Test
    fun attendeeSearchFindsByNameAndSaysWhenNothingMatches() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen")
            // Search is run from the toolbar's menu item, found by title because the toolbar shows
            // only icons.
            run.menu("Search").type("Clara")
            run.waitForRow("Clara Dahl")
            check(run.rows().keys == setOf("Clara Dahl")) { "found: ${run.rows().keys}" }
            // A query that matches no one must show the "Nothing found" text and leave no attendee
            // rows.
            run.type("zzzz").waitFor("Nothing found")
            check(run.rows().isEmpty()) { "rows for a search that matches nothing: ${run.rows().keys}" }
        }
    }

    @Test
    fun myMeetingsAreListedAndOpenOnTheirAttendee() {
        program().use { run ->
            run.toMenu().click("Meetings").click("Dismiss")
            // Waits for exactly these two meeting rows, so a missing or extra meeting fails on the
            // deadline.
            run.until({ "meetings: ${run.meetingRows().keys}" }) { run.meetingRows().keys == setOf("Boris Carlsen", "Clara Dahl") }
            run.meetingRows().getValue("Boris Carlsen").performClick()
            // The opened meeting shows its subject and its table.
            run.waitFor("Product roadmap").waitFor("Table 1")
        }
    }

    @Test
    fun meetingRequestConfirmedFromItsDetails() {
        program().use { run ->
            run.toMyMeetings()
            run.meetingRows().getValue("Boris Carlsen").performClick()
            run.click("Product roadmap").click("Apply")
            // The JsonObject is taken once, so the poll passes only if the server changes this
            // stored object in place rather than swapping in a new one.
            val meeting = techWeek.meetings.first { it.get("id").asLong == 1301L }
            run.until({ "meeting 1301: $meeting" }) { synchronized(servers.state) { meeting.get("status").asString == "Confirmed" } }
        }
    }

    @Test
    fun meetingTimesReminderFiresAsANotification() {
        program().use { run ->
            run.toMenu()
            val app = run.activity.application
            // Robolectric's AlarmManager shadow lists every scheduled alarm.
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            fun reminder() = alarms.scheduledAlarms.firstOrNull {
                // The reminder is the alarm whose PendingIntent targets MeetingsAlarmReceiver; any
                // other alarm is ignored.
                shadowOf(it.operation).savedIntent.component?.className == "com.syrefen.meetings.service.MeetingsAlarmReceiver"
            }
            run.until({ "no reminder among ${alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }}" }) { reminder() != null }
            // The reminder must be set for a time still ahead of the current clock.
            check(reminder()!!.triggerAtTime > System.currentTimeMillis()) { "the reminder is not ahead" }
            // Sending the PendingIntent fires the reminder at once, without moving the clock to
            // its trigger time.
            reminder()!!.operation!!.send()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            run.until({ "notifications: ${notifications.allNotifications.map { it.extras }}" }) {
                // The notification is found by its title extra; a null title simply does not
                // match.
                notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Meeting times" }
            }
        }
    }

    @Test
    fun attendeeProfileShowsInfoAndMeetingsTabsAndKeepsAFavourite() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("David Eklund").performClick()
            // The favourite is set through the toolbar item titled "Favourite" on the attendee's
            // profile.
            run.waitFor("Tailspin").waitFor("Test lead").menu("Favourite")
            run.click("Meetings").waitFor("Invite to a meeting").settle(1000)
            // The tab has an item, so its "no data" placeholder stays hidden instead of covering it.
            val tab = run.windows().firstNotNullOf { w -> run.find(w) { it is com.syrefen.attendees.ui.details.meetings.AttendeeMeetingView } }
            // find on the tab's own subtree: a shown UnavailableDataView inside it fails the
            // check.
            check(run.find(tab) { it is com.syrefen.ui.view.UnavailableDataView && it.isShown } == null) { "the empty placeholder is shown over the meetings tab's items" }
            run.activity.onBackPressed()
            run.settle(1000)
            // After going back, the favourite shows as the checked CheckBox inside the attendee's
            // row.
            val favourite = run.find(run.waitForRow("David Eklund")) { it is CheckBox } as CheckBox
            check(favourite.isChecked) { "David is no favourite in the list" }
        }
    }

    @Test
    fun myAvailabilityIsSavedFromTheAttendeesReminder() {
        program().use { run ->
            // The second day chosen, its interval opened and its end turned back a step, from 15:00 to 14:30.
            run.toMenu().click("Attendees").click("Set times").waitFor("Days of the event").click("11").click("08:00")
            // endWheel is turned one step back, and the first Save stores that interval; the
            // second Save, back on the days screen, sends the times.
            run.turn(com.clean.country.R.id.endWheel, -1).click("Save").waitFor("Days of the event").click("Save")
            run.until({ "enabled times: ${techWeek.enabledTimes}" }) {
                // enabledTimes is keyed by attendee id 1001. The day chosen must hold two
                // intervals, the second one ending at 14:30.
                synchronized(servers.state) { techWeek.enabledTimes[1001L]?.size == 2 && techWeek.enabledTimes[1001L]!![1].toString().contains("14:30") }
            }
        }
    }

    @Test
    fun meetingRequestSentFromAnAttendeesProfileReachesTheServer() {
        program().use { run ->
            run.toMenu().click("Attendees").click("Set times").waitFor("Days of the event").click("Save")
            run.until({ "enabled times: ${techWeek.enabledTimes}" }) { synchronized(servers.state) { techWeek.enabledTimes[1001L]?.size == 2 } }
            run.waitForRow("David Eklund").performClick()
            run.waitFor("Tailspin").click("Meetings").click("Invite to a meeting").click("Send invitation")
            run.until({ "meetings: ${techWeek.meetings}" }) {
                // Only a request to attendee 1004 that waits for confirmation and carries place
                // info counts.
                synchronized(servers.state) { techWeek.meetings.any { it.get("toId").asLong == 1004L && it.get("status").asString == "WaitConfirmation" && it.has("placeInfo") } }
            }
        }
    }
    @Test
    fun meetingDetailsOpenTheChatDeclineAndCancel() {
        // Restores the seed's meetings before this test and again after it, since it cancels two
        // of them.
        seedMeetings()
        program().use { run ->
            run.toMyMeetings()
            run.meetingRows().getValue("Boris Carlsen").performClick()
            // Boris's request: its sheet's first item opens the chat with him, its accent item declines the request.
            run.click("Product roadmap").click("More").click("Chat")
            // Opening the chat puts the attendee screen for 1002 on top of the Flow history; its
            // key is compared by its toString.
            run.until({ "top: ${flow.Flow.get(run.activity).history.top<Any>()}" }) { flow.Flow.get(run.activity).history.top<Any>().toString() == "Attendee[attendee=1002]" }
            run.click("Product roadmap").click("More").click("Reply").click("Discard")
            // Looks the meeting up afresh on each poll under the lock, so its status is read from
            // whatever object the server holds now.
            fun status(id: Long) = synchronized(servers.state) { techWeek.meetings.first { it.get("id").asLong == id }.get("status").asString }
            run.until({ "meeting 1301: ${status(1301)}" }) { status(1301) == "Canceled" }
            // The confirmed meeting with Clara is cancelled the same way.
            run.back()
            run.until({ "meetings: ${run.meetingRows().keys}" }) { "Clara Dahl" in run.meetingRows() }
            run.meetingRows().getValue("Clara Dahl").performClick()
            run.click("Architecture review").click("More").click("Change").click("Discard")
            run.until({ "meeting 1302: ${status(1302)}" }) { status(1302) == "Canceled" }
        }
        seedMeetings()
    }

    @Test
    fun aRequestAwaitingTheAttendeeIsDeletedFromItsMenu() {
        seedMeetings()
        // Appended after the reseed: meeting 1303, from 1001 to 1004, waits for 1004's
        // confirmation, so this test has a pending request of its own to delete.
        synchronized(servers.state) {
            techWeek.meetings += com.google.gson.JsonParser.parseString(
                """{"id": 1303, "fromId": 1001, "toId": 1004, "subject": "Test plan", "startTime": "2027-06-10T11:00:00.000Z", "placeInfo": {"id": 1101, "name": "Meeting zone", "tableName": "Table 1"}, "status": "WaitConfirmation", "awaiting": 1004, "updatedAt": "2026-12-01T09:00:00.000Z"}"""
            ).asJsonObject
        }
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("David Eklund").performClick()
            run.waitFor("Tailspin").click("Meetings").click("Test plan")
            // The request's menu item "Delete meeting" asks first, then cancels it.
            run.clickPopupItem("Delete meeting")
            run.settle(500)
            run.waitFor("Delete this meeting?").click("Delete")
            // Taken once, as above, so its status must change in place for the poll to pass.
            val meeting = techWeek.meetings.first { it.get("id").asLong == 1303L }
            run.until({ "meeting 1303: $meeting" }) { synchronized(servers.state) { meeting.get("status").asString == "Canceled" } }
        }
        seedMeetings()
    }

    @Test
    fun attendeeProfileOpensTheChatWithThem() {
        program().use { run ->
            run.toMenu().click("Attendees").waitForRow("Boris Carlsen").performClick()
            // The chat tab opens the direct room with Boris: his message in it shows.
            run.waitFor("Fabrikam").click("Chat").waitFor("Shall we meet at the coffee break?")
        }
    }

    /** Drags the [index]th shown wheel (0 the days, 1 the times) up by [items] rows, slowly, as a finger does, and lets it go. */
    private fun ProgramRun.turnWheel(index: Int, items: Int): ProgramRun {
        val wheels = mutableListOf<com.aigestudio.wheelpicker.WheelPicker>()
        windows().forEach { w -> find(w) { if (it is com.aigestudio.wheelpicker.WheelPicker && it.isShown) wheels += it; false } }
        // Wheels are counted in traversal order: index 0 is the days wheel, 1 the times wheel.
        val wheel = wheels[index]
        // itemHeight is a private field of WheelPicker, read by reflection so that each move is
        // exactly one row in pixels.
        val row = com.aigestudio.wheelpicker.WheelPicker::class.java.getDeclaredField("itemHeight").apply { isAccessible = true }.getInt(wheel)
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, at: Long) = wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(start, at, action, 10f, y, 0))
        // The drag is made from y 1000 upwards, one row per 100 ms. For example, with items 2 and
        // a 50 px row, it moves to 950 and 900 at 100 and 200 ms.
        touch(android.view.MotionEvent.ACTION_DOWN, 1000f, start)
        for (step in 1..items) touch(android.view.MotionEvent.ACTION_MOVE, 1000f - step * row, start + step * 100L)
        // Held still before it is let go, so the wheel settles where it is instead of flinging on.
        touch(android.view.MotionEvent.ACTION_MOVE, 1000f - items * row, start + items * 100L + 1000L)
        // The up comes 50 ms after the held move, at the same point, so the last moves have no
        // speed for a fling.
        touch(android.view.MotionEvent.ACTION_UP, 1000f - items * row, start + items * 100L + 1050L)
        // A full second lets the wheel finish snapping to its row before the next step reads it.
        settle(1000)
        return this
    }

    @Test
    fun myMeetingsSearchFindsAnAttendeeToMeet() {
        program().use { run ->
            run.toMyMeetings()
            // The toolbar item opens an attendee search, in which "Dav" is typed.
            run.menu("Request a meeting").type("Dav")
            run.waitForRow("David Eklund").performClick()
            run.waitFor("Invite to a meeting")
        }
    }

    @Test
    fun meetingOfferedAtAnotherDaySlotAndPlace() {
        seedMeetings()
        program().use { run ->
            run.toMyMeetings()
            run.meetingRows().getValue("Boris Carlsen").performClick()
            run.click("Product roadmap").click("Thursday, 10 June")
            // The next day keeps the meeting's time of day (9:00); two half-hour slots later: 11 June, 10:00.
            run.turnWheel(0, 1).turnWheel(1, 2).click("Confirm").waitFor("Friday, 11 June at 10:00")
            // The places list shows both places, the meeting's own one chosen; the lounge is picked.
            run.click("Meeting zone").waitFor("Lounge").click("Lounge").back()
            run.click("Offer another time")
            val meeting = techWeek.meetings.first { it.get("id").asLong == 1301L }
            run.until({ "meeting 1301: $meeting" }) {
                synchronized(servers.state) {
                    // The offer must move the start to 10:00 of the next day at place 1102, and
                    // leave the meeting waiting on attendee 1002, the other side.
                    meeting.get("startTime").asString.startsWith("2027-06-11T10:00") && meeting.getAsJsonObject("placeInfo").get("id").asLong == 1102L &&
                        meeting.get("status").asString == "WaitConfirmation" && meeting.get("awaiting").asLong == 1002L
                }
            }
        }
        seedMeetings()
    }

    @Test
    fun meetingRequestedAtACustomPlace() {
        seedMeetings()
        program().use { run ->
            run.toMenu().click("Attendees").click("Set times").waitFor("Days of the event").click("Save")
            // As before, the two saved intervals must reach the server before the invitation is
            // made.
            run.until({ "enabled times: ${techWeek.enabledTimes}" }) { synchronized(servers.state) { techWeek.enabledTimes[1001L]?.size == 2 } }
            run.waitForRow("David Eklund").performClick()
            run.waitFor("Tailspin").click("Meetings").click("Invite to a meeting")
            // The suggested place opens the places list; its last row opens the editor of a place of one's own.
            run.click("Meeting zone").click("Type a place").type("By the coffee bar").menu("Save")
            // After saving, the place's name shows in the list, and back on the invitation it
            // shows as the chosen place.
            run.waitFor("By the coffee bar").back().waitFor("By the coffee bar").click("Send invitation")
            run.until({ "meetings: ${techWeek.meetings}" }) {
                // Safe calls let meetings without placeInfo or a name simply not match, instead of
                // throwing.
                synchronized(servers.state) { techWeek.meetings.any { it.get("toId").asLong == 1004L && it.getAsJsonObject("placeInfo")?.get("name")?.asString == "By the coffee bar" } }
            }
        }
        seedMeetings()
    }
}
