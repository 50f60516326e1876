/*
 * A single stateless list item that marks a placeholder row.
 */
package com.syrefen.meetings.ui.list

import com.brarotix.adapter.ModularItem

internal object PlaceholderItem : ModularItem
