package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.Tag
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Not sealed. The internal constructor limits creating a success to this module.
 */
internal interface TagsResult : ReadResult {

    object TagsEmpty : TagsResult

    class TagsSuccess internal constructor(val tags: List<Tag>) : TagsResult
}
