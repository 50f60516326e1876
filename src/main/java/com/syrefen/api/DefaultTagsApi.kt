/*
 * Implements TagApi through ContentApi, returning the tags under a content path.
 */
package com.syrefen.api

import app.content.api.ContentApi
import com.syrefen.api.common.runApi

internal class DefaultTagsApi(
    private val contentApi: ContentApi
) : TagApi {

    /**
     * A null items field yields an empty list.
     */
    override suspend fun getTags(
        contentPath: String
    ) = runApi { contentApi.getTags(contentPath).items ?: emptyList() }
}
