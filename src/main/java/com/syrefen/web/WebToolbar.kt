/*
 * A toolbar view built from a generated layout binding, with a start button, an end button and a
 * title between them. Each button shows either an icon or a text label, and the image and text
 * setters switch between the two. The end button anchors an optional popup menu built from
 * MenuOption entries: setOptions replaces the menu, and showOptions and dismissOptions act on
 * whichever menu is current. A ToolbarBadge is bound and unbound with window attachment, and it is
 * handed each icon drawable before that drawable is tinted.
 */
package com.syrefen.web

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.syrefen.toolbar.ToolbarBadge
import databinding.WebToolbarBinding
import widget.Tintable

class WebToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.webToolbarStyle
) : ConstraintLayout(context, attrs, defStyleAttr), Tintable {

  private val badge: ToolbarBadge

  /**
   * This is declared above the init block so it is already inflated when init reads titleView; the
   * toolbar itself is passed as the parent.
   */
  private val binding = WebToolbarBinding.inflate(
      LayoutInflater.from(context),
      this
  )

  private var optionsMenu: PopupMenu? = null

  /**
   * Kept apart from the title view's text so applyDefaultTitle can restore it after setTitle has
   * shown something else.
   */
  private var defaultTitle: String? = null

  init {
    badge = ToolbarBadge(context)
    // Style defaults come from defStyleAttr, which is R.attr.webToolbarStyle unless the caller
    // passes another.
    with(
        context.obtainStyledAttributes(
            attrs,
            R.styleable.Toolbar,
            defStyleAttr,
            0
        )
    ) {
      run {
        // getDimensionPixelSize rounds, so 2.6px gives 3, while getDimensionPixelOffset below
        // truncates 2.6px to 2.
        val titleStart = getDimensionPixelSize(R.styleable.Toolbar_titleMarginStart, 0)
        val titleEnd = getDimensionPixelSize(R.styleable.Toolbar_titleMarginEnd, 0)
        // The Toolbar title margins are applied as padding on the title view, not as layout
        // margins.
        binding.titleView.setPadding(
            titleStart,
            binding.titleView.paddingTop,
            titleEnd,
            binding.titleView.paddingBottom
        )
      }
      run {
        val titleTop = getDimensionPixelOffset(R.styleable.Toolbar_titleMarginTop, 0)
        val titleBottom = getDimensionPixelOffset(R.styleable.Toolbar_titleMarginBottom, 0)
        // The relative setter keeps the start and end padding just set and replaces only top and
        // bottom.
        binding.titleView.setPaddingRelative(
            binding.titleView.paddingStart,
            titleTop,
            binding.titleView.paddingEnd,
            titleBottom
        )
      }

      // The typed array must be recycled once every value has been read.
      recycle()
    }
  }

  private fun applyButtonIcon(
    view: ImageView,
    drawableRes: Int
  ) {
    with(view) {
      visibility = View.VISIBLE

      // If the resource does not resolve, the view stays visible and keeps its previous image.
      AppCompatResources.getDrawable(this@WebToolbar.context, drawableRes)?.let { drawable ->
        val mutableDrawable = drawable.mutate()
        badge.updateBadge(mutableDrawable)
        val wrappedDrawable = DrawableCompat.wrap(mutableDrawable)
        DrawableCompat.setTintList(
            wrappedDrawable,
            AppCompatResources.getColorStateList(this@WebToolbar.context, R.color.webToolbarIconTint)
        )
        setImageDrawable(wrappedDrawable)
      }
    }
  }

  fun dismissOptions() {
    optionsMenu?.dismiss()
  }

  fun performStartClick() {
    binding.buttonStartView.performClick()
  }

  fun setOnEndButtonClickListener(action: (View) -> Unit) {
    binding.buttonEndView.setOnClickListener { action(it) }
  }

  fun getDefaultTitle(): String? = defaultTitle

  fun setOnStartButtonClickListener(action: (View) -> Unit) {
    binding.buttonStartView.setOnClickListener { action(it) }
  }

  fun applyDefaultTitle() {
    binding.titleView.text = defaultTitle
  }

  fun showOptions() {
    optionsMenu?.show()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    badge.bind()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // A menu opened from this view is closed when the view leaves its window.
    badge.unbind()
    optionsMenu?.dismiss()
  }

  fun setDefaultTitle(title: String?) {
    defaultTitle = title
    // The new default is shown at once, replacing any title set before it.
    setTitle(defaultTitle)
  }

  fun setEndButtonEnabled(enabled: Boolean) {
    binding.buttonEndView.isEnabled = enabled
    binding.buttonEndImageView.isEnabled = enabled
    binding.buttonEndTitleView.isEnabled = enabled
  }

  fun setEndButtonImage(drawableRes: Int) {
    binding.buttonEndTitleView.visibility = View.GONE
    applyButtonIcon(binding.buttonEndImageView, drawableRes)
  }

  fun setEndButtonText(title: CharSequence?) {
    // Text mode hides the icon; the image setters hide the text in turn, so one side never shows
    // both.
    binding.buttonEndImageView.visibility = View.GONE
    binding.buttonEndTitleView.visibility = View.VISIBLE
    binding.buttonEndTitleView.text = title
  }

  fun setEndButtonVisible(visible: Boolean) {
    binding.buttonEndView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setOptions(options: List<MenuOption>) {
    // The old popup is closed before it is replaced. The new one is built here but appears only on
    // showOptions.
    optionsMenu?.dismiss()
    optionsMenu = PopupMenu(context, binding.buttonEndView).apply {
      // Menu item ids are the option indices, used to look the option up on click.
      options.forEachIndexed { index, option ->
        menu.add(0, index, index, option.name)
      }
      setOnMenuItemClickListener { item ->
        options[item.itemId].action()
        // Returning true marks the click as handled.
        true
      }
    }
  }

  fun setStartButtonEnabled(enabled: Boolean) {
    binding.buttonStartView.isEnabled = enabled
    binding.buttonStartImageView.isEnabled = enabled
    binding.buttonStartTitleView.isEnabled = enabled
  }

  fun setStartButtonImage(drawableRes: Int) {
    binding.buttonStartTitleView.visibility = View.GONE
    applyButtonIcon(binding.buttonStartImageView, drawableRes)
  }

  fun setStartButtonText(title: CharSequence?) {
    binding.buttonStartImageView.visibility = View.GONE
    binding.buttonStartTitleView.visibility = View.VISIBLE
    binding.buttonStartTitleView.text = title
  }

  fun setStartButtonVisible(visible: Boolean) {
    binding.buttonStartView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * One colour list is applied to all three text views and to both button icons.
   */
  override fun setTint(tint: ColorStateList) {
    binding.titleView.setTextColor(tint)
    binding.buttonStartTitleView.setTextColor(tint)
    ImageViewCompat.setImageTintList(binding.buttonStartImageView, tint)
    binding.buttonEndTitleView.setTextColor(tint)
    ImageViewCompat.setImageTintList(binding.buttonEndImageView, tint)
  }

  fun setTitle(title: String?) {
    binding.titleView.text = title
  }

  /**
   * Each entry becomes one menu row labelled with name; its action runs when that row is tapped.
   */
  class MenuOption(val name: String, val action: () -> Unit)
}
