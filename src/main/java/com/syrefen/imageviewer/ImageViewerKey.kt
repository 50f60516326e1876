/*
 * Describes one image-viewer screen as a parcelable key holding a title, image URL, save flag and
 * optional screen name, and createView builds the model, presenter and layout from those values.
 * Equality and hashing cover all four fields, so keys with the same values compare as the same
 * screen.
 */
package com.syrefen.imageviewer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A view key for the image viewer.
 */
public class ImageViewerKey(
    private val title: String,
    private val imageUrl: String,
    private val allowSave: Boolean,
    private val screenName: String?
) : ViewKey, KoinComponent {

    override fun describeContents(): Int = 0

    override fun createView(context: Context): View {
        val model = ImageViewerModel(
            context,
            imageUrl,
            allowSave,
            title
        )
        val presenter = ImageViewerPresenter(context, model)
        val view = ImageViewerLayout(context)
        view.setTitle(title)
        // A null screen name becomes an empty string because the layout's screenName is a non-null
        // lateinit property.
        view.screenName = screenName.orEmpty()
        // get() resolves the ImageRepository from Koin when the view is created, so that
        // dependency must already be registered.
        view.imageDownloader = get()
        view.presenter = presenter

        return view
    }

    override fun toString(): String = "ImageViewer[url=$imageUrl]"

    override fun equals(other: Any?): Boolean =
        other is ImageViewerKey && title == other.title && imageUrl == other.imageUrl &&
            allowSave == other.allowSave && screenName == other.screenName

    /**
     * Hashes the same four fields that equals compares, in a fixed order, so equal keys give equal
     * hashes.
     */
    override fun hashCode(): Int = listOf(title, imageUrl, allowSave, screenName).hashCode()

    /**
     * Write order must match the read order in createFromParcel; the Boolean travels as the int 1
     * or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeInt(if (allowSave) 1 else 0)
        dest.writeString(screenName)
    }

    companion object CREATOR : Parcelable.Creator<ImageViewerKey> {
        /**
         * Title and URL were written from non-null values, so the !! reads hold for parcels made
         * by writeToParcel; only screenName can come back null.
         */
        override fun createFromParcel(parcel: Parcel): ImageViewerKey =
            ImageViewerKey(
                title = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                allowSave = parcel.readInt() != 0,
                screenName = parcel.readString()
            )

        override fun newArray(size: Int): Array<ImageViewerKey?> = arrayOfNulls(size)
    }
}
