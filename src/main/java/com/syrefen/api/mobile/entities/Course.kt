/*
 * Holds one course as Gson reads it from JSON, mapping the server's longer field names onto
 * shorter Kotlin names. The three date fields go through DateAdapter. The raw status is kept
 * private, so callers read a status property that is never null.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Course(
    @SerializedName("courseId")
    val id: Long,
    @SerializedName("courseName")
    val name: String,
    @SerializedName("courseCoverImageUrl")
    val cover: String,
    @SerializedName("courseCoverThumbnailUrl")
    val thumbnail: String?,
    val stagesCount: Int,
    val stagesPassed: Int,
    @SerializedName("viewInAdminMode")
    val adminMode: Boolean,
    @SerializedName("status")
    private val _status: Status?,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("assignmentDateUtc")
    val assignmentDate: Date?,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("endCourseDateUtc")
    val endDate: Date?,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("openDateUtc")
    val openDate: Date?
) {

    /**
     * Falls back to NOT_STARTED whenever the raw field is null, including when the JSON has no
     * status at all.
     */
    val status: Status
        get() = _status ?: Status.NOT_STARTED

    /**
     * The SerializedName strings are the exact wire values Gson matches, so changing one of them
     * breaks parsing of that state.
     */
    enum class Status {
        @SerializedName("inProgress")
        IN_PROGRESS,
        @SerializedName("notStarted")
        NOT_STARTED,
        @SerializedName("completed")
        COMPLETED
    }
}
