package com.syrefen.api.content.entities

/**
 * Описание какого-либо поля профиля посетителя
 */
data class ProfileField @JvmOverloads constructor(
    var id: String,
    var type: String,
    var label: String? = null,
    var hint: String? = null,
    var canBeHiddenSwitch: VisibilitySwitch? = null,
    var readOnly: Boolean? = null,
    var searchable: Boolean? = null
) {
    /**
     * Описание переключателя, который управляет
     * видимостью поля в профиле посетителя в списке участников
     */
    data class VisibilitySwitch @JvmOverloads constructor(
        var visible: Boolean = false,
        var title: String? = null
    )
}
