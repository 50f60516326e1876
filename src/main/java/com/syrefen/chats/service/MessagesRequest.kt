/*
 * A data class pairing a room id with a Date, compared by value.
 */
package com.syrefen.chats.service

import java.util.Date

data class MessagesRequest(val roomId: String, val fromDate: Date)
