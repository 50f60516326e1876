/*
 * Sets the activity's requested orientation from lock calls and from sensor tilt, and publishes
 * portrait or landscape through orientationFlow. start() hands rotation to the sensor and begins
 * listening, while lockPortrait() stops listening. lockLandscape() and lockPortraitKeepingTilt()
 * each raise one of two flags. While a flag is up, onOrientationChanged ignores the opposite pose
 * until the device is seen in the locked one. Auto-rotate is reread on every decision, and
 * readings only move the orientation while it is on.
 */
package com.syrefen.mediaviewer

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.res.Configuration
import android.provider.Settings
import android.view.OrientationEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs

public class OrientationController(private val activity: Activity) : OrientationEventListener(activity) {

    /**
     * Raised only by lockLandscape with auto-rotate on. While set, readings near 0 or 180 degrees
     * do nothing, and the first unblocked reading near 90 or 270 clears it.
     */
    private var landscapeLocked = false

    /**
     * The portrait counterpart: readings near 90 or 270 do nothing until one near 0 or 180 clears
     * it.
     */
    private var reverseLocked = false


    /**
     * Portrait until a lock or reading says otherwise; collectors see changes only.
     */
    private val orientationState = MutableStateFlow(Configuration.ORIENTATION_PORTRAIT)

    public val orientationFlow: StateFlow<Int> = orientationState.asStateFlow()

    /**
     * A missing setting falls back to 0 and counts as off.
     */
    private fun isAutoRotateEnabled(): Boolean =
        Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1

    public fun start() {
        if (isAutoRotateEnabled()) {
            activity.requestedOrientation = SCREEN_ORIENTATION_SENSOR
        }
        if (canDetectOrientation()) enable()
    }

    public fun lockPortrait() {
        // With the listener off, tilt cannot undo this lock until start() is called again; both
        // flags are left as they were.
        this.disable()
        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        orientationState.value = Configuration.ORIENTATION_PORTRAIT
    }

    public fun lockLandscape() {
        // With auto-rotate on, the sensor may still pick either landscape side and the flag blocks
        // portrait readings; with it off, a fixed landscape is requested.
        if (isAutoRotateEnabled()) {
            activity.requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            landscapeLocked = true
            reverseLocked = false
        } else {
            activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            landscapeLocked = false
            reverseLocked = false
        }

        orientationState.value = Configuration.ORIENTATION_LANDSCAPE

    }

    public fun lockPortraitKeepingTilt() {
        if (isAutoRotateEnabled()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            reverseLocked = true
            landscapeLocked = false
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            landscapeLocked = false
            reverseLocked = false
        }
        orientationState.value = Configuration.ORIENTATION_PORTRAIT

    }

    override fun onOrientationChanged(orientation: Int) {

        // No pose could be read, for example with the device flat, so the current state is kept.
        if (orientation == ORIENTATION_UNKNOWN) return

        // Each branch matches only within 10 degrees of a right angle. For example, 5 matches the
        // first branch, as does 355, while 45 matches none and changes nothing.
        if (abs(orientation) < 10 || orientation > 350) {
            if (!landscapeLocked) {
                if (isAutoRotateEnabled()) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                    orientationState.value = Configuration.ORIENTATION_PORTRAIT
                }
                // Cleared even with auto-rotate off, so a lock lasts only until the device reaches
                // its matching pose.
                reverseLocked = false
            }
        } else if (abs(orientation - 90) < 10) {
            // Readings near 90 map to reverse landscape and those near 270 to plain landscape;
            // both report ORIENTATION_LANDSCAPE.
            if (!reverseLocked) {
                if (isAutoRotateEnabled()) {

                    activity.requestedOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    orientationState.value = Configuration.ORIENTATION_LANDSCAPE
                }
                landscapeLocked = false
            }
        } else if (abs(orientation - 180) < 10) {
            if (!landscapeLocked) {
                if (isAutoRotateEnabled()) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    orientationState.value = Configuration.ORIENTATION_PORTRAIT
                }
                reverseLocked = false
            }
        } else if (abs(orientation - 270) < 10) {
            if (!reverseLocked) {
                if (isAutoRotateEnabled()) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
                    orientationState.value = Configuration.ORIENTATION_LANDSCAPE
                }
                landscapeLocked = false
            }
        }

    }

}
