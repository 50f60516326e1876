package activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import activity.findActivity

/**
 * The activity that hosts [context]; throws when it belongs to none.
 */
fun getActivity(context: Context): AppCompatActivity = context.findActivity()
