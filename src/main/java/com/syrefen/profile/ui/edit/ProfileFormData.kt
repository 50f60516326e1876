/*
 * Bundles field groups, buttons and current values for one profile form.
 */
package com.syrefen.profile.ui.edit

internal data class ProfileFormData(
    val groups: List<ProfileFieldGroup2>,
    val buttons: List<ProfileEditMessage>,
    val values: EditProfileValues
)
