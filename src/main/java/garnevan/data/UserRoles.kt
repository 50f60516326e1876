package garnevan.data

/**
 * The roles one user holds in one room; parseUserRoles builds it.
 */
data class UserRoles(
    val id: String,
    val roomId: String,
    val user: RemoteUser?,
    val roles: List<Role>
) {
    enum class Role { MODERATOR, OWNER, OTHER }
}
