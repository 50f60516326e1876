/*
 * Supplies a name based on the package and a feedback folder inside the first external cache
 * directory, which is created on each access.
 */
package com.syrefen.feedback

import com.clean.country.R

import android.content.Context
import java.io.File

val Context.feedbackName get() = "$packageName.feedback"

val Context.feedbackDir
    get() = File(
        requireNotNull(externalCacheDirs.firstOrNull()) { throw FeedbackSender.Exception(R.string.feedback_message_error) },
        "feedback"
    ).apply { mkdirs() }
