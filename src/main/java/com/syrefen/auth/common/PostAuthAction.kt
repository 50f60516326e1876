/*
 * The two choices of what to show after sign-in.
 */
package com.syrefen.auth.common

enum class PostAuthAction {
    SHOW_WELCOME,
    SHOW_INFO
}
