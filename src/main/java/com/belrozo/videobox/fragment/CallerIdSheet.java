/*
 * A bottom sheet for picking the caller ID used when calling out. It lists the display numbers of
 * the active meeting's enhanced call-in country codes, optionally narrowed to one country id from
 * the arguments, and always ends with a default-number entry. Tapping a row stores the chosen
 * caller ID in PTApp, or an empty string for the default row. The CallOutFragment, if it is the
 * activity's current fragment, is then told of the choice, and the sheet closes.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.videomeetings.R;

/**
 * 外呼时的callerID选择面板
 */
public class CallerIdSheet extends BaseActionSheetFragment {

    private static final String KEY_COUNTRY_ID = "keyCountryId";
    private static final String TAG = "CallerIdSelectSheet";

    /**
     * Shown synchronously with showNow, and only when shouldShow allows it for this tag; a null or
     * empty countryId means no filtering.
     */
    public static void showCallerIdSheet(@NonNull FragmentManager fragmentManager, String countryId) {
        if (us.zoom.uicommon.fragment.BaseSheetFragment.shouldShow(fragmentManager, CallerIdSheet.TAG, null)){
            CallerIdSheet selectSheet = new CallerIdSheet();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_COUNTRY_ID, countryId);
            selectSheet.setArguments(bundle);
            selectSheet.showNow(fragmentManager, CallerIdSheet.TAG);
        }
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_plist_invite_action_sheet;
    }

    @Override
    protected void initDataSet() {
        Context context = getContext();
        if (context != null) {
            mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
            setData(context);
        }
    }

    @Override
    public boolean onActionClick(Object object) {
        return false;
    }

    @Override
    public void onItemClick(View v, int position) {
        ActionSheetItem item = null;
        if (mMenuAdapter != null) {
            item = (ActionSheetItem) mMenuAdapter.getDataAtPosition(position);
        }
        // The last row is always the default entry added at the end of setData, so picking it
        // clears the stored caller ID. That row carries no country code, but its item is still
        // passed on to CallOutFragment.
        if (position == mMenuAdapter.getItemCount() -1){
            PTApp.getInstance().setCallOutCallerID("");
        }else if (item != null) {
            PTApp.getInstance().setCallOutCallerID(item.getLabel());
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof SimpleActivity) {
            // Only a CallOutFragment returned by the activity's k() is notified; any other
            // fragment is left alone.
            Fragment fragment = ((SimpleActivity)activity).k();
            if (fragment instanceof CallOutFragment) {
                ((CallOutFragment)fragment).onCallerIdSelected(item);
            }
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.header);
        title.setText(R.string.zm_invite_by_zoom_phone_caller_id_240490);
    }


    @Override
    protected void setData(@NonNull Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        String countryId = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            countryId = arguments.getString(KEY_COUNTRY_ID);
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = PTApp.getInstance().getActiveMeetingItem();
        // Without an active meeting the adapter keeps whatever data it already had.
        if (meetingItem == null) {
            return;
        }
        List<MeetingInfoProtos.CountryCode> callinCountryCodes =
                meetingItem.getEnhancedCallinCountryCodesList();
        List<ActionSheetItem> items = new ArrayList<>();
        String callerId = PTApp.getInstance().getCallOutCallerID();
        for (MeetingInfoProtos.CountryCode countryCode : callinCountryCodes) {
            ZMLog.d(TAG, "setData: countryCode = " + countryCode.getDisplaynumber()
                    + ", " + countryCode.getCode() + ", "
                    + countryCode.getNumber() + ", "
                    + countryCode.getName() + ", "
                    + countryCode.getId());
            // When a country id is set, only codes whose id equals it are listed; with an empty id
            // every code is listed.
            if (!StringUtils.isEmptyOrNull(countryId) && !countryId.equals(countryCode.getId())){
                continue;
            }
            // A row is checked when its display number equals the stored caller ID, and the
            // country code rides along as the item's payload.
            items.add(new ActionSheetItem(countryCode.getDisplaynumber(),
                            90,
                            StringUtils.isSameString(callerId, countryCode.getDisplaynumber()),
                            R.drawable.ic_domains_selected, countryCode));

        }
        // Appended after the loop so it is always last, which onItemClick relies on; it is checked
        // only when no caller ID is stored.
        items.add(new ActionSheetItem(getString(R.string.zm_invite_by_zoom_phone_default_number_240490),
                90,
                StringUtils.isEmptyOrNull(callerId),
                R.drawable.ic_domains_selected));
        mMenuAdapter.setData(items);
    }
}
