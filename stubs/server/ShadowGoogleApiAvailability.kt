/*
 * Stand-in for Google Play services on the device that Robolectric simulates (a device service, not
 * rebuilt): the services are there and up to date. GoogleApiAvailability would otherwise look for a
 * Google-signed com.google.android.gms package, which no test device has, and the map screens would
 * only show their "install Play services" dialog. Registered for every test in robolectric.properties.
 */
package stubs.server

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {

    @Implementation
    protected fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
