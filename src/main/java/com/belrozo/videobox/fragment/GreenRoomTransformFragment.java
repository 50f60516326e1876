/*
 * Shows a full-screen transition overlay while the user moves between the webinar and the
 * backstage. It finishes the host activity once the green-room state says the overlay can go, but
 * not sooner than about three seconds after it first appeared. show adds the fragment at once;
 * onCreateView reads the action and sets the arrow and texts. onStart stamps the start time and
 * registers this fragment as the state listener, which onStop clears along with every pending
 * callback. Hide requests from the listener, the timer and onStart all go through
 * onHideJoinOrLeavingUI, which either re-posts itself for the remaining time or finishes the
 * activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.GreenRoomTransformAction;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.gr.ZmJoinOrLeaveGrState;

import us.zoom.core.helper.ZMLog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class GreenRoomTransformFragment extends DialogFragmentUtils implements ZmJoinOrLeaveGrState.IJoingOrLeaveStateListener {
    private static final String TAG = "GreenRoomTransformFragment";

    public static final String ARG_TRANSFORM_ACTION = "transform_action";

    /**
     * Minimum display time in milliseconds, counted from startElapsedTime; hide requests that
     * arrive earlier are deferred until it has passed.
     */
    private static final long HIDE_DELAY_MS = 3000L;

    private static final String ARG_FIRST_VISIBLE = "ARG_FIRST_VISIBLE";

    private ImageView arrowImageView;
    private TextView transformText;
    private TextView transformTipsText;

    /**
     * Uptime from SystemClock.elapsedRealtime at the first onStart. It is not saved in the
     * instance state, so a recreated fragment keeps 0 here, and a hide request then proceeds at
     * once because delta exceeds the threshold.
     */
    private long startElapsedTime;

    @Nullable
    private GreenRoomTransformAction transformAction;
    /**
     * True until the first onStart. It is saved across recreation, so a restored instance does not
     * restart the minimum-display timer and instead asks at once whether to hide.
     */
    private boolean firstVisible = true;

    private Handler handler = new Handler();

    /**
     * Posted for deferred hides; it re-enters onHideJoinOrLeavingUI, which may post it again if
     * time still remains.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            onHideJoinOrLeavingUI();
        }
    };


    public static void show(@NonNull ZMActivity activity, @NonNull GreenRoomTransformAction action) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TRANSFORM_ACTION, action);

        GreenRoomTransformFragment fragment = new GreenRoomTransformFragment();
        fragment.setArguments(bundle);

        // commitNow adds the fragment over android.R.id.content synchronously, tagged with the
        // class name, so it is attached by the time show returns.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(
                        android.R.id.content,
                        fragment,
                        GreenRoomTransformFragment.class.getName())
                .commitNow();
    }

    private void hideJoinOrLeavingIfNeeded() {
        if (CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().needHideJoinOrLeavingUI()) {
            onHideJoinOrLeavingUI();
        }
    }

    /**
     * Both the arrow and the texts depend on isJoiningBackstage, and reason codes 2 and 3 switch
     * in an extra tip. For other codes the tip view keeps whatever visibility the layout gives it.
     * Null views or a missing action skip the update.
     */
    private void updateViews() {
        if (arrowImageView != null && transformAction != null) {
            if (transformAction.isJoiningBackstage()) {
                arrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.greenroom_arrow_right));
            } else {
                arrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.greenroom_arrow_left));
            }
        }
        if (transformText != null && transformTipsText != null && transformAction != null) {
            if (transformAction.isJoiningBackstage()) {
                transformText.setText(R.string.zm_gr_joining_backstage);
                if (transformAction.getReason() == 2) {
                    transformTipsText.setText(R.string.zm_gr_host_move_you_to_backstage);
                    transformTipsText.setVisibility(View.VISIBLE);
                }
            } else {
                transformText.setText(R.string.zm_gr_returning_webinar);
                if (transformAction.getReason() == 3) {
                    // For reason 3 this replaces the headline set just above, so this later
                    // setText is the one shown.
                    transformText.setText(R.string.zm_gr_webinar_ended_for_attendees);
                    transformTipsText.setText(R.string.zm_gr_everyone_movedto_webinar);
                    transformTipsText.setVisibility(View.VISIBLE);
                } else if (transformAction.getReason() == 2) {
                    transformTipsText.setText(R.string.zm_gr_host_move_you_to_webinar);
                    transformTipsText.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The action must be read before updateViews below, which does nothing while it is
            // null.
            transformAction = args.getParcelable(ARG_TRANSFORM_ACTION);
        }
        View view = inflater.inflate(R.layout.zm_conf_greenroom_transform, container, false);
        arrowImageView = view.findViewById(R.id.arrowImgView);
        transformText = view.findViewById(R.id.transformText);
        transformTipsText = view.findViewById(R.id.transformTextTips);
        updateViews();
        if (savedInstanceState != null) {
            // Defaults to true when the key is absent, which matches a fresh instance.
            firstVisible = savedInstanceState.getBoolean(ARG_FIRST_VISIBLE, true);
        }
        ZMLog.d(TAG, "onCreateView");
        return view;
    }

    @Override
    public void onHideJoinOrLeavingUI() {

        // Drops any pending deferred hide first, so at most one stays queued whichever path called
        // in.
        handler.removeCallbacks(hideRunnable);

        long delta = SystemClock.elapsedRealtime() - startElapsedTime;

        ZMLog.d(TAG, "onHideJoinOrLeavingUI delta=" + delta);

        // Keep the transition screen up for about HIDE_DELAY_MS after it first became visible.
        if (delta > 0 && delta < HIDE_DELAY_MS / 10 * 9) {
            // The threshold is 3000 / 10 * 9 = 2700 ms. For example, at delta 1000 the hide is
            // re-posted 2000 ms later; at delta 2700 or more, or at 0 or below, the activity
            // finishes now.
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS - delta);
            return;
        }

        Activity activity = getActivity();
        if (activity != null) {
            ZMLog.d(TAG, "onHideJoinOrLeavingUI END");
            // Finishes the whole host activity, not just this fragment, then applies the enlarge
            // transition.
            activity.finish();
            activity.overridePendingTransition(R.anim.zm_enlarge_in, R.anim.zm_enlarge_out);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ARG_FIRST_VISIBLE, firstVisible);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ZMLog.d(TAG, "onStart");
        if (firstVisible) {
            startElapsedTime = SystemClock.elapsedRealtime();
            firstVisible = false;
            // If the state already allows hiding, the full delay is still waited out rather than
            // hiding at once.
            if (CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().needHideJoinOrLeavingUI()) {
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
            }
        } else {
            // Second and later starts skip the delay and check the state immediately;
            // onHideJoinOrLeavingUI still enforces any remaining time.
            hideJoinOrLeavingIfNeeded();
        }

        // Registered after the timer logic; onStop clears it, so callbacks only arrive while the
        // fragment is started.
        CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().setJoingOrLeaveStateListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ZMLog.d(TAG, "onStop");
        // A null token removes every posted callback, including hideRunnable, so nothing finishes
        // the activity while the fragment is stopped.
        handler.removeCallbacksAndMessages(null);
        CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().setJoingOrLeaveStateListener(null);
    }
}
