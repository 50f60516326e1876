/*
 * Shows one attendee row by inflating a layout that holds an avatar, an AttendeeInfoView, an
 * authorization indicator and a favorite checkbox. Its setters forward data to those child views.
 * The favorite listener is kept in a field so setFavorite can change the checkbox state without
 * firing it.
 */
package com.syrefen.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.resolveAttributeResId
import com.syrefen.meetings.MeetingStatus
import com.syrefen.view.expandParentTouchArea
import com.syrefen.view.fadeIn as show
import res.BackgroundRes
import res.DrawableRes
import databinding.ItemAttendeeBinding

class AttendeeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemAttendeeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Remembered so setFavorite can reattach it after a silent state change.
     */
    private var favoriteListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(context.resolveAttributeResId(BackgroundRes.itemBackground))
        // Extends the checkbox's touch area by 12 dp converted to whole pixels.
        binding.favoriteCheckbox.expandParentTouchArea((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)).toInt())
    }

    fun bind(firstName: String?, lastName: String?, company: String?, position: String?, status: MeetingStatus?) {
        binding.infoView.bind(firstName, lastName, company, position, status)
    }

    fun setAuthorized(authorized: Boolean) {
        binding.authIndicatorView.visibility = if (authorized) VISIBLE else GONE
    }

    fun setFavorite(favorite: Boolean) {
        // Detaching the listener first keeps a programmatic check from reaching it as if the user
        // had toggled the box.
        binding.favoriteCheckbox.setOnCheckedChangeListener(null)
        binding.favoriteCheckbox.isChecked = favorite
        binding.favoriteCheckbox.setOnCheckedChangeListener(favoriteListener)
    }

    fun setFavoriteVisible(visible: Boolean) {
        binding.favoriteCheckbox.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnFavoriteChangedListener(onFavoriteChangeListener: CompoundButton.OnCheckedChangeListener) {
        favoriteListener = onFavoriteChangeListener
        // Both stored and attached right away, so user taps reach it immediately and later
        // setFavorite calls restore it.
        binding.favoriteCheckbox.setOnCheckedChangeListener(onFavoriteChangeListener)
    }

    fun setPhoto(url: String?) {
        // On a successful load the avatar is shown and the placeholder is made fully transparent;
        // no error handler is passed.
        binding.avatarView.loadImage(url, DrawableRes.avatarPlaceholder, onError = null, onSuccess = {
            binding.avatarView.show { binding.placeholderView.alpha = 0f }
        })
    }
}
