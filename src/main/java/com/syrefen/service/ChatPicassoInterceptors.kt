/*
 * Provides the given chat interceptor as the sole entry of the interceptor list.
 */
package com.syrefen.service

import com.syrefen.chats.service.ChatInterceptor
import com.syrefen.picasso.InterceptorProvider

internal class ChatPicassoInterceptors(chatInterceptor: ChatInterceptor) : InterceptorProvider {

    override val interceptors = listOf(chatInterceptor)
}
