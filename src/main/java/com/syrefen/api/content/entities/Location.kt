package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

/**
 * Данные о локации.
 */
data class Location(
    /**
     * Идентификатор.
     */
    @SerializedName("Id")
    val id: Long? = null,

    /**
     * Название.
     */
    @SerializedName("Name")
    val name: String? = null,

    /**
     * Позиция в списке.
     */
    @SerializedName("Position")
    private val _position: Long? = null,

    /**
     * Карта.
     */
    @SerializedName("Map")
    private val map: Location.Map? = null,

    /**
     * Индор-пин.
     */
    @SerializedName("Pin")
    private val pin: Location.Pin? = null
) {
    /**
     * Идентификатор карты.
     */
    val mapId: Long?
        get() = map?.id

    /**
     * Идентификатор пина.
     */
    val pinId: Long?
        get() = pin?.id

    /**
     * Тип пина.
     */
    val pinType: Int?
        get() = pin?.type

    /**
     * Позиция в списке.
     */
    val position: Long
        get() = this._position ?: 0L

    /**
     * Карта.
     */
    data class Map(
        /**
         * Идентификатор.
         */
        @SerializedName("Id")
        val id: Long? = null
    )

    /**
     * Индор-пин.
     */
    data class Pin(
        /**
         * Идентификатор.
         */
        @SerializedName("Id")
        val id: Long? = null,
        /**
         * Тип.
         */
        @SerializedName("Type")
        val type: Int? = null
    )
}
