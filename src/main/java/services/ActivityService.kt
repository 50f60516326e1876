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
