package com.syrefen.api.mobile.entities

/**
 * Reading items before it is assigned throws.
 */
class FeedPostDates {
    lateinit var items: List<FeedDate>
        private set
}
