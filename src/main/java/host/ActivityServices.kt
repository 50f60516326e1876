package host

import activityresult.ActivityRef
import activityresult.asReferent
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import services.WindowService
import services.activityService

/**
 * The hosting activity and its window's focus listeners, reached from any context that belongs to it.
 */
class ActivityServices(context: Context) {

    private val windowService = context.getSystemService("syrefen.window-service") as WindowService

    val activity: AppCompatActivity = context.activityService.activity

    fun addOnWindowFocusChangeListener(listener: WindowFocusChangeListener) = windowService.addFocusListener(listener)

    fun removeOnWindowFocusChangeListener(listener: WindowFocusChangeListener) = windowService.removeFocusListener(listener)

    /**
     * Told when the activity's window gains or loses focus.
     */
    fun interface WindowFocusChangeListener : WindowService.FocusListener
}

val Context.activityServices: ActivityServices get() = ActivityServices(this)

val Context.activity: AppCompatActivity get() = activityService.activity

val Context.activityRef: ActivityRef get() = asReferent()
