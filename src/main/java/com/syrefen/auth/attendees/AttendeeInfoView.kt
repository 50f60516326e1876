/*
 * Row widget that shows an avatar, a first and last name and a contact line, inflated from
 * ImageTextBinding straight into this ConstraintLayout. Callers fill it through the three setters
 * in any order. Each text setter hides its view when the value is null or empty.
 */
package com.syrefen.auth.attendees

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.auth.R
import app.auth.databinding.ImageTextBinding
import app.ui.util.resolveAttributeResId
import com.syrefen.ui.widget.loadImage

class AttendeeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Padding is converted with the system display metrics rather than the context's. At
        // density 2.0, 16dp gives 32px at the sides and 10dp gives 20px at top and bottom. toInt
        // drops any fraction.
        with(Resources.getSystem().displayMetrics) {
            val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, this).toInt()
            val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this).toInt()
            setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        // Resolving the theme attribute to a resource id gives the row the theme's touch feedback
        // background.
        setBackgroundResource(context.resolveAttributeResId(R.attr.selectableItemBackground))
    }

    /**
     * A null or empty name is cleared and set to gone, so it takes no space. If only one name is
     * present, the row shows just that one.
     */
    fun setNames(firstName: String?, lastName: String?) {
        binding.firstNameView.apply {
            text = firstName
            isGone = firstName.isNullOrEmpty()
        }
        binding.lastNameView.apply {
            text = lastName
            isGone = lastName.isNullOrEmpty()
        }
    }

    fun setContactInfo(info: String?) {
        binding.contactView.apply {
            text = info
            isGone = info.isNullOrEmpty()
        }
    }

    /**
     * The placeholder drawable is passed along with the url, including when the url is null.
     */
    fun setImage(url: String?) {
        binding.avatarView.loadImage(url, R.drawable.ic_avatar_placeholder)
    }
}
