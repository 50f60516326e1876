package com.syrefen.api.content.entities

import com.syrefen.api.common.entities.ColorIntAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Индор-пин.
 */
data class IndoorMapPin(
    /**
     * Идентификатор.
     */
    val id: Long? = null,

    /**
     * Расположение по оси x.
     */
    val x: Double? = null,

    /**
     * Расположение по оси y.
     */
    val y: Double? = null,

    /**
     * Надпись.
     */
    val title: String? = null,

    /**
     * Описание.
     */
    val text: String? = null,

    /**
     * Символ.
     */
    val icon: String? = null,

    /**
     * Цвет.
     */
    @JsonAdapter(ColorIntAdapter::class)
    val color: Int? = null
)
