/*
 * Messages for the details screen, one subclass for each kind, each holding the text to show.
 */
package com.syrefen.meetings.ui.details

/**
 * The subclasses add no state of their own, so the only way to tell one kind from another is by
 * its type.
 */
sealed class DetailsMessage(val text: CharSequence) {

    class Notice(message: CharSequence) : DetailsMessage(message)

    class Tip(message: CharSequence) : DetailsMessage(message)

    class Alert(message: CharSequence) : DetailsMessage(message)

    class Info(message: CharSequence) : DetailsMessage(message)

    class Warning(message: CharSequence) : DetailsMessage(message)

    class Error(message: CharSequence) : DetailsMessage(message)

    class Success(message: CharSequence) : DetailsMessage(message)
}
