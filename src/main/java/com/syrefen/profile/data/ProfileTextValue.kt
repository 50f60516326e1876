package com.syrefen.profile.data

data class ProfileTextValue(
    val profileId: Long,
    override val fieldId: String,
    val type: String,
    val value: String,
    val hiddenByUser: Boolean
) : ProfileValue<String> {

    /**
     * Only a zero-length string counts as empty; whitespace does not.
     */
    override fun isEmpty() = value.isEmpty()

    /** Named by ProfilesDatabase's @TypeConverters; every column of the entity is a plain type. */
    class Converter
}
