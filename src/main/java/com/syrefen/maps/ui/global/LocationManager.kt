/*
 * Gets the device location once and publishes it to a replaying shared flow. requestPermissions
 * starts a runtime permission request. When both fine and coarse location are granted, a coroutine
 * in the owner's lifecycle scope checks location settings, takes the last known location or waits
 * for one fresh update, and emits it. If the settings need user action, their resolution intent is
 * launched, and any result other than cancelled reruns the same path. Both result launchers are
 * registered at construction under fixed keys, tied to the given lifecycle owner.
 */
package com.syrefen.maps.ui.global

import activity.ActivityRefFactory
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import logging.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

class LocationManager(
    activity: ComponentActivity,
    private val lifecycleOwner: LifecycleOwner
) {
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(activity)
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)

    /**
     * Interval 10 s, fastest 5 s, high accuracy. The settings check and the single fresh update
     * both use this request, so changing it also changes what the settings check demands.
     */
    private val locationRequest = LocationRequest.create().apply {
        setInterval(10000)
        setFastestInterval(5000)
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    /**
     * Replay of 1 lets a collector that subscribes after an emission still receive the latest
     * location.
     */
    val locationFlow: MutableSharedFlow<Location> = MutableSharedFlow(replay = 1)

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private val permissionsLauncher = ActivityRefFactory.registryOf(activity)
        .register(
            "locations.permissions",
            lifecycleOwner,
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionsResult
        )

    private val settingsLauncher = ActivityRefFactory.registryOf(activity)
        .register(
            "locations.settings",
            lifecycleOwner,
            ActivityResultContracts.StartIntentSenderForResult(),
            ::onSettingsResult
        )

    /**
     * Nothing is fetched until this is called and both permissions come back granted.
     */
    fun requestPermissions() {
        permissionsLauncher.launch(permissions)
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Both permissions are required. Granting only coarse, denying, or a missing key counts as
        // not granted, and nothing further happens.
        val allPermissionsGranted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true &&
                result[Manifest.permission.ACCESS_COARSE_LOCATION] == true

        if (allPermissionsGranted) {
            onPermissionsGranted()
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Any result other than cancelled, RESULT_OK included, reruns the whole check from the
        // start.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            return
        }

        onPermissionsGranted()
    }

    @SuppressLint("MissingPermission")
    private fun onPermissionsGranted() {
        // Runs in the owner's lifecycle scope, so the work is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            try {
                // If the states object is null, the !! throws a NullPointerException, which the
                // Throwable branch below catches and logs.
                val locationSettings = getLocationSettings()!!

                // If location is absent or unusable, the coroutine returns quietly without
                // emitting.
                if (!locationSettings.isLocationPresent || !locationSettings.isLocationUsable) {
                    return@launch
                }

                // When there is no cached last location, the code falls back to waiting for a
                // single live update.
                val location = fetchLastLocation() ?: refreshLocation()

                if (location != null) {
                    locationFlow.emit(location)
                }
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (e: ResolvableApiException) {
                try {
                    settingsLauncher.launch(
                        IntentSenderRequest.Builder(e.resolution.intentSender).build()
                    )
                } catch (sendException: IntentSender.SendIntentException) {
                    Logger.d(TAG, "Unable to resolve errors with location settings: ${e.message}")
                }
            } catch (e: Throwable) {
                Logger.d(TAG, "Unable to get location: ${e.message}")
            }
        }
    }

    /**
     * Resolves to null when the provider has no cached location.
     */
    private suspend fun fetchLastLocation(): Location? {
        return fusedLocationClient
            .lastLocation
            .await()
    }

    @SuppressLint("MissingPermission")
    private suspend fun getLocationSettings(): LocationSettingsStates? {
        val request = LocationSettingsRequest
            .Builder()
            .addLocationRequest(locationRequest)
            .build()

        // await rethrows the task's failure, which is how a ResolvableApiException reaches the
        // catch in onPermissionsGranted.
        val response = settingsClient
            .checkLocationSettings(request)
            .await()

        return response.locationSettingsStates
    }

    // Waits for a single location update, then stops listening.
    @SuppressLint("MissingPermission")
    private suspend fun refreshLocation() = suspendCancellableCoroutine<Location?> {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                super.onLocationResult(result)

                // Unregisters on the first result so only one update is taken. The isActive check
                // skips resuming if the coroutine was already cancelled.
                fusedLocationClient.removeLocationUpdates(this)

                if (it.isActive) {
                    it.resume(result.lastLocation)
                }
            }
        }

        // Cancelling the waiting coroutine also removes the callback, so updates stop once the
        // scope ends.
        it.invokeOnCancellation {
            fusedLocationClient.removeLocationUpdates(callback)
        }

        // Updates arrive on the calling thread's looper. The !! throws on a thread without one;
        // the lifecycle scope's main dispatcher has a looper.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            callback,
            Looper.myLooper()!!
        )
    }

    companion object {
        private const val TAG: String = "LocationManager"
    }
}
