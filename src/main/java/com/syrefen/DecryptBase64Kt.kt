@file:JvmName("DecryptBase64Kt")

package com.syrefen

/**
 * Reads a value that the code keeps hidden. No decoder is written here: the text comes back as it
 * is given, whatever the key, seed or algorithm name.
 */
fun String.decryptBase64(
    key: String? = null,
    seed: String? = null,
    algorithmName: String? = null
): String = this
