/*
 * Flattens profile field groups into group rows and field rows for one event and locale, returned
 * together as a ProfileFieldSet.
 */
package app.mapper

import com.syrefen.api.content.entities.ProfileFieldGroup
import com.syrefen.db.ProfileFieldRecord
import com.syrefen.db.ProfileFieldGroupRecord

fun mapProfileFieldGroups(
	groups: List<ProfileFieldGroup>,
	eventId: Long,
	locale: String
): ProfileFieldSet {
	val resultGroups = mutableListOf<ProfileFieldGroupRecord>()
	val resultFields = mutableListOf<ProfileFieldRecord>()

	// Group positions follow input order, while field positions restart at 0 in each group: with
	// groups A (two fields) and B (one field), B's field gets position 0 and groupId B. A missing
	// readOnly or hide switch gives false.
	groups.forEachIndexed { groupIdx, group ->
		resultGroups.add(
			ProfileFieldGroupRecord(
				id = group.id,
				eventId = eventId,
				locale = locale,
				title = group.title,
				icon = group.icon,
				position = groupIdx
			)
		)
		// A group with null fields adds none. A missing label or switch text becomes empty,
		// hiddenForUsers is always false, and searchable defaults to true.
		resultFields.addAll(
			group.fields.orEmpty().mapIndexed { fieldIdx, field ->
				ProfileFieldRecord(
					id = field.id,
					eventId = eventId,
					locale = locale,
					groupId = group.id,
					type = field.type,
					label = field.label ?: "",
					hint = field.hint,
					hiddenForUsers = false,
					canBeHiddenSwitchVisible = field.canBeHiddenSwitch?.visible ?: false,
					canBeHiddenSwitchTitle = field.canBeHiddenSwitch?.title ?: "",
					readOnly = field.readOnly ?: false,
					searchable = field.searchable ?: true,
					position = fieldIdx
				)
			}
		)
	}

	return ProfileFieldSet(
		groups = resultGroups,
		fields = resultFields
	)
}
