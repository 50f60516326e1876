package animation

import android.animation.ArgbEvaluator

/**
 * The evaluator that blends two ARGB colour ints, for ValueAnimator.ofObject.
 */
fun argbEvaluator(): ArgbEvaluator = ArgbEvaluator()
