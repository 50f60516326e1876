package app.mapper

import com.syrefen.db.ProfileFieldRecord
import com.syrefen.db.ProfileFieldGroup2

/**
 * Groups and their fields, each field pointing to its group through groupId.
 */
class ProfileFieldSet(
	val groups: List<ProfileFieldGroup2>,
	val fields: List<ProfileFieldRecord>
)
