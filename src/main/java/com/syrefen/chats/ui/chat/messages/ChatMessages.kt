/*
 * Holds an attachment value, a URL, display name and image-or-file kind.
 */
package com.syrefen.chats.ui.chat.messages

class ChatMessages {

    data class Attachment(val url: String, val name: CharSequence, val type: Type) {
        enum class Type {
            IMAGE, FILE
        }
    }
}
