package bundles

import android.os.Bundle
import bundle.toBundle

/** The map as a Bundle; a null map gives an empty one. */
fun Map<String, *>?.asBundle(): Bundle = this?.toBundle() ?: Bundle()
