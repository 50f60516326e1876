package com.syrefen.picasso

import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestCreator

/**
 * Rebuilds this request on the global Picasso instance. resize is applied with the request's
 * target sizes when it has any.
 */
fun Request.toRequestCreator(): RequestCreator {
    val creator = Picasso.get().load(uri)

    stableKey?.also(creator::stableKey)

    if (hasSize()) creator.resize(targetWidth, targetHeight)

    if (centerCrop) creator.centerCrop(centerCropGravity)
    if (centerInside) creator.centerInside()
    if (onlyScaleDown) creator.onlyScaleDown()

    // Pivot coordinates are passed only when the request has them.
    if (hasRotationPivot) {
        creator.rotate(rotationDegrees, rotationPivotX, rotationPivotY)
    } else {
        creator.rotate(rotationDegrees)
    }

    if (purgeable) creator.purgeable()

    config?.also(creator::config)
    priority?.also { creator.priority(it) }

    transformations?.also(creator::transform)

    return creator
}
