/*
 * Shows a whiteboard sharing dialog with three parts: the collaborator list, temporary users with
 * their shared role, and a copyable share link, plus sub-dialogs that change each of them.
 * onViewCreated restores the saved link and role state and wires clicks and the collaborator list.
 * It then requests the share link, applies privilege-based visibility, and registers a
 * fragment-result listener and live-data observers before asking the view model for user lists.
 * View-model responses arrive through the observers and update the copy link, the collaborator
 * adapter and the temporary avatar row. Sub-dialog results return under one request key, and
 * onDestroyView removes the listener, the observers and the tip popup.
 */
package com.belrozo.annotate.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.data.ZmAnnoUserData;
import com.belrozo.annotate.event.AsyncRespondDASUserListEvent;
import com.belrozo.annotate.event.AsyncRespondShareLinkEvent;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.share.selectcontact.ZmWhiteboardSelecteContactsDialog;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.ScreenUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.OnItemChildClickListener;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;
import us.zoom.uicommon.widget.recyclerview.baseadapter.BaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class ZmWhiteboardShareDialog extends ZmBaseWhiteboardShareDialog implements View.OnClickListener {

    /**
     * Bundle keys written by onSaveInstanceState and read back in onViewCreated, so the link, its
     * scope and role, the share role and the account name survive recreation.
     */
    private static final String SAVE_COPY_LINK = "SAVE_COPY_LINK";
    private static final String SAVE_COPY_LINK_SCOPE = "SAVE_COPY_LINK_SCOPE";
    private static final String SAVE_COPY_LINK_LEVEL = "SAVE_COPY_LINK_LEVEL";
    private static final String SAVE_SHARE_ROLE = "SAVE_SHARE_ROLE";
    private static final String SAVE_ACCOUNT_NAME = "SAVE_ACCOUNT_NAME";

    private static final String TAG = "ZmWhiteboardShareDialog";

    /**
     * Passed both to DialogFragmentUtils.shouldShow and to showNow, so the existence check and the
     * shown fragment use the same tag.
     */
    @NonNull
    public static final String TAG_NAME = ZmWhiteboardShareDialog.class.getName();

    /**
     * Sent with every share-link request from this dialog; onRespondShareLink clears the cached
     * link on a failed response only when it carries this id.
     */
    public static final int REQUEST_ID_LINK_SETTING = 0x0d;

    private LinearLayout mLayoutShareOther;
    private TextView mInputView;
    private ConstraintLayout mLayoutTemporary;
    private LinearLayout mLayoutTempPermission;
    private ZmWhiteboardAvatarView mListViewTemp;
    private TextView mTxtTempPermission;
    private ImageView mImgTempArrow;
    private Button mBtnMakePermanent;
    private View mLayoutShareLink;
    private TextView mTxtInviteesLabel;
    private RecyclerView sharedList;
    private ZmWhiteboardShareAdapter mShareAdapter;
    private FrameLayout mLayoutLoading;

    /**
     * Last share URL received; while it is null or empty the copy button stays hidden in
     * checkLinkVisibility and copyLinkToClipboard does nothing.
     */
    private String copyLink;
    /**
     * Link scope and role: sent with the first share-link request and replaced by the link
     * settings dialog's result; they are restored before initData uses them.
     */
    private int copyLinkScope = 0;
    private int copyLinkRole = 4;
    private View tvCopyLink;
    private View llLinkSetting;
    private ImageView mImgShareLinkArrow;
    private TextView tvCopyLinkRole;

    /**
     * Only saved and restored with the instance state in the code here.
     */
    private int shareRole = 4;
    /**
     * Keeps the observers registered in initLiveData so onDestroyView can remove them all in one
     * call.
     */
    private final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();
    /**
     * Built on the first tap of the tip icon and reused afterwards; dismissed in onDestroyView so
     * it does not outlive the view.
     */
    private ZMPopupWindow mTempTipPopup;
    private ZmAnnoViewModel mViewModel;
    /**
     * Account name from the last user-list response; used to build the link description and passed
     * to the link settings dialog, so it is null until that response arrives unless restored.
     */
    private String mAccountName;
    /**
     * Temporary-user role as last shown; written by showTempRole and by the temp-role result, and
     * read by updateUI to decide whether the permission row is enabled.
     */
    private int mTempRole = 4;

    /**
     * results
     */
    public static final String REQUEST_KEY_SHARE_WB = "REQUEST_KEY_SHARE_WB";
    /**
     * Sub-dialogs post results under REQUEST_KEY_SHARE_WB; the int stored under this key in the
     * result bundle selects which of the three codes below handleFragmentResult applies.
     */
    public static final String REQUEST_CODE_FOR_RESULT = "REQUEST_CODE_FOR_RESULT";
    public static final int REQUEST_CODE_TEMP_USERS_ROLE = 1001;
    public static final int REQUEST_CODE_SINGLE_USER_LEVEL = 1002;
    public static final int REQUEST_CODE_LINK_ACCESS_AND_PERMISSION = 1003;

    /**
     * Shows the dialog synchronously with showNow, so it is attached when returned; returns null
     * and shows nothing when shouldShow returns false.
     */
    @Nullable
    public static ZmWhiteboardShareDialog show(@NonNull FragmentManager manager) {
        Bundle args = new Bundle();
        if (DialogFragmentUtils.shouldShow(manager, TAG_NAME, args)) {
            ZmWhiteboardShareDialog dialog = new ZmWhiteboardShareDialog();
            dialog.setArguments(args);
            dialog.showNow(manager, TAG_NAME);
            return dialog;
        }
        return null;
    }

    @Override
    protected void initView(@NonNull View view) {
        // Obtains the view model for the host activity and binds view references only; every later
        // use null-checks them, since findViewById returns null for ids the layout lacks.
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        mViewModel = ZmAnnoLiveDataMgr.getAnnoViewModel(getActivity());
        mLayoutShareOther = (LinearLayout) view.findViewById(R.id.ll_share_other_wb);
        mInputView = (TextView) view.findViewById(R.id.inputEdit);
        mLayoutTemporary = (ConstraintLayout) view.findViewById(R.id.clTemoprary);
        mLayoutTempPermission = (LinearLayout) view.findViewById(R.id.llTempPermission);
        mTxtTempPermission = (TextView) view.findViewById(R.id.tvTempPermission);
        mImgTempArrow = (ImageView) view.findViewById(R.id.ivTempPermission);
        mListViewTemp = (ZmWhiteboardAvatarView) view.findViewById(R.id.temporaryAvatarList);
        mBtnMakePermanent = (Button) view.findViewById(R.id.btn_make_permanent);
        mLayoutShareLink = view.findViewById(R.id.llShareLink);
        tvCopyLink = view.findViewById(R.id.tvCopyLink);
        llLinkSetting = view.findViewById(R.id.llLinkSetting);
        tvCopyLinkRole = (TextView) view.findViewById(R.id.tvCopyLinkRole);
        mImgShareLinkArrow = (ImageView) view.findViewById(R.id.ivLinkSetting);
        mTxtInviteesLabel = (TextView) view.findViewById(R.id.txt_invitees_label);
        sharedList = (RecyclerView) view.findViewById(R.id.sharedList);
        mLayoutLoading = (FrameLayout) view.findViewById(R.id.flLoading);
    }

    private void initData(@NonNull View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Eight clickable ids all routed to onClick; any id not found in the inflated layout is
        // skipped rather than failing.
        int[] idList = {
                R.id.btnClose,
                R.id.btnSetting,
                R.id.llTempPermission,
                R.id.btn_make_permanent,
                R.id.tvCopyLink,
                R.id.llLinkSetting,
                R.id.inputEdit,
                R.id.ivTempTip,
        };
        for (int btnId : idList) {
            View btn = view.findViewById(btnId);
            if (btn != null) {
                btn.setOnClickListener(this);
            }
        }
        // Fills the temporary row from data the view model already holds, so it shows before any
        // change event reaches the observers.
        if (mViewModel != null) {
            updateTempList();
        }
        if (sharedList != null) {
            // The adapter starts empty and is filled only by a successful user-list response in
            // onRespondDASUserList.
            mShareAdapter = new ZmWhiteboardShareAdapter(new ArrayList<>());
            sharedList.setAdapter(mShareAdapter);
            sharedList.setLayoutManager(new LinearLayoutManager(context));
            mShareAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerViewAdapter<?, ?> adapter, View view, int position) {
                    // A tap on a row's child view builds a CloudWBUser from that row and opens the
                    // single-user permission dialog; rows without a user id are ignored, and the
                    // outcome returns as REQUEST_CODE_SINGLE_USER_LEVEL.
                    ZmWhiteboardShareUserItem userItem = (ZmWhiteboardShareUserItem) mShareAdapter.getItem(position);
                    if (userItem != null && !StringUtils.isEmptyOrNull(userItem.getUserId())) {
                        AnnotationProtos.CloudWBUser user = AnnotationProtos.CloudWBUser.newBuilder()
                                .setId(userItem.getUserId())
                                .setName(userItem.getUserName())
                                .setAvatar(userItem.getShowAvatarPath())
                                .setRole(userItem.getRole())
                                .setType(userItem.getType())
                                .build();
                        showSingleUserLevelDialog(user, userItem.getRole());
                    }
                }
            });
        }
        // Uses the current scope and role, which after recreation are the restored values; the
        // label is built right away even though mAccountName may still be null.
        requestShareLink(copyLinkScope, copyLinkRole);
        showCopyLinkLevel(copyLinkScope, copyLinkRole);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring must come before initData, because initData sends the link request with these
        // scope and role values.
        if (savedInstanceState != null) {
            copyLink = savedInstanceState.getString(SAVE_COPY_LINK);
            copyLinkScope = savedInstanceState.getInt(SAVE_COPY_LINK_SCOPE);
            copyLinkRole = savedInstanceState.getInt(SAVE_COPY_LINK_LEVEL);
            shareRole = savedInstanceState.getInt(SAVE_SHARE_ROLE);
            mAccountName = savedInstanceState.getString(SAVE_ACCOUNT_NAME);
        }

        initData(view);
        updateUI();
        setFragmentResultListener();
        initLiveData();

        // Runs after initLiveData, so the response observers are already registered when the
        // requests go out.
        requestList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zm_whiteboard_share;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v == null) {
            return;
        }
        // Dispatches by view id to the eight ids registered in initData; other ids do nothing.
        int id = v.getId();
        if (id == R.id.btnClose) {
            dismiss();
        } else if (id == R.id.btnSetting) {
            showSettingDialog();
        } else if (id == R.id.llTempPermission) {
            onClickTempPermission();
        } else if (id == R.id.btn_make_permanent) {
            makePermanent();
        } else if (id == R.id.tvCopyLink) {
            copyLinkToClipboard();
        } else if (id == R.id.llLinkSetting) {
            showCopyLinkDialog();
        } else if (id == R.id.inputEdit) {
            showSelectDialog();
        } else if (id == R.id.ivTempTip) {
            showTempTipPop(v);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes setFragmentResultListener and the observer registration; the observers use the
        // activity as owner, so without this they would keep calling into a destroyed view.
        clearFragmentResultListener();
        mLiveDataImpl.unInitLiveDatas();
        if (mTempTipPopup != null) {
            mTempTipPopup.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVE_COPY_LINK, copyLink);
        outState.putInt(SAVE_COPY_LINK_SCOPE, copyLinkScope);
        outState.putInt(SAVE_COPY_LINK_LEVEL, copyLinkRole);
        outState.putInt(SAVE_SHARE_ROLE, shareRole);
        outState.putString(SAVE_ACCOUNT_NAME, mAccountName);
    }

    /**
     * Copies the cached link as plain text and toasts only on success; with no link, a finishing
     * activity or a clipboard exception it does nothing visible, and exceptions are only logged.
     */
    private void copyLinkToClipboard() {
        if (StringUtils.isEmptyOrNull(copyLink)) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData perClip = ClipData.newPlainText("label", copyLink);
                clipboard.setPrimaryClip(perClip);
                ZMToast.show(activity, getString(R.string.zm_whiteboard_share_dialog_footer_copied_link_289013), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            ZMLog.e(TAG, e, "copy to clipboard failed");
        }
    }

    private void onClickTempPermission() {
        if (mViewModel == null) {
            return;
        }
        // Opens the role picker only when at least one real temporary user exists and
        // AnnoUtil.canChangeTempRole allows it; mTempRole is passed as the current choice and the
        // pick returns as REQUEST_CODE_TEMP_USERS_ROLE.
        ZmAnnoUserData userData = mViewModel.getAnnoUserData();
        if (userData.getRealUserCount() == 0) {
            return;
        }
        if (!AnnoUtil.canChangeTempRole()) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        ZmWhiteboardTempPermissionsDialog.show(fm, mTempRole);
    }

    private void makePermanent() {
        if (mViewModel != null) {
            mViewModel.makePermanent();
        }
        // Hidden at once after the request; a later updateUI shows it again if the user still has
        // the convert privilege.
        if (mBtnMakePermanent != null) {
            mBtnMakePermanent.setVisibility(View.GONE);
        }
    }

    private void requestList() {
        // The spinner is cleared only by onRespondDASUserList, so it stays visible until a
        // user-list response arrives.
        showLoading(true);
        if (mViewModel != null) {
            mViewModel.asyncRequestDASUserList();
        }
        if (mViewModel != null) {
            mViewModel.fetchDCSList(false);
        }
    }

    private void requestShareLink(int linkScope, int linkRole) {
        if (mViewModel != null) {
            // Tagged with REQUEST_ID_LINK_SETTING so onRespondShareLink can tell a failure of this
            // request apart from other link requests.
            mViewModel.requestShareLink(REQUEST_ID_LINK_SETTING, linkScope, linkRole);
        }
    }

    private void initLiveData() {
        FragmentActivity owner = getActivity();
        if (owner != null && mViewModel != null) {
            // Maps each live-data type to its handler; a null Boolean payload is reported to
            // ErrorReporter instead of refreshing. Registered with the activity as lifecycle
            // owner, so delivery follows the activity and onDestroyView must remove them.
            HashMap<ZmAnnoLiveDataType, Observer> observers = new HashMap<>();
            observers.put(ZmAnnoLiveDataType.AnnoNewDCSUserDataListChanged, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean == null) {
                        ErrorReporter.report("AnnoNewUserDataListCHanged");
                    } else {
                        updateTempUsers();
                    }
                }
            });
            observers.put(ZmAnnoLiveDataType.AnnoNewDcsAvatarChanged, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean == null) {
                        ErrorReporter.report("AnnoDcsAvatarChanged");
                    } else {
                        updateTempUsers();
                    }
                }
            });
            observers.put(ZmAnnoLiveDataType.AnnoNewOnResponseDASUserList, new Observer<AsyncRespondDASUserListEvent>() {
                @Override
                public void onChanged(AsyncRespondDASUserListEvent event) {
                    if (event == null) {
                        return;
                    }
                    onRespondDASUserList(event.requestID, event.rspCode, event.userInfoList, event.accountName);
                }
            });
            observers.put(ZmAnnoLiveDataType.AnnoNewOnResponseSharing, new Observer<Pair<Integer, Integer>>() {
                @Override
                public void onChanged(Pair<Integer, Integer> data) {
                    if (data == null) {
                        return;
                    }
                    onRespondSharing(data.first, data.second);
                }
            });
            observers.put(ZmAnnoLiveDataType.AnnoNewOnResponseSharingLink, new Observer<AsyncRespondShareLinkEvent>() {
                @Override
                public void onChanged(AsyncRespondShareLinkEvent event) {
                    if (event == null) {
                        return;
                    }
                    onRespondShareLink(event.requestID, event.rspCode, event.shareURL, event.shareScope,
                            event.shareRole);
                }
            });
            // A change of the current user can change privileges, so the temp row and all
            // privilege-driven visibility are recomputed.
            observers.put(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate, new Observer<Void>() {
                @Override
                public void onChanged(Void aVoid) {
                    onCurrentUserUpdate();
                }
            });
            observers.put(ZmAnnoLiveDataType.AnnoNewSetProfileAvatarVisible, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean == null) {
                        ErrorReporter.report("AnnoNewSetProfileAvatarVisible");
                        return;
                    }
                    refreshAvatar();
                }
            });
            mLiveDataImpl.addObservers(owner, owner, mViewModel, true, observers);
        }
    }

    private void refreshAvatar() {
        // The avatar strip is refreshed only while visible; the collaborator list is rebound
        // whole, since any row may show an avatar.
        if (mListViewTemp != null && mListViewTemp.getVisibility() == View.VISIBLE) {
            mListViewTemp.refresh();
        }
        if (mShareAdapter != null) {
            mShareAdapter.notifyDataSetChanged();
        }
    }

    private void onCurrentUserUpdate() {
        if (mViewModel != null) {
            updateTempList();
        }
        updateUI();
    }

    /**
     * A response code of 0 closes the dialog; any other code is only logged.
     */
    private void onRespondSharing(int requestID, int rspCode) {
        ZMLog.d(TAG,
                "onRespondSharing() called with: requestID = [" + requestID + "], rspCode = [" + rspCode + "]");
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (rspCode == 0) {
            dismiss();
        }
    }

    private void updateTempUsers() {
        ZMLog.d(TAG, "updateTempUsers start: ");
        // Guards against observer calls while the fragment is detached, because the observers are
        // bound to the activity rather than this fragment.
        if (!isAdded()) {
            ZMLog.d(TAG, "updateTempUsers isAdded return: ");
            return;
        }
        if (mViewModel == null) {
            ZMLog.d(TAG, "updateTempUsers mViewModel is null return: ");
            return;
        }
        ZmAnnoUserData userData = mViewModel.getAnnoUserData();
        // A zero count here leaves the row as it is, whereas updateTempList called directly would
        // hide it.
        if (userData.getRealUserCount() == 0) {
            ZMLog.d(TAG, "updateTempUsers userItems is empty return: ");
            return;
        }
        updateTempList();
    }

    private void updateTempList() {
        if (mLayoutTemporary == null) {
            return;
        }
        if (mViewModel == null) {
            return;
        }
        ZmAnnoUserData userData = mViewModel.getAnnoUserData();
        // No real users hides the whole temporary section; with users but an empty avatar list,
        // visibility is left unchanged.
        if (userData.getRealUserCount() == 0) {
            mLayoutTemporary.setVisibility(View.GONE);
            return;
        }
        if (mListViewTemp != null && !mViewModel.getAnnoUserData().getTempAvatarViewList().isEmpty()) {
            mListViewTemp.showList(mViewModel.getAnnoUserData().getTempAvatarViewList(),
                    userData.getTempAvatarListSize(), true);
            // Also updates mTempRole through showTempRole, keeping the read-only check in updateUI
            // in step with the shown label.
            showTempRole(mViewModel.getAnnoUserData().getTempRole());
            mLayoutTemporary.setVisibility(View.VISIBLE);
        }
    }

    private void onRespondShareLink(int requestID, int rspCode, String shareUrl, int shareScope, int shareRole) {
        ZMLog.d(TAG, "onRespondShareLink: %s, %d, %d", shareUrl, shareScope, shareRole);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Success stores the URL whatever the request id; a failure clears it only for this
        // dialog's id, so a failed reply to another request keeps the current link. Either way the
        // copy button is then shown or hidden to match.
        if (rspCode == 0) {
            copyLink = shareUrl;
        } else if (requestID == REQUEST_ID_LINK_SETTING) {
            copyLink = null;
        }
        checkLinkVisibility();
    }

    private void onRespondDASUserList(int requestID, int rspCode, List<AnnotationProtos.AnnoUserInfo> userInfoList,
                                      String accountName) {
        ZMLog.d(TAG, "onRespondDASUserList: ");
        // Hides the spinner before the activity check, so it clears even when the rest of the
        // response is ignored.
        showLoading(false);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The account name is part of the link description, so the label is rebuilt as soon as it
        // arrives.
        mAccountName = accountName;
        showCopyLinkLevel(copyLinkScope, copyLinkRole);
        // Code 0 replaces the whole list and code 1 shows an error toast; any other code leaves
        // the list untouched.
        if (rspCode == 0) {
            if (mShareAdapter != null) {
                mShareAdapter.setList(ZmWhiteboardShareUserItem.convertList(userInfoList));
            }
        } else if (rspCode == 1) {
            ZMToast.show(activity, R.string.zm_wb_share_error_msg_289013, Toast.LENGTH_LONG);
        }
    }

    private void showLoading(boolean loading) {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void updateUI() {
        // Shows the view model's temp role first, so mTempRole is current before the read-only
        // check below.
        if (mViewModel != null) {
            showTempRole(mViewModel.getAnnoUserData().getTempRole());
        }
        AnnotationProtos.UserInfoAndPrivilege userInfo = AnnoUtil.getCDCUser();
        // Without current-user privileges the privilege-driven views keep their state, and
        // checkLinkVisibility is skipped here.
        if (userInfo == null) {
            return;
        }
        if (mLayoutShareOther != null) {
            mLayoutShareOther.setVisibility(userInfo.getCanInviteCollaborators() ? View.VISIBLE : View.GONE);
        }
        int temp = mTempRole;
        // Example: canChangeTempRole true but mTempRole 0 disables the permission row and hides
        // its arrow; with mTempRole 4 both are enabled.
        boolean readOnly = temp == 0;
        if (mLayoutTempPermission != null) {
            mLayoutTempPermission.setEnabled(userInfo.getCanChangeTempRole() && !readOnly);
            if (mImgTempArrow != null) {
                mImgTempArrow.setVisibility(userInfo.getCanChangeTempRole() && !readOnly ? View.VISIBLE : View.GONE);
            }
        }
        if (mBtnMakePermanent != null) {
            mBtnMakePermanent
                    .setVisibility(userInfo.getCanConvertTempTolePermanent() ? View.VISIBLE : View.GONE);
        }
        if (mTxtInviteesLabel != null) {
            mTxtInviteesLabel.setVisibility(userInfo.getCanViewCollaborators() ? View.VISIBLE : View.GONE);
        }
        if (sharedList != null) {
            sharedList.setVisibility(userInfo.getCanViewCollaborators() ? View.VISIBLE : View.GONE);
        }
        if (mLayoutShareLink != null) {
            mLayoutShareLink.setVisibility(userInfo.getCanGetShareLink() ? View.VISIBLE : View.GONE);
        }
        if (mImgShareLinkArrow != null) {
            mImgShareLinkArrow.setVisibility(userInfo.getCanViewShareLinkSetting() ? View.VISIBLE : View.GONE);
        }
        if (llLinkSetting != null) {
            llLinkSetting.setEnabled(userInfo.getCanViewShareLinkSetting());
        }
        checkLinkVisibility();
    }

    private void showTempRole(int role) {
        // mTempRole is updated only when the label view exists, so role and label never disagree.
        if (mTxtTempPermission != null) {
            mTempRole = role;
            mTxtTempPermission.setText(
                    ZmWhiteboardShareHelper.getUserRoleString(mTxtTempPermission.getContext(), role));
        }
    }

    private void checkLinkVisibility() {
        if (tvCopyLink != null) {
            if (!StringUtils.isEmptyOrNull(copyLink)) {
                tvCopyLink.setVisibility(View.VISIBLE);
            } else {
                tvCopyLink.setVisibility(View.GONE);
            }
        }
    }

    private void showSettingDialog() {
        // Sub-dialogs go on the manager from getFragmentManagerByType(1), the same one that holds
        // the result listener, so their results reach handleFragmentResult.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        ZmWhiteboardSettingsDialog.show(fm);
    }

    //添加临时参会者弹窗
    private void showSelectDialog() {
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        ZmWhiteboardSelecteContactsDialog.show(fm);
    }

    private void showCopyLinkDialog() {
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        // Passes the current scope, role and account name so the settings dialog opens on the
        // current choice; the result returns as REQUEST_CODE_LINK_ACCESS_AND_PERMISSION.
        ZmWhiteboardLinkSettingsDialog.show(fm, copyLinkScope, copyLinkRole, mAccountName);
    }

    private void showCopyLinkLevel(int linkScope, int linkRole) {
        ZMLog.d(TAG, "scope: %1$d, role: %2$d", linkScope, linkRole);
        // Builds the label from scope, role and mAccountName through ZmWhiteboardShareHelper.
        if (tvCopyLinkRole != null) {
            tvCopyLinkRole.setText(
                    ZmWhiteboardShareHelper.getShareLinkString(tvCopyLinkRole.getContext(), linkScope, linkRole,
                            mAccountName));
        }
    }

    private void showSingleUserLevelDialog(AnnotationProtos.CloudWBUser user, int role) {
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        // The current role is passed separately so the dialog opens on the user's existing level.
        ZmWhiteboardPermissionDialog.show(fm, user, role);
    }

    /**
     * Listens for the results of the share sub-dialogs.
     */
    public void setFragmentResultListener() {
        // Registered with this fragment as lifecycle owner under REQUEST_KEY_SHARE_WB;
        // clearFragmentResultListener removes it in onDestroyView.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        fm.setFragmentResultListener(REQUEST_KEY_SHARE_WB, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                handleFragmentResult(requestKey, bundle);
            }
        });
    }

    private void handleFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {

        // Ignores other keys and any result arriving while the activity is finishing or destroyed;
        // a bundle without a request code reads as 0 and falls to default.
        if (!StringUtils.isSameString(requestKey, REQUEST_KEY_SHARE_WB)) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int requestCode = bundle.getInt(REQUEST_CODE_FOR_RESULT);
        switch (requestCode) {
            case REQUEST_CODE_TEMP_USERS_ROLE:
                // Only the label changes here; the permission row's enabled state is recomputed on
                // the next updateUI.
                mTempRole = bundle.getInt("RESULT_TEMP_USER_ROLE");
                showTempRole(mTempRole);
                break;
            case REQUEST_CODE_SINGLE_USER_LEVEL:
                String userId = bundle.getString("RESULT_USER_ID");
                boolean isRemove = bundle.getBoolean("RESULT_IS_REMOVE");
                int role = bundle.getInt("RESULT_USER_ROLE");
                handleSingleUserLevelChange(userId, isRemove, role);
                break;
            case REQUEST_CODE_LINK_ACCESS_AND_PERMISSION:
                // Updates the stored scope and role and the label; no new link request is sent
                // from here.
                copyLinkScope = bundle.getInt("RESULT_LINK_SCOPE");
                copyLinkRole = bundle.getInt("RESULT_LINK_ROLE");
                showCopyLinkLevel(copyLinkScope, copyLinkRole);
                break;
            default:
                break;
        }
    }

    private void handleSingleUserLevelChange(String userId, boolean isRemove, int role) {
        if (mShareAdapter == null) {
            return;
        }
        // Finds the first row whose user id matches, ignoring unknown ids. Example: ids [a, b, c],
        // userId b, isRemove false, role 2 gives index 1, setRole(2) and notifyItemChanged(1);
        // with isRemove true row 1 is removed instead.
        List<ZmWhiteboardShareUserItem> data = mShareAdapter.getData();
        int indexToUpdate = -1;
        for (int i = 0, size = data.size(); i < size; i++) {
            ZmWhiteboardShareUserItem item = data.get(i);
            if (StringUtils.isSameString(item.getUserId(), userId)) {
                indexToUpdate = i;
                break;
            }
        }
        if (indexToUpdate == -1) {
            return;
        }
        if (isRemove) {
            mShareAdapter.removeAt(indexToUpdate);
            return;
        }
        data.get(indexToUpdate).setRole(role);
        mShareAdapter.notifyItemChanged(indexToUpdate);
    }

    private void clearFragmentResultListener() {
        // Uses the same manager as setFragmentResultListener, so the registration made there is
        // the one removed.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        fm.clearFragmentResultListener(REQUEST_KEY_SHARE_WB);
    }

    /**
     * temp permission tip popwindow
     */
    private void showTempTipPop(View view) {
        // The popup is built once, on the first call, and later calls reuse it.
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        View popupView = View.inflate(context, R.layout.zm_whiteboard_share_temporary_tip, null);

        //创建PopupWindow对象,其中：
        //第一个参数是用于PopupWindow中的View，
        //第二个参数是PopupWindow的宽度，
        //第三个参数是PopupWindow的高度
        if (mTempTipPopup == null) {
            mTempTipPopup = new ZMPopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置PopupWindow可获得焦点
            mTempTipPopup.setFocusable(true);
            //设置PopupWindow的View
            mTempTipPopup.setContentView(popupView);
            //设置PopupWindow的背景
            mTempTipPopup.setBackgroundDrawable(new ColorDrawable());
        }

        // Shows the tip above the tapped icon, shifted upward by 66 dp converted to pixels for the
        // current screen.
        PopupShowUtils.showTopPopup(mTempTipPopup, view, view, 0, -ScreenUtils.dpToPx(getContext(), 66.0f), 0);
    }
}
