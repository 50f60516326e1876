/*
 * Holds the group and field rows produced by mapProfileFieldGroups.
 */
package app.mapper

import com.syrefen.db.ProfileFieldRecord
import com.syrefen.db.ProfileFieldGroupRecord

class ProfileFieldSet(
	val groups: List<ProfileFieldGroupRecord>,
	val fields: List<ProfileFieldRecord>
)
