/*
 * Defines an exception built only from an optional cause.
 */
package com.syrefen.mediaviewer.service

class NoContentException(cause: Throwable? = null) : Exception(cause)
