/*
 * Maps a failure to a screen state: unauthorized errors become AuthRequired, anything else becomes
 * Failed.
 */
package com.syrefen.courses

import com.syrefen.api.exception.isUnauthorized

internal fun Throwable.mapError() = toErrorState()

private fun Throwable.toErrorState(): CoursesState = when {
    isUnauthorized -> CoursesState.AuthRequired
    else -> CoursesState.Failed(this)
}
