package resources

/**
 * The drawable that an icon name from the content names, or [default] when there is none by that name.
 */
fun String?.toResourceId(default: Int): Int {
    if (this.isNullOrEmpty()) return default
    return try {
        R.drawable::class.java.getField(this).getInt(null)
    } catch (e: ReflectiveOperationException) {
        default
    }
}
