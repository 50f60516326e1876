/*
 * String ids for errors, event search, the search placeholder and sending hints, each copied from
 * one R.string field.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class StringResources {
    /**
     * error_suspicious_activity and error_too_many_requests are different resources from the
     * auth_error_suspicious_activity and auth_error_too_many_requests in AppStrings.
     */
    public static final int errorSuspiciousActivity = R.string.error_suspicious_activity;
    public static final int errorTooManyRequests = R.string.error_too_many_requests;
    public static final int eventsSearchNotFound = R.string.events_search_not_found;
    public static final int premoderationHint = R.string.premoderation_hint;
    public static final int searchViewPlaceholder = R.string.search_view_placeholder;
    public static final int sendingHint = R.string.sending_hint;
    public static final int sentHint = R.string.sent_hint;

    private StringResources() {
    }
}
