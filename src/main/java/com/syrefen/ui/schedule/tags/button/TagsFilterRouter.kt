/*
 * A single navigation step that opens tags, taking no arguments.
 */
package com.syrefen.ui.schedule.tags.button

interface TagsFilterRouter {

    fun openTags()
}

