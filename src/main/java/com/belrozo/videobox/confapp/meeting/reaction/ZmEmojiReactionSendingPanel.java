/*
 * A row of emoji reaction buttons, feedback toggles (yes, no, slower, faster, coffee) and a
 * raise-hand button, inflated into this LinearLayout, which passes each tap to an
 * OnSelectListener. A tap goes through onClick, which calls the listener, updates selectedId for
 * the toggles and raise-hand, logs tracking events and then calls refreshBtnState to show
 * selectedId as the views' selected state and the raise-hand text. selectedId is the one piece of
 * selection state, so at most one feedback or raise-hand appears selected; updateCurrentStatus
 * reloads it from the local user's conference state. mUsage is read once from XML and decides
 * which groups refreshBtnVisibility shows.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;
import com.belrozo.videobox.util.SkinToneUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.libtools.utils.AppDatabase;
import us.zoom.libtools.utils.AttendeeStatus;
import us.zoom.videomeetings.R;

public class ZmEmojiReactionSendingPanel extends LinearLayout implements View.OnClickListener {

    /**
     * Size in dp of the raise-hand compound drawable. refreshSkintone converts it to pixels and
     * uses it for both width and height.
     */
    private static final int RAISE_HAND_DRAWABLE_SIZE_DP = 20;

    /**
     * Values of the zm_usage XML attribute. USAGE_MORE shows groups according to conference
     * settings; USAGE_TOOLBAR shows only the emoji row.
     */
    public static final int USAGE_MORE = 0;
    public static final int USAGE_TOOLBAR = 1;

    /**
     * Stays null until setListener is called. While it is null, onClick returns at once, so taps
     * are dropped without changing selectedId or logging anything.
     */
    @Nullable
    private OnSelectListener mListener;

    /**
     * Container of the emoji buttons. refreshBtnVisibility shows or hides it as a single group.
     */
    private View emojis;
    private ImageView mBtnHeart;
    private ImageView mBtnJoy;
    private ImageView mBtnOpenMouth;
    private ImageView mBtnTada;
    private ImageView mBtnClap;
    private ImageView mBtnThumbup;
    private ImageView mBtnMore;

    private View mMoreArea; //Emoji more

    /**
     * Container of the feedback toggles, shown or hidden as a group.
     */
    private View feedBacks;

    //feedbacks
    private View yesBg;
    private View noBg;
    private View slowerBg;
    private View fasterBg;
    private View raiseHandBg;
    private View coffeeBg;

    private TextView mBtnRaiseHand;

    /**
     * Holds the R.id of the selected btn view (btnYes, btnNo, btnSlower, btnFaster, btnCoffee or
     * btnRaiseHand), or -1 for none. Clicks arrive from the matching *Bg views, but every
     * comparison uses the btn ids.
     */
    private int selectedId = -1;

    private int mUsage = USAGE_MORE;

    public ZmEmojiReactionSendingPanel(Context context) {
        this(context, null);
    }

    public ZmEmojiReactionSendingPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass through here, so init runs whether the panel is created in
     * code or inflated from XML.
     */
    public ZmEmojiReactionSendingPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Receiver for every action on the panel. The panel only calls it and tracks selection; it
     * sends nothing itself.
     */
    public interface OnSelectListener {

        /**
         * For emoji buttons isFeedBack is false and the first argument is the emoji code. For
         * feedback toggles isFeedBack is true, and a code of 0 clears the current feedback.
         */
        void onSelectVideoEmojiReaction(int feedbackId, int skinTone, boolean isFeedBack);

        void onSelectVideoEmojiReaction(String emoji);

        /**
         * Returns whether the raise or lower request succeeded. onClick changes selectedId only
         * when it returns true.
         */
        boolean onRaiseHand(boolean isRaise);

        void onMoreEmojiClick();
    }

    /**
     * No-op adapter for callers that override only some callbacks. Its onRaiseHand returns false,
     * so raise-hand taps never change the selection while it is the listener.
     */
    public static class SimpleOnSelectListener implements OnSelectListener {
        @Override
        public void onSelectVideoEmojiReaction(int feedbackId, int skinTone, boolean isFeedBack) {

        }

        @Override
        public void onSelectVideoEmojiReaction(String emoji) {

        }

        @Override
        public boolean onRaiseHand(boolean isRaise) {
            return false;
        }

        @Override
        public void onMoreEmojiClick() {

        }
    }

    /**
     * Dispatches on the clicked view's id. Example: tapping yesBg with nothing selected sends (2,
     * 1, true), sets feedbackId to 84 and selectedId to btnYes, and sets the label to the yes
     * string. Both tracking calls then fire and refreshBtnState marks yesBg selected. Tapping
     * yesBg again sends (0, 1, true) and resets selectedId to -1, leaving feedbackId at -1 and the
     * label empty, so nothing is logged and yesBg is deselected.
     */
    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }

        int id = view.getId();
        // The -1 and the empty label mean "do not log". Branches that clear a feedback or open
        // More leave them unchanged.
        int feedbackId = -1;
        String label = "";
        if (id == R.id.btnHeart) {
            feedbackId = 97;
            // Heart, joy, open mouth and tada always send skin tone 1. Clap and thumbup send the
            // user's current skin tone from SkinToneUtil.
            mListener.onSelectVideoEmojiReaction(3, 1, false);
            label = getContext().getString(R.string.zm_accessibility_btn_meeting_reactions_heart_146307);
        } else if (id == R.id.btnJoy) {
            feedbackId = 98;
            mListener.onSelectVideoEmojiReaction(4, 1, false);
            label = getContext().getString(R.string.zm_accessibility_btn_meeting_reactions_joy_146307);
        } else if (id == R.id.btnOpenMouth) {
            feedbackId = 99;
            mListener.onSelectVideoEmojiReaction(5, 1, false);
            label = getContext().getString(R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307);
        } else if (id == R.id.btnTada) {
            feedbackId = 100;
            mListener.onSelectVideoEmojiReaction(6, 1, false);
            label = getContext().getString(R.string.zm_accessibility_btn_meeting_reactions_tada_146307);
        } else if (id == R.id.btnClap) {
            feedbackId = 92;
            mListener.onSelectVideoEmojiReaction(1, SkinToneUtil.getSkinTone(), false);
            label = getContext().getString(R.string.zm_accessibility_btn_meeting_reactions_clap_122373);
        } else if (id == R.id.btnThumbup) {
            feedbackId = 90;
            mListener.onSelectVideoEmojiReaction(2, SkinToneUtil.getSkinTone(), false);
            label = getContext().getString(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373);
        } else if (id == R.id.btnMoreEmojis) {
            // Only notifies the listener. No tracking fires because feedbackId and label stay
            // unset.
            mListener.onMoreEmojiClick();
        } else if (id == R.id.yesBg) {
            // If a different feedback is already selected, this replaces it in selectedId, and
            // refreshBtnState then clears the old toggle's selected look. The listener receives
            // only the new code, with no clear sent for the old one.
            if (selectedId != R.id.btnYes) {
                mListener.onSelectVideoEmojiReaction(2, 1, true);
                feedbackId = 84;
                selectedId = R.id.btnYes;
                label = getContext().getString(R.string.zm_mm_lbl_yes_12050);
            } else {
                mListener.onSelectVideoEmojiReaction(0, 1, true);
                selectedId = -1;
            }
        } else if (id == R.id.noBg) {
            if (selectedId != R.id.btnNo) {
                mListener.onSelectVideoEmojiReaction(3, 1, true);
                feedbackId = 85;
                selectedId = R.id.btnNo;
                label = getContext().getString(R.string.zm_mm_lbl_no_12050);
            } else {
                mListener.onSelectVideoEmojiReaction(0, 1, true);
                selectedId = -1;
            }
        } else if (id == R.id.slowerBg) {
            if (selectedId != R.id.btnSlower) {
                mListener.onSelectVideoEmojiReaction(5, 1, true);
                feedbackId = 86;
                selectedId = R.id.btnSlower;
                label = getContext().getString(R.string.zm_reaction_label_slow_234726);
            } else {
                mListener.onSelectVideoEmojiReaction(0, 1, true);
                selectedId = -1;
            }
        }else if (id == R.id.fasterBg) {
            if (selectedId != R.id.btnFaster) {
                mListener.onSelectVideoEmojiReaction(4, 1, true);
                feedbackId = 87;
                selectedId = R.id.btnFaster;
                label = getContext().getString(R.string.zm_reaction_label_faster_211853);
            } else {
                mListener.onSelectVideoEmojiReaction(0, 1, true);
                selectedId = -1;
            }
        } else if (id == R.id.coffeeBg) {
            if (selectedId != R.id.btnCoffee) {
                mListener.onSelectVideoEmojiReaction(9, 1, true);
                feedbackId = 93;
                selectedId = R.id.btnCoffee;
                label = getContext().getString(R.string.zm_reaction_label_coffee_283801);
            } else {
                mListener.onSelectVideoEmojiReaction(0, 1, true);
                selectedId = -1;
            }
        } else if (id == R.id.raiseHandBg) {
            // The selection flips only when the listener accepts. Lowering the hand sets a label
            // but no feedbackId, so only the interact event is logged.
            if (selectedId == R.id.btnRaiseHand) {
                if (mListener.onRaiseHand(false)) {
                    selectedId = -1;
                    label = getContext().getString(R.string.zm_btn_lower_hand);
                }
            } else {
                if (mListener.onRaiseHand(true)) {
                    selectedId = R.id.btnRaiseHand;
                    label = getContext().getString(R.string.zm_btn_raise_hand);
                }
            }
        }

        // Logs the tap tracking id chosen in the branch above.
        if (feedbackId != -1) {
            ZoomLogEventTracking.eventTrackTapReactions(feedbackId);
        }
        // A non-empty label triggers a serialized MeetingInteractInfo carrying the label. Apart
        // from the label, every builder field is a fixed constant.
        if (!label.isEmpty()) {
            byte[] eventTrackingInfo = ConfAppProtos.MeetingInteractInfo.newBuilder()
                    .setStepName(16)
                    .setStepType(2)
                    .setEventName(79)
                    .setFunnel(5)
                    .setEventContext(0)
                    .setEventContextEmoji(label)
                    .build().toByteArray();
            ConfInstManager.getInstance().getConfMgr().trackingMeetingInteract(eventTrackingInfo);
        }

        // Runs on every tap, including taps that changed nothing, so the views always match
        // selectedId.
        refreshBtnState();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged is also called when an ancestor's visibility changes. Only a change
        // to this panel itself is handled.
        if (this == changedView) {
            boolean onScreenReader = AttendeeStatus.isScreenReaderEnabled(getContext());
            if (onScreenReader) {//if a screen reader is on, get focus when shown
                // Only in toolbar usage, and only when becoming visible, does the panel move
                // screen-reader focus to the clap button.
                if (mUsage == USAGE_TOOLBAR && visibility == VISIBLE &&
                        mBtnClap != null) {
                    AttendeeStatus.requestAccessibilityFocus(mBtnClap);
                }
            }
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Inflation must come first, so the findViewById calls below find the layout's children
        // under this view.
        inflate(context, R.layout.zm_emoji_reaction_sending_panel, this);
        // attrs is null when the panel is built in code, so mUsage keeps USAGE_MORE.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZmEmojiReactionSendingPanel);
            mUsage = ta.getInt(R.styleable.ZmEmojiReactionSendingPanel_zm_usage, USAGE_MORE);
            // A TypedArray must be recycled after use; no values are read from it past this point.
            ta.recycle();
        }

        //emojis
        emojis = findViewById(R.id.emojis);
        mBtnHeart = findViewById(R.id.btnHeart);
        mBtnJoy = findViewById(R.id.btnJoy);
        mBtnOpenMouth = findViewById(R.id.btnOpenMouth);
        mBtnTada = findViewById(R.id.btnTada);
        mBtnClap = findViewById(R.id.btnClap);
        mBtnThumbup = findViewById(R.id.btnThumbup);
        mBtnMore = findViewById(R.id.btnMoreEmojis);
        mMoreArea = findViewById(R.id.moreArea);

        //feedbacks
        feedBacks = findViewById(R.id.feedbacks);
        mBtnRaiseHand = findViewById(R.id.btnRaiseHand);
        yesBg = findViewById(R.id.yesBg);
        noBg = findViewById(R.id.noBg);
        slowerBg = findViewById(R.id.slowerBg);
        fasterBg = findViewById(R.id.fasterBg);
        raiseHandBg = findViewById(R.id.raiseHandBg);
        coffeeBg = findViewById(R.id.coffeeBg);

        // Every listener is this panel, so onClick tells the buttons apart by view id. The
        // feedbacks listen on their *Bg containers, not on the btn views that selectedId names.
        mBtnHeart.setOnClickListener(this);
        mBtnJoy.setOnClickListener(this);
        mBtnOpenMouth.setOnClickListener(this);
        mBtnTada.setOnClickListener(this);
        mBtnClap.setOnClickListener(this);
        mBtnThumbup.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        yesBg.setOnClickListener(this);
        noBg.setOnClickListener(this);
        slowerBg.setOnClickListener(this);
        fasterBg.setOnClickListener(this);
        raiseHandBg.setOnClickListener(this);
        coffeeBg.setOnClickListener(this);

        // Each description wraps its label in the same accessibility button format string.
        // refreshBtnState later overwrites the raise-hand one to match the selection.
        if (getResources() != null) {
            String desc = getResources().getString(R.string.zm_mm_lbl_yes_12050);
            yesBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, desc));
            desc = getResources().getString(R.string.zm_mm_lbl_no_12050);
            noBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, desc));

            desc = getResources().getString(R.string.zm_reaction_label_slow_234726);
            slowerBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, desc));
            desc = getResources().getString(R.string.zm_reaction_label_fast_234726);
            fasterBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, desc));
            desc = getResources().getString(R.string.zm_btn_raise_hand);
            raiseHandBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, desc));

            desc = getResources().getString(R.string.zm_reaction_label_coffee_283801);
            coffeeBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, desc));

        }


        // Order: skin-tone drawables first, then group visibility, then the selection loaded from
        // the user state. updateCurrentStatus ends by calling refreshBtnState.
        refreshSkintone();

        refreshBtnVisibility();

        updateCurrentStatus();
    }

    /**
     * refresh the selected state of the feedback buttons
     */
    public void refreshBtnState() {
        // Each toggle is selected only when selectedId equals its btn id, so at most one of the
        // six shows as selected. Null checks keep this safe if it is called before init has found
        // the views.
        if (yesBg != null) {
            yesBg.setSelected(selectedId == R.id.btnYes);
        }
        if (noBg != null) {
            noBg.setSelected(selectedId == R.id.btnNo);
        }
        if (slowerBg != null) {
            slowerBg.setSelected(selectedId == R.id.btnSlower);
        }
        if (fasterBg != null) {
            fasterBg.setSelected(selectedId == R.id.btnFaster);
        }
        if (coffeeBg != null) {
            coffeeBg.setSelected(selectedId == R.id.btnCoffee);
        }
        if (raiseHandBg != null) {
            raiseHandBg.setSelected(selectedId == R.id.btnRaiseHand);
        }
        // The raise-hand text and description switch between raise and lower with the selection.
        // This keeps the accessible name in step with the visible label.
        if (mBtnRaiseHand != null && getResources() != null) {
            if (selectedId == R.id.btnRaiseHand) {
                mBtnRaiseHand.setText(R.string.zm_btn_lower_hand);
                raiseHandBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
                        getResources().getString(R.string.zm_btn_lower_hand)));
            } else {
                mBtnRaiseHand.setText(R.string.zm_btn_raise_hand);
                raiseHandBg.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
                        getResources().getString(R.string.zm_btn_raise_hand)));
            }
        }
    }

    public void refreshBtnVisibility() {
        // If any container is missing, it returns without touching any visibility.
        if (emojis == null || feedBacks == null || raiseHandBg == null || mMoreArea == null) {
            return;
        }
        if (mUsage == USAGE_MORE) {
            // In bullet-emoji mode the emoji row needs both a non-view-only meeting and bullet
            // emoji allowed right now, and the feedback row is always hidden. In view-only
            // meetings raise-hand needs both MeetingUtils permission and bullet emoji allowed.
            // Otherwise raise-hand is hidden only while isInGR is true.
            if (ConfHelper.isBulletEmojiMode()) {
                //emojis
                emojis.setVisibility(!ConfInstManager.getInstance().getConfStatus().isViewOnlyMeeting() && ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow() ? VISIBLE : GONE);
                //feedbacks
                feedBacks.setVisibility(GONE);
                if (ConfInstManager.getInstance().getConfStatus().isViewOnlyMeeting()) {
                    raiseHandBg.setVisibility(MeetingUtils.canRaiseHandInViewOnlyMeeting() && ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow() ? VISIBLE : GONE);
                } else {
                    raiseHandBg.setVisibility(GRMgr.getInstance().isInGR() ? GONE : VISIBLE);
                }
                mMoreArea.setVisibility(GONE);
            } else {
                //emojis
                emojis.setVisibility(ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isNormalVideoEmojiReactionEnabled() ? VISIBLE : GONE);
                //feedbacks
                feedBacks.setVisibility(ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isNVFVideoEmojiReactionEnabled() ? VISIBLE : GONE);

                raiseHandBg.setVisibility(VISIBLE);

                IDefaultConfContext confContext = ConfInstManager.getInstance().getConfContext();
                // When there is no conference context, the More area keeps whatever visibility it
                // had before.
                if (confContext != null) {
                    mMoreArea.setVisibility(confContext.isUseAllEmojis() ? VISIBLE : GONE);
                }
            }
        } else if (mUsage == USAGE_TOOLBAR) {
            // Toolbar usage ignores conference state and always shows the emoji row alone.
            emojis.setVisibility(VISIBLE);
            feedBacks.setVisibility(GONE);
            raiseHandBg.setVisibility(GONE);
            mMoreArea.setVisibility(GONE);
        }
    }

    /**
     * Reads the skin tone once and applies it to clap (code 1), thumbup (code 2) and the
     * raise-hand icon. These are the same codes onClick sends for clap and thumbup.
     */
    public void refreshSkintone() {
        int skinToneValue = SkinToneUtil.getSkinTone();
        if (mBtnClap != null) {
            Drawable clapDrawable = ZmEmojiReactionMgr.getInstance().getEmojiDrawableCtrl().getNormalVideoReactionDrawable(1, skinToneValue);
            mBtnClap.setImageDrawable(clapDrawable);
        }

        if (mBtnThumbup != null) {
            Drawable thumbupDrawable = ZmEmojiReactionMgr.getInstance().getEmojiDrawableCtrl().getNormalVideoReactionDrawable(2, skinToneValue);
            mBtnThumbup.setImageDrawable(thumbupDrawable);
        }

        if (mBtnRaiseHand != null) {
            Drawable raiseHandDrawable = ZmEmojiReactionMgr.getInstance().getEmojiDrawableCtrl().getRaiseHandVideoReactionDrawable(skinToneValue);
            if (raiseHandDrawable != null) {
                // setCompoundDrawables draws with the bounds already set, so bounds are required.
                // At a density of 2, for example, 20 dp gives a 40×40 px square. If the drawable
                // is null, the previous icon stays.
                int size = AppDatabase.dpToPx(getContext(), RAISE_HAND_DRAWABLE_SIZE_DP);
                raiseHandDrawable.setBounds(0, 0, size, size);
                mBtnRaiseHand.setCompoundDrawables(raiseHandDrawable, null, null, null);
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes onClick ignore taps.
     */
    public void setListener(OnSelectListener onSelectListener) {
        mListener = onSelectListener;
    }

    /**
     * Reloads selectedId from the local user's reported feedback code. If the user is missing,
     * selectedId is left as it was, but the buttons are still refreshed.
     */
    public void updateCurrentStatus() {
        CmmUser mySelf = ConfInstManager.getInstance().getUserList().getMyself();
        if (mySelf != null) {
            int feedback = mySelf.getFeedback();
            // These codes match the ids sent for each feedback in onClick. Any other value,
            // including 0, clears selectedId.
            switch (feedback) {
                case 1:
                    selectedId = R.id.btnRaiseHand;
                    break;
                case 3:
                    selectedId = R.id.btnNo;
                    break;
                case 2:
                    selectedId = R.id.btnYes;
                    break;
                case 5:
                    selectedId = R.id.btnSlower;
                    break;
                case 4:
                    selectedId = R.id.btnFaster;
                    break;
                case 9:
                    selectedId = R.id.btnCoffee;
                    break;
                default:
                    selectedId = -1;
                    break;
            }
            // A raised hand overrides any feedback. For example, feedback 2 with the hand raised
            // gives btnRaiseHand, so yes is not shown as selected. In view-only meetings the hand
            // state comes from MeetingUtils instead of the user object.
            if (ConfInstManager.getInstance().getConfStatus().isViewOnlyMeeting()) {
                if (MeetingUtils.isHandRaisedInViewOnlyMeeting()) {
                    selectedId = R.id.btnRaiseHand;
                }
            } else {
                if (mySelf.getRaiseHandState()) {
                    selectedId = R.id.btnRaiseHand;
                }
            }
        }
        refreshBtnState();
    }

}
