/*
 * Holds drawable ids for an attendee placeholder, a speakers placeholder and several social
 * network icons.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class AttendeeResources {
    public static final int attendeePlaceholder = R.drawable.attendee_placeholder;
    public static final int facebook = R.drawable.facebook;
    public static final int instagram = R.drawable.instagram;
    /**
     * linkedIn reads the linked_in drawable, while the other fields keep their resource names.
     */
    public static final int linkedIn = R.drawable.linked_in;
    public static final int placeholder_speakers = R.drawable.placeholder_speakers;
    public static final int twitter = R.drawable.twitter;
    public static final int vk = R.drawable.vk;

    private AttendeeResources() {
    }
}
