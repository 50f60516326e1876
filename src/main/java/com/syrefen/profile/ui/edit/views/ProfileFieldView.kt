package com.syrefen.profile.ui.edit.views

import com.syrefen.profile.ui.edit.ProfileField

internal interface ProfileFieldView<T : ProfileField> {
    /**
     * Null until a field is assigned; implementations start unbound.
     */
    val field: T?

    /**
     * Проверяет введенные данные и возвращает true в случае корректности данных.
     * В случае некорректности данных, есть возможность отобразить ошибку.
     */
    fun validate(): Boolean
}
