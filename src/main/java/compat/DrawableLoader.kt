package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Loads drawables, vector ones included, on every API level.
 */
object DrawableLoader {

    /**
     * The drawable [id]; throws when there is none.
     */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable =
        requireNotNull(AppCompatResources.getDrawable(context, id)) { "No drawable $id" }
}
