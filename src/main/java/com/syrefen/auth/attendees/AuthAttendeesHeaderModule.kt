/*
 * Shows the header item by inflating a fixed layout. Binding does nothing because the item carries
 * no data.
 */
package com.syrefen.auth.attendees

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.LayoutIds
import viewholder.SimpleViewHolder
import com.brarotix.adapter.AdapterModule

class AuthAttendeesHeaderModule : AdapterModule<SimpleViewHolder<View>, AuthAttendeesHeaderItem>() {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<View> {
        val inflater = LayoutInflater.from(parent.context)

        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it, leaving that to the adapter.
        val headerView = inflater.inflate(LayoutIds.attendeesHeader, parent, false)

        return SimpleViewHolder(headerView)
    }

    override fun bindItem(holder: SimpleViewHolder<View>, item: AuthAttendeesHeaderItem) {
        // Do nothing.
    }
}
