/*
 * Holds the three base URLs the app uses for its API, chat and CDN.
 */
package com.syrefen.app

class ApiConfig(
    val baseUrl: String,
    val chatUrl: String,
    val cdnUrl: String
)
