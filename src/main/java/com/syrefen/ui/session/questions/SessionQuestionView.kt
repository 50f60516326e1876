/*
 * Renders one question row with the author's photo and name, the question text, its time, a like
 * toggle with a count, and an optional delete button. The host sets ids, flags and callbacks, then
 * fills the row through the public setters. When canLike is true, a like tap changes the selected
 * state and the count at once. It then runs likeAction through likeRunner in EmptyScope and
 * restores the earlier state on the main thread if the call fails. A photo tap passes an
 * AttendeeInfo only when both eventId and attendeeId are set.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import avatars.AttendeeItem
import com.syrefen.ControlledRunner
import com.syrefen.app.EmptyScope
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.expandTouchArea
import com.squareup.picasso.Picasso
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import databinding.SessionQuestionBinding

class SessionQuestionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    var questionId: Long = 0L
    var eventId: Long? = null

    var attendeeClickAction: ((AttendeeInfo) -> Unit)? = null
    var deleteAction: ((Long) -> Unit)? = null
    var canLike: Boolean = false
    var attendeeId: Long? = null
    var likeAction: (suspend (Long, Boolean) -> Unit)? = null

    /**
     * Only positive counts are shown: 3 displays "3", while 0 or a negative value shows empty
     * text.
     */
    var likesCount: Int = 0
        set(value) {
            field = value
            binding.likeView.text = when {
                value > 0 -> value.toString()
                else -> ""
            }
        }

    private val binding = SessionQuestionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept as a field so setRemovable can attach it again after detaching it.
     */
    private val deleteClickListener = OnClickListener {
        deleteAction?.invoke(questionId)
    }

    private val likeRunner = ControlledRunner<Unit>()

    // Updates the like state optimistically and reverts it if the request fails
    private val likeClickListener = OnClickListener {
        // The target state is the opposite of the current selection: an unselected view gives
        // isLiked = true and adds 1 to the count.
        val isLiked = !binding.likeView.isSelected
        // Captured so that a failure only undoes a change that was actually made. When canLike is
        // false, the request still runs but the UI is left unchanged.
        val changedOptimistically = canLike
        if (changedOptimistically) {
            setLike(isLiked)
        }
        EmptyScope.launch {
            likeRunner.cancelPreviousThenRun {
                try {
                    likeAction?.invoke(questionId, isLiked)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.error(TAG, "Unable to add or delete like a question: ${e.message}")
                    // Also skipped if the row was detached while the request was pending.
                    if (changedOptimistically && isAttachedToWindow) {
                        // View state may only be changed on the main thread, and this catch can
                        // run elsewhere.
                        withContext(Dispatchers.Main) {
                            setLike(!isLiked)
                        }
                    }
                }
            }
        }
    }

    init {
        binding.photoView.setOnClickListener {
            val eventId = eventId
            val attendeeId = attendeeId
            if (eventId != null && attendeeId != null) {
                // The name is read from the label's current text at tap time.
                attendeeClickAction?.invoke(AttendeeInfo(attendeeId = attendeeId, eventId = eventId, attendeeName = binding.usernameView.text.toString()))
            }
        }
        binding.likeView.setOnClickListener(likeClickListener)
        // setRemovable later replaces or clears this listener.
        binding.deleteView.setOnClickListener {
            deleteAction?.invoke(questionId)
        }
    }

    /**
     * Call this after setAttendeeName, which would otherwise make a non-empty name visible again.
     * The pending Picasso load is cancelled so a late photo can't replace the anonymous avatar.
     */
    fun setAnonymous(anonymous: Boolean) {
        binding.photoView.isClickable = !anonymous
        binding.usernameView.visibility = when (anonymous) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        if (anonymous) {
            Picasso.get().cancelRequest(binding.photoView)
            binding.photoView.setImageResource(AttendeeItem.anonymousAvatar)
        }
    }

    fun setAttendeeName(name: String?) {
        binding.usernameView.text = name
        binding.usernameView.visibility = when {
            // A null or empty name hides the label.
            name.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setAttendeePhoto(photoUri: String?) {
        binding.photoView.loadImage(photoUri, AttendeeItem.avatarPlaceholder)
    }

    fun setLikedByMe(isLikedByMe: Boolean) {
        binding.likeView.isSelected = isLikedByMe
    }

    fun setText(text: String?) {
        binding.bodyView.text = text
    }

    fun setTime(time: String) {
        binding.timeView.text = time
        binding.timeView.visibility = View.VISIBLE
        // INVISIBLE keeps the status view's space, so the layout does not shift.
        binding.statusView.visibility = View.INVISIBLE
    }

    fun setRemovable(isRemovable: Boolean) {
        (binding.deleteView.parent as View).touchDelegate = null
        if (isRemovable) {
            binding.deleteView.setOnClickListener(deleteClickListener)
            binding.deleteView.visibility = View.VISIBLE
            // 16 dp is converted with the system display metrics: at density 2.0 this gives 32 px.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            expandTouchArea(padding, binding.likeView, binding.deleteView)
        } else {
            binding.deleteView.setOnClickListener(null)
            binding.deleteView.visibility = View.GONE
        }
    }

    private fun setLike(isLiked: Boolean) {
        binding.likeView.isSelected = isLiked
        // Goes through the likesCount setter, so the label updates as well. For example, unliking
        // at 1 gives 0 and an empty label.
        likesCount += if (isLiked) 1 else -1
    }

    companion object {
        private const val TAG = "SessionQuestionView"
    }
}
