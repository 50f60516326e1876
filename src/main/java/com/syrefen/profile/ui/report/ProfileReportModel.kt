/*
 * Produces the profile report file for one profile on the IO dispatcher. It looks up a token for
 * the profile, builds a dated file path under the app's private "report" directory, and passes the
 * token and file to the API call. The Koin dependencies are resolved lazily, on first use inside
 * fetchReport.
 */
package com.syrefen.profile.ui.report

import android.content.Context
import com.syrefen.api.ProfileApi
import com.syrefen.events.EventNameSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException

internal class ProfileReportModel(
    private val context: Context,
    private val profileId: Long
) : ReportModel, KoinComponent {

    /**
     * The package name plus ".profile"; the presenter passes it to the share helper with the file.
     */
    override val preferencesName: String = "${context.packageName}.profile"

    private val apiLazy = this.inject<ProfileApi>()
    private val repositoryLazy = this.inject<EventNameSource>()

    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)

    private val api: ProfileApi
        get() = apiLazy.value

    private val repository: EventNameSource
        get() = repositoryLazy.value

    override suspend fun fetchReport(): File = withContext(Dispatchers.IO) {
        // A missing token throws NoSuchElementException, which the presenter catches and shows as
        // an error.
        val token = repository.getEventName(profileId) ?: throw NoSuchElementException("API token is missing")

        // The name carries only day, month and year, so two exports on the same day get the same
        // path.
        val fileName = "MyProfileReport_" + dateFormat.format(Date()) + ".json"
        val file = File(File(context.filesDir, "report"), fileName)

        api.uploadProfilePhoto(token, file)

        file
    }
}
