package com.syrefen.flow

// Interface for keys that specify custom animation durations
interface AnimationDuration {
    // Returns the custom animation duration
    val duration: Long
}
