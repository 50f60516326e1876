/*
 * Computes the straight-line distance from a point to given integer coordinates.
 */
package com.syrefen.mediaviewer.pip

import android.graphics.Point
import kotlin.math.pow
import kotlin.math.sqrt

fun Point.distance(x: Int, y: Int): Double = sqrt((this.x - x).toDouble().pow(2) + (this.y - y).toDouble().pow(2))
