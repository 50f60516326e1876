package com.syrefen.meetings.ui.details

/**
 * Subclasses add no state. Only the subtype tells the kinds apart, and all of them expose the same
 * text.
 */
sealed class Message2(val text: CharSequence) {

    class Notice(message: CharSequence) : Message2(message)

    class Tip(message: CharSequence) : Message2(message)

    class Alert(message: CharSequence) : Message2(message)

    class Info(message: CharSequence) : Message2(message)

    class Warning(message: CharSequence) : Message2(message)

    class Error(message: CharSequence) : Message2(message)

    class Success(message: CharSequence) : Message2(message)
}
