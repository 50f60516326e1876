/*
 * Clickable photo row showing an image and a caption. Assigning imageUrl cancels any pending
 * Picasso load on the image view. An empty or null URL then shows the placeholder with the "clear"
 * caption. Otherwise Picasso loads the URL into the view, keeping the current drawable as the
 * placeholder. The caption reads "change", and is blanked when the bound field is read-only.
 * onImageChangedListener is told of each non-empty URL, and validation always passes.
 */
package com.syrefen.profile.ui.edit.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.R
import app.binding.ImageBinding
import app.ui.util.resolveAttributeResId
import com.syrefen.profile.ui.edit.ProfileField
import com.squareup.picasso.Picasso
import androidx.appcompat.content.res.AppCompatResources

internal class PhotoFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProfileFieldView<ProfileField.PhotoField> {

    private val binding = ImageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Invoked only for non-empty URLs, right after the load is started, not when it completes.
     */
    var onImageChangedListener: ((String?) -> Unit)? = null

    var imageUrl: String? = null
        set(value) {
            field = value
            // Cancelling first stops an earlier, slower request from overwriting the newer image.
            Picasso.get().cancelRequest(binding.imageView)
            // The early return skips onImageChangedListener, so clearing the photo is not
            // reported.
            if (value.isNullOrEmpty()) {
                binding.imageView.setImageResource(R.drawable.user_placeholder)
                binding.textView.setText(R.string.profile_photo_clear)
                return
            }
            binding.textView.setText(R.string.profile_photo_change)
            // Here `this.field` is the bound PhotoField, not the setter's backing field, so it
            // must be assigned before imageUrl for the caption to be blanked.
            if (this.field?.isReadOnly == true) {
                binding.textView.text = null
            }
            Picasso.get()
                .load(value)
                .fit()
                .centerCrop()
                .noFade()
                .placeholder(
                    binding.imageView.drawable
                        ?: AppCompatResources.getDrawable(
                            context,
                            R.drawable.user_placeholder
                        ) ?: throw IllegalArgumentException("Unable to find drawable resource")
                )
                .error(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.user_placeholder
                    ) ?: throw IllegalArgumentException("Unable to find drawable resource")
                )
                .tag(binding.imageView)
                .into(binding.imageView)
            onImageChangedListener?.invoke(value)
        }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Resolves the theme's selectable-item background so taps show touch feedback.
        setBackgroundResource(context.resolveAttributeResId(R.attr.selectableItemBackground))
    }

    override var field: ProfileField.PhotoField? = null

    /**
     * Photos need no input checks, so validation always passes.
     */
    override fun validate(): Boolean = true
}
