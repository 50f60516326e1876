/*
 * Edits a personal chat folder: its name in place, or its members through a picker screen. The
 * launchers pack the folder id, name, member list and max index into arguments. onActivityCreated
 * reads them and fills the name field. Update sends a single PersonalFolderInfo through
 * ZoomPersonalFolderMgr.updateFolder and stores the returned id. The screen closes only when a
 * folder-UI callback with that id reports result 0. The picker path instead closes when its
 * activity result reports any successful add, remove or rename. The folder-UI listener lives from
 * onCreateView to onDestroyView.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.chats.RecentSessionAndBuddyDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomPersonalFolderUI;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPersonalFolderMgr;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.util.FolderNameChecker;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class FolderEditFragment extends DialogFragmentUtils implements View.OnClickListener,OnFragmentResultListener {

    /**
     * Argument keys written by both launchers and read in onActivityCreated.
     */
    public static final String KEY_FOLDER_NAME = "folder_name";
    public static final String KEY_FOLDER_ID = "folder_id";
    public static final String KEY_FOLDER_MEMBERS = "folder_members";
    public static final String KEY_FOLDER_MAX_INDEX = "folder_maxIndex";

    /**
     * Identifies the member picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_MEMBERS = 1001;

    /**
     * Name at launch. It decides whether the update button is on, and whether a rename goes to the
     * picker.
     */
    private String originalFolderName;
    private String folderId;
    private ArrayList<String> folderMembers;
    /**
     * Not used here except to pass it on to the picker unchanged.
     */
    private int maxIndex;

    private Button cancelButton;
    private Button updateButton;
    private EditText folderNameEdit;
    private View editMembersView;

    /**
     * Id returned by the last updateFolder call; folder callbacks are matched against it so other
     * requests are ignored.
     */
    private String pendingUpdateId;

    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener folderUpdateListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {

        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String updateFolderId, int result) {
            if (TextUtils.equals(updateFolderId, pendingUpdateId)) {
                // Only result 0 closes the screen; any other result leaves it open without a
                // message.
                if (result == 0) {
                    finishFragment(false);
                }
            }
        }
    };

    /**
     * Shared path for startForFragment; the result returns to the given fragment under
     * requestCode.
     */
    private static void startEditor(final Fragment fragment, final int requestCode, final Bundle args) {
        SimpleActivity.show(fragment,
                FolderEditFragment.class.getName(), args, requestCode, true, 1);
    }

    public static void startForFragment(final Fragment fragment, final String folderId, final String folderName, final ArrayList<String> folderMembers, final int maxIndex, final int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FOLDER_NAME, folderName);
        bundle.putString(KEY_FOLDER_ID, folderId);
        bundle.putStringArrayList(KEY_FOLDER_MEMBERS, folderMembers);
        bundle.putInt(KEY_FOLDER_MAX_INDEX, maxIndex);
        startEditor(fragment, requestCode, bundle);
    }

    /**
     * Same arguments as startForFragment, but launched from an activity, so the result goes to it.
     */
    public static void startForActivity(final ZMActivity activity, final String folderId, final String folderName, final ArrayList<String> folderMembers, final int maxIndex, final int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FOLDER_NAME, folderName);
        bundle.putString(KEY_FOLDER_ID, folderId);
        bundle.putStringArrayList(KEY_FOLDER_MEMBERS, folderMembers);
        bundle.putInt(KEY_FOLDER_MAX_INDEX, maxIndex);
        SimpleActivity.show(activity,
                FolderEditFragment.class.getName(), bundle, requestCode, true, 1);
    }

    /**
     * Opens the member picker. A changed name is sent with it only if FolderNameChecker accepts
     * it.
     */
    private void openMemberSelector() {
        String folderNewName = this.folderNameEdit.getText().toString();
        String lblSelectTitile = getString(R.string.zm_mm_folder_members_create_hint_357393);
        String lblSelectedHint = getString(R.string.zm_mm_lbl_group_member_add_contact_hint_218927);
        MMSelectRecentSessionAndBuddyFragment.SelectRecentSessionParameter selectRecentSessionParameter
                = new MMSelectRecentSessionAndBuddyFragment.SelectRecentSessionParameter();
        selectRecentSessionParameter.isUpdateFolder = true;
        selectRecentSessionParameter.isNotReturnSelectedData = true;
        // Example: original "Work" left as "Work" sends no createFolderName. "Team" is checked
        // first, and if it is rejected, a dialog shows and the picker never opens.
        if (!TextUtils.equals(folderNewName, originalFolderName)) {
            if (!FolderNameChecker.isLegalFolderName(folderNewName)) {
                MessageDialogFragment2.newInstance(R.string.zm_mm_folder_name_used_357393)
                        .show(getChildFragmentManager(), "isLegalFolderName");
                return;
            }
            selectRecentSessionParameter.createFolderName = folderNewName;
        }
        selectRecentSessionParameter.folderId = folderId;
        // Because isNotReturnSelectedData is set, onActivityResult reads only success flags, not a
        // selection list.
        selectRecentSessionParameter.orgFolderMembers = folderMembers;
        selectRecentSessionParameter.maxFolderIndex = maxIndex;

        // Contacts only, with no groups, self or external users; from 0 to 50 picks, starting from
        // the current members.
        MMSelectRecentSessionAndBuddyFragment.SelectParams params = new MMSelectRecentSessionAndBuddyFragment.SelectParams(this)
                .setShowGroups(false)
                .setShowMyself(false)
                .setOnlySameOrg(false)
                .setMultiSelect(true)
                .setRequestCode(REQUEST_CODE_SELECT_MEMBERS)
                .setMaxSelectCount(50)
                .setMinSelectCount(0)
                .setHint(lblSelectTitile)
                .setSelectedHint(lblSelectedHint)
                .setSessionParameter(selectRecentSessionParameter)
                .setPreSelectedItems(folderMembers)
                .setAllowExternal(false)
                .setTitle(getString(R.string.zm_mm_edit_folder_members_357393));

        // Tablets show the picker as a dialog; phones open it as a screen.
        if(DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            RecentSessionAndBuddyDialog.show(getFragmentManagerByType(1), "ZMDialogFragment", params);
        } else {
            params.show();
        }
    }

    /**
     * Guards run in order, and each one stops the update: missing messenger or manager exit
     * silently, while a bad connection or a rejected name show a dialog.
     */
    private void updateFolder() {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr zoomPersonalFolderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (zoomPersonalFolderMgr == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            MessageDialogFragment2.newInstance(R.string.zm_mm_folder_network_failed_357393)
                    .show(getChildFragmentManager(), "updateFolderNetwork");
            return;
        }
        if (!FolderNameChecker.isLegalFolderName(folderNameEdit.getText().toString())) {
            MessageDialogFragment2.newInstance(R.string.zm_mm_folder_name_used_357393)
                    .show(getChildFragmentManager(), "isLegalFolderName");
            return;
        }

        ArrayList<IMProtos.PersonalFolderInfo> folderInfoList = new ArrayList<>();
        IMProtos.PersonalFolderInfo.Builder folderInfoBuilder = IMProtos.PersonalFolderInfo.newBuilder();
        folderInfoBuilder.setName(folderNameEdit.getText().toString());
        folderInfoBuilder.setFolderId(folderId);
        // The index comes from folderId, not from maxIndex.
        int folderIndex = FolderNameChecker.getFolderIndex(folderId);
        folderInfoBuilder.setIndex(folderIndex);
        folderInfoList.add(folderInfoBuilder.build());
        // The screen stays open until folderUpdateListener sees this id succeed.
        pendingUpdateId = zoomPersonalFolderMgr.updateFolder(folderInfoList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are read here because folderNameEdit already exists. With no bundle, the
        // fields keep null or 0 and the name field gets null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            folderId = bundle.getString(KEY_FOLDER_ID, "");
            originalFolderName = bundle.getString(KEY_FOLDER_NAME, "");
            folderMembers = bundle.getStringArrayList(KEY_FOLDER_MEMBERS);
            maxIndex = bundle.getInt(KEY_FOLDER_MAX_INDEX, 0);
        }
        // The watcher is already attached, so this fill leaves update disabled because the text
        // equals the original.
        this.folderNameEdit.setText(originalFolderName);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the member picker counts; all other results are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_MEMBERS) {
            if (data != null) {
                boolean addMemberSuccess = data.getBooleanExtra("addFolderMemberSuccess", false);
                boolean removeMemberSuccess = data.getBooleanExtra("removeFolderMemberSuccess", false);
                boolean updateFolderNameSuccess = data.getBooleanExtra("updateFolderNameSuccess", false);
                // Any one success flag closes the editor; all false leaves it open.
                if (addMemberSuccess || removeMemberSuccess || updateFolderNameSuccess) {
                    finishFragment(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            finishFragment(false);
        } else if (id == R.id.btnUpdate) {
            updateFolder();
        } else if (id == R.id.editFolderMembers) {
            openMemberSelector();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.zm_mm_folder_edit, container, false);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        updateButton = (Button) view.findViewById(R.id.btnUpdate);
        folderNameEdit = (EditText) view.findViewById(R.id.edtFolderName);
        editMembersView = view.findViewById(R.id.editFolderMembers);

        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        editMembersView.setOnClickListener(this);

        EditTextHelper.setupInput(folderNameEdit);

        folderNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with original "Work": "" or "Work" turns update off, while "Works" turns
                // it on.
                updateButton.setEnabled(s.length() > 0 && !TextUtils.equals(originalFolderName, s.toString()));
            }
        });
        // Removed in onDestroyView, so update callbacks are only acted on while the view exists.
        ZoomPersonalFolderUI.getInstance().addListener(folderUpdateListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance().removeListener(folderUpdateListener);
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        OnFragmentResultListener.DefaultImpls.onFragmentResult(this,bundle);
    }
}
