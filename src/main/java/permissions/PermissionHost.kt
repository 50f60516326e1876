package permissions

import com.facebook.react.modules.core.PermissionListener

/**
 * Requests runtime permissions for the screens that the activity hosts.
 */
interface PermissionHost {

    fun requestAppPermissions(permissions: Array<String>, requestCode: Int)

    /**
     * The listener gets the next permission result, once.
     */
    fun setPermissionListener(listener: PermissionListener)
}
