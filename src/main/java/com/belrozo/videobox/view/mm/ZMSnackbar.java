package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UnitUtils;
import us.zoom.videomeetings.R;

/**
 * A snackbar used for messages.
 */
public class ZMSnackbar extends BaseTransientBottomBar<ZMSnackbar> {
    public static final int ICON_TYPE_NONE = 0;
    public static final int ICON_TYPE_INFO = 3;
    public static final int ICON_TYPE_WARNING = 6;
    public static final int ICON_TYPE_ALERT = 9;
    /** The bottom offset when you want ZMSnackbar to avoid floating buttons */
    private int bottomOffset = 0;

    /**
     * Set only by setActionClickListener. It decides in getDuration whether the action button
     * affects the timeout.
     */
    private boolean hasActionButton;
    private final AccessibilityManager accessibilityManager;

    /**
     * Prepended to the spoken content description of message, description and code-snippet text.
     */
    private String descriptionPrefix = "";

    private ZMSnackbar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        // May be null when the service is unavailable. getDuration then treats every timed
        // snackbar as indefinite.
        accessibilityManager = (AccessibilityManager) parent
                .getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Must be loaded before any setter that builds a content description, since the prefix is
        // concatenated into spoken text.
        descriptionPrefix = getContext().getString(R.string.zm_description_snackbar_message_prefix_196619);

        // Make the snackbar's own background transparent.
        getView().setBackgroundColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));
        // Clear the default padding of the snackbar's own view.
        getView().setPadding(0, 0, 0, 0);
    }

    /**
     * Walks from the given view up to the root. The first CoordinatorLayout wins. The window
     * content FrameLayout stops the walk. Every other FrameLayout overwrites the fallback, so the
     * fallback ends as the outermost non-content FrameLayout met. This returns null only when the
     * chain holds neither kind.
     */
    @Nullable
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // A parent that is not a View, such as the window root, ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * Make a custom Snackbar to display a message
     *
     * <p>Snackbar will try and find a parent view to hold Snackbar's view from the value given
     * to {@code view}. Snackbar will walk up the view tree trying to find a suitable parent,
     * which is defined as a {@link CoordinatorLayout} or the window decor's content view,
     * whichever comes first.
     *
     * @param view The view to find a parent from.
     * @param textResId The resource id of the text to show.
     * @param duration How long to display the message. Can be {@link #LENGTH_SHORT} or {@link
     *     #LENGTH_LONG} or {@link #LENGTH_INDEFINITE}
     */
    public static ZMSnackbar createWithTextResource(@NonNull View view, @StringRes int textResId, int duration) {
        return createWithText(view, view.getResources().getText(textResId), duration);
    }

    /**
     * Make a custom Snackbar to display a message
     *
     * <p>Snackbar will try and find a parent view to hold Snackbar's view from the value given
     * to {@code view}. Snackbar will walk up the view tree trying to find a suitable parent,
     * which is defined as a {@link CoordinatorLayout} or the window decor's content view,
     * whichever comes first.
     *
     * @param view The view to find a parent from.
     * @param text The text to show. Can be formatted text.
     * @param duration How long to display the message. Can be {@link #LENGTH_SHORT} or {@link
     *     #LENGTH_LONG} or {@link #LENGTH_INDEFINITE}
     */
    public static ZMSnackbar createWithText(@NonNull View view, @NonNull CharSequence text, int duration) {
        // Throws IllegalArgumentException when neither the view nor any ancestor is a
        // CoordinatorLayout or FrameLayout.
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        // The layout root must be a ZMSnackbarView or the cast fails. Inflating against the parent
        // without attaching gives the root layout params of the parent's type.
        ZMSnackbarView zmSnackbarView =
                (ZMSnackbarView)
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.zm_snackbar_view, parent, false);

        // The inflated view serves as both content and ContentViewCallback, so it runs its own
        // show and hide content animation.
        ZMSnackbar snackbar = new ZMSnackbar(parent, zmSnackbarView, zmSnackbarView);
        // This must follow construction, because the spoken description uses descriptionPrefix,
        // which the constructor loads.
        snackbar.setMessageText(text);
        snackbar.setDuration(duration);

        // setWidth and setLayoutGravity cast the layout params to CoordinatorLayout or FrameLayout
        // params. These match the parent types findSuitableParent can return.
        snackbar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        snackbar.setLayoutGravity(Gravity.CENTER_HORIZONTAL);

        // Swipe-to-dismiss is disabled
        snackbar.setBehavior(new Behavior() {
            @Override
            public boolean canSwipeDismissView(@NonNull View child) {
                return false;
            }
        });

        return snackbar;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    /**
     * Set the text size of the message TextView in ZMSnackbar.
     *
     * @param size the text size to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setMessageTextSize(float size) {
        // Every setter looks up the inner view by id and returns this unchanged when it is
        // missing, so calls can be chained without checks.
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        final TextView tv = (TextView) zmSnackbarView.findViewById(R.id.snackbar_message);
        if (tv == null) {
            return this;
        }

        // TextView.setTextSize(float) takes the size in scaled pixels (sp). The call also forces
        // the message visible.
        tv.setTextSize(size);
        tv.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Set a view which will be displayed on the right of the container,
     * just like a close button or any action button
     *
     * @param resource the resource id of the drawable used to show the button
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setActionIcon(@DrawableRes final int resource) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageButton btnAction = (ImageButton) zmSnackbarView.findViewById(R.id.snackbar_action_btn);
        // Unlike the message lookups, this has no null check, so the layout must contain
        // snackbar_action_btn.
        btnAction.setImageResource(resource);
        // Showing the icon alone does not set hasActionButton. Only setActionClickListener affects
        // the computed duration.
        btnAction.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Set an image which will be displayed on the left of the container
     *
     * @param resource the resource id of the drawable used as snackbar's image
     * @param cpntDescription the content description of the image
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setMessageImage(@DrawableRes final int resource, String cpntDescription) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ZMGifView imv = (ZMGifView) zmSnackbarView.findViewById(R.id.snackbar_message_image);
        imv.setImageResource(resource);
        imv.setVisibility(View.VISIBLE);
        // Rounds the image corners by 4 dp, converted to pixels for the current context.
        imv.setRadius(UnitUtils.dpToPx(getContext(), 4));
        // A null or empty description leaves any existing content description in place.
        if (!StringUtils.isEmptyOrNull(cpntDescription)) {
            imv.setContentDescription(cpntDescription);
        }
        return this;
    }

    /**
     * Set the text color of the message TextView in ZMSnackbar.
     *
     * @param cstlColor color to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setMessageTextColor(final ColorStateList cstlColor) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        TextView tv = (TextView) zmSnackbarView.findViewById(R.id.snackbar_message);
        tv.setTextColor(cstlColor);

        View panelMessage = zmSnackbarView.findViewById(R.id.panel_message);
        if (panelMessage != null) {
            panelMessage.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Set a view which will be displayed on the right of the container,
     * just like a close button or any action button
     *
     * @param drawable a drawable will be displayed
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setActionIconDrawable(@NonNull final Drawable drawable) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageButton btnAction = (ImageButton) zmSnackbarView.findViewById(R.id.snackbar_action_btn);
        btnAction.setImageDrawable(drawable);
        btnAction.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Set an image which will be displayed on the left of the container
     *
     * @param drawable a drawable will be displayed
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setMessageImageDrawable(@NonNull final Drawable drawable, String cpntDescription) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ZMGifView imv = (ZMGifView) zmSnackbarView.findViewById(R.id.snackbar_message_image);
        imv.setImageDrawable(drawable);
        imv.setVisibility(View.VISIBLE);
        imv.setRadius(UnitUtils.dpToPx(getContext(), 4));
        if (!StringUtils.isEmptyOrNull(cpntDescription)) {
            imv.setContentDescription(cpntDescription);
        }
        return this;
    }

    /**
     * Responds to actions performed on the action view of the container;
     * note: If you provide an action button via {@link #setActionIcon(int)} or
     * {@link #setActionIconDrawable(Drawable)}, you should
     * also present a way of getting rid of the container. A null listener
     * hides the action button.
     *
     * @param listener the listener to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setActionClickListener(@Nullable final View.OnClickListener listener) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageButton btn = (ImageButton) zmSnackbarView.findViewById(R.id.snackbar_action_btn);
        // A null listener hides the button and clears hasActionButton, even if an icon was set
        // earlier. Setting an icon afterwards shows the button again but does not restore
        // hasActionButton.
        if (listener == null) {
            btn.setVisibility(View.GONE);
            btn.setOnClickListener(null);
            hasActionButton = false;
        } else {
            hasActionButton = true;
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onClick(view);
                }
            });
        }
        return this;
    }

    public ZMSnackbar setDescription(@NonNull CharSequence desp) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        TextView tv = (TextView) zmSnackbarView.findViewById(R.id.snackbar_description);
        tv.setText(desp);
        // Screen readers hear the prefix followed by the description text.
        tv.setContentDescription(descriptionPrefix + desp.toString());
        tv.setVisibility(View.VISIBLE);

        TextView tvMessage = (TextView) zmSnackbarView.findViewById(R.id.snackbar_message);
        if (tvMessage != null) {
            // Once a description is shown, the message is limited to one line to leave room for
            // it.
            tvMessage.setMaxLines(1);
        }

        View panelMessage = zmSnackbarView.findViewById(R.id.panel_message);
        if (panelMessage != null) {
            panelMessage.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public ZMSnackbar setCodeSnippet(@NonNull String slpTitle, @Nullable String slpFLine) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ViewGroup panelCodeSnippet = (ViewGroup) zmSnackbarView.findViewById(R.id.panel_for_code_snippet);
        panelCodeSnippet.setVisibility(View.VISIBLE);

        View panelMessage = zmSnackbarView.findViewById(R.id.panel_message);
        // The code snippet replaces the message panel. setMessageText, setDescription and
        // setMessageTextColor make that panel visible again, so call order decides which one
        // shows.
        panelMessage.setVisibility(View.GONE);

        TextView slpTitleTv = (TextView) zmSnackbarView.findViewById(R.id.code_snippet_title);
        TextView slpFLineTv = (TextView) zmSnackbarView.findViewById(R.id.code_snippet_first_line);

        // An empty title or first line hides its view. Nothing here shows that view again, so a
        // later call with text keeps it hidden.
        if (StringUtils.isEmptyOrNull(slpTitle)) {
            slpTitleTv.setVisibility(View.GONE);
        }

        if (StringUtils.isEmptyOrNull(slpFLine)) {
            slpFLineTv.setVisibility(View.GONE);
        }

        slpTitleTv.setText(slpTitle);
        slpFLineTv.setText(slpFLine);

        // The title and first line are joined with no separator after the prefix.
        panelCodeSnippet.setContentDescription(descriptionPrefix + slpTitle + (slpFLine == null ? "" : slpFLine));
        return this;
    }

    public ZMSnackbar setVideoIconVisible(boolean isVisible) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageView imageView = (ImageView) zmSnackbarView.findViewById(R.id.videoIcon);
        if (imageView != null) {
            imageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Hide the icon on the left of the container
     *
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar hideIcon() {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageView imv = (ImageView) zmSnackbarView.findViewById(R.id.snackbar_icon);
        imv.setVisibility(View.GONE);

        return this;
    }

    /**
     * Set the background color of the main container
     *
     * @param color the color to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setRootBackgroundColor(@ColorInt final int color) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ViewGroup llRoot = (ViewGroup) zmSnackbarView.findViewById(R.id.snackbar_root);
        llRoot.setBackgroundColor(color);
        llRoot.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Set the drawable on the left of the container
     *
     * @param drawable a drawable will be displayed
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setIconDrawable(@Nullable final Drawable drawable) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageView imv = (ImageView) zmSnackbarView.findViewById(R.id.snackbar_icon);
        imv.setImageDrawable(drawable);
        imv.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Set the click listener of the snackbar content view
     *
     * @param listener the listener to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setClickListener(@Nullable final View.OnClickListener listener) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        if (listener == null) {
            // A null listener hides the whole content view, not only its click handling. A
            // non-null listener makes it visible again.
            zmSnackbarView.setVisibility(View.GONE);
            zmSnackbarView.setOnClickListener(null);
        } else {
            zmSnackbarView.setVisibility(View.VISIBLE);
            zmSnackbarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onClick(view);
                }
            });
        }

        return this;
    }

    /**
     * Set the text to the textview contains message in ZMSnackbar.
     *
     * @param text text to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setMessageText(@NonNull final CharSequence text) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        TextView tv = (TextView) zmSnackbarView.findViewById(R.id.snackbar_message);
        tv.setText(text);
        // Screen readers hear the prefix followed by the message text.
        tv.setContentDescription(descriptionPrefix + text.toString());

        View panelMessage = zmSnackbarView.findViewById(R.id.panel_message);
        if (panelMessage != null) {
            panelMessage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Set the main container's background resource
     *
     * @param resource the resource id of the drawable used as background
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setRootBackgroundResource(@DrawableRes final int resource) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ViewGroup llRoot = (ViewGroup) zmSnackbarView.findViewById(R.id.snackbar_root);
        llRoot.setBackgroundResource(resource);
        llRoot.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Set the drawable as the background of the message image.
     *
     * @param drawable the drawable will be diaplayed
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setMessageBackground(@Nullable final Drawable drawable) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ZMGifView imv = (ZMGifView) zmSnackbarView.findViewById(R.id.snackbar_message_image);
        // Missing image view is skipped here, unlike setMessageImage, which assumes it exists.
        if (imv == null) {
            return this;
        }

        imv.setBackground(drawable);
        imv.setVisibility(View.VISIBLE);
        imv.setRadius(UnitUtils.dpToPx(getContext(), 4));

        return this;
    }

    public ZMSnackbar setLayoutGravity(int gravity) {
        final ViewGroup.LayoutParams lptmp = getView().getLayoutParams();
        // Any params that are not CoordinatorLayout params are assumed to be FrameLayout params.
        if (lptmp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lptmp).gravity = gravity;
        } else {
            ((FrameLayout.LayoutParams) lptmp).gravity = gravity;
        }
        getView().setLayoutParams(lptmp);

        return this;
    }

    public ZMSnackbar setImageDrawable(@NonNull final Drawable drawable) {
        // No content description is set for the image.
        return setMessageImageDrawable(drawable, null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set the root view's height.
     *
     * @param height the height to be set
     * @return the current selected instance of ZMSnackbar
     */
    public ZMSnackbar setRootHeight(int height) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ViewGroup llRoot = (ViewGroup) zmSnackbarView.findViewById(R.id.snackbar_root);
        if (llRoot == null) {
            return this;
        }

        // Changes only the height and keeps the other layout values of the root container.
        ViewGroup.LayoutParams params = llRoot.getLayoutParams();
        params.height = height;
        llRoot.setLayoutParams(params);
        llRoot.setVisibility(View.VISIBLE);

        return this;
    }

    public ZMSnackbar setIconResource(@DrawableRes int resId) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ImageView imv = (ImageView) zmSnackbarView.findViewById(R.id.snackbar_icon);
        imv.setImageResource(resId);
        imv.setVisibility(View.VISIBLE);

        return this;
    }

    public ZMSnackbar setMargins2(int margins) {
        final ViewGroup.LayoutParams lpTmp = getView().getLayoutParams();
        // Applies the same value to all four margins.
        if (lpTmp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lpTmp).setMargins(margins, margins, margins, margins);
        } else {
            ((FrameLayout.LayoutParams) lpTmp).setMargins(margins, margins, margins, margins);
        }
        getView().setLayoutParams(lpTmp);

        return this;
    }

    @Override
    public int getDuration() {
        int superDuration = super.getDuration();
        // Returns the time in milliseconds, or LENGTH_INDEFINITE. An indefinite duration passes
        // through unchanged. Without an AccessibilityManager, a timed duration also becomes
        // indefinite rather than risk hiding text too soon.
        if (superDuration == LENGTH_INDEFINITE) {
            return LENGTH_INDEFINITE;
        } else if (accessibilityManager == null) {
            return LENGTH_INDEFINITE;
        } else if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later, the system stretches the base duration to the user's
            // accessibility timeout preference. The controls flag is added only when an action
            // button is active, which can lengthen the timeout further.
            return accessibilityManager.getRecommendedTimeoutMillis(
                    superDuration,
                    AccessibilityManager.FLAG_CONTENT_ICONS
                            | AccessibilityManager.FLAG_CONTENT_TEXT
                            | (hasActionButton ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0));
        } else if (!hasActionButton || !accessibilityManager.isTouchExplorationEnabled()) {
            return superDuration;
        }
        return LENGTH_INDEFINITE;
    }

    public ZMSnackbar setMessageImagePadding(int padding) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        ZMGifView imv = (ZMGifView) zmSnackbarView.findViewById(R.id.snackbar_message_image);
        imv.setVisibility(View.VISIBLE);

        // The padding argument is in dp and is converted to pixels before being applied on every
        // side.
        int nPadding = UnitUtils.dpToPx(getContext(), padding);
        imv.setPadding(nPadding, nPadding, nPadding, nPadding);

        return this;
    }

    public ZMSnackbar setMessageImageResource(@DrawableRes int resId) {
        // No content description is set for the image.
        return setMessageImage(resId, null);
    }

    @Override
    public boolean isShown() {
        return super.isShown();
    }

    public ZMSnackbar setMessageTextResource(@StringRes int resId) {
        return setMessageText(getContext().getText(resId));
    }

    public ZMSnackbar setMessageTextColorResource(@ColorRes int cpResId) {
        ZMSnackbarView zmSnackbarView = (ZMSnackbarView) getView().findViewById(R.id.zm_snackbar_view);
        if (zmSnackbarView == null) {
            return this;
        }

        TextView tv = (TextView) zmSnackbarView.findViewById(R.id.snackbar_message);
        tv.setTextColor(ContextCompat.getColor(getContext(), cpResId));

        View panelMessage = zmSnackbarView.findViewById(R.id.panel_message);
        if (panelMessage != null) {
            panelMessage.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Sets the bottom offset of the ZMSnackbar if you want it to avoid FABs.
     *
     * @param bottomOffset the offset in pixels from the bottom you want ZMSnackbar to be
     * @return this Snackbar instance
     */
    public ZMSnackbar setBottomOffset(final int bottomOffset) {
        // Only stored here, and read back through getBottomOffset.
        this.bottomOffset = bottomOffset;
        return this;
    }

    public ZMSnackbar setWidth(int width) {
        final ViewGroup.LayoutParams lptmp = getView().getLayoutParams();
        if (lptmp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lptmp).width = width;
        } else {
            ((FrameLayout.LayoutParams) lptmp).width = width;
        }
        getView().setLayoutParams(lptmp);

        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
