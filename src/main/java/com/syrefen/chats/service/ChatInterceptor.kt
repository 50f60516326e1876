/*
 * A subtype of OkHttp's Interceptor with no members of its own; ChatAuthInterceptor implements it.
 */
package com.syrefen.chats.service

import okhttp3.Interceptor

internal interface ChatInterceptor : Interceptor
