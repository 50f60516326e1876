/*
 * A Picasso transformation that returns the bitmap unchanged under the key "required".
 */
package com.syrefen.picasso

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

object RequiredTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        return source
    }

    override fun key() = "required"
}
