/*
 * Turns chat message items into list rows. The shared base compares two items, packs the fields
 * that differ into an Int of Payload bits, and binds either every field or only the flagged ones
 * onto a ChatMessageView. The nested incoming and outgoing modules reuse that logic and add their
 * own fields: author details for incoming rows and sending state for outgoing ones. Each module
 * lends its MessageActions to a view only while that view is attached.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

/**
 * V is the view type and T is the item type, so both nested modules share comparison and binding;
 * actions is held for the module's lifetime and given to views on attach.
 */
internal abstract class BaseMessageModule<V, T>(

    private val actions: MessageActions

): AdapterModule<SimpleViewHolder<V>, T>() where

    V: ChatMessageView,
    T: ChatMessageItem {

    // Compares messageHash rather than the message text itself, and checks status, progress and
    // error separately even though all three map to one payload bit; a field not listed here
    // cannot make two items unequal.
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {

        return oldItem.id == newItem.id
                && oldItem.date == newItem.date
                && oldItem.messageHash == newItem.messageHash
                && oldItem.status == newItem.status
                && oldItem.progress == newItem.progress
                && oldItem.error == newItem.error
                && oldItem.repliedMessage == newItem.repliedMessage
                && oldItem.isDeletable == newItem.isDeletable
                && oldItem.url == newItem.url
                && oldItem.attachment == newItem.attachment
                && oldItem.likesCount == newItem.likesCount
                && oldItem.likedByMe == newItem.likedByMe
    }

    // Two items are the same row when their ids match, or when both have a non-null, equal
    // localId; two null localIds never match, so items without one rely on id alone. An item whose
    // id changed but whose localId stayed the same still counts as the same row, and
    // getChangePayload then sets MESSAGE_ID for it.
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {

        return oldItem.id == newItem.id ||
                (oldItem.localId != null &&
                        newItem.localId != null &&
                        oldItem.localId == newItem.localId)
    }

    // Builds the result by or-ing one bit for each field that differs, so several changes combine:
    // a new date and a new like count give 1 or 2048 = 2049, and zero means none of these fields
    // differ.
    override fun getChangePayload(oldItem: T, newItem: T): Int {

        var payload = 0
        if (oldItem.id != newItem.id) payload = payload or Payload.MESSAGE_ID
        if (oldItem.date != newItem.date) payload = payload or Payload.DATE
        if (oldItem.messageHash != newItem.messageHash) payload = payload or Payload.MESSAGE
        if (oldItem.status != newItem.status) payload = payload or Payload.STATUS
        // Progress and error share the STATUS bit with status because setStatus takes all three,
        // so a change in any one of them redraws the whole status.
        if (oldItem.progress != newItem.progress) payload = payload or Payload.STATUS
        if (oldItem.error != newItem.error) payload = payload or Payload.STATUS
        if (oldItem.repliedMessage != newItem.repliedMessage) payload = payload or Payload.REPLIED_MESSAGE
        if (oldItem.isDeletable != newItem.isDeletable) payload = payload or Payload.CAN_DELETE
        if (oldItem.url != newItem.url) payload = payload or Payload.URL
        if (oldItem.attachment != newItem.attachment) payload = payload or Payload.ATTACHMENT
        // Both like fields map to LIKES because setLikeState always receives the count and the
        // flag together.
        if (oldItem.likesCount != newItem.likesCount) payload = payload or Payload.LIKES
        if (oldItem.likedByMe != newItem.likedByMe) payload = payload or Payload.LIKES

        return payload
    }

    // Sets every message field unconditionally for a full bind; subclasses call it first and then
    // add their own fields.
    open fun bindMessage(holder: SimpleViewHolder<V>, item: T) {

        holder.view.apply {
            messageId = item.id
            setPreviewUrl(item.url)
            setMessage(item.message)
            setDate(item.date)
            setRepliedMessage(item.repliedMessage)
            setCanDelete(item.isDeletable)
            setStatus(item.status, item.progress, item.error)
            setAttachment(item.attachment)
            setLikeState(item.likesCount, item.likedByMe)
        }
    }

    // Applies only the fields whose bits are set in each payload; every element must be an Int,
    // since the cast throws ClassCastException otherwise. Several payloads are handled one after
    // another, so a field flagged in more than one of them is set more than once.
    open fun bindPayloads(holder: SimpleViewHolder<V>, item: T, payloads: List<Any?>) {

        holder.view.apply {

            payloads
                .forEach { value ->

                    val payload = value as Int

                    // Each test keeps only this flag's bit: for payload 2049, 2049 and 64 is 0, so
                    // messageId is left alone, while the date and likes tests below both pass.
                    if (payload and Payload.MESSAGE_ID == Payload.MESSAGE_ID) {
                        messageId = item.id
                    }

                    if (payload and Payload.DATE == Payload.DATE) {
                        setDate(item.date)
                    }

                    if (payload and Payload.MESSAGE == Payload.MESSAGE) {
                        setMessage(item.message)
                    }

                    if (payload and Payload.REPLIED_MESSAGE == Payload.REPLIED_MESSAGE) {
                        setRepliedMessage(item.repliedMessage)
                    }

                    if (payload and Payload.CAN_DELETE == Payload.CAN_DELETE) {
                        setCanDelete(item.isDeletable)
                    }

                    if (payload and Payload.URL == Payload.URL) {
                        setPreviewUrl(item.url)
                    }

                    if (payload and Payload.ATTACHMENT == Payload.ATTACHMENT) {
                        setAttachment(item.attachment)
                    }

                    if (payload and Payload.STATUS == Payload.STATUS) {
                        setStatus(item.status, item.progress, item.error)
                    }

                    if (payload and Payload.LIKES == Payload.LIKES) {
                        setLikeState(item.likesCount, item.likedByMe)
                    }
                }
        }
    }

    // The shared actions are given to the view only while it is attached; a detached view has null
    // actions, so null-safe calls through them, such as the avatar click in IncomingMessageView,
    // do nothing.
    override fun onViewAttached(holder: SimpleViewHolder<V>) {
        holder.view.actions = actions
    }

    // Clearing here keeps a detached view from holding on to the module's actions.
    override fun onViewDetached(holder: SimpleViewHolder<V>) {
        holder.view.actions = null
    }

    // Handles ChatMessageItem.IncomingMessage rows and extends the base comparison, payload and
    // bind steps with the author's name, avatar and organizer flag.
    internal class IncomingMessageModule(
        actions: MessageActions
    ): BaseMessageModule<IncomingMessageView, ChatMessageItem.IncomingMessage>(actions) {

        override val itemType: Class<ChatMessageItem.IncomingMessage> = ChatMessageItem.IncomingMessage::class.java

        override fun areContentsTheSame(
            oldItem: ChatMessageItem.IncomingMessage,
            newItem: ChatMessageItem.IncomingMessage
        ): Boolean {
            return super.areContentsTheSame(oldItem, newItem)
                    && oldItem.user.name == newItem.user.name
                    && oldItem.user.imageUrl == newItem.user.imageUrl
                    && oldItem.user.isOrganizer == newItem.user.isOrganizer
        }

        override fun getChangePayload(
            oldItem: ChatMessageItem.IncomingMessage,
            newItem: ChatMessageItem.IncomingMessage
        ): Int {

            // Starts from the base bits and adds NAME (8), IMAGE_URL (16) and IS_ORGANIZER (256),
            // which cannot collide with the base flags because every Payload value is a different
            // power of two.
            var payload = super.getChangePayload(oldItem, newItem)
            if (oldItem.user.name != newItem.user.name) {
                payload = payload or Payload.NAME
            }
            if (oldItem.user.imageUrl != newItem.user.imageUrl) {
                payload = payload or Payload.IMAGE_URL
            }
            if (oldItem.user.isOrganizer != newItem.user.isOrganizer) {
                payload = payload or Payload.IS_ORGANIZER
            }

            return payload
        }

        /**
         * Full bind: base fields first, then author, avatar, organizer label and the event colour;
         * the event colour is set only on this path.
         */
        override fun bindItem(holder: SimpleViewHolder<IncomingMessageView>, item: ChatMessageItem.IncomingMessage) {

            super.bindMessage(holder, item)
            val attendee = item.user
            holder.view.apply {
                setAuthor(attendee.name)
                setAvatar(attendee)
                setOrganizerVisibility(attendee.isOrganizer)
                setEventColors(item.eventColor)
            }
        }

        /**
         * Runs the base partial bind, then walks the same payloads again for the three user bits;
         * with payload 24 (NAME or IMAGE_URL) it sets the author and avatar but leaves the
         * organizer label.
         */
        override fun bindWithPayloads(holder: SimpleViewHolder<IncomingMessageView>, item: ChatMessageItem.IncomingMessage, payloads: List<Any?>) {

            super.bindPayloads(holder, item, payloads)
            val attendee = item.user
            holder.view.apply {

                payloads
                    .forEach { value ->

                        val payload = value as Int

                        if (payload and Payload.NAME == Payload.NAME) {
                            setAuthor(attendee.name)
                        }

                        if (payload and Payload.IMAGE_URL == Payload.IMAGE_URL) {
                            setAvatar(attendee)
                        }

                        if (payload and Payload.IS_ORGANIZER == Payload.IS_ORGANIZER) {
                            setOrganizerVisibility(attendee.isOrganizer)
                        }

                    }
            }
        }

        override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<IncomingMessageView> {
            return SimpleViewHolder(IncomingMessageView(parent.context))
        }
    }

    // Handles ChatMessageItem.OutgoingMessage rows; it keeps the base comparison and payload logic
    // unchanged and adds only the sending state shown by OutgoingMessageView.
    internal class OutgoingMessageModule(
        actions: MessageActions
    ): BaseMessageModule<OutgoingMessageView, ChatMessageItem.OutgoingMessage>(actions) {

        override val itemType: Class<ChatMessageItem.OutgoingMessage> = ChatMessageItem.OutgoingMessage::class.java

        /**
         * setSendingStatus runs after bindMessage, so its visibility and enabled settings for the
         * delete button and attached image are the ones that remain if the base setters touched
         * those views too.
         */
        override fun bindItem(holder: SimpleViewHolder<OutgoingMessageView>, item: ChatMessageItem.OutgoingMessage) {

            super.bindMessage(holder, item)
            holder.view.apply {
                setSendingStatus(item.status)
            }
        }

        override fun bindWithPayloads(holder: SimpleViewHolder<OutgoingMessageView>, item: ChatMessageItem.OutgoingMessage, payloads: List<Any?>) {

            super.bindPayloads(holder, item, payloads)
            holder.view.apply {

                payloads
                    .forEach { value ->

                        val payload = value as Int

                        // Because progress and error share the STATUS bit, a change in either of
                        // them also reapplies the sending state here, not only a change of status.
                        if (payload and Payload.STATUS == Payload.STATUS) {
                            setSendingStatus(item.status)
                        }

                    }
            }
        }

        override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<OutgoingMessageView> {
            return SimpleViewHolder(OutgoingMessageView(parent.context))
        }
    }

    // Bit flags telling which parts of a message changed between two list states
    object Payload {

        /**
         * Every value is a distinct power of two from 1 to 2048, one bit each, so flags combine
         * with or and are tested with and; a new flag needs an unused power, such as 4096.
         */
        const val MESSAGE_ID = 64

        const val DATE = 1
        const val MESSAGE = 2
        const val REPLIED_MESSAGE = 32
        const val STATUS = 4
        const val CAN_DELETE = 128
        const val URL = 512
        const val ATTACHMENT = 1024
        const val LIKES = 2048

        const val NAME = 8
        const val IMAGE_URL = 16
        const val IS_ORGANIZER = 256
    }
}
