/*
 * Scrollable view that inflates the privacy policy layout into itself and shows one page's title,
 * description and image. The title and the description each hide when given null or empty text.
 */
package com.syrefen.privacy.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.isVisible
import databinding.PrivacyPolicyViewBinding

class PrivacyPolicyView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PrivacyPolicyScreen, ScrollView(context, attrs, defStyle) {

    private val binding = PrivacyPolicyViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Makes links in the description respond to taps; without it, link spans would show but
        // not react.
        binding.descriptionView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setImage(image: Int?) {
        // Delegates to the PrivacyPolicyScreen extension.
        applyImage(image)
    }

    fun setTitle(title: CharSequence?) {
        binding.titleView.isVisible = !title.isNullOrEmpty()
        binding.titleView.text = title
    }

    fun setText(text: CharSequence?) {
        binding.descriptionView.isVisible = !text.isNullOrEmpty()
        binding.descriptionView.text = text
    }
}
