/*
 * Fills a ProfileCardBinding from question data through three entry points that forward to private
 * helpers. The image helper shows the card only for a non-blank URL and routes card clicks to the
 * caller's action with that URL. It also loads the avatar just before drawing, so that the
 * measured height can be passed.
 */
package com.syrefen.polls.ui.results.module

import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import bindings.ProfileCardBinding
import com.syrefen.ui.widget.loadImage
import resources.ColorResources

internal fun bindImage(
    binding: ProfileCardBinding,
    imageUrl: String?,
    imageClickAction: (String) -> Unit,
) =
    bindImageCard(binding, imageUrl, imageClickAction)

internal fun bindTitle(binding: ProfileCardBinding, text: String?) =
    setTitleText(binding, text)

internal fun bindDescription(binding: ProfileCardBinding, text: String?) =
    setDescriptionText(binding, text)

private fun bindImageCard(
    binding: ProfileCardBinding,
    imageUrl: String?,
    imageClickAction: (String) -> Unit,
) {
    if (imageUrl != null) {
        // A listener is attached only for a non-null URL, so a null URL leaves any listener from
        // an earlier bind on the card.
        binding.cardView.setOnClickListener { view -> notifyImageClick(imageClickAction, imageUrl, view) }
    }

    binding.cardView.isVisible = !imageUrl.isNullOrBlank()
    // Waiting for pre-draw means the view has been laid out, so it.height is the measured avatar
    // height.
    binding.avatarIcon.doOnPreDraw {
        binding.avatarIcon.loadImage(
            imageUrl,
            ColorResources.placeholder,
            centerCrop = true,
            fit = false,
            height = it.height,
        )
    }
}

private fun notifyImageClick(
    imageClickAction: (String) -> Unit,
    imageUrl: String,
    view: View,
) = imageClickAction(imageUrl)

private fun setTitleText(binding: ProfileCardBinding, text: String?) {
    binding.nameText.text = text
}

private fun setDescriptionText(binding: ProfileCardBinding, text: String?) {
    // Null, empty or whitespace text such as " " hides the status view, but the text is still
    // assigned.
    binding.statusText.isVisible = !text.isNullOrBlank()
    binding.statusText.text = text
}
