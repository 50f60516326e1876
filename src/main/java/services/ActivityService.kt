package services

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The hosting activity, served to the views under "syrefen.activity-service".
 */
interface ActivityService {

    val activity: AppCompatActivity

    val context: Context

    /**
     * The activity itself, for calls that need it as a component or as the host of a dialog.
     */
    fun componentActivity(): AppCompatActivity = activity

    fun requireActivity(): AppCompatActivity = activity

    /**
     * Receives the results of activities started for a result.
     */
    interface ActivityListener {

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}

/**
 * The activity service of the activity that this context belongs to.
 */
val Context.activityService: ActivityService
    get() = getSystemService("syrefen.activity-service") as ActivityService
