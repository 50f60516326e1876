/*
 * Gives the chat's string resource ids names that other code reads. Each field is the id from R,
 * and the private constructor stops the class from being instantiated.
 */
package n3;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ChatStringResources {
    public static final int chatUnavailableMessage = R.string.chat_unavailable_message;
    public static final int chatUnavailableTitle = R.string.chat_unavailable_title;
    public static final int ok = R.string.ok;
    public static final int wrongEventError = R.string.wrong_event_error;
    public static final int wrongEventErrorWithTitle = R.string.wrong_event_error_with_title;

    private ChatStringResources() {
    }
}
