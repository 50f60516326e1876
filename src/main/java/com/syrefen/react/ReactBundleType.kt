package com.syrefen.react

/**
 * Where a React screen's bundle comes from: a link the packager serves, or a ZIP unpacked locally.
 */
enum class ReactBundleType {
    LINK,
    ZIP
}
