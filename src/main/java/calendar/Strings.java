/*
 * Re-exports seven string resource ids from R under the field names the code uses, in a class that
 * cannot be instantiated.
 */
package calendar;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Strings {
    public static final int calendarAppMissingMessageId = R.string.calendar_app_missing_message_id;
    public static final int messageId = R.string.message_id;
    public static final int negativeButtonId = R.string.negative_button_id;
    public static final int neutralButtonId = R.string.neutral_button_id;
    public static final int okButtonId = R.string.ok_button_id;
    public static final int positiveButtonId = R.string.positive_button_id;
    public static final int titleId = R.string.title_id;

    /**
     * The constructor is private so the class serves only as a holder of the constants.
     */
    private Strings() {
    }
}
