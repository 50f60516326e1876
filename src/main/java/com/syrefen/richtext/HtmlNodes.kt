package com.syrefen.richtext

import kk.b_2
import kk.v_2

/**
 * Converts an `img` element, or an `a` element wrapping one, into a [RichBlock.Image].
 */
internal fun b_2.toImageBlock(): RichBlock.Image? {
    // Any node that is not a v_2 gives no block.
    val element = this as? v_2 ?: return null

    return when {
        element.d() == "img" -> when {
            element.r("src") -> RichBlock.Image(element.k("src")!!)
            else -> null
        }

        element.d() == "a" -> when {
            element.s() -> {
                // One inner image only supported
                when (val child = element.j().singleOrNull()) {
                    is v_2 -> when {
                        child.d() == "img" -> when {
                            child.r("src") -> {
                                val image = child.k("src")

                                when {
                                    // An empty src gives no block rather than an image with a
                                    // blank URL.
                                    image == null || image.isEmpty() -> null
                                    else -> {
                                        val href = element.k("href")
                                        when {
                                            // Without an href the image is shown unlinked.
                                            href == null || href.isEmpty() -> RichBlock.Image(image)
                                            // A link to the full-size version of the same picture
                                            // is treated as image plus thumbnail. For example,
                                            // href "pic-image" and src "pic-thumbnail" both reduce
                                            // to "pic". An href equal to src also matches. Any
                                            // other href becomes a link, external only when target
                                            // is "_blank".
                                            href.removeSuffix("-image") == image.removeSuffix("-thumbnail") ->
                                                RichBlock.Image(href, image)
                                            else -> RichBlock.Image(
                                                image,
                                                null,
                                                href,
                                                element.k("target") == "_blank"
                                            )
                                        }
                                    }
                                }
                            }
                            else -> null
                        }
                        else -> null
                    }
                    else -> null
                }
            }

            else -> null
        }

        else -> null
    }
}

/**
 * Searches for a child [v_2] by the tag name.
 */
internal fun v_2.findChild(name: String): v_2? {
    // The predicate already ensures a v_2, so the cast only narrows the type.
    return j().firstOrNull {
        it is v_2 && it.d() == name
    } as? v_2
}

/**
 * Creates a copy of this node and adds this node's style and meta children to it.
 */
internal fun v_2.copyHeader(): v_2 {
    val copy = A()
    copy.G(t())
    copy.I(w())
    copy.M(y())
    copy.N(z())
    copy.H(n())
    copy.e(findChild("style"))
    copy.e(findChild("meta"))
    return copy
}
