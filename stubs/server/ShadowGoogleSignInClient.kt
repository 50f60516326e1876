/*
 * Stand-in for Google Play services' sign-in on the device that Robolectric simulates (a sign-in service, not
 * rebuilt): signing out finishes at once, as no Google account is signed in on the test device. Without Play
 * services the real call never completes, and the sign-in page would never open. The page's result comes back
 * as an activity result. Registered for every test in robolectric.properties.
 */
package stubs.server

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleSignInClient::class)
class ShadowGoogleSignInClient {

    @Implementation
    protected fun signOut(): Task<Void> = Tasks.forResult(null)
}
