/*
 * Re-exports six string resource ids from the generated R class as public constants: three example
 * texts, a common OK label, and an unhandled-error message in plain and format variants.
 */
package com.syrefen.notifications;

import com.clean.country.R;

public final class NotificationResourceIds {
    public static final int firstStringId = R.string.all_newsNotificationBadgeTitleExample;
    public static final int secondStringId = R.string.news_pushNotificationNameExample;
    public static final int thirdStringId = R.string.news_pushNotificationBodyExample;
    public static final int okText = R.string.common_ok;
    public static final int unhandledErrorMessage = R.string.notification_unhandled_error;
    public static final int unhandledErrorMessageFormat = R.string.notification_unhandled_error_format;
}
