/*
 * Read-only model of YouTube service params: a list of items, each with a status holding an
 * embeddable flag.
 */
package com.syrefen.api.mobile.entities

/**
 * Class which represents Youtube service params.
 */
class YoutubeParams {
    var items: List<Item>? = null
        private set

    class Item {
        var status: Status? = null
            private set

        class Status {
            /**
             * Stays false unless the response sets it.
             */
            var embeddable: Boolean = false
                private set
        }
    }
}
