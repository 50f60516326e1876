/*
 * String resource ids from the app's R class for attendee actions, meeting alerts, dialogs, photo
 * picking, time formats and logout. Each field copies one R.string value. Most names follow their
 * resource names, but chat and confirmMessage do not.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringRes {
    public static final int action_call = R.string.action_call;
    public static final int action_open_attendee = R.string.action_open_attendee;
    public static final int action_send_email = R.string.action_send_email;
    public static final int action_send_message = R.string.action_send_message;
    public static final int additionalSettings = R.string.additional_settings;
    public static final int alert_meetings_time_finished = R.string.alert_meetings_time_finished;
    public static final int cancel = R.string.cancel;
    public static final int change = R.string.change;
    /**
     * chat reads R.string.attendee_tab_chat, not a resource named chat.
     */
    public static final int chat = R.string.attendee_tab_chat;
    public static final int common_info = R.string.common_info;
    public static final int common_ok = R.string.common_ok;
    public static final int confirm = R.string.confirm;
    /**
     * confirmMessage points at R.string.profile_discard_changes, so the name does not match the
     * resource it reads.
     */
    public static final int confirmMessage = R.string.profile_discard_changes;
    public static final int dayPattern = R.string.day_pattern;
    public static final int deletePhoto = R.string.delete_photo;
    public static final int errorPickUnavailable = R.string.error_pick_unavailable;
    /**
     * This is the same id as AppStrings.error_api and AppStrings.errorApi.
     */
    public static final int error_api = R.string.error_api;
    public static final int error_no_app = R.string.error_no_app;
    public static final int error_unknown = R.string.error_unknown;
    public static final int headerDefault = R.string.header_default;
    public static final int headerEmpty = R.string.header_empty;
    public static final int hintEmpty = R.string.hint_empty;
    public static final int hintFull = R.string.hint_full;
    public static final int intervalTimeRange = R.string.interval_time_range;
    public static final int logout = R.string.logout;
    public static final int logoutConfirmation = R.string.logout_confirmation;
    public static final int meetings_alert_all_time_scheduled = R.string.meetings_alert_all_time_scheduled;
    public static final int meetings_alert_place_unavailable = R.string.meetings_alert_place_unavailable;
    public static final int meetings_alert_time_exceeds_limits = R.string.meetings_alert_time_exceeds_limits;
    public static final int meetings_alert_time_scheduled = R.string.meetings_alert_time_scheduled;
    /**
     * ok and common_ok are two resources, R.string.ok and R.string.common_ok, and
     * ChatStringResources.ok also names R.string.ok.
     */
    public static final int ok = R.string.ok;
    public static final int pickImage = R.string.pick_image;
    public static final int progressPercent = R.string.progress_percent;
    public static final int reply = R.string.reply;
    public static final int takePhoto = R.string.take_photo;
    /**
     * timeFormat12 and timeFormat24 are two separate strings, and both differ from
     * timeFormatPrimary, timeFormatSecondary and TextIds.time_format.
     */
    public static final int timeFormat12 = R.string.time_format12;
    public static final int timeFormat24 = R.string.time_format24;
    public static final int timeFormatPrimary = R.string.time_format_primary;
    public static final int timeFormatSecondary = R.string.time_format_secondary;
    public static final int timeLabels = R.string.time_labels;
    public static final int timeSuffix = R.string.time_suffix;

    /**
     * The constructor is private, so the class is only a holder of static ids.
     */
    private StringRes() {
    }
}
