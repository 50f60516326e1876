package app.compat

import app.exceptions.SuppressionHelper

open class SuppressingThrowableHandler : SuppressionHelper() {
    private object SdkVersion {
        /**
         * SDK version on device, or **null** if not working on Android
         */
        val sdkInt: Int? = try {
            // Reflection keeps this loadable off Android; any failure, a non-Int or a non-positive
            // value gives null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    // An unknown SDK version counts as new enough
    private fun isApiLevelAtLeast(level: Int) = SdkVersion.sdkInt?.let { it >= level } ?: true

    /**
     * Throwable.addSuppressed exists on Android only from API 19; older devices go through the
     * inherited helper.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable): Unit =
        if (isApiLevelAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
}
