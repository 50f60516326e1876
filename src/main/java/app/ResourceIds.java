/*
 * Gives the app's view ids fixed Java names, each field holding the matching entry of the
 * generated R.id class, and the private constructor keeps the class from being instantiated. Each
 * field name is its id's snake_case name written in camelCase, so container_layout becomes
 * containerLayout, and the fields are kept in alphabetical order.
 */
package app;

import com.clean.country.R;

/** Names for the app's resources, as the code reads them. */
public final class ResourceIds {
    /**
     * The auth package has a class with the same simple name and its own actionButton, but that
     * one reads R.id.actionButton, which is a different id from R.id.action_button. The same is
     * true of contentLayout, imageView, inputLayout, loadingView, messageView, progressIndicator
     * and scrollView, so code that imports both classes must pick the right one.
     */
    public static final int actionButton = R.id.action_button;
    public static final int bottomLayout = R.id.bottom_layout;
    public static final int button = R.id.button;
    public static final int containerLayout = R.id.container_layout;
    public static final int contentLayout = R.id.content_layout;
    public static final int emptyView = R.id.empty_view;
    public static final int errorView = R.id.error_view;
    public static final int firstButton = R.id.first_button;
    public static final int formSwitch = R.id.form_switch;
    public static final int headerLayout = R.id.header_layout;
    public static final int imageText = R.id.image_text;
    public static final int imageView = R.id.image_view;
    public static final int inputLayout = R.id.input_layout;
    public static final int inputSwitch = R.id.input_switch;
    public static final int inputText = R.id.input_text;
    public static final int inputTitle = R.id.input_title;
    public static final int loadingView = R.id.loading_view;
    public static final int messageView = R.id.message_view;
    public static final int profileFieldsView = R.id.profile_fields_view;
    public static final int progressIndicator = R.id.progress_indicator;
    public static final int progressSubtitle = R.id.progress_subtitle;
    public static final int progressTitle = R.id.progress_title;
    public static final int progressView = R.id.progress_view;
    public static final int scrollMessage = R.id.scroll_message;
    public static final int scrollTitle = R.id.scroll_title;
    public static final int scrollView = R.id.scroll_view;
    public static final int secondButton = R.id.second_button;
    public static final int sectionOneLayout = R.id.section_one_layout;
    public static final int sectionThreeLayout = R.id.section_three_layout;
    public static final int sectionTwoLayout = R.id.section_two_layout;
    public static final int statusView = R.id.status_view;
    public static final int switchFour = R.id.switch_four;
    public static final int switchInputLayout = R.id.switch_input_layout;
    public static final int switchInputText = R.id.switch_input_text;
    public static final int switchOne = R.id.switch_one;
    public static final int switchThree = R.id.switch_three;
    public static final int switchTwo = R.id.switch_two;
    /**
     * ResourceLayouts also has a textView, but it holds the layout text_view and not this view id;
     * both are plain ints, so the compiler won't catch a swap.
     */
    public static final int textView = R.id.text_view;
    public static final int toolbar = R.id.toolbar;
    public static final int topLayout = R.id.top_layout;

    private ResourceIds() {
    }
}
