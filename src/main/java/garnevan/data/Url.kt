package garnevan.data

/**
 * A link found in a message, with the page metadata the server parsed; parseUrl builds it.
 */
data class Url(
    val url: String,
    val type: Type,
    val title: String?,
    val description: String?,
    val text: String?,
    val imageUrl: String?,
    val width: Int?,
    val height: Int?,
    val provider: String?
) {
    enum class Type { IMAGE, VIDEO, OTHER }
}
