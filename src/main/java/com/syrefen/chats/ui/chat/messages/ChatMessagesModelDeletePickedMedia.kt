/*
 * Deletes the picked media's backing file and ignores any failure.
 */
package com.syrefen.chats.ui.chat.messages

import androidx.core.net.toFile
import com.syrefen.mediapicker.MediaPicker

internal class ChatMessagesModelDeletePickedMedia(private val media: MediaPicker.Media) {

    suspend operator fun invoke() {
        // toFile throws for non-file URIs; runCatching swallows that, and the delete result is
        // discarded.
        runCatching { media.uri.toFile().delete() }
    }
}
