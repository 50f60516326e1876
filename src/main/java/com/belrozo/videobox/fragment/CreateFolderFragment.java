/*
 * Lets the user type a name for a new chat folder, then hands off to a contact and session picker
 * that creates the folder. The static show methods pack a max index and an optional session ID
 * into the arguments. onActivityCreated copies them into fields, and createFolder validates the
 * name and opens the picker with request code 1001. The picker's result comes back through
 * onActivityResult, which closes this screen on success. On tablets with no session ID, it first
 * passes the new folder's ID and name to onFragmentResult.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.chats.RecentSessionAndBuddyDialog;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.util.FolderNameChecker;

import java.util.ArrayList;
import java.util.Collections;

import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class CreateFolderFragment extends DialogFragmentUtils
  implements View.OnClickListener, OnFragmentResultListener
{
  /**
   * Both the picker request in createFolder and the match in onActivityResult use this code, so
   * they must stay equal.
   */
  private static final int REQUEST_CODE_CREATE_FOLDER = 1001;
  public static final String MAX_INDEX_KEY = "max_index";
  public static final String SESSION_ID_KEY = "session_id";
  /**
   * Filled from the arguments in onActivityCreated, defaulting to 0 when absent, and passed on as
   * the picker's maxFolderIndex.
   */
  private int maxIndex = 0;
  @Nullable
  private String sessionId;
  private Button cancelButton;
  private Button nextButton;
  private EditText folderNameEdit;
  
  public CreateFolderFragment() {}
  
  private static void launchSimpleActivity(@NonNull Fragment fragment, int requestCode, @NonNull Bundle arguments) {
    SimpleActivity.showFragmentWithMode(fragment, CreateFolderFragment.class.getName(), arguments, requestCode, true, 1);
  }
  
  /**
   * A null or empty session ID is left out of the arguments entirely, not stored as an empty
   * value.
   */
  public static void showFromFragment(@NonNull Fragment fragment, int maxIndex, @Nullable String sessionId, int requestCode) {
    Bundle args = new Bundle();
    args.putInt("max_index", maxIndex);
    if (!StringUtils.isEmpty(sessionId)) {
      args.putString("session_id", sessionId);
    }
    launchSimpleActivity(fragment, requestCode, args);
  }
  
  public static void showFromActivity(@NonNull ZMActivity zmActivity, int maxIndex, @Nullable String sessionId, int requestCode) {
    Bundle args = new Bundle();
    args.putInt("max_index", maxIndex);
    if (!StringUtils.isEmpty(sessionId)) {
      args.putString("session_id", sessionId);
    }
    SimpleActivity.showFragmentFromActivityWithMode(zmActivity, CreateFolderFragment.class.getName(), args, requestCode, true, 1);
  }
  



  private void createFolder()
  {
    // When FolderNameChecker rejects the name, the folder-name-in-use message is shown and the
    // picker is not opened.
    String folderName = this.folderNameEdit.getText().toString();
    if (!FolderNameChecker.isLegal(folderName)) {
      MessageDialogFragment2.newInstance(us.zoom.videomeetings.R.string.zm_mm_folder_name_used_357393).show(getChildFragmentManager(), "isLegalFolderName");
      return;
    }
    String selectHint = getString(us.zoom.videomeetings.R.string.zm_mm_folder_members_create_hint_357393);
    String buddyHint = getString(us.zoom.videomeetings.R.string.zm_mm_lbl_group_member_add_contact_hint_218927);
    MMSelectRecentSessionAndBuddyFragment.SelectRecentSessionParameter selectRecentSessionParameter = new MMSelectRecentSessionAndBuddyFragment.SelectRecentSessionParameter();
    selectRecentSessionParameter.isCreateFolder = true;
    selectRecentSessionParameter.isNotReturnSelectedData = true;
    selectRecentSessionParameter.createFolderName = folderName;
    selectRecentSessionParameter.maxFolderIndex = (this.maxIndex);
    // Without a session ID the picker is told to go on to folder members. With one, that session
    // is preselected below and no jump is requested.
    selectRecentSessionParameter.jump2FolderMember = StringUtils.isEmpty(sessionId);
    // The picker allows 0 to 50 selections, excludes robots and the current user, and is not
    // limited to the same organisation. Selected data is not returned, because the picker creates
    // the folder itself from createFolderName.
    MMSelectRecentSessionAndBuddyFragment.SelectParams params = new MMSelectRecentSessionAndBuddyFragment.SelectParams(this).setIncludeRobot(false).setIncludeMe(false).setOnlySameOrg(false).setMultiSelect(true).setRequestCode(REQUEST_CODE_CREATE_FOLDER).setMaxSelectCount(50).setMinSelectCount(0).setSelectHint(selectHint).setBuddyHint(buddyHint).setSessionParameter(selectRecentSessionParameter).setTitle(getString(us.zoom.videomeetings.R.string.zm_mm_title_move_to_folder_357393));
    if (!StringUtils.isEmpty(sessionId)) {
      ArrayList<String> sessionIdList = new ArrayList<>(Collections.singletonList(sessionId));
      params.setPreSelectedIds(sessionIdList);
    }
    // Tablets show the picker as a dialog in the fragment manager of type 1; phones open it
    // through params.show().
    if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
      RecentSessionAndBuddyDialog.show(getFragmentManagerByType(1), "ZMDialogFragment", params);
    } else {
      params.show();
    }
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      // Missing keys fall back to 0 for the index and to an empty string for the session ID.
      maxIndex = args.getInt("max_index", 0);
      sessionId = args.getString("session_id", "");
    }
    super.onActivityCreated(savedInstanceState);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result code of -1 with makeFolderSuccess set closes this screen; any other result
    // leaves it open so the user can retry.
    if (resultCode == -1) {
      switch (requestCode) {
      case REQUEST_CODE_CREATE_FOLDER: 
        if ((data != null) && (data.getBooleanExtra("makeFolderSuccess", false))) {
          if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            // Folder details are forwarded only when no session was given. In both device branches
            // the screen then finishes with false, whereas cancel passes true.
            if (StringUtils.isEmpty(sessionId)) {
              Bundle bundle = new Bundle();
              bundle.putString("folderId", data.getStringExtra("folderId"));
              bundle.putString("folderName", data.getStringExtra("folderName"));
              onFragmentResult(bundle);
            }
            finishFragment(false);
          } else {
            finishFragment(false);
          }
        }
        break;
      }
    }
  }
  


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(us.zoom.videomeetings.R.layout.zm_mm_folder_create, container, false);
    cancelButton = ((Button)rootView.findViewById(us.zoom.videomeetings.R.id.btnCancel));
    nextButton = ((Button)rootView.findViewById(us.zoom.videomeetings.R.id.btnNext));
    folderNameEdit = ((EditText)rootView.findViewById(us.zoom.videomeetings.R.id.edtFolderName));
    nextButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    EditTextHelper.setup(folderNameEdit);
    
    // After each edit, Next is enabled only while the name field holds at least one character.
    folderNameEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override
      public void afterTextChanged(Editable s) {
        nextButton.setEnabled(s.length() > 0);
      }
    });
    
    return rootView;
  }
  
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == us.zoom.videomeetings.R.id.btnCancel) {
      finishFragment(true);
    }
    else if (id == us.zoom.videomeetings.R.id.btnNext) {
      createFolder();
    }
  }
  
  @Override
  public void onFragmentResult(Bundle bundle) {
    // Delegates to the default implementation supplied by OnFragmentResultListener.
    OnFragmentResultListener.DefaultImpls.onFragmentResult(this, bundle);
  }
}
