/*
 * Holds string ids for chat attachments, deleted authors and the confirm and single-action
 * dialogs, each copied from one R.string field.
 */
package resources;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ChatStringResources {
    /**
     * R.string.cancel and R.string.ok are the same ids that StringRes.cancel and StringRes.ok
     * carry.
     */
    public static final int cancel = R.string.cancel;
    public static final int chat_attachment_error = R.string.chat_attachment_error;
    public static final int chat_attachment_image = R.string.chat_attachment_image;
    public static final int chat_attachment_size_error = R.string.chat_attachment_size_error;
    public static final int chat_author_deleted = R.string.chat_author_deleted;
    public static final int confirmDialogButton = R.string.confirm_dialog_button;
    public static final int confirmDialogMessage = R.string.confirm_dialog_message;
    public static final int confirmDialogTitle = R.string.confirm_dialog_title;
    public static final int ok = R.string.ok;
    public static final int singleActionDialogMessage = R.string.single_action_dialog_message;
    public static final int singleActionDialogTitle = R.string.single_action_dialog_title;

    /**
     * The constructor is private, so no instance is made and only the static ids are used.
     */
    private ChatStringResources() {
    }
}
