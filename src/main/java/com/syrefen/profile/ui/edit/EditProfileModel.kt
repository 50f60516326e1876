/*
 * Loads, edits and saves the profile form for one event. getData reads the stored profile, its
 * field groups and field links on the IO dispatcher, turns each link into a typed form field and
 * each stored text value into a typed FieldValue, then drops read-only fields that have no value.
 * saveValues sends only the changed values to the server, writes the returned profile to local
 * storage and then clears the event through the updater. Photo upload and removal, and the phone
 * and email lookup, find the profile through the event id. Each overriding method switches to
 * Dispatchers.IO itself, so callers need not change threads.
 */
package com.syrefen.profile.ui.edit

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import app.net.ContentUtils
import app.text3.normalizePhone
import com.syrefen.api.ProfileApi
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.db.EditProfileFields
import com.syrefen.db.ProfileFieldGroupHeader
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventNameSource
import com.syrefen.events.EventSettingsStore
import com.syrefen.profile.EditProfileMode
import com.syrefen.profile.data.MutableProfileRepository
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.profile.data.ProfileTextValue
import com.syrefen.profile.data.toGroupItems
import com.syrefen.profile.data.toProfileInfo
import com.syrefen.profile.data.toTextValues
import com.syrefen.profile.ui.edit.views.loadIconDrawable
import com.syrefen.profile.ui.notifications.NotificationsContacts
import com.syrefen.richtext.Renderer
import com.syrefen.service.update.EventUpdater
import app.countries.CountryCodeModel
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.syrefen.country.getCountryIcon
import icons.iconRes
import files.TempFiles
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import strings.StringRes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Builds and persists the edit form for the profile in event eventId. If countryCode holds both a
 * country and a code, it overrides the country parsed from every stored phone number. mode decides
 * which status messages the form offers.
 */
internal class EditProfileModel(
    private val eventId: Long,
    private val context: Context,
    val mode: EditProfileMode,
    private val countryCode: CountryCodeModel,
) : ProfileEditRepository, KoinComponent {

    /**
     * Koin resolves these `by inject()` delegates lazily, on the first access to each one, not
     * when the model is constructed.
     */
    private val profileApi: ProfileApi by inject()
    private val profileUpdater: MutableProfileRepository by inject()
    private val eventProfileSource: EventLocalesStore by inject()
    private val profileRepository: ProfileLocalStorage by inject()
    private val updateManager: EventUpdater by inject()
    private val eventSettingsRepository: EventSettingsStore by inject()
    private val eventRepository: EventNameSource by inject()

    private val richTextFormatter: Renderer by inject()

    /**
     * Throws IllegalStateException when the event has no local profile. Text values, groups and
     * links load concurrently as child coroutines of this withContext block, so a failure in any
     * of them fails the whole call.
     */
    override suspend fun getData(): ProfileFormData = withContext(Dispatchers.IO) {
        val profile = profileUpdater.getProfile(eventId) ?: throw IllegalStateException("No profile in event $eventId")

        // Phone and description values become structured values; every other type keeps its raw
        // string. associateBy keeps the last value when two share a fieldId.
        val values = async {
            profileUpdater.getTextValues(profile.id).map { value ->
                when (value.type) {
                    "phone" -> phoneValue(value)
                    "description" -> descriptionValue(value)
                    else -> {
                        FieldValue(
                            value.fieldId,
                            value.value,
                            value.hiddenByUser
                        )
                    }
                }
            }.associateBy { it.fieldId }
        }

        // Groups and links load in parallel with the values. links is awaited twice below, and
        // both awaits return the same already-computed list.
        val groups = async { profileRepository.getFieldGroups(eventId) }
        val links = async { profileRepository.getFieldLinks(eventId) }

        // These settings are read again inside phoneValue for each phone value. Here they only
        // supply authType, which decides whether email and phone are required.
        val defaultLocale = eventProfileSource.getDefaultLocale(eventId)
        val settings = eventSettingsRepository.getSettings(eventId, defaultLocale)
        val profileComponent = settings.components.findProfileComponent()
        val authType = profileComponent?.settings?.authType

        ProfileFormData(
            groups = buildFieldGroups(groups.await(), links.await(), authType),
            buttons = buildSectionList(),
            values = EditProfileValues(mapFieldValues(links.await(), values.await()))
        ).run {
            // A group whose fields all get filtered out is dropped entirely. This also removes
            // groups whose links all had field types that buildFieldGroups does not recognise.
            copy(
                groups = this.groups.mapNotNull { group ->
                    // Read-only fields are shown only when they already have a value
                    val fields = group.fields.filter { field ->
                        !field.isReadOnly || this.values.isFilled(field.id)
                    }
                    if (fields.isEmpty())
                        null
                    else
                        group.copy(fields = fields)
                }
            )
        }
    }

    /**
     * Returns without any network call when nothing changed, and also returns silently when the
     * event name is not stored locally.
     */
    override suspend fun saveValues(values: EditProfileValues) {
        withContext(Dispatchers.IO) {
            val changes = values.changes
            if (changes.isEmpty()) {
                return@withContext
            }

            val eventUrl = eventRepository.getEventName(eventId) ?: return@withContext
            // The server's response, not the local edits, becomes the stored profile. Any fields
            // the server normalised or rejected are therefore reflected locally.
            val profileInfo = profileApi.updateProfileValues(
                eventUrl,
                changes
            )

            profileUpdater.saveProfile(profileInfo.toProfileInfo(eventId), profileInfo.toTextValues(), profileInfo.toGroupItems())

            // Runs only after the new profile is saved locally. If the API call or the save
            // throws, this step is skipped.
            updateManager.clearEvent(eventId)
        }
    }

    /**
     * The API call runs first, so if it throws, the local photo reference stays in place.
     */
    override suspend fun removePhoto() {
        withContext(Dispatchers.IO) {
            profileApi.exportProfile()

            val profileId = profileUpdater.getProfileId(eventId)
            profileUpdater.deletePhoto(profileId)
        }
    }

    /**
     * A contact that has no stored value comes back as an empty string rather than null.
     */
    override suspend fun getNotificationContacts(): NotificationsContacts = withContext(Dispatchers.IO) {
        val profileId = profileUpdater.getProfileId(eventId)
        val values = profileUpdater.getTextValuesByFieldIds(profileId, setOf("phone", "email"))
        NotificationsContacts(
            phone = values.filterIsInstance<ProfileTextValue>().firstOrNull { it.fieldId == "phone" }?.value ?: "",
            email = values.filterIsInstance<ProfileTextValue>().firstOrNull { it.fieldId == "email" }?.value ?: ""
        )
    }

    /**
     * The picked content is first copied into a new temp file, so the upload reads a real file
     * rather than the Uri. The URL the server returns then replaces the local photo reference.
     */
    override suspend fun uploadPhoto(photo: Uri) {
        withContext(Dispatchers.IO) {
            val tempFile = TempFiles.createFile()
            ContentUtils.copyUriToFile(photo, context, tempFile)
            val url = profileApi.uploadAvatar(tempFile)
            val profileId = profileUpdater.getProfileId(eventId)
            profileUpdater.updatePhoto(profileId, url)
        }
    }

    /**
     * SavedMessage is always offered. FailedMessage is added only in MENU mode.
     */
    private fun buildSectionList(): List<ProfileEditMessage> {
        return buildList {
            add(ProfileEditMessage.SavedMessage)
            if (mode == EditProfileMode.MENU) {
                add(ProfileEditMessage.FailedMessage)
            }
        }
    }

    /**
     * Produces exactly one value per link, in link order. A link with no stored value gets a null
     * value that is not hidden, and stored values without a matching link are dropped.
     */
    private fun mapFieldValues(links: List<EditProfileFields>, values: Map<String, FieldValue<*>>): List<FieldValue<*>> {
        return links.map { fieldLink ->
                values[fieldLink.id] ?: FieldValue(fieldLink.id, null, false)
        }
    }


    /**
     * Keeps the order of groups and, inside each group, the order of links. A group with no links
     * is skipped. Links of an unrecognised type produce no field, so a group can come out with an
     * empty field list, which getData then removes.
     */
    private fun buildFieldGroups(groups: List<ProfileFieldGroupHeader>, links: List<EditProfileFields>, authType: ProfileComponent.AuthType?): List<ProfileFieldGroup2> {
        return buildList {
            for (group in groups) {
                val linksGroup = links.filter { it.groupId == group.id }
                if (linksGroup.isEmpty()) continue

                add(
                    ProfileFieldGroup2(
                        loadIconDrawable(context, group.icon.iconRes()),
                        group.title,
                        buildList {
                            for (link in linksGroup) {
                                // Name fields cap input at 150 characters, position and company at
                                // 500, and city at 150. The other text fields get no explicit
                                // length filter here. Email and phone are required only when the
                                // event's auth type is PIN, so a null authType makes them
                                // optional.
                                val item = when (link.type) {
                                    "firstName" -> ProfileField.TextField.SingleLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        context.getString(StringRes.firstName),
                                        true,
                                        "personGivenName",
                                        InputType.TYPE_CLASS_TEXT or
                                                InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                                                InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                                        InputFilter.LengthFilter(150)
                                    )

                                    "lastName" -> ProfileField.TextField.SingleLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        context.getString(StringRes.lastName),
                                        true,
                                        "personFamilyName",
                                        InputType.TYPE_CLASS_TEXT or
                                                InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                                                InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                                        InputFilter.LengthFilter(150)
                                    )

                                    "position" -> ProfileField.TextField.SingleLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        filter = InputFilter.LengthFilter(500)
                                    )

                                    "company" -> ProfileField.TextField.SingleLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        filter = InputFilter.LengthFilter(500)
                                    )

                                    "singleLineText" -> ProfileField.TextField.SingleLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint
                                    )

                                    "city" -> ProfileField.TextField.SingleLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        autofillHint = "addressLocality",
                                        filter = InputFilter.LengthFilter(150)
                                    )

                                    "description" -> ProfileField.TextField.MultiLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "multiLineText" -> ProfileField.TextField.MultiLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "skills" -> ProfileField.TextField.MultiLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "interests" -> ProfileField.TextField.MultiLineField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "vk" -> ProfileField.TextField.LinkField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "linkedIn" -> ProfileField.TextField.LinkField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "link" -> ProfileField.TextField.LinkField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "instagram" -> ProfileField.TextField.LinkField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "facebook" -> ProfileField.TextField.LinkField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "twitter" -> ProfileField.TextField.LinkField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                    )

                                    "imageUrl" -> ProfileField.PhotoField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                    )

                                    "email" -> ProfileField.EmailField(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        link.canBeHiddenSwitchVisible,
                                        required = authType == ProfileComponent.AuthType.PIN,
                                    )

                                    "phone" -> ProfileField.Phone(
                                        link.id,
                                        link.type,
                                        link.readOnly,
                                        link.label,
                                        link.hint,
                                        link.canBeHiddenSwitchVisible,
                                        required = authType == ProfileComponent.AuthType.PIN,
                                    )

                                    else -> null
                                }

                                // Unrecognised field types yield null and are left out of the
                                // group.
                                if (item != null) {
                                    add(item)
                                }
                            }
                        }
                    )
                )
            }

        }
    }

    /**
     * Resolves the phone's country in three stages. First, the event's configured default country,
     * or the hardcoded region code when the settings are missing or throw. Second, the country
     * parsed from the number itself. Third, the user-picked country, which wins over both.
     */
    private suspend fun phoneValue(value: ProfileTextValue): FieldValue<ProfileField.Phone.PhoneNumber> {
        var defaultCountryCode = "RU"
        try {
            val defaultLocale = eventProfileSource.getDefaultLocale(eventId)
            val settings = eventSettingsRepository.getSettings(eventId, defaultLocale)
            val profileComponent = settings.components.findProfileComponent()
            // A null component or setting also falls back to the hardcoded region code.
            defaultCountryCode = profileComponent?.settings?.defaultCountryCode ?: "RU"
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the generic catch below cannot swallow it.
            throw e
        } catch (e: Throwable) {
            Logger.warn(
                "Profile",
                "Unable to get default country code for event $eventId: ${e.message}. Using hardcoded default country code"
            )
        }

        // libphonenumber maps the region to its numeric calling code, which is the code used when
        // the stored number cannot be parsed.
        val defaultPhoneCountryCode =
            PhoneNumberUtil.getInstance().getCountryCodeForRegion(defaultCountryCode)
        val defaultCountryIcon = context.getCountryIcon(defaultCountryCode)

        var country = defaultCountryCode
        var countryCode = defaultPhoneCountryCode
        var countryIcon = defaultCountryIcon
        var phone: String? = normalizePhone(value.value)

        try {
            // With a null default region, libphonenumber only parses numbers written in
            // international form with a leading plus. Any other string, including null, throws and
            // falls into the catch below.
            val phoneNumber = PhoneNumberUtil.getInstance().parse(phone, null)

            country = PhoneNumberUtil.getInstance().getRegionCodeForNumber(phoneNumber)
            countryCode = phoneNumber.countryCode
            countryIcon = context.getCountryIcon(country)
            // The national number keeps no calling code. Because it is a Long, any leading zero is
            // lost.
            phone = phoneNumber.nationalNumber.toString()
        } catch (e: Throwable) {
            // Unparseable number: keep only digits and fall back to the event's default country
            countryCode = defaultPhoneCountryCode
            // Strips every character except digits and dots. For example, "+7 (912) 345" becomes
            // "7912345". A null phone stays null and becomes an empty string below.
            phone = phone?.replace(Regex("[^\\d.]"), "")
            countryIcon = defaultCountryIcon
            country = defaultCountryCode
        }

        // A country picked by the user takes precedence over the parsed one
        if (this.countryCode.country != null && this.countryCode.code != null) {
            // Both country and code are already known to be non-null here, so only the icon can
            // actually fall back to its default.
            country = this.countryCode.country ?: defaultCountryCode
            countryCode = this.countryCode.code ?: defaultPhoneCountryCode
            countryIcon = this.countryCode.icon ?: defaultCountryIcon
        }

        return FieldValue(
            value.fieldId,
            ProfileField.Phone.PhoneNumber(
                ProfileField.Phone.Country(
                    country,
                    countryCode,
                    countryIcon
                ),
                phone ?: ""
            ),
            value.hiddenByUser
        )
    }

    /**
     * Passes the raw stored text through the injected Renderer and wraps the result. The hidden
     * flag carries over unchanged.
     */
    private suspend fun descriptionValue(value: ProfileTextValue): FieldValue<ProfileDescription> {
        val description = richTextFormatter.create(value.value)
        return FieldValue(value.fieldId, ProfileDescription(description), value.hiddenByUser)
    }

}
