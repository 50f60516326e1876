/*
 * Header of a session screen showing an image, a title and a tab strip for its pages. setTabs
 * fills the tabs through TabLayoutBinder, and only one selection callback is active at a time.
 * Picasso loads the image, scaled to the image view's measured width, and loads it again only when
 * the URL changes.
 */
package com.syrefen.ui.session

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.syrefen.db.SessionDetailsHeader
import com.syrefen.pager.PagerTabLayout
import com.syrefen.pager.TabItem
import com.syrefen.pager.TabLayoutBinder
import com.syrefen.pager.ViewShifter
import com.syrefen.view.fadeIn
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import app.ui.binding2.TabsBinding

class SessionDetailsHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PagerTabLayout {
    private val binding = TabsBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Last URL passed to setImage; it lets repeat calls be skipped, and loadImage reads it.
     */
    private var imageUrl: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.tabLayout.requestLayout()
    }

    fun setViewShifter(viewShifter: ViewShifter) {
        // With more than one tab the strip fades in; a single tab just gets alpha set to 1 without
        // animation.
        viewShifter.addAction {
            if (binding.tabLayout.tabCount > 1)
                binding.tabLayout.fadeIn()
            else
                binding.tabLayout.alpha = 1f
        }
    }

    override fun setTabs(items: List<TabItem>, currentPosition: Int) {
        TabLayoutBinder.bind(binding.tabLayout, items, currentPosition)
    }

    fun showTabs() {
        binding.tabLayout.isVisible = true
    }

    fun hideTabs() {
        binding.tabLayout.isVisible = false
    }

    fun addTabSelectedListener(action: (tab: TabLayout.Tab) -> Unit) {
        binding.tabLayout.apply {
            // Earlier listeners are cleared first, so each call replaces the callback rather than
            // adding one. Only a new selection triggers it; reselecting the current tab does not.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    action(tab)
                }
            })
        }
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    val titleView: TextView get() = binding.titleView
    val tabLayout: TabLayout get() = binding.tabLayout

    fun bindSession(session: SessionDetailsHeader) {
        setImage(session.image)
        titleView.text = session.title
    }

    private fun setImage(url: String?) {
        // The same URL, including null twice in a row, returns early so the image is not reloaded
        // on every bind.
        if (imageUrl == url)
            return

        imageUrl = url
        if (!url.isNullOrEmpty()) {
            binding.imageView.isVisible = true
            if (binding.imageView.width > 0) {
                loadImage()
            } else {
                // The image is resized to the view width, so wait until it is measured
                binding.imageView.doOnPreDraw {
                    // Checked again because the width can still be 0 at pre-draw; in that case no
                    // load is made.
                    if (binding.imageView.width > 0) {
                        loadImage()
                    }
                }
            }
        } else {
            // A null or empty URL hides the image view.
            binding.imageView.isVisible = false
        }
    }

    private fun loadImage() {
        // A height of 0 makes Picasso keep the aspect ratio for the given width. Tagging with the
        // image view groups its requests under that tag, and into() replaces any pending request
        // for the same view.
        Picasso.get()
                .load(imageUrl)
                .resize(binding.imageView.width, 0)
                .tag(binding.imageView)
                .into(binding.imageView)
    }
}
