/*
 * Decodes one whole bitmap from the url given at construction. It ignores the uri argument and
 * downloads anew on every decode call. RGB_565 stores 2 bytes per pixel with no alpha, half the
 * memory of ARGB_8888.
 */
package decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import java.io.IOException
import java.net.URL

/** Decodes the whole image downloaded from the given url. */
class UrlImageDecoder(private val url: String) : ImageDecoder {

    override fun decode(context: Context, uri: Uri): Bitmap {
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
        // use closes the connection stream after decoding, and a null bitmap becomes an
        // IOException.
        return URL(url).openStream().use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("Unable to decode image from $url")
    }
}
