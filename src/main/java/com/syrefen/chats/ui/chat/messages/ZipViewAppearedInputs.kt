/*
 * Bundles text, attachment and session state into one Triple in that order.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.service.ChatSession
import com.syrefen.mediapicker.MediaPicker

private fun zipViewAppearedInputs(text: String, att: MediaPicker.Media, state: ChatSession.State) = Triple(text, att, state)
