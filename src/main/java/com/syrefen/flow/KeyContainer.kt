package com.syrefen.flow

// Interface for keys that contain other keys
interface KeyContainer {
    // Returns the list of keys contained within this key
    val keys: List<Any>
}
