package com.syrefen.ui.schedule.regular.sessions

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import schedule.R

fun RecyclerView.animateIn() {
    playLayoutAnimation()
}

// Plays the appearance animation only while the list is not yet fully visible.
private fun RecyclerView.playLayoutAnimation() {

    if (alpha == 1F) {
        return
    }

    // Setting alpha to 1 first makes later calls return early until alpha drops again.
    alpha = 1F
    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.sessionsLayoutAnimation)
    scheduleLayoutAnimation()
}
