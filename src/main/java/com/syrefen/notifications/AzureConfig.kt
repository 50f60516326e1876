/*
 * Holds the Azure hub name, connection string and tags.
 */
package com.syrefen.notifications

class AzureConfig(
    val azureHub: String,
    val azureConnectionString: String,
    val azureTags: Array<String>
)
