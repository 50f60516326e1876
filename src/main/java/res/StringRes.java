/*
 * Gathers string ids for attendees, meetings, profile editing and deletion, errors, dialogs,
 * fonts, date and time patterns, and status texts. Several fields carry names unlike their
 * resources, and some pairs read the same resource under two spellings.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringRes {
    public static final int attendeeNameFormat = R.string.attendee_name_format;
    public static final int attendees = R.string.attendees;
    public static final int attendees_favorites = R.string.attendees_favorites;
    public static final int boldFontFamily = R.string.bold_font_family;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int confirmDeleteMessage = R.string.confirm_delete_message;
    /**
     * confirmationMessage reads profile_discard_changes, not a resource of its own name. Further
     * down, deleteAccount, message, title and report likewise read profile_ or attendee_
     * resources.
     */
    public static final int confirmationMessage = R.string.profile_discard_changes;
    /**
     * datePattern and date_pattern hold the same id, so either spelling reads the same pattern
     * string.
     */
    public static final int datePattern = R.string.date_pattern;
    public static final int date_pattern = R.string.date_pattern;
    public static final int delete = R.string.delete;
    public static final int deleteAccount = R.string.profile_delete_button;
    public static final int deleteMeeting = R.string.delete_meeting;
    public static final int edit = R.string.edit;
    public static final int empty = R.string.empty;
    public static final int error = R.string.error;
    public static final int errorTitle = R.string.error_title;
    /**
     * error, error_generic and genericError read three distinct resources: error, error_generic
     * and generic_error.
     */
    public static final int error_generic = R.string.error_generic;
    public static final int favorite_speakers_placeholder_description = R.string.favorite_speakers_placeholder_description;
    public static final int favorite_speakers_placeholder_title = R.string.favorite_speakers_placeholder_title;
    /**
     * fontFamily reads the same font_family string as ErrorStrings.fontFamily, while
     * header_font_family and boldFontFamily read separate strings.
     */
    public static final int fontFamily = R.string.font_family;
    public static final int genericError = R.string.generic_error;
    public static final int header_font_family = R.string.header_font_family;
    public static final int loadMore = R.string.load_more;
    public static final int loading = R.string.loading;
    public static final int meetingDateTime = R.string.meeting_date_time;
    /**
     * The meeting texts come in by_attendee and by_user pairs, for scheduled meetings and for
     * unavailable time, giving four separate strings.
     */
    public static final int meeting_scheduled_by_attendee = R.string.meeting_scheduled_by_attendee;
    public static final int meeting_scheduled_by_user = R.string.meeting_scheduled_by_user;
    public static final int meeting_time_unavailable_by_attendee = R.string.meeting_time_unavailable_by_attendee;
    public static final int meeting_time_unavailable_by_user = R.string.meeting_time_unavailable_by_user;
    public static final int message = R.string.profile_delete_message;
    public static final int no = R.string.no;
    public static final int noResult = R.string.no_result;
    public static final int ok = R.string.ok;
    public static final int profile_error_empty_contact = R.string.profile_error_empty_contact;
    public static final int profile_error_empty_name = R.string.profile_error_empty_name;
    public static final int report = R.string.attendee_report;
    public static final int retry = R.string.retry;
    public static final int retryMessage = R.string.retry_message;
    public static final int shareError = R.string.share_error;
    public static final int speakers_placeholder_description = R.string.speakers_placeholder_description;
    public static final int speakers_placeholder_title = R.string.speakers_placeholder_title;
    /**
     * These five status ids read the same resources as the status fields in ErrorStrings, under
     * snake-case names.
     */
    public static final int status_canceled = R.string.status_canceled;
    public static final int status_confirmed = R.string.status_confirmed;
    public static final int status_finished = R.string.status_finished;
    public static final int status_need_confirmation = R.string.status_need_confirmation;
    public static final int status_wait_confirmation = R.string.status_wait_confirmation;
    /**
     * timePattern12Hour and timePattern24Hour read different resources from
     * ErrorStrings.timeFormat12 and timeFormat24. time_pattern_first and time_pattern_second are
     * separate strings again.
     */
    public static final int timePattern12Hour = R.string.time_pattern12_hour;
    public static final int timePattern24Hour = R.string.time_pattern24_hour;
    public static final int time_pattern_first = R.string.time_pattern_first;
    public static final int time_pattern_second = R.string.time_pattern_second;
    public static final int title = R.string.profile_delete_title;
    public static final int unavailable_dates_hidden = R.string.unavailable_dates_hidden;
    public static final int unavailable_dates_visible = R.string.unavailable_dates_visible;

    private StringRes() {
    }
}
