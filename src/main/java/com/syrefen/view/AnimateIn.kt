package com.syrefen.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.ui.schedule.regular.sessions.animateIn as playLayoutAnimation

/**
 * Plays the view's appearance: a list lays its items out with the sessions' layout animation,
 * any other view fades in.
 */
fun View.animateIn() = if (this is RecyclerView) playLayoutAnimation() else animateView()
