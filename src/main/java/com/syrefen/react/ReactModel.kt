/*
 * Builds the ReactApp for one event from a ReactConfig. getReactApp picks the bundle source by
 * type on the IO dispatcher, and buildApp wires the result into DefaultReactApp with a modal auth
 * navigator and the router.
 */
package com.syrefen.react

import android.content.Context
import android.os.Build
import android.provider.Settings
import bundle.toBundle
import com.syrefen.app.ZipFile
import com.syrefen.app.ZipRepository
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ReactModel(
        private val context: Context,
        private val eventId: Long,
        private val config: ReactConfig,
        private val router: ReactRouter
) : ReactScreenModel, KoinComponent {

    /**
     * Construction throws if app.debug is missing; the flag is true only when the value equals
     * "true", ignoring case.
     */
    private val debug = requireNotNull(getKoin().getProperty<String>("app.debug")).toBoolean()

    private val bundleLoader by inject<ZipRepository>()
    private val authService by inject<AuthService>()

    /**
     * A given bundlePath replaces config.path, so ZIP configs run the unpacked file while LINK
     * configs keep the configured path.
     */
    private fun buildApp(config: ReactConfig, bundlePath: String? = null): ReactApp {
        return DefaultReactApp(
                context,
                eventId,
                debug,
                config,
                bundlePath ?: config.path,
                bundle = config.properties.toBundle(),
                authNavigator = authService.create(
                        AuthBehaviourModal(context, eventId, AuthSource.FEED)
                ),
                router = router
        )
    }

    /**
     * Clears stored content for this event and path before unpacking, then returns the absolute
     * path of index.bundle inside the unpacked directory.
     */
    private suspend fun fetchBundle(): String {
        bundleLoader.deleteContent(eventId, config.path)
        val zip = ZipFile.fromUrl(context, eventId, config.path)
        val dir = zip.unpackedDir(context)
        val out = File(dir, "index.bundle")
        val path = out.absolutePath
        bundleLoader.unpack(zip, dir, out)
        return path
    }

    /**
     * Outside debug this is always true; in debug it needs overlay permission, checked only from
     * API 23, where Settings.canDrawOverlays exists.
     */
    override fun canDrawOverlay(): Boolean = !debug || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    override suspend fun getReactApp(): ReactApp {
        // Both branches run on IO because the ZIP branch does file work.
        return withContext(Dispatchers.IO) {
            when (config.bundleType) {
                ReactBundleType.ZIP -> buildApp(config, fetchBundle())
                ReactBundleType.LINK -> buildApp(config)
                else -> throw IllegalArgumentException("Unsupported ReactNativeComponent type: ${config.bundleType}")
            }
        }
    }

    override fun getScreenName(): String {
        // For example, moduleName social_feed with title Lobby gives "Activity feed Lobby"; any
        // other module gives an empty string.
        return screenTitles[config.moduleName]?.let { String.format(it, config.title) } ?: ""
    }

    companion object {
        private val screenTitles = mapOf("social_feed" to "Activity feed %s")
    }
}
