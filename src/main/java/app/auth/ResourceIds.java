/*
 * Gives the sign-in screens' view and menu ids fixed Java names, each reading an R.id entry; the
 * private constructor keeps the class from being instantiated. The first six fields read ids with
 * other names or an auth_ prefix, and the rest are sorted and read ids spelt exactly like the
 * field.
 */
package app.auth;

import com.clean.country.R;

/** Ids of the sign-in screens' menu items, as the code reads them. */
public final class ResourceIds {
    /**
     * CLOSE and actionSkip read the same id, close, so a check against either one also matches the
     * other's item.
     */
    public static final int CLOSE = R.id.close;
    /**
     * Reads the id arrow, not an id with its own name.
     */
    public static final int actionCancel = R.id.arrow;
    public static final int actionSkip = R.id.close;
    public static final int anotherAttendeeItem = R.id.auth_another_attendee;
    public static final int editItem = R.id.auth_edit;
    /**
     * The only field in snake_case; it reads auth_menu_confirm.
     */
    public static final int menu_confirm = R.id.auth_menu_confirm;
    /**
     * From this field on the ids are camelCase, while app.ResourceIds reads snake_case ids, so a
     * field with the same name in both classes usually points at a different view.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int bottomGuideline = R.id.bottomGuideline;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int cancelButton = R.id.cancelButton;
    public static final int caption = R.id.caption;
    public static final int captionText = R.id.captionText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int container = R.id.container;
    public static final int contentFrame = R.id.contentFrame;
    public static final int contentLayout = R.id.contentLayout;
    public static final int displayText = R.id.displayText;
    public static final int emailInput = R.id.emailInput;
    public static final int emailLayout = R.id.emailLayout;
    public static final int errorText = R.id.errorText;
    public static final int footerText = R.id.footerText;
    public static final int footerView = R.id.footerView;
    public static final int formLayout = R.id.formLayout;
    public static final int group = R.id.group;
    public static final int guideline = R.id.guideline;
    public static final int headerView = R.id.headerView;
    public static final int hintText = R.id.hintText;
    public static final int hintView = R.id.hintView;
    public static final int iconImage = R.id.iconImage;
    public static final int iconView = R.id.iconView;
    public static final int imageView = R.id.imageView;
    public static final int inputField = R.id.inputField;
    public static final int inputLayout = R.id.inputLayout;
    public static final int leftButton = R.id.leftButton;
    public static final int loadingView = R.id.loadingView;
    public static final int loginInput = R.id.loginInput;
    public static final int logoImage = R.id.logoImage;
    public static final int logoView = R.id.logoView;
    public static final int messageText = R.id.messageText;
    public static final int messageView = R.id.messageView;
    public static final int middleButton = R.id.middleButton;
    public static final int passwordField = R.id.passwordField;
    public static final int passwordFieldLayout = R.id.passwordFieldLayout;
    public static final int passwordInput = R.id.passwordInput;
    public static final int passwordLayout = R.id.passwordLayout;
    /**
     * pinDots, pinEditText, pinInput and pinView are four separate ids, and so are the four
     * password ids, so each field must match the id used in its layout.
     */
    public static final int pinDots = R.id.pinDots;
    public static final int pinEditText = R.id.pinEditText;
    public static final int pinInput = R.id.pinInput;
    public static final int pinView = R.id.pinView;
    public static final int positiveButton = R.id.positiveButton;
    public static final int primaryButton = R.id.primaryButton;
    public static final int progressBar = R.id.progressBar;
    public static final int progressIndicator = R.id.progressIndicator;
    public static final int recyclerView = R.id.recyclerView;
    public static final int retryButton = R.id.retryButton;
    public static final int rightButton = R.id.rightButton;
    public static final int scrollView = R.id.scrollView;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int signUpButton = R.id.signUpButton;
    public static final int socialAuth = R.id.socialAuth;
    public static final int socialAuthView = R.id.socialAuthView;
    public static final int startButton = R.id.startButton;
    public static final int statusLabel = R.id.statusLabel;
    public static final int statusText = R.id.statusText;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleText = R.id.subtitleText;
    public static final int title = R.id.title;
    public static final int titleLabel = R.id.titleLabel;
    public static final int titleText = R.id.titleText;
    /**
     * The only field that reads the same id as its namesake in app.ResourceIds.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int topDivider = R.id.topDivider;
    public static final int topGuideline = R.id.topGuideline;
    public static final int usernameInput = R.id.usernameInput;
    public static final int usernameLayout = R.id.usernameLayout;
    public static final int value = R.id.value;

    private ResourceIds() {
    }
}
