package params

import android.os.Bundle
import bundle.toBundle

/** Analytics event parameters from a decoded JSON object; a null map gives no parameters. */
fun toEventParams(map: Map<*, *>?): Bundle? =
    map?.entries?.associate { (key, value) -> key.toString() to value }?.toBundle()
