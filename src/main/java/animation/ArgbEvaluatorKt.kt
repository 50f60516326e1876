package animation

import android.animation.ArgbEvaluator

/**
 * An evaluator that blends two colours given as ARGB ints, for colour animations.
 */
fun argbEvaluator(): ArgbEvaluator = ArgbEvaluator()
