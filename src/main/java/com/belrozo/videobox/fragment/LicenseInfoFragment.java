/*
 * Shows the signed-in account's license details: PBX billing plans and meeting, webinar and event
 * participant capacities. Once the view exists, each section is filled from the current user
 * profile or from the SIP call manager, and it is hidden when there is nothing to show. Listeners
 * are registered in onViewCreated and removed in onDestroyView. They react to PBX and app events
 * by posting delayed messages to a handler, which re-runs the matching update methods. The license
 * query is sent in onActivityCreated, and its result is picked up later through the app event
 * listener.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.libtools.utils.DefaultValues;
import us.zoom.proguard.PbxFeatureUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

/**
 * 查看当前账号的license信息
 */
public class LicenseInfoFragment extends DialogFragmentUtils implements View.OnClickListener{

    /**
     * The two message codes differ, so a billing refresh and a capacity refresh can be pending at
     * the same time without blocking each other.
     */
    private static final int MSG_BILLING_REFRESH = 123;
    private static final int MSG_CAPACITY_REFRESH = 124;

    /**
     * Delay in milliseconds before a scheduled refresh runs. Events that arrive within this window
     * are merged into the one pending message.
     */
    private static final long DELAY_MILLIS = 500;

    private View backButton;
    private View closeButton;

    private ZMSettingsLayout settingsLayout;
    private View billingPlansOption;
    private TextView billingPlansText;
    private ZMSettingsCategory pbxCategory;
    private TextView pbxCategoryTitle;

    private View meetingOption;
    private TextView meetingCapacityText;
    private ZMSettingsLayout meetingSetting;
    private TextView meetingTitleText;

    private ZMSettingsLayout webinarSetting;
    private TextView webinarCapacityText;

    private ZMSettingsLayout eventSetting;
    private TextView eventCapacityText;

    /**
     * The handler holds the fragment only through a weak reference, so a pending message does not
     * keep the fragment alive. onDestroyView also empties its queue.
     */
    private Handler handler = new LicenseHandler(this);

    public LicenseInfoFragment() {
    }

    public static void show(Fragment fragment) {
        Bundle args = new Bundle();
        // The bundle is empty, because the fragment reads no arguments.
        SimpleActivity.show(fragment, LicenseInfoFragment.class.getName(), args, 0, 3, false, 1);
    }

    @Override
    public void dismiss() {
        // Both close buttons reach this method through closeSelf, so every close goes through
        // finishFragment.
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PTApp ptApp = PTApp.getInstance();
        // The query is sent only when signed on. Otherwise the capacity rows show whatever the
        // profile already holds.
        if (ptApp.isWebSignedOn()) {
            ptApp.queryUserLicenseRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_license, null);
        settingsLayout = view.findViewById(R.id.ucSettings);

        billingPlansOption = view.findViewById(R.id.optionBillingPlans);
        billingPlansText = view.findViewById(R.id.txtPBXBillingPlans);
        pbxCategory = view.findViewById(R.id.pbxCategory);
        pbxCategoryTitle = view.findViewById(R.id.txtCategoryTitlePBX);
        meetingOption = view.findViewById(R.id.optionMeeting);
        meetingCapacityText = view.findViewById(R.id.txtMeeting);
        meetingSetting = view.findViewById(R.id.meetingSetting);
        meetingTitleText = view.findViewById(R.id.txtTitleMeeting);
        webinarSetting = view.findViewById(R.id.webinarSetting);
        webinarCapacityText = view.findViewById(R.id.txtTitleWebinar);
        eventSetting = view.findViewById(R.id.eventSetting);
        eventCapacityText = view.findViewById(R.id.txtTitleEvent);

        backButton = view.findViewById(R.id.btnBack);
        closeButton = view.findViewById(R.id.btnClose);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The settings container starts hidden, and none of the methods below change its
        // visibility.
        settingsLayout.setVisibility(View.GONE);

        // On large screens the title bar gets a white background and primary text colour, and the
        // close button replaces the back button. onClick treats both buttons the same way.
        if (DefaultValues.isLargeScreen(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView)view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            closeButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);

        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first fill uses data that is already cached. Later changes come only through the two
        // listeners registered next.
        updateBillingPlans();
        updateMeetingCapacity();
        updateWebinarCapacity();
        updateEventCapacity();

        CmmSIPCallManager.getInstance().addListener(sipListener);
        PTUI.getInstance().addPTUIListener(ptuiListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmmSIPCallManager.getInstance().removeListener(sipListener);
        PTUI.getInstance().removePTUIListener(ptuiListener);
        // Pending refresh messages are dropped here, so that no update runs after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void updateMeetingCapacity() {
        // Every update method returns early when the fragment is detached, because getResources
        // and getString need an attached context.
        if (!isAdded()) {
            return;
        }
        PTUserProfile userProfile = PTApp.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            meetingOption.setVisibility(View.GONE);
            meetingSetting.setVisibility(View.GONE);
            return;
        }
        PTAppProtos.UserLicenseProto userLicense = userProfile.getUserLicense();
        // A missing license or a capacity of zero or less hides both meeting rows. With a capacity
        // of 100, for example, the plural form for 100 is chosen and filled with 100, and both
        // text views get that same string.
        if (userLicense != null && userLicense.getMeetingCapacity() > 0) {
            String title = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616, userLicense.getMeetingCapacity(), userLicense.getMeetingCapacity());
            meetingCapacityText.setText(title);
            meetingTitleText.setText(title);
            meetingOption.setVisibility(View.VISIBLE);
            meetingSetting.setVisibility(View.VISIBLE);
        } else {
            meetingOption.setVisibility(View.GONE);
            meetingSetting.setVisibility(View.GONE);
        }
    }

    private void updateBillingPlans() {
        if (!isAdded()) {
            return;
        }
        // If either PBX flag is off, the whole PBX section is hidden: title, category and option.
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled()
            || !CmmSIPCallManager.getInstance().isPbxActive()) {
            pbxCategoryTitle.setVisibility(View.GONE);
            pbxCategory.setVisibility(View.GONE);
            billingPlansOption.setVisibility(View.GONE);
            return;
        }

        PhoneProtos.CloudPBX cloudPBX = CmmSIPCallManager.getInstance().getCloudPBXInfo();
        if (cloudPBX == null) {
            pbxCategoryTitle.setVisibility(View.GONE);
            pbxCategory.setVisibility(View.GONE);
            billingPlansOption.setVisibility(View.GONE);
            return;
        }
        // From here on the option stays visible. It shows either the joined plan names or the
        // not-set text.
        billingPlansOption.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        List<String> billingPlans = cloudPBX.getBillingPlansList();
        if (billingPlans != null && !billingPlans.isEmpty()) {
            pbxCategoryTitle.setVisibility(View.VISIBLE);
            pbxCategory.setVisibility(View.VISIBLE);
            // Rows from an earlier refresh are cleared first, so repeated refreshes do not stack
            // duplicate plan rows.
            pbxCategory.removeAllViews();
            for (int i = 0; i < billingPlans.size(); i++) {
                String plan = billingPlans.get(i);
                builder.append(plan);
                builder.append(",\r\n");
                addBillingPlanItem(plan);
            }
            // Each plan appends a comma and CRLF, and this line trims the trailing three
            // characters. For plans A and B, "A,\r\nB,\r\n" becomes "A,\r\nB". The list is known
            // to be non-empty here, so there is always something to trim.
            builder.delete(builder.length() - 3, builder.length());
            billingPlansText.setText(builder.toString());
        } else {
            // With no plans, the category list is hidden, but the option still shows the not-set
            // label.
            pbxCategoryTitle.setVisibility(View.GONE);
            pbxCategory.setVisibility(View.GONE);
            billingPlansText.setText(getString(R.string.zm_mm_lbl_not_set));
        }
    }

    /**
     * 增加一栏显示计费方案
     * @param billingPlansName
     */
    private void addBillingPlanItem(String billingPlansName) {
        // The row is inflated against the category for its layout params but not attached, and it
        // is added explicitly below.
        View root = getLayoutInflater().inflate(R.layout.zm_setting_category_item_unclick, pbxCategory, false);
        TextView textView = root.findViewById(R.id.txtTitle);
        textView.setText(billingPlansName);
        pbxCategory.addView(root);
    }

    private void updateWebinarCapacity() {
        if (!isAdded()) {
            return;
        }
        PTUserProfile userProfile = PTApp.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            webinarSetting.setVisibility(View.GONE);
            return;
        }
        PTAppProtos.UserLicenseProto userLicense = userProfile.getUserLicense();
        // This follows the same rule as the meeting capacity, but it has only one row to show or
        // hide.
        if (userLicense != null && userLicense.getWebinarCapacity() > 0) {
            String title = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616, userLicense.getWebinarCapacity(), userLicense.getWebinarCapacity());
            webinarCapacityText.setText(title);
            webinarSetting.setVisibility(View.VISIBLE);
        } else {
            webinarSetting.setVisibility(View.GONE);
        }
    }

    private void updateEventCapacity() {
        if (!isAdded()) {
            return;
        }
        PTUserProfile userProfile = PTApp.getInstance().getCurrentUserProfile();
        if (userProfile == null) {
            eventSetting.setVisibility(View.GONE);
            return;
        }
        PTAppProtos.UserLicenseProto userLicense = userProfile.getUserLicense();
        if (userLicense != null && userLicense.getEventCapacity() > 0) {
            String title = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616, userLicense.getEventCapacity(), userLicense.getEventCapacity());
            eventCapacityText.setText(title);
            eventSetting.setVisibility(View.VISIBLE);
        } else {
            eventSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only these two views have this listener, and either one closes the screen.
        if (view == backButton || view == closeButton) {
            closeSelf();
        }
    }

    private void closeSelf() {
        dismiss();
    }

    private void scheduleLicenseRefresh() {
        // If a capacity refresh is already queued, nothing new is posted. For example, three
        // events arriving within 200 ms produce a single update 500 ms after the first one.
        if (handler.hasMessages(MSG_CAPACITY_REFRESH)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_CAPACITY_REFRESH, DELAY_MILLIS);
    }

    private void scheduleBillingRefresh() {
        // This is the same coalescing as for capacity, applied to billing-plan messages.
        if (handler.hasMessages(MSG_BILLING_REFRESH)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_BILLING_REFRESH, DELAY_MILLIS);
    }

    private static class LicenseHandler extends  Handler {
        private WeakReference<Fragment> fragmentRef;
        public LicenseHandler(Fragment fragment) {
            fragmentRef = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Once the fragment has been collected, late messages are ignored.
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // The reference is typed as Fragment, so the cast below is guarded by this check.
            if (!(fragment instanceof LicenseInfoFragment)) {
                return;
            }
            switch (msg.what) {
                case MSG_BILLING_REFRESH:
                    ((LicenseInfoFragment)fragment).updateBillingPlans();
                    break;
                // One message refreshes all three capacity sections, because they all read the
                // same license data.
                case MSG_CAPACITY_REFRESH:
                    ((LicenseInfoFragment)fragment).updateMeetingCapacity();
                    ((LicenseInfoFragment)fragment).updateWebinarCapacity();
                    ((LicenseInfoFragment)fragment).updateEventCapacity();
                    break;
            }
        }
    }

    /**
     * Every callback here only schedules a billing refresh through the handler. None of them
     * touches views directly.
     */
    private SIPCallEventListenerUI.SIPCallEventListener sipListener = new SIPCallEventListenerUI.SimpleSIPCallEventListener() {
        @Override
        public void OnUserSettingsUpdated() {
            super.OnUserSettingsUpdated();
            scheduleBillingRefresh();
        }

        @Override
        public void OnPBXUserStatusChange(int profileUpdated) {
            super.OnPBXUserStatusChange(profileUpdated);
            scheduleBillingRefresh();
        }

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBits) {
            super.OnPBXFeatureOptionsChanged(featureOptionBits);
            // A feature-option change triggers a refresh only when the changed bits include this
            // particular bit. The same constant is checked below after an update request.
            if (PbxFeatureUtils.hasFeatureBit(featureOptionBits, 35184372088832L)) {
                scheduleBillingRefresh();
            }
        }

        @Override
        public void OnRequestDoneForQueryPBXUserInfo(boolean succeed) {
            super.OnRequestDoneForQueryPBXUserInfo(succeed);
            // Failed user-info queries are ignored, so the current display stays as it is.
            if (succeed) {
                scheduleBillingRefresh();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean succeed, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(succeed, featureOptionBits);
            // The refresh needs both a successful update and the same feature bit as above.
            if (succeed && PbxFeatureUtils.hasFeatureBit(featureOptionBits, 35184372088832L)) {
                scheduleBillingRefresh();
            }
        }
    };

    private PTUI.SimplePTUIListener ptuiListener = new PTUI.SimplePTUIListener() {

        @Override
        public void onPTAppEvent(int eventType, long lParam) {
            super.onPTAppEvent(eventType, lParam);
            // Only this event type triggers a capacity refresh, and all other app events are
            // ignored.
            if (eventType == 86) {
                scheduleLicenseRefresh();
            }
        }
    };
}
