/*
 * Shows a settings list of three work-location choices and sends the user's pick through
 * ZoomMessenger. Rows are built from the messenger's current value (office 1, remote 2, off 0),
 * and tapping a row that is not already selected calls setWorkLocation, stores the returned
 * request id and shows a waiting dialog. While the fragment is started, a messenger listener waits
 * for the result with that same id, dismisses the dialog, and then either shows an error or
 * reloads the list and closes the screen. The list is built once in onViewCreated and built again
 * on every onStart.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ContextUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.SelectItem;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.videomeetings.R;

public class WorkLocationFragment extends DialogFragmentUtils implements View.OnClickListener {

    /**
     * The same tag is used to show and to dismiss the waiting dialog, so they must match.
     */
    private static final String WAITING_DIALOG_TAG = "Setting_Work_Location_Waiting";

    private View backButton;
    private RecyclerView recyclerView;

    /**
     * Id of the last work-location request sent; only a result carrying an equal id is acted on.
     */
    private String pendingRequestId;

    public static void launch(Fragment fragment) {
        Bundle bundle = new Bundle();
        // Opens with an empty argument bundle; the screen needs no input.
        SimpleActivity.show(fragment, WorkLocationFragment.class.getName(), bundle, 0, 3,
                false, 0);
    }

    // Closes the screen once the pending work location request is confirmed.
    private final ZoomMessengerUI.SimpleZoomMessengerUIListener workLocationListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_WorkLocationSet(String requestId, int result) {
            // getString and getFragmentManager need an attached fragment, so results that arrive
            // when it is not attached are dropped.
            if (!isAdded()) {
                return;
            }

            // Results for other request ids are ignored and the waiting dialog stays up; a result
            // of 0 counts as success, and any other value is shown as an error.
            if (StringUtils.isSameString(pendingRequestId, requestId)) {
                WaitingDialogUtils.dismissWaitingDialog(getFragmentManager(), WAITING_DIALOG_TAG);
                if (result != 0) {
                    showChangeError(result);
                    return;
                }
                // The list is rebuilt before finishing.
                loadWorkLocations();
                finishFragment(true);
            }
        }
    };

    /**
     * Every case uses the same title and differs only in the message. Codes 3015 and 3016 share
     * one message, as do 5000 and 5003, and any unlisted code, such as 1234, is formatted into a
     * generic message.
     */
    private void showChangeError(int errorCode) {
        String title, msg;

        switch (errorCode) {
            case 3411:
                title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
                msg = getString(R.string.zm_lbl_personal_meeting_change_fail_137135,
                    getString(R.string.zm_lbl_personal_meeting_id));
                break;
            case 3015:
            case 3016:
                msg = getString(R.string.zm_lbl_personal_meeting_id_change_fail_invalid);
                title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
                break;
            case 3002:
                msg = getString(R.string.zm_lbl_personal_meeting_id_change_fail_meeting_started);
                title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
                break;
            case 4106:
                msg = getString(R.string.zm_alert_pmi_disabled_153610);
                title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
                break;
            case 5000:
            case 5003:
                msg = getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service);
                title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
                break;
            default:
                msg = getString(R.string.zm_lbl_personal_meeting_id_change_fail_unknown, errorCode);
                title = getString(R.string.zm_lbl_personal_info_unable_save_137135);
                break;
        }

        // The error dialog takes a list of messages; here it always holds exactly one.
        ArrayList<String> msgArrayList = new ArrayList<>();
        msgArrayList.add(msg);
        ZMErrorMessageDialog.show(getFragmentManager(), title,
                msgArrayList, "WorkLocationFragment error dialog");
    }

    private void setupRecyclerView() {
        // The layout manager must be set before loadWorkLocations attaches the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadWorkLocations();
    }

    /**
     * Each call builds new items and a new adapter, replacing the old ones. A missing messenger
     * closes the screen instead. The selected flag comes from comparing each row type to the
     * current value: if getWorkLocation returns 2, only the remote row is marked, and a value
     * outside 0 to 2 leaves no row marked.
     */
    private void loadWorkLocations() {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            finishFragment(true);
            return;
        }

        List<WorkLocationItem> items = new ArrayList<>();
        int workLocationType = zoomMessenger.getWorkLocation();
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_office_367445),
                1, workLocationType == 1));
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_remote_367445),
                2, workLocationType == 2));
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_turn_off_367445),
                0, workLocationType == 0));

        // Row tap handler: the messenger is fetched again at tap time because it may be gone by
        // then.
        WorkLocationAdapter adapter = new WorkLocationAdapter(requireContext(), items, item -> {
            ZoomMessenger zoomMessenger2 = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger2 == null) {
                finishFragment(true);
                return;
            }
            pendingRequestId = zoomMessenger2.setWorkLocation(item.type);
            // A non-empty id means a request is in flight and its result will arrive through
            // workLocationListener.
            if (!TextUtils.isEmpty(pendingRequestId)) {
                WaitingDialogUtils.showWaitingDialog(getFragmentManager(), R.string.zm_msg_waiting,
                        WAITING_DIALOG_TAG);
            } else {
                // An empty id is reported as code 5000, the cannot-connect message, and no waiting
                // dialog is shown.
                showChangeError(5000);
            }
        });
        // Stable ids are turned on or off from the context setting; when on, getItemId returns
        // each row's type.
        adapter.setHasStableIds(ContextUtils.shouldUseStableIds(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    private void closeFragment() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back and close buttons both finish the screen; the layout shows only one of them at
        // a time on large screens.
        if (id == R.id.btnBack || id == R.id.btnClose) {
            closeFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_setting_work_location, null);

        backButton = root.findViewById(R.id.btnBack);
        recyclerView = root.findViewById(R.id.recyclerView);

        backButton.setOnClickListener(this);
        root.findViewById(R.id.btnClose).setOnClickListener(this);

        // On large screens the title bar turns white, the close button is shown and the back
        // button is hidden.
        if (DeviceUtils.isLargeScreen(VideoBoxApplication.getNonNullInstance())) {
            root.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) root.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            root.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is active only between onStart and onStop, so results that arrive while
        // stopped are not handled.
        ZoomMessengerUI.getInstance().addListener(workLocationListener);
        loadWorkLocations();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZoomMessengerUI.getInstance().removeListener(workLocationListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Binds WorkLocationItem rows and forwards a tap to the listener only when the row is not
     * already selected.
     */
    private static class WorkLocationAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<WorkLocationItem> items;
        private LayoutInflater inflater;
        private OnItemSelectedListener listener;

        public WorkLocationAdapter(Context context, List<WorkLocationItem> items,
                OnItemSelectedListener listener) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = inflater.inflate(R.layout.zm_ringtone_list_item, parent, false);
            return new ViewHolder(root);
        }

        @Nullable
        public WorkLocationItem getItem(int index) {
            // Returns null for an index at or past the end, or when items is null, instead of
            // throwing.
            if (items == null || items.size() <= index) {
                return null;
            }
            return items.get(index);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WorkLocationItem item = items.get(position);
            holder.labelView.setText(item.getLabel());
            holder.selectIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            // The last row's divider is INVISIBLE rather than GONE, so row height stays the same.
            holder.divider.setVisibility(
                    position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected item does nothing.
                    for (int i = 0; i < getItemCount(); ++i) {
                        WorkLocationItem item0 = getItem(i);
                        if (item0 == null) {
                            continue;
                        }
                        // Rows are matched by reference, so only this exact item counts as the
                        // selected one.
                        if (item0.selected && item0 == item) {
                            return;
                        }
                    }

                    listener.onItemSelected(item);
                }
            });
        }

        /**
         * Marks only the row at index as selected and notifies only rows whose flag changed:
         * moving from index 0 to 2 notifies rows 0 and 2 and leaves row 1 alone.
         */
        public void setSelectedIndex(int index) {
            for (int i = 0; i < getItemCount(); ++i) {
                WorkLocationItem item = getItem(i);
                if (item == null) {
                    continue;
                }
                boolean isSelected = i == index;
                boolean updated = item.selected != isSelected;
                item.selected = isSelected;
                if (updated) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int index) {
            // With stable ids on, the id equals the row type (1, 2 or 0), which is distinct for
            // the three rows.
            if (hasStableIds()) {
                WorkLocationItem item = getItem(index);
                if (item == null) {
                    return super.getItemId(index);
                }
                return item.hashCode();
            }
            return super.getItemId(index);
        }

        /**
         * Callback used by row clicks to hand the tapped item back to the fragment.
         */
        private interface OnItemSelectedListener {
            void onItemSelected(WorkLocationItem workLocation);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private View root, divider;
        private TextView labelView;
        private ImageView selectIcon;

        /**
         * Looks up the label, selection icon and divider once per row view so binding does not
         * repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            root = view;
            labelView = view.findViewById(R.id.txtLabel);
            selectIcon = view.findViewById(R.id.ivSelect);
            divider = view.findViewById(R.id.divider);
        }
    }

    /**
     * One selectable row holding a display label, the work-location type sent to the messenger,
     * and whether it is the current value.
     */
    private static class WorkLocationItem implements SelectItem {
        private String label;
        private int type;
        private boolean selected;

        private WorkLocationItem(String label, int type, boolean selected) {
            this.label = label;
            this.type = type;
            this.selected = selected;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Nullable
        @Override
        public String getSubLabel() {
            return null;
        }

        @Override
        public int hashCode() {
            // The type doubles as the stable adapter id; equals is not overridden, so equality
            // stays by reference.
            return type;
        }

        @Override
        public void onItemClick(Context ctx) {

        }

        @Override
        public boolean isSelected() {
            return selected;
        }
    }
}
