/*
 * Runtime class annotation marking key types that isMenu treats as menus.
 */
package com.syrefen.flow

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Menu2
