/*
 * Shows the call-control apps reported by the SIP call-control API as a list, and lets the user
 * change each app's duration. onCreateView builds the views and the adapter, and onActivityCreated
 * then fills the adapter. Tapping a row opens CallControlDetailFragment for that app.
 * onActivityResult applies the returned duration to the matching item and sends the whole list
 * back through updateCallControlApps. Depending on how it was shown, the screen closes either by
 * dismissing the dialog or by finishing its host activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sip.server.ISIPCallAPI;
import com.belrozo.videobox.sip.server.ISIPCallControlAPI;
import com.belrozo.videobox.sip.server.SipCallControlHelper;
import com.belrozo.videobox.view.adapter.CallControlAppAdapter;

import java.util.List;

import us.zoom.libtools.utils.DefaultValues;
import us.zoom.proguard.CallControlAppItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class CallControlSettingsFragment extends DialogFragmentUtils implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Shared by onActivityCreated, onActivityResult and the row click listener. It is only
     * assigned in onCreateView, so those callers rely on the view having been created first.
     */
    private CallControlAppAdapter adapter;
    private View backButton;
    /**
     * A null fragment does nothing; otherwise this screen opens through SimpleActivity with an
     * empty argument bundle.
     */
    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, CallControlSettingsFragment.class.getName(), args,
                0, 3, false, 0);
    }

    /**
     * If the fragment is not attached to an activity and is not shown as a dialog, nothing
     * happens.
     */
    private void dismissOrFinish() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the SIP call API is unavailable, the list stays empty and the screen stays open,
        // unlike the empty-list case below.
        ISIPCallAPI isipCallAPI = PTApp.getInstance().getSipCallAPI();
        if (isipCallAPI == null) {
            return;
        }

        ISIPCallControlAPI isipCallControlAPI = isipCallAPI.getCallControlAPI();
        if (isipCallControlAPI != null) {
            List<CallControlAppItem> list = isipCallControlAPI.getCallControlApps();
            if (CollectionUtils.isEmpty(list)) {
                // A null or empty app list leaves nothing to configure, so the screen closes
                // itself.
                dismissOrFinish();
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }

                // The adapter already exists here because onCreateView runs before
                // onActivityCreated.
                adapter.setData(list);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 1, result code 1 and non-null data is handled; every
        // other result is ignored after the call to super.
        if (requestCode == 1) {
            if (resultCode == 1 && data != null) {
                // Apply the duration picked for the app and save the updated list
                String appId = data.getStringExtra("ARGS_APP_ID");
                // A missing app id, or one that matches no listed item, returns null and leaves
                // everything unchanged.
                CallControlAppItem item = adapter.findItemByAppId(appId);
                if (item != null) {
                    // The duration defaults to -1 when absent and is split by the helper into the
                    // value and unit stored on the item.
                    long duration = data.getLongExtra("ARGS_CURRENT_DURATION", -1L);
                    item.setDuration(SipCallControlHelper.Duration.getValue(duration),
                            SipCallControlHelper.Duration.getUnit(duration));
                    // The whole list is refreshed because the position of the changed item is not
                    // tracked.
                    adapter.notifyDataSetChanged();

                    ISIPCallAPI isipCallAPI = PTApp.getInstance().getSipCallAPI();
                    if (isipCallAPI == null) {
                        return;
                    }
                    ISIPCallControlAPI isipCallControlAPI = isipCallAPI.getCallControlAPI();
                    if (isipCallControlAPI != null) {
                        // The full adapter list is sent, not just the edited item. If the call API
                        // is gone by now, the change lives only in the adapter.
                        isipCallControlAPI.updateCallControlApps(adapter.getData());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back and close both take the same exit path.
        if (v.getId() == R.id.btnBack || v.getId() == R.id.btnClose ) {
            dismissOrFinish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_fragment_call_control_settings, container, false);
        backButton = rootView.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        rootView.findViewById(R.id.btnClose).setOnClickListener(this);
        // On tablets the title bar turns white with primary-colored title text, and the close
        // button replaces the back button.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            rootView.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) rootView.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            rootView.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
        adapter = new CallControlAppAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new BaseRecyclerViewAdapter.OnRecyclerViewListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // Clicks whose position yields no item are ignored.
                CallControlAppItem item = adapter.getItem(position);
                if (item != null) {
                    CallControlDetailFragment.show(CallControlSettingsFragment.this, item.getAppId(), item.getAppName(), item.getCurrentDuration());
                }
            }
        });

        return rootView;
    }
}
