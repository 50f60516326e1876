package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.Tag
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Sealed. The internal constructor limits creating a success to this module.
 */
internal sealed interface TagsResult : ReadResult {

    object TagsEmpty : TagsResult

    class TagsSuccess internal constructor(val tags: List<Tag>) : TagsResult
}
