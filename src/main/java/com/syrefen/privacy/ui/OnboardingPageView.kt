/*
 * A full-size ConstraintLayout that inflates the onboarding page layout into itself and fills its
 * title, text and image through the PageContent setters. It keeps no state beyond the binding, so
 * one instance can be refilled for another page.
 */
package com.syrefen.privacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.OnboardingPageBinding

internal class OnboardingPageView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PageContent {
  private val binding: OnboardingPageBinding

  init {
    binding = OnboardingPageBinding.inflate(LayoutInflater.from(context), this)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun setImage(@DrawableRes image: Int?) {
    // A null image clears the drawable, so a refilled view does not keep the previous page's
    // picture.
    if (image != null) binding.image.setImageResource(image)
    else binding.image.setImageDrawable(null)
  }

  override fun setText(text: CharSequence?) {
    binding.text.text = text
  }

  override fun setTitle(title: CharSequence?) {
    binding.title.text = title
  }
}
