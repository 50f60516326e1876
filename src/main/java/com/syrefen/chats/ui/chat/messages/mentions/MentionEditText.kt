/*
 * Keeps attendee mentions in an edit field as AttendeeNameSpan spans and tells a listener when a
 * '@' query opens, changes or closes. With mentions enabled, each text change runs one pass:
 * detect the trigger and the query, repair the spans, then snapshot the text. The updating flag
 * makes edits done during that pass skip their own onTextChanged calls until saveTextSnapshot
 * clears it. The pass compares mentionRanges and previousText, both left from the last pass, with
 * the current text to tell typing from deleting. insertMention swaps the current query for a
 * chosen mention.
 */
package com.syrefen.chats.ui.chat.messages.mentions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.mention.Mention
import app.text2.AttendeeNameSpan
import app.text2.AttendeeNameSpan.AttendeeSpan
import app.text2.AttendeeNameSpan.UnknownAttendeeSpan

class MentionEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {
    enum class MentionViewState {
        OPEN, CLOSED
    }

    /**
     * When false, onTextChanged only hands the change to the superclass.
     */
    var mentionsEnabled = true

    /**
     * Index of the '@' that opened the current query, or -1 while closed.
     */
    private var mentionStart = -1
    /**
     * Text after that '@' as of the last pass; on the pass after a space is typed it still holds
     * "all", which isAllMentionActive relies on.
     */
    private var query = ""
    /**
     * Set while this class edits its own text so the nested onTextChanged calls return at once.
     */
    private var updating = false
    private var viewState = MentionViewState.CLOSED
    private var onMentionInputListener: ((String, MentionViewState) -> Unit)? = null
    private var previousText: Spannable = SpannableString.valueOf("")
    /**
     * Spans saved with previousText; shiftMentionsFrom reapplies them in this order.
     */
    private var spans: Array<AttendeeNameSpan>? = null
    /**
     * Inclusive index ranges of the spans, rebuilt by refreshMentionRanges; until that rebuild
     * they still describe the text before the change.
     */
    private var mentionRanges = arrayListOf<IntRange>()

    fun setOnMentionInputListener(onMentionInputListener: (String, MentionViewState) -> Unit) {
        this.onMentionInputListener = onMentionInputListener
    }

    /**
     * Puts a space before a mention whose preceding char is not a space, otherwise after one
     * followed by a char outside mentionBreakChar; each insertion resets text and cursor, and
     * ranges are rebuilt once at the end.
     */
    private fun ensureSpacesAroundMentions(text: CharSequence) {
        val cursorPosition = selectionStart
        val mentionBreakChar = listOf(' ', ',', '.', '?', '!')
        for (range in mentionRanges) {
            when {
                range.first > 0 && editableText[range.first - 1] != ' ' -> {
                    editableText.insert(range.first, " ").apply {
                        val spannable = SpannableString.valueOf(this)
                        setText(spannable)
                        setSelection(cursorPosition)
                    }
                }

                range.last + 1 != editableText.length && editableText[range.last + 1] !in mentionBreakChar -> {
                    editableText.insert(range.last + 1, " ").apply {
                        val spannable = SpannableString.valueOf(this)
                        setText(spannable)
                        // previousText is still the snapshot from before this edit: if the text
                        // did not grow the cursor stays, otherwise it moves one right to stay
                        // behind the typed char now pushed past the new space.
                        if (text.length - 1 < previousText.length) {
                            setSelection(cursorPosition)
                        } else {
                            setSelection(cursorPosition + 1)
                        }
                    }
                }
            }
        }
        refreshMentionRanges()
    }

    // Removes the '@' in front of a typed "all " and marks the word as a mention span
    private fun replaceTriggerWithSpan() {
        // Example: "hi @all " with the cursor at 8 gives triggerEnd 4 and triggerStart 3; the '@'
        // is deleted, the cursor becomes 7 and the span covers 3 until 6.
        val triggerEnd = selectionStart - 3 - 1
        val triggerStart = triggerEnd - 1
        editableText.delete(triggerStart, triggerEnd)
        editableText.setSpan(
            UnknownAttendeeSpan(),
            triggerStart,
            selectionStart - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun handleTextChange(sequence: CharSequence) {
        // Comparing the old mention lengths with the span lengths now in the text shows whether a
        // mention grew or lost chars.
        val lastMentionSize = getLastMentionSize()
        val currentMentionSize = getCurrentMentionSize()
        if (editableText.length > previousText.length) {
            handleMentionSizeChange(currentMentionSize, lastMentionSize)
        } else if (currentMentionSize < lastMentionSize) {
            removeDeletedMentions()
        }
        refreshMentionRanges()
        ensureSpacesAroundMentions(sequence)
    }

    private fun isAllMentionActive(): Boolean {
        return viewState == MentionViewState.OPEN && isPrecededBySpace() && query == "all"
    }

    private fun isCursorAfterMention(): Boolean {
        // For a mention at 3..5, typing at index 6 leaves the cursor at 7, and 7 - 2 equals 5.
        return mentionRanges.any { range: IntRange -> selectionStart - 2 == range.last }
    }

    private fun isMentionInvalid(): Boolean {
        // Also true once the char at mentionStart is no longer '@', as after
        // replaceTriggerWithSpan removed it.
        return mentionStart >= editableText.length ||
                (viewState == MentionViewState.OPEN && editableText[mentionStart] != '@')
    }

    private fun getCurrentMentionSize(): Int {
        return editableText
            .getSpans(0, editableText.length, AttendeeNameSpan::class.java)
            .map { span: AttendeeNameSpan ->
                editableText.getSpanEnd(span) - editableText.getSpanStart(span)
            }
            .sum()
    }

    private fun getLastMentionSize(): Int = mentionRanges.map(IntRange::count).sum()

    private fun isMentionTriggerAfterSpace(): Boolean {
        return selectionStart != 0 &&
                editableText[selectionStart - 1] == '@' &&
                editableText[selectionStart - 2] == ' '
    }

    private fun isAtStart(): Boolean = selectionStart == 1 && editableText[0] == '@'

    private fun isPrecededBySpace(): Boolean {
        return viewState == MentionViewState.OPEN &&
                selectionStart != 0 &&
                editableText[selectionStart - 1] == ' '
    }

    private fun updateMentionState() {
        // Runs before query is cleared, since the check reads the query from the last pass.
        if (isAllMentionActive()) {
            replaceTriggerWithSpan()
        }
        query = ""

        when {
            editableText.isEmpty() || isMentionInvalid() || isPrecededBySpace() -> {
                viewState = MentionViewState.CLOSED
                mentionStart = -1
                onMentionInputListener?.invoke("", MentionViewState.CLOSED)
            }

            isAtStart() || isMentionTriggerAfterSpace() -> {
                viewState = MentionViewState.OPEN
                mentionStart = selectionStart - 1
                onMentionInputListener?.invoke("", MentionViewState.OPEN)
            }

            viewState == MentionViewState.OPEN -> {
                // The query is the text between the last '@' and the cursor
                val q = editableText.subSequence(0, selectionStart).toString()
                    .split('@')
                    .last()
                query = q
                onMentionInputListener?.invoke(q, MentionViewState.OPEN)
            }
        }
    }

    /**
     * Fewer mention chars after text was added shifts ranges from the cursor on; a grown mention
     * is accepted only when the char was typed right after it, otherwise the old text is restored
     * and the typed char dropped.
     */
    private fun handleMentionSizeChange(current: Int, last: Int) {
        if (current < last) {
            shiftMentionsFrom(selectionStart)
        } else if (current > last) {
            if (isCursorAfterMention()) {
                shiftMentionsFrom(selectionStart)
            } else {
                val cursor = selectionStart
                setText(previousText)
                setSelection(cursor - 1)
                updating = false
            }
        }
    }

    // Deletes the rest of every mention that was partially removed
    private fun removeDeletedMentions() {
        // The range runs one past the deleted chars. Example: mention 3..8 and a backspace at
        // index 5 give range 5..6, left 2 and right 2, so 3 until 8 is deleted, the five mention
        // chars left.
        val deletionRange = selectionStart..(selectionStart + (previousText.length - editableText.length))
        val rangesCopy = mentionRanges.toMutableList()
        for (range in rangesCopy) {
            when {
                deletionRange.first >= range.first && deletionRange.last <= range.last + 1 -> {
                    val left = deletionRange.first - range.first
                    val right = range.last - deletionRange.last
                    editableText.delete(selectionStart - left, selectionStart + right + 1)
                }

                // The deletion starts inside this mention and runs past it, so the mention's part
                // before the cursor is removed.
                range.first <= deletionRange.first && deletionRange.first <= range.last -> {
                    val left = deletionRange.first - range.first
                    editableText.delete(selectionStart - left, selectionStart)
                }

                // The deletion ends inside this mention, so its part after the cursor is removed.
                range.first <= deletionRange.last && deletionRange.last <= range.last -> {
                    val right = range.last - deletionRange.last
                    editableText.delete(selectionStart, selectionStart + right + 1)
                }
            }
        }
    }

    // Re-applies the saved spans with the mentions after the inserted char moved by one
    private fun shiftMentionsFrom(position: Int) {
        if (spans == null) return

        // Clearing and appending the plain string drops every span, so only the saved spans come
        // back below.
        val s = editableText.toString()
        editableText.clear()
        editableText.append(s)

        // Example: at position 2 the range 3..6 becomes 4..7 and its span is set from 4 until 8.
        val updated = mentionRanges.map { r: IntRange ->
            if (r.first >= position) (r.first + 1)..(r.last + 1) else r
        }

        mentionRanges = updated as ArrayList<IntRange>

        // Spans and ranges are paired by index and zip stops at the shorter list.
        spans!!.zip(updated)
            .forEach { (
                           span: AttendeeNameSpan?,
                           range: IntRange?
                       ) -> editableText.setSpan(span, range!!.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

        setSelection(position)
    }

    /**
     * The next pass compares against this text and these spans.
     */
    private fun saveTextSnapshot() {
        previousText = SpannableString.valueOf(editableText)
        spans = editableText.getSpans(0, editableText.length, AttendeeNameSpan::class.java)
        updating = false
    }

    private fun refreshMentionRanges() {
        mentionRanges.clear()
        editableText
            .getSpans(0, editableText.length, AttendeeNameSpan::class.java)
            .forEach { span: AttendeeNameSpan ->
                mentionRanges.add(editableText.getSpanStart(span) until editableText.getSpanEnd(span))
            }
    }

    fun insertMention(mention: Mention, start: Int) {
        // Keeps the edits below from running a pass; saveTextSnapshot clears it.
        updating = true
        val (span, name) = when (mention) {
            is Mention.User -> {
                AttendeeSpan(mention.attendeeId, mention.fullName) to mention.fullName
            }

            is Mention.All -> {
                UnknownAttendeeSpan() to mention.text.drop(1)
            }
        }

        val query = query
        // Example: "hi @jo" with query "jo" and start 5, the index just before the cursor,
        // replaces 3 until 6, the '@' and query, with the name and a space.
        val replacementStart = start - query.length

        editableText.replace(replacementStart, start + 1, "$name ")

        editableText.setSpan(
            span,
            replacementStart,
            replacementStart + name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Places the cursor after the trailing space.
        setSelection(replacementStart + name.length + 1)
        viewState = MentionViewState.CLOSED
        refreshMentionRanges()
        saveTextSnapshot()
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (!mentionsEnabled) {
            return super.onTextChanged(text, start, lengthBefore, lengthAfter)
        }
        // Called from the super constructor before the fields are initialized
        if (mentionRanges == null) return
        if (updating) return
        updating = true
        // Detection reads the text as typed; the snapshot comes last so the next pass compares
        // against the repaired text.
        updateMentionState()
        handleTextChange(text)
        saveTextSnapshot()
    }

}
