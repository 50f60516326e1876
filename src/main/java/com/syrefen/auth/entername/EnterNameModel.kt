/*
 * Model side of name entry: the prefilled last name and closing.
 */
package com.syrefen.auth.entername

internal interface EnterNameModel {

    fun close()

    val initialLastName: CharSequence?
}
