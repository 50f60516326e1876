package com.syrefen.picasso

import okhttp3.Interceptor

/**
 * Interceptors added to the image loader's HTTP client (the chat's, for its authorised images).
 */
interface InterceptorProvider {

    val interceptors: List<Interceptor>
}
