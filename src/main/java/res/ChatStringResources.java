package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ChatStringResources {
    public static final int chat_file_downloading = R.string.chat_file_downloading;
    public static final int chat_file_waiting = R.string.chat_file_waiting;
    public static final int chat_hidden_swipe_text = R.string.chat_hidden_swipe_text;
    public static final int chat_swipe_font_family = R.string.chat_swipe_font_family;

    private ChatStringResources() {
    }
}
