package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

/**
 * Equal only when feedId, themeId and date all match. equals, hashCode and toString throw if date
 * was never assigned.
 */
class FeedDate {
    var feedId: Long = 0
        private set
    var themeId: Long = 0
        private set

    @JsonAdapter(DateAdapter::class)
    lateinit var date: Date
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedDate) return false
        if (feedId != other.feedId) return false
        if (themeId != other.themeId) return false
        if (date != other.date) return false
        return true
    }

    override fun hashCode(): Int {
        var result = feedId.hashCode()
        result = 31 * result + themeId.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedDate(feedId=$feedId, themeId=$themeId, date=$date)"
    }
}
