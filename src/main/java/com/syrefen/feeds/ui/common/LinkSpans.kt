/*
 * Rebuilds text by copying the stretches between matches of the receiver regex and letting a
 * caller-supplied action append whatever replaces each match.
 */
package com.syrefen.feeds.ui.common

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

// Matches "[text|target]" markup.
val pattern = Regex("\\[(.*?)\\|(.*?)]")

fun Regex.applyRegexSpans(input: CharSequence, action: (MatchResult, SpannableStringBuilder) -> Unit): Spannable {

    val newText = SpannableStringBuilder()

    val textLength = input.length
    var offset = 0
    var match = find(input)

    // With no match the input is only wrapped as a SpannableString and the builder stays unused.
    return if (match == null) {

        SpannableString.valueOf(input)

    } else {

        do {
            newText.append(input, offset, match!!.range.first)
            action(match, newText)
            offset = match.range.last + 1
            match = match.next()
        } while (offset < textLength && match != null)

        // Copies the tail after the last match, e.g. "a[b|c]d" has match range 1..5, so offset 6 <
        // 7 appends "d".
        if (offset < textLength) {
            newText.append(input, offset, textLength)
        }

        newText
    }
}
