/*
 * Builds implicit intents and launches them through an ActivityLauncher. URLs open in a Custom Tab
 * or an external browser, coordinates open in a maps app with a web fallback, mail is sent with
 * optional FileProvider attachments, and files go through view or share choosers. The chooser
 * helpers first query the matching activities, grant each one read access to the URI, and then
 * start the chooser. They return whether any handler existed. Plain factories build market, mail,
 * SMS and dial intents, and IntentUtils forwards to the extensions with the launcher as the first
 * argument.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import logging.Logger
import app.net.normalizeAuthority
import app.net.withHttpScheme
import java.io.File

/**
 * Null or blank input is ignored; any other string is parsed and opened in a Custom Tab.
 */
fun ActivityLauncher.openUrlString(url: String?) {
    if (url.isNullOrBlank()) return
    openUrl(url.toUri())
}

/**
 * The URI passes through withHttpScheme and then normalizeAuthority before launch; the tab hides
 * its title and lets the URL bar hide on scroll.
 */
fun ActivityLauncher.openUrl(url: Uri) {
    CustomTabsIntent.Builder()
        .setShowTitle(false)
        .setUrlBarHidingEnabled(true)
        .build()
        .launchUrl(context, normalizeAuthority(withHttpScheme(url)))
}

/**
 * Unlike openUrlString, only null or empty input is skipped, so a blank string still reaches the
 * browser.
 */
fun ActivityLauncher.openInBrowserString(url: String?) {
    if (url.isNullOrEmpty()) return
    openInBrowser(url.toUri())
}

fun ActivityLauncher.openInBrowser(uri: Uri) {
    // The browser application id extra carries this app's package name, which browsers use to
    // reuse one window for links from the same app.
    val intent = Intent(Intent.ACTION_VIEW)
        .putExtra("com.android.browser.application_id", context.packageName)
        .setData(normalizeAuthority(withHttpScheme(uri)))
    // When no browser is installed, the failure is only logged and the caller gets no signal.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.error("Intent", "Unable to open Web Browser", e)
    }
}

fun ActivityLauncher.openMap(latitude: Double, longitude: Double, name: String?) {
    // The name is URI-encoded and put in parentheses as the pin label; "Cafe A" gives
    // "(Cafe%20A)".
    val label = if (name.isNullOrEmpty()) "" else "(${Uri.encode(name)})"
    // Coordinates 1.5 and 2.0 with that label give geo:0,0?q=1.5,2.0(Cafe%20A).
    val uri = "geo:0,0?q=$latitude,$longitude$label".toUri()
    // The intent is pinned to the Google Maps package, so without that app startActivity throws
    // and the web search below runs.
    val mapIntent = Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps")
    try {
        startActivity(mapIntent)
    } catch (e: ActivityNotFoundException) {
        // The fallback drops the name and searches only the coordinates, which
        // appendQueryParameter joins with an encoded comma, then opens the result in the browser.
        val uri = Uri.Builder()
            .scheme("https")
            .encodedAuthority("www.google.com")
            .encodedPath("maps/search/")
            .appendQueryParameter("api", "1")
            .appendQueryParameter("query", "$latitude,$longitude")
            .build()
        openInBrowser(uri)
    }
}

/**
 * Open email intent with optional text and attachments.
 */
fun ActivityLauncher.sendEmail(
    address: String,
    subject: String? = null,
    text: String? = null,
    authority: String? = null,
    vararg attachments: File
) {
    // SEND_MULTIPLE lets EXTRA_STREAM carry a list of URIs.
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        .setType("plain/text")
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    if (subject != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    if (text != null) {
        intent.putExtra(Intent.EXTRA_TEXT, text)
    }
    // Attachments are added only when an authority is given; without one, any files passed are
    // dropped.
    if (authority != null && attachments.isNotEmpty()) {
        val fileUris = ArrayList<Uri>()
        // Each file must lie under a path that the provider for this authority declares, or
        // getUriForFile throws IllegalArgumentException.
        attachments.forEach { fileUris.add(FileProvider.getUriForFile(context, authority, it)) }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // No resolvability check runs here, so ActivityNotFoundException reaches the caller when no
    // app handles the intent.
    startActivity(intent)
}

/**
 * Open a file view chooser.
 */
fun ActivityLauncher.viewFile(uri: Uri, mimeType: String?, title: String? = null): Boolean {
    val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        .setDataAndType(uri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .putExtra(Intent.EXTRA_TITLE, title)
    val openInChooser = Intent.createChooser(viewIntent, title)
    // Handlers are looked up on the bare view intent, not on the chooser, to learn which packages
    // need a URI grant.
    val resInfoList = context.packageManager.queryIntentActivities(
        viewIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    if (resInfoList.isNotEmpty()) {
        for (resolveInfo in resInfoList) {
            // Explicit grants give every listed handler read access to uri, whichever one the user
            // picks in the chooser.
            context.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(openInChooser)
        return true
    } else {
        // False means no activity can view the content, so nothing is started and no permission is
        // granted.
        return false
    }
}

/**
 * Open a file view/share chooser for [uri].
 */
fun ActivityLauncher.shareUri(uri: Uri, mimeType: String?, title: String? = null): Boolean {
    // Viewing is tried first, without the title, and sharing runs only when no viewer exists, so
    // true may mean the content was opened rather than shared.
    if (viewFile(uri, mimeType)) return true

    val shareIntent = Intent(Intent.ACTION_SEND, uri)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_TITLE, title)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .setType(mimeType ?: "*/*")
    val shareChooser = Intent.createChooser(shareIntent, title)
    val resInfoList = context.packageManager.queryIntentActivities(
        shareIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    if (resInfoList.isNotEmpty()) {
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(shareChooser)
        return true
    } else {
        return false
    }
}

/**
 * Share a file using FileProvider
 */
fun ActivityLauncher.shareFile(file: File, authority: String, mimeType: String): Boolean {
    // The file becomes a content URI under this authority; a file outside the provider's
    // configured paths makes this call throw.
    val uri = FileProvider.getUriForFile(context, authority, file)
    val shareIntent = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .setType(mimeType)
    // The file name is the chooser title, and grants and the return value follow the same rules as
    // in viewFile.
    val shareChooser = Intent.createChooser(shareIntent, file.name)
    val resInfoList = context.packageManager.queryIntentActivities(
        shareIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    if (resInfoList.isNotEmpty()) {
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(shareChooser)
        return true
    } else {
        return false
    }
}

/**
 * These factories only build intents and insert the id, address or number unescaped into the URI
 * string; a market: link resolves only if some app handles that scheme.
 */
fun marketIntent(applicationId: String): Intent =
    Intent(Intent.ACTION_VIEW)
        .setData("market://details?id=$applicationId".toUri())

fun emailIntent(email: String): Intent =
    Intent(Intent.ACTION_VIEW, "mailto:$email".toUri())

fun smsIntent(phone: String): Intent =
    Intent(Intent.ACTION_VIEW, "sms:$phone".toUri())

fun dialIntent(phone: String): Intent =
    Intent(Intent.ACTION_DIAL, "tel:$phone".toUri())

/**
 * True when the package manager finds an activity for the intent, which is checked without
 * starting it.
 */
fun Context.isIntentResolvable(intent: Intent): Boolean {
    val pm = packageManager
    val component = intent.resolveActivity(pm)
    return component != null
}

/**
 * The helpers above under the static form that callers name them by, the launcher first.
 */
object IntentUtils {

    /**
     * Each member forwards to the extension or top-level function of the same name and adds no
     * logic.
     */
    fun openUrl(launcher: ActivityLauncher, url: Uri) = launcher.openUrl(url)

    fun openInBrowser(launcher: ActivityLauncher, uri: Uri) = launcher.openInBrowser(uri)

    fun openInBrowserString(launcher: ActivityLauncher, url: String?) = launcher.openInBrowserString(url)

    fun shareUri(launcher: ActivityLauncher, uri: Uri, mimeType: String?, title: String? = null): Boolean =
        launcher.shareUri(uri, mimeType, title)

    fun shareFile(launcher: ActivityLauncher, file: File, authority: String, mimeType: String): Boolean =
        launcher.shareFile(file, authority, mimeType)

    /**
     * Fully qualified names reach the top-level functions, because an unqualified call would
     * resolve to this member and recurse.
     */
    fun marketIntent(applicationId: String): Intent = app.util.marketIntent(applicationId)

    fun emailIntent(email: String): Intent = app.util.emailIntent(email)

    fun dialIntent(phone: String): Intent = app.util.dialIntent(phone)

    fun isIntentResolvable(context: Context, intent: Intent): Boolean = context.isIntentResolvable(intent)
}
