/*
 * A source of the report file and of the name used when sharing it.
 */
package com.syrefen.profile.ui.report

import java.io.File

interface ReportModel {

    val preferencesName: String

    suspend fun fetchReport(): File
}
