/*
 * Inflates its layout into itself and exposes setters and views for the profile screen. setData
 * keeps the latest header data so that a later photo click can use it. The tabs are filled through
 * TabLayoutBinder and are hidden, shown or faded in by the caller.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import attendees.R
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.pager.PagerTabLayout
import com.syrefen.pager.TabItem
import com.syrefen.pager.TabLayoutBinder
import com.syrefen.pager.ViewShifter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import databinding.AttendeeDetailsHeaderBinding

/**
 * The collapsing header of an attendee's profile: photo, name, the options button and the tabs.
 */
class AttendeeDetailsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PagerTabLayout {

    private val binding = AttendeeDetailsHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until setData runs; until then photo clicks do nothing.
     */
    private var data: AttendeeHeaderData? = null

    init {
        orientation = VERTICAL
    }

    val nameView: TextView get() = binding.nameView

    val tabLayout: TabLayout get() = binding.tabLayout

    val optionsButton: FloatingActionButton get() = binding.optionsButton

    fun setViewShifter(viewShifter: ViewShifter) {
        // The tabs appear once the first tab's content is shown, and only when there are several.
        viewShifter.addAction { binding.tabLayout.alpha = 1f }
    }

    /**
     * The items and the selected position are passed straight to TabLayoutBinder.
     */
    override fun setTabs(items: List<TabItem>, currentPosition: Int) {
        TabLayoutBinder.bind(binding.tabLayout, items, currentPosition)
    }

    /**
     * All earlier tab listeners are removed first, so each call replaces the previous action
     * instead of adding to it; unselect and reselect events are ignored.
     */
    fun setTabSelectedListener(action: (tab: TabLayout.Tab) -> Unit) {
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = action(tab)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    fun showTabs() {
        binding.tabLayout.isVisible = true
    }

    fun hideTabs() {
        binding.tabLayout.isVisible = false
    }

    /** The listener gets the attendee's name and the url of their full-size photo. */
    fun setPhotoClickListener(listener: (name: String, photo: String) -> Unit) {
        binding.photoView.setOnClickListener {
            val data = data ?: return@setOnClickListener
            // The full-size photo takes precedence over the header image; when both are null the
            // click is ignored.
            val photo = data.originalImage ?: data.image ?: return@setOnClickListener
            listener(data.name, photo)
        }
    }

    fun setName(name: String) {
        binding.nameView.text = name
    }

    fun setImage(url: String?) {
        // A null or empty url shows the placeholder directly instead of asking Picasso to load it.
        if (url.isNullOrEmpty()) {
            binding.photoView.setImageResource(R.drawable.attendees_placeholder)
        } else {
            Picasso.get()
                .load(url)
                .placeholder(R.drawable.attendees_placeholder)
                .into(binding.photoView)
        }
    }

    /**
     * The data is stored before the views change, so later photo clicks use it; the header itself
     * shows image, not originalImage.
     */
    fun setData(data: AttendeeHeaderData) {
        this.data = data
        setName(data.name)
        setImage(data.image)
    }
}
