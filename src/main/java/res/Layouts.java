/*
 * Holds layout ids for chat, chat messages, a composer, list screens, item rows and two text view
 * layouts. Most fields use camel case, but plain_text_view and themed_text_view keep their
 * resource names.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Layouts {
    public static final int chat = R.layout.chat;
    public static final int chatMessages = R.layout.chat_messages;
    public static final int composer = R.layout.composer;
    public static final int itemDetailed = R.layout.item_detailed;
    public static final int itemIconText = R.layout.item_icon_text;
    public static final int itemSimple = R.layout.item_simple;
    public static final int listScreen = R.layout.list_screen;
    public static final int plain_text_view = R.layout.plain_text_view;
    public static final int rowDetails = R.layout.row_details;
    public static final int themed_text_view = R.layout.themed_text_view;

    private Layouts() {
    }
}
