/*
 * Shows a list of classification levels and, when one is tapped, either changes a chat group's
 * classification or hands the chosen id back to the caller. The static launch methods pack the
 * mode, group id, operate flag and current selection into a Bundle. onViewCreated reads these
 * back, gets a view model and asks it to load levels, and each list the view model publishes is
 * added to the adapter. A tap is routed by uiMode to modifyGroupClassification or applyResult, and
 * the screen is then closed. onCreateView must run before readArguments, because readArguments
 * only passes the selection and operate flag into an adapter that already exists.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.ClassificationLevelViewModel;
import com.belrozo.videobox.view.mm.MMClassificationLevelAdapter;

import java.util.List;

import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class ClassificationLevelFragment extends DialogFragmentUtils implements
        View.OnClickListener,
        BaseRecyclerViewAdapter.OnRecyclerViewListener, OnFragmentResultListener {

    /**
     * Argument keys shared by launch and readArguments; resultSelectedIdKey is the key under which
     * applyResult returns the chosen id in both the result Intent and the result Bundle.
     */
    public static final String uiModeKey = "classification_level_ui_mode";
    public static final String groupIdKey = "classification_level_group_id";
    public static final String groupIsOperateKey = "classification_level_group_is_operate";
    public static final String selectedLevelIdKey = "selected_classification_level_id";
    public static final String resultSelectedIdKey = "result_selected_classification_id";
    /**
     * Values for uiMode; with any other value, a tap only dismisses the screen.
     */
    public static final int modeModifyGroup = 0;
    public static final int modeReturnResult = 1;
    private ImageButton cancelButton;
    private RecyclerView listView;
    private Button closeButton;
    private View emptyView;
    private MMClassificationLevelAdapter adapter;
    private int uiMode;
    private String selectedLevelId;
    private String groupId;
    private ClassificationLevelViewModel viewModel;
    private boolean groupIsOperate;

    public static void launch(Fragment fragment, int uiMode, String selectedLevelId,
            int requestCode) {
        // Passes an empty group id, so in modify-group mode modifyGroupClassification returns
        // early and a tap changes nothing.
        launch(fragment, uiMode, "", true, selectedLevelId, requestCode);

    }

    public static void launch(Fragment fragment, int uiMode, String groupId,
            boolean groupIsOperate, String selectedLevelId, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(uiModeKey, uiMode);
        args.putString(groupIdKey, groupId);
        args.putBoolean(groupIsOperateKey, groupIsOperate);
        args.putString(selectedLevelIdKey, selectedLevelId);
        SimpleActivity.show(fragment, ClassificationLevelFragment.class.getName(), args, requestCode,
                3, false, 1);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_classification_level, container, false);
        cancelButton = view.findViewById(R.id.btnCancel);
        listView = view.findViewById(R.id.list_view_classification);
        emptyView = view.findViewById(R.id.panelEmptyView);
        closeButton = view.findViewById(R.id.btnClose);
        // Created here rather than in onViewCreated so that readArguments, which runs later, can
        // hand it the selected id and operate flag.
        adapter = new MMClassificationLevelAdapter(requireContext());
        adapter.setOnRecyclerViewListener(this);
        if (listView != null) {
            listView.setLayoutManager(new LinearLayoutManager(requireContext()));
            listView.setAdapter(adapter);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        // On tablets the title bar is restyled and the close button takes the place of cancel;
        // both buttons lead to the same dismissal in onClick.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar)
                    .setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            closeButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadData branches on the mode and flag set by readArguments, and it
        // returns without loading if initViewModel has not yet created the view model.
        readArguments();
        initViewModel();
        loadData();
    }

    private void applyResult(Object item) {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        // Copies the launch arguments so the tablet result Bundle carries them along with the
        // selected id.
        Bundle args = new Bundle(getArguments());
        Intent intent = new Intent();
        // The empty item maps to an empty id, meaning no classification. An item of any other type
        // leaves the id unset, but RESULT_OK is still set.
        if (item instanceof MMClassificationLevelAdapter.EmptyItem) {
            intent.putExtra(resultSelectedIdKey, "");
            args.putString(resultSelectedIdKey, "");
        } else if (item instanceof IMProtos.ChatClassificationInfo) {
            IMProtos.ChatClassificationInfo classificationInfo = (IMProtos.ChatClassificationInfo)item;
            intent.putExtra(resultSelectedIdKey, (classificationInfo).getId());
            args.putString(resultSelectedIdKey, (classificationInfo).getId());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        // On tablets the result is also delivered as a Bundle through onFragmentResult, in
        // addition to the activity result.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            onFragmentResult(args);
        }
    }

    private void modifyGroupClassification(Object item) {
        // Nothing is changed unless a group id was supplied and the user may operate on the group.
        if (StringUtils.isEmptyOrNull(groupId) || !groupIsOperate) {
            return;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        IMProtos.zGroupProperty property = group.getGroupProperty();
        if (property == null) {
            return;
        }

        // Any item that is not a ChatClassificationInfo, such as the empty item, sends an empty
        // id, which clears the classification.
        String classificationId = "";
        if (item instanceof IMProtos.ChatClassificationInfo) {
            classificationId = ((IMProtos.ChatClassificationInfo)item).getId();
        }
        // The call takes the full set of group properties, so each current value is read back and
        // passed unchanged; only the classification id differs.
        zoomMessenger.modifyGroupProperty(
                groupId,
                property.getName(),
                group.getGroupDesc(),
                classificationId,
                property.getIsPublic(),
                property.getIsRestrictSameOrg(),
                property.getIsNewMemberCanSeeMessageHistory(),
                property.getIsMuc(),
                property.getIsExternalUsersCanAddExternalUsers(),
                property.getAnnounceType(),
                property.getAnnouncersList());
    }

    private void initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // The fragment is the owner, so the same view model instance is returned for as long as
        // the fragment's ViewModelStore holds it.
        viewModel = new ViewModelProvider(this, factory)
                .get(ClassificationLevelViewModel.class);
        viewModel.getClassificationList()
                .observe(this, new Observer<List<Object>>() {
                    @Override
                    public void onChanged(List<Object> data) {
                        // Null or empty lists are ignored. Each non-empty list is appended with
                        // addAll rather than replacing what the adapter already shows.
                        if (CollectionUtils.isEmpty(data)) {
                            return;
                        }
                        if (adapter != null) {
                            adapter.addAll(data);
                        }
                    }
                });
    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Missing keys fall back to defaults: uiMode 0 (modeModifyGroup), groupIsOperate
            // false, and null strings.
            uiMode = args.getInt(uiModeKey);
            groupId = args.getString(groupIdKey);
            groupIsOperate = args.getBoolean(groupIsOperateKey);
            selectedLevelId = args.getString(selectedLevelIdKey);
            if (adapter != null) {
                adapter.setSelectedId(selectedLevelId);
                adapter.setIsOperate(groupIsOperate);
            }
        }
    }

    private void loadData() {
        if (viewModel == null) {
            return;
        }
        // Cases: modify mode with operate rights loads every level; modify mode without them loads
        // only the currently selected level, for viewing; return-result mode loads every level.
        if (uiMode == modeModifyGroup) {
            if (groupIsOperate) {
                viewModel.loadAllClassifications();
            } else {
                viewModel.loadClassification(selectedLevelId);
            }
        } else {
            viewModel.loadAllClassifications();
        }
    }

    private void onCancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Closes by finishing the fragment instead of dismissing a dialog, so cancel, close and
        // item taps all end the same way.
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        // Both buttons cancel; clicks from any other view are ignored.
        if (id == R.id.btnCancel) {
            onCancel();
        } else if (id == R.id.btnClose) {
            onCancel();
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        // Delegates to the interface's default implementation and adds no behaviour of its own.
        OnFragmentResultListener.DefaultImpls.onFragmentResult(this, bundle);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Returns early if the adapter has not been created yet; otherwise position indexes the
        // adapter's current items.
        BaseRecyclerViewAdapter adt = this.adapter;
        if (adt == null) {
            return;
        }
        Object item = adapter.getItem(position);
        if (uiMode == modeModifyGroup) {
            modifyGroupClassification(item);
        } else if (uiMode == modeReturnResult) {
            applyResult(item);
        }
        // Runs after every tap in every mode, so the screen closes even when the group was not
        // modified.
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Long presses are not consumed and trigger no action.
        return false;
    }
}
