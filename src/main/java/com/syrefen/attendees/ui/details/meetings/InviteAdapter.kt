/*
 * Shows a single invite row whose button calls inviteClickAction. The base receives no click
 * action, so the button is the only tap route.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.InviteBinding

class InviteAdapter(private val inviteClickAction: () -> Unit) :
    AdapterModule<BindingViewHolder<InviteBinding>, InviteItem>() {

    /**
     * The listener is wired once per created holder, because bindItem has nothing to bind and rows
     * never need rewiring.
     */
    override fun createViewHolder(parent: ViewGroup) =
        InviteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { inviteButton.setOnClickListener(::onInviteClicked) }
            .let { BindingViewHolder(it) }

    private fun onInviteClicked(view: View) {
        inviteClickAction()
    }

    override fun bindItem(holder: BindingViewHolder<InviteBinding>, item: InviteItem) {
        // Nothing to bind
    }

    /**
     * InviteItem is a singleton, so any two compared values are the same item with the same
     * contents.
     */
    override fun areItemsTheSame(oldItem: InviteItem, newItem: InviteItem) = true

    override fun areContentsTheSame(oldItem: InviteItem, newItem: InviteItem) = true
}
