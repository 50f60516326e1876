package com.syrefen.flow

/**
 * This annotation sets the screen name for the screen.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenName(val name: String)
