package com.syrefen.events

/** The event locale store, under the name some models inject it by. */
typealias EventBus2 = EventLocalesStore
