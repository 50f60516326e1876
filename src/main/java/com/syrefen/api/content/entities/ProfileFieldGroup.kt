package com.syrefen.api.content.entities

/**
 * Описание какой-либо группы полей профиля посетителя
 */
data class ProfileFieldGroup @JvmOverloads constructor(
    var id: String,
    var title: String,
    var icon: String? = null,
    var fields: List<ProfileField>? = null
)
