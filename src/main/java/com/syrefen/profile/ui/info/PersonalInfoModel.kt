/*
 * Exposes a profile's personal-info section as two flows: a title and rendered body text. The
 * title follows the profile's default locale and takes the attendee-info title from that locale's
 * event strings; the body follows the profile and renders its text with a fixed style. Both drop
 * repeated values and run on the default dispatcher.
 */
package com.syrefen.profile.ui.info

import android.content.res.Resources
import android.util.TypedValue
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventStringsStore
import com.syrefen.profile.PersonalInfoMode
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.richtext.Renderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalInfoModel(
	private val profileId: Long,
	override val mode: PersonalInfoMode
) : PersonalInfoSource, KoinComponent {
	private val eventStringsLazy by inject<EventStringsStore>()
	private val titleSourceLazy by inject<EventLocalesStore>()
	private val profileRepositoryLazy by inject<ProfileRepository>()
	private val formatterLazy by inject<Renderer>()

	/**
	 * Sizes are converted to pixels from the system display metrics and truncated: at density 2
	 * and font scale 1, normal is 28, small 24, large 32 and the list inset 40.
	 */
	private val textStyle: Renderer.Style = run {
		val textSizeNormal = TypedValue
			.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics)
			.toInt()
		val textSizeDelta = TypedValue
			.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
			.toInt()
		Renderer.Style(
			textSizeSmall = textSizeNormal - textSizeDelta,
			textSizeNormal = textSizeNormal,
			textSizeLarge = textSizeNormal + textSizeDelta,
			listContentInset = TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
				.toInt(),
			imageMaxWidth = 0
		)
	}

	override val title: Flow<String> = titleSourceLazy.observeDefaultLocale(profileId)
		.transform {
			val strings = eventStringsLazy.getStrings(profileId, it)
			emit(strings.attendeeInfo?.title ?: "")
		}
		.catch { emit("") }
		.distinctUntilChanged()
		.flowOn(Dispatchers.Default)

	override val info: Flow<CharSequence> = profileRepositoryLazy
		.observeProfile(profileId)
		.map { it.personalInfoRichText ?: it.personalInfo ?: "" }
		.distinctUntilChanged()
		.map { formatterLazy.create(it, textStyle) }
		.flowOn(Dispatchers.Default)
}
