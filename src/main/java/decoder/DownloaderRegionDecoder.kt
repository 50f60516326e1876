/*
 * Decodes chosen rectangles of a large image, with bytes from the image repository, at a requested
 * sample size. init must run first: it opens the repository stream for the uri, builds a
 * BitmapRegionDecoder, stores it and returns the full size. decodeRegion, isReady and recycle
 * synchronise on the instance, so a decode and a recycle never overlap.
 */
package decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.syrefen.picasso.ImageRepository
import java.io.IOException

/** Decodes regions of an image whose data the image repository downloads. */
class DownloaderRegionDecoder(private val imageRepository: ImageRepository) : ImageRegionDecoder {

    private var decoder: BitmapRegionDecoder? = null

    @Suppress("DEPRECATION")
    override fun init(context: Context, uri: Uri): Point {
        // use closes the stream once newInstance has read it. The elvis turns a null decoder into
        // an IOException.
        val regionDecoder = imageRepository.openStream(uri.toString()).use { BitmapRegionDecoder.newInstance(it, false) }
            ?: throw IOException("Unable to decode image from $uri")
        decoder = regionDecoder
        return Point(regionDecoder.width, regionDecoder.height)
    }

    @Synchronized
    override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
        val regionDecoder = decoder ?: throw IllegalStateException("Decoder is not initialised")
        // inSampleSize shrinks the output; for example, a 1024×1024 sRect at sampleSize 4 yields a
        // bitmap about 256×256.
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return regionDecoder.decodeRegion(sRect, options)
            ?: throw IllegalStateException("Unable to decode region $sRect")
    }

    @Synchronized
    override fun isReady(): Boolean = decoder?.isRecycled == false

    @Synchronized
    override fun recycle() {
        decoder?.recycle()
        decoder = null
    }
}
