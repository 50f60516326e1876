package com.syrefen.attendees.ui.search

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.db.AppDatabase
import com.syrefen.flow.ViewKey
import com.syrefen.flow.ViewModelFactory
import com.syrefen.ui.view.PlaceholderView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import resources.R
import app.util.DeviceId

/**
 * The [AttendeesSearchKey] class is a flow key used to search for attendees.
 * @param eventId The event ID.
 * @param searchType The search type (attendee or speaker).
 */
internal class AttendeesSearchKey(
    private val eventId: Long,
    private val searchType: AttendeeSearchType
) : ViewKey,
    Parcelable,
    KoinComponent {

    /**
     * Creates its representation.
     * @param context The parent context.
     * @return The created representation.
     */
    override fun createView(context: Context): AttendeesSearchView {
        // The fixed id lets Android save and restore this view's state when the view is recreated.
        return AttendeesSearchView(context).apply {
            id = R.id.attendees_search

            // The factory runs only when this view's store has no AttendeesSearchViewModel yet.
            // Otherwise the stored instance is returned unchanged.
            setViewModel(ViewModelProvider(
                viewModelStore,
                ViewModelFactory {
                    AttendeesSearchViewModel(
                        screenName = "Search attendees",
                        placeholder = PlaceholderView.Model(
                            description = R.string.attendee_search_placeholder,
                            icon = R.drawable.empty_state
                        ),
                        isErrorEnabled = true,
                        router = AttendeeSearchNavigator(context, searchType),
                        favorites = get(),
                        attendees = createPagingRunner(searchType)
                    )
                }
            ).get(AttendeesSearchViewModel::class.java))
        }
    }

    /**
     * Creates the appropriate pager source depending on the search parameters.
     * @param searchType The search type.
     * @return The pager source.
     */
    private fun createPagingRunner(searchType: AttendeeSearchType): AttendeeSearchSource =
        when (searchType) {
            // Attendee, meeting and chat searches share one runner. Only speakers get a separate
            // runner, and that one takes no API service.
            AttendeeSearchType.ATTENDEE,
            AttendeeSearchType.MEETING_ATTENDEE,
            AttendeeSearchType.CHAT_ATTENDEE -> AttendeesSearchPagingRunner(
                eventId = eventId,
                eventKey = get<DeviceId>().value,
                apiService = get(),
                attendeeDao = get<AppDatabase>().attendeesSearchQueries,
                eventBus = get(),
                meetingsRepository = get()
            )

            AttendeeSearchType.SPEAKER -> SpeakersSearchPagingRunner(
                eventId = eventId,
                eventSlug = get<DeviceId>().value,
                database = get<AppDatabase>().speakersSearchQueries,
                settings = get(),
                meetingsRepository = get()
            )
        }

    /**
     * Returns the unique identifier for Android Parcelable implementation.
     * @return The unique identifier for Android Parcelable (always {@code 0}).
     */
    override fun describeContents(): Int = 0

    /**
     * Saves the data to the [out] parcel.
     * @param out The parcel.
     * @param flags The Android Parcelable implementation related flags (unused).
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The write order must match createFromParcel: the long comes first, then the type
            // name.
            writeLong(eventId)
            // The type is stored by its enum name. Renaming a constant makes valueOf throw when an
            // older parcel is read back.
            writeString(searchType.name)
        }
    }

    /**
     * Compares this instance with the specified [other] object for equality.
     * @param other The object to compare with.
     * @return {@code true} if event ids and search types are equal and both objects are of the
     * same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass is never equal to this
        // one.
        if (other?.javaClass != javaClass) return false

        // Both eventId and searchType are compared. Keys for the same event with different search
        // types are therefore not equal.
        other as AttendeesSearchKey
        return eventId == other.eventId && searchType == other.searchType
    }

    /**
     * Returns a hash code value for the object.
     * @return The hash code.
     */
    override fun hashCode(): Int {
        // The hash uses eventId alone so that it stays consistent with equals.
        return eventId.hashCode()
    }

    /**
     * Returns a string representation of the object.
     * @return Attendee related debugging information.
     */
    override fun toString(): String {
        return "AttendeesSearch[type=$searchType]"
    }

    /**
     * The Android {@link Parcelable.Creator} holder object.
     */
    companion object CREATOR : Parcelable.Creator<AttendeesSearchKey> {

        /**
         * Creates an {@link AttendeesSearchKey} instance from a {@link Parcel}.
         * @param parcel The {@link Parcel} to read the info.
         * @return The created {@link AttendeesSearchKey} instance.
         */
        override fun createFromParcel(parcel: Parcel) = AttendeesSearchKey(
            parcel.readLong(),
            AttendeeSearchType.valueOf(parcel.readString()!!)
        )

        /**
         * Creates an array of the {@link AttendeesSearchKey} instances.
         * @param size The number of elements.
         * @return The created array.
         */
        override fun newArray(size: Int): Array<AttendeesSearchKey?> = arrayOfNulls(size)
    }
}
