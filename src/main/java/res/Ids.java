/*
 * Gathers R.id values under camel-case names, one field per distinct id, so code can name a view
 * id through this class.
 */
package res;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class Ids {
    public static final int attachButton = R.id.attach_button;
    public static final int avatar = R.id.avatar;
    public static final int background = R.id.background;
    public static final int badge = R.id.badge;
    public static final int barrier = R.id.barrier;
    public static final int cancelButton = R.id.cancel_button;
    public static final int caption = R.id.caption;
    public static final int chatTitle = R.id.chat_title;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int counter = R.id.counter;
    public static final int description = R.id.description;
    public static final int divider = R.id.divider;
    public static final int emptyIcon = R.id.empty_icon;
    public static final int emptyLayout = R.id.empty_layout;
    public static final int emptyText = R.id.empty_text;
    public static final int fab = R.id.fab;
    public static final int group = R.id.group;
    public static final int header = R.id.header;
    public static final int heading = R.id.heading;
    public static final int hint = R.id.hint;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int input = R.id.input;
    public static final int invitation = R.id.invitation;
    /**
     * item_offsets is the only field here whose name keeps the underscore of its resource name.
     */
    public static final int item_offsets = R.id.item_offsets;
    public static final int label = R.id.label;
    public static final int line = R.id.line;
    /**
     * list, messageList and messages are three distinct ids. findViewById returns null for an id
     * that is absent from the layout it searches, so picking the wrong one yields null, not an
     * error at build time.
     */
    public static final int list = R.id.list;
    public static final int loader = R.id.loader;
    public static final int media = R.id.media;
    public static final int messageList = R.id.message_list;
    public static final int messages = R.id.messages;
    public static final int name = R.id.name;
    public static final int overlay = R.id.overlay;
    public static final int picture = R.id.picture;
    public static final int preview = R.id.preview;
    /**
     * progress, progressIndicator and loader are separate R.id values, even though their names
     * look alike.
     */
    public static final int progress = R.id.progress;
    public static final int progressIndicator = R.id.progress_indicator;
    public static final int refresh = R.id.refresh;
    public static final int removeButton = R.id.remove_button;
    public static final int retryButton = R.id.retry_button;
    public static final int sendButton = R.id.send_button;
    public static final int separator = R.id.separator;
    public static final int spacer = R.id.spacer;
    public static final int status = R.id.status;
    public static final int subtitle = R.id.subtitle;
    public static final int thumbnail = R.id.thumbnail;
    public static final int time = R.id.time;
    /**
     * title, heading, header and caption likewise read four different ids.
     */
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int unavailable = R.id.unavailable;
    public static final int value = R.id.value;

    /**
     * The private constructor blocks instantiation, so only the static fields are used.
     */
    private Ids() {
    }
}
