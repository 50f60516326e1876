package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

/**
 * Бизнес-модель расписания события
 */
data class Schedule(
    @SerializedName("sessions")
    private val _sessions: List<Session>? = null,
    @SerializedName("advertisements")
    private val _advertisements: List<Advertisement>? = null,
    @SerializedName("locations")
    private val _locations: List<Location>? = null,
) {

    /** Список сессий */
    val sessions: List<Session>
        get() = _sessions.orEmpty()

    /** Список рекламных объявлений */
    val advertisements: List<Advertisement>
        get() = _advertisements.orEmpty()

    /** Список площадок */
    val locations: List<Location>
        get() = _locations.orEmpty()

}
