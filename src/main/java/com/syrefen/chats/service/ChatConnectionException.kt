/*
 * Plain Exception outside the ChatException hierarchy, built from either a message or a cause.
 */
package com.syrefen.chats.service

class ChatConnectionException : Exception {

    constructor(message: String) : super(message)

    constructor(throwable: Throwable) : super(throwable)

}
