/*
 * Dialog that lets the user change the scope and role of a whiteboard copy link. show() packs the
 * current scope, role and account name into the fragment arguments, and onViewCreated loads them
 * (or saved state) to set which rows and check marks are visible. A tap on a row records a pending
 * scope and role, asks the view model for a share link and shows a loading overlay. The observed
 * response hides the overlay and, on code 0, copies the pending pair into the current pair,
 * redraws the check marks and posts them as a fragment result. Both pairs are saved with the
 * instance state, so a request still in flight can be applied after the fragment is recreated.
 */
package com.belrozo.annotate.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.event.AsyncRespondShareLinkEvent;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import java.util.HashMap;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmWhiteboardLinkSettingsDialog extends ZmBaseWhiteboardShareDialog
        implements View.OnClickListener {
    /**
     * Used both as the duplicate-show check key in show() and as the fragment tag.
     */
    public static final String TAG_NAME = ZmWhiteboardLinkSettingsDialog.class.getName();
    /**
     * Request id passed to requestShareLink for every scope or role change from this dialog.
     */
    public static final int REQUEST_ID_LINK_SETTING = 12;
    /**
     * Key under which setResultLevelData puts the current scope in the posted result bundle;
     * RESULT_LINK_ROLE holds the role.
     */
    public static final String RESULT_LINK_SCOPE = "RESULT_LINK_SCOPE";
    public static final String RESULT_LINK_ROLE = "RESULT_LINK_ROLE";
    private View ivAnyoneAtZoomCheck;
    /**
     * Clickable rows, wired to onClick in initView and shown or hidden by checkScopeViewState and
     * checkRoleViewState.
     */
    private View llAnyoneAtZoom;
    private View llInvitedOnly;
    private View llMyOrg;
    private View llEditor;
    private View llCommentor;
    private View llViewer;
    /**
     * Check icons; showShareRole and showShareScope keep at most one visible per group.
     */
    private View ivEditorCheck;
    private View ivCommenterCheck;
    private View ivViewerCheck;
    private View ivInvitedOnlyCheck;
    private View ivMyOrgCheck;
    /**
     * Role section, hidden together with mTxtLabel while the scope is 0.
     */
    private LinearLayout mLayoutAccess;
    /**
     * Overlay shown from the moment a request is sent until a response arrives.
     */
    private FrameLayout mLayoutLoading;
    private TextView mTxtMyOrg;
    private TextView mTxtLabel;

    /**
     * Current scope and role, matching the check marks; they change only from arguments, saved
     * state or a response with code 0.
     */
    private int copyLinkScope;
    private int copyLinkRole;
    /**
     * Pending values of the last request, copied into the current pair only when the response code
     * is 0.
     */
    private int copyLinkNewRole;
    private int copyLinkNewScope;
    private static final String INTENT_ACCOUNT_NAME = "INTENT_ACCOUNT_NAME";
    private static final String INTENT_SHARE_SCOPE = "INTENT_SHARE_SCOPE";
    private static final String INTENT_SHARE_ROLE = "INTENT_SHARE_ROLE";

    /**
     * Saved-state keys; in initData these values override the ones from the arguments.
     */
    private static final String SAVE_COPY_LINK_SCOPE = "SAVE_COPY_LINK_SCOPE";
    private static final String SAVE_COPY_LINK_ROLE = "SAVE_COPY_LINK_ROLE";

    private static final String SAVE_COPY_LINK_NEW_SCOPE = "SAVE_COPY_LINK_NEW_SCOPE";
    private static final String SAVE_COPY_LINK_NEW_ROLE = "SAVE_COPY_LINK_NEW_ROLE";

    // <-- Live Data
    private ZmAnnoViewModel mViewModel;
    /**
     * Holds the observers registered in initViewModel, so onDestroyView can remove them with
     * unInitLiveDatas.
     */
    private final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();
    // Live Data -->

    private void checkRoleViewState() {
        if (mLayoutAccess != null) {
            mLayoutAccess.setVisibility(copyLinkScope != 0 ? View.VISIBLE : View.GONE);
        }

        if (mTxtLabel != null) {
            mTxtLabel.setVisibility(copyLinkScope != 0 ? View.VISIBLE : View.GONE);
        }

        if (llEditor != null) {
            llEditor.setVisibility(copyLinkScope != 2 ? View.VISIBLE : View.GONE);
        }

        if (llCommentor != null) {
            llCommentor.setVisibility(copyLinkScope != 2 ? View.VISIBLE : View.GONE);
        }
    }


    public static void show(@Nullable FragmentManager fragmentManager,
                            int scope,
                            int role,
                            String accountName) {
        // Nothing is created when DialogFragmentUtils.shouldShow rejects this manager and tag.
        if (!DialogFragmentUtils.shouldShow(fragmentManager, TAG_NAME, null)) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt(INTENT_SHARE_SCOPE, scope);
        args.putInt(INTENT_SHARE_ROLE, role);
        args.putString(INTENT_ACCOUNT_NAME, accountName);

        ZmWhiteboardLinkSettingsDialog dialog = new ZmWhiteboardLinkSettingsDialog();
        dialog.setArguments(args);
        // showNow commits the fragment at once rather than in a later transaction.
        dialog.showNow(fragmentManager, TAG_NAME);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.zm_whiteboard_share_link_settings_dialog;
    }

    @Override
    protected void initView(View view) {
        int[] ids = new int[]{
                R.id.llEditor,
                R.id.llCommentor,
                R.id.llViewer,
                R.id.llMyOrg,
                R.id.llAnyoneAtZoom,
                R.id.llInvitedOnly,
                R.id.btnClose
        };
        boolean canEditLinkSetting = AnnoUtil.canEditShareLinkSetting();
        for (int id : ids) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
                // Close stays enabled, so the dialog can be dismissed even when
                // AnnoUtil.canEditShareLinkSetting turns the rows off.
                if (id != R.id.btnClose) {
                    button.setEnabled(canEditLinkSetting);
                }
            }
        }

        ivEditorCheck = view.findViewById(R.id.ivEditorCheck);
        ivCommenterCheck = view.findViewById(R.id.ivCommentorCheck);
        ivViewerCheck = view.findViewById(R.id.ivViewerCheck);
        ivMyOrgCheck = view.findViewById(R.id.ivMyOrg);
        ivAnyoneAtZoomCheck = view.findViewById(R.id.ivAnyoneAtZoomCheck);
        ivInvitedOnlyCheck = view.findViewById(R.id.ivInvitedOnlyCheck);
        mLayoutLoading = view.findViewById(R.id.flLoading);

        mTxtMyOrg = view.findViewById(R.id.txt_my_org);
        mTxtLabel = view.findViewById(R.id.txt_label);
        mLayoutAccess = view.findViewById(R.id.layout_access);

        llInvitedOnly = view.findViewById(R.id.llInvitedOnly);
        llMyOrg = view.findViewById(R.id.llMyOrg);
        llAnyoneAtZoom = view.findViewById(R.id.llAnyoneAtZoom);
        llEditor = view.findViewById(R.id.llEditor);
        llCommentor = view.findViewById(R.id.llCommentor);
        llViewer = view.findViewById(R.id.llViewer);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();

        if (viewId == R.id.btnClose) {
            dismiss();
            return;
        }

        // scopes: 0 invited only, 1 my org, 2 anyone at zoom; roles: 2 editor, 3 commenter, 4 viewer
        if (viewId == R.id.llInvitedOnly) {

            // Invited only always resets the role to 4 (viewer).
            copyLinkNewScope = 0;
            copyLinkNewRole = 4;
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);

            return;

        }

        if (viewId == R.id.llMyOrg) {

            copyLinkNewScope = 1;
            // My org keeps the current role.
            copyLinkNewRole = copyLinkRole;
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);

            return;
        }

        if (viewId == R.id.llAnyoneAtZoom) {

            // Anyone at Zoom forces the viewer role, the only role row that checkRoleViewState
            // leaves visible for scope 2.
            copyLinkNewScope = 2;
            copyLinkNewRole = 4;
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);
            return;

        }

        if (viewId == R.id.llEditor) {

            // Role rows keep the current scope and change only the role.
            copyLinkNewScope = copyLinkScope;
            copyLinkNewRole = 2;
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);
            return;

        }

        if (viewId == R.id.llCommentor) {

            copyLinkNewScope = copyLinkScope;
            copyLinkNewRole = 3;
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);
            return;

        }

        if (viewId == R.id.llViewer) {

            copyLinkNewScope = copyLinkScope;
            copyLinkNewRole = 4;
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the response observer so a later response cannot touch the views this fragment
        // has released.
        mLiveDataImpl.unInitLiveDatas();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pending pair is saved too, so a response arriving after recreation still applies the
        // values that were requested.
        outState.putInt(SAVE_COPY_LINK_SCOPE, copyLinkScope);
        outState.putInt(SAVE_COPY_LINK_ROLE, copyLinkRole);

        outState.putInt(SAVE_COPY_LINK_NEW_SCOPE, copyLinkNewScope);
        outState.putInt(SAVE_COPY_LINK_NEW_ROLE, copyLinkNewRole);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData runs before initViewModel, so the views show the stored state before any
        // response can update it.
        initData(savedInstanceState);
        initViewModel();
    }

    private void checkScopeViewState() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        // Without a manager, the visibility set earlier in initData is left as it is.
        if (annotationMgr == null) {
            return;
        }

        AnnoUIControllerMgr uiController = annotationMgr.getAnnoUIControllerMgr();

        if (llInvitedOnly != null) {
            // Option queries 0, 1 and 2 match the scope codes used in onClick.
            llInvitedOnly.setVisibility(uiController.onGetShareScopeOptions(0) ? View.VISIBLE : View.GONE);
        }

        boolean shareScopeZoomDirectoryEnabled = uiController.onGetShareScopeOptions(1);

        if (llAnyoneAtZoom != null) {
            llAnyoneAtZoom.setVisibility(uiController.onGetShareScopeOptions(2) ? View.VISIBLE : View.GONE);
        }

        String accountName = null;
        if (getArguments() != null) {
            accountName = getArguments().getString(INTENT_ACCOUNT_NAME, "");
        }
        // My org is visible only with a non-empty account name and scope option 1 enabled; the
        // label falls back to a generic string when the name is empty.
        boolean hasUserDomainName = !StringUtils.isEmptyOrNull(accountName);
        if (llMyOrg != null) {
            llMyOrg.setVisibility(hasUserDomainName && shareScopeZoomDirectoryEnabled ? View.VISIBLE : View.GONE);
        }

        if (mTxtMyOrg != null) {
            if (hasUserDomainName) {
                mTxtMyOrg.setText(accountName);
            } else {
                mTxtMyOrg.setText(getString(R.string.zm_wb_share_dialog_acces_and_permission_my_org_name_289013));
            }
        }
    }

    /**
     * Reads scope and role from the arguments, lets saved state override them, then applies
     * visibility and check marks from the result.
     */
    private void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        String accountName = null;
        if (arguments != null) {
            accountName = arguments.getString(INTENT_ACCOUNT_NAME, "");
            copyLinkScope = arguments.getInt(INTENT_SHARE_SCOPE);
            copyLinkRole = arguments.getInt(INTENT_SHARE_ROLE);
        }

        if (savedInstanceState != null) {
            copyLinkScope = savedInstanceState.getInt(SAVE_COPY_LINK_SCOPE);
            copyLinkRole = savedInstanceState.getInt(SAVE_COPY_LINK_ROLE);

            copyLinkNewRole = savedInstanceState.getInt(SAVE_COPY_LINK_NEW_ROLE);
            copyLinkNewScope = savedInstanceState.getInt(SAVE_COPY_LINK_NEW_SCOPE);

        }


        // This first pass uses only the account name; checkScopeViewState below narrows My org
        // further by scope option 1 when the annotation manager exists.
        boolean hasUserDomainName = !StringUtils.isEmptyOrNull(accountName);
        if (llMyOrg != null) {
            llMyOrg.setVisibility(hasUserDomainName ? View.VISIBLE : View.GONE);
        }

        if (mTxtMyOrg != null) {
            if (hasUserDomainName) {
                mTxtMyOrg.setText(accountName);
            } else {
                mTxtMyOrg.setText(getString(R.string.zm_wb_share_dialog_acces_and_permission_my_org_name_289013));
            }
        }

        // Row visibility is set before showScopeAndRole marks the current choices.
        checkScopeViewState();
        checkRoleViewState();
        showScopeAndRole(copyLinkScope, copyLinkRole);
    }

    private void initViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        mViewModel = ZmAnnoLiveDataMgr.getAnnoViewModel(activity);

        HashMap<ZmAnnoLiveDataType, Observer> observers = new HashMap<>();

        // Maps the share-link response to onRespondShareLink, ignoring null events.
        observers.put(ZmAnnoLiveDataType.AnnoNewOnResponseSharingLink, new Observer<AsyncRespondShareLinkEvent>() {
            @Override
            public void onChanged(AsyncRespondShareLinkEvent data) {
                if (data == null) {
                    return;
                }
                onRespondShareLink(data.requestID, data.rspCode, data.shareURL, data.shareScope, data.shareRole);
            }
        });
        // Registered through mLiveDataImpl so unInitLiveDatas in onDestroyView removes it.
        mLiveDataImpl.addObservers(activity, activity, mViewModel, true, observers);
    }

    private void onRespondShareLink(int requestID, int rspCode, String shareUrl, int shareScope, int shareRole) {
        Activity activity = getActivity();
        // A response that arrives while the activity is finishing or destroyed is dropped, and the
        // overlay stays as it was.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The overlay is hidden for any response code.
        showLoading(false);
        if (rspCode == 0) {
            // The applied values come from the pending fields, not from the scope and role in the
            // response.
            copyLinkRole = copyLinkNewRole;
            copyLinkScope = copyLinkNewScope;

            checkRoleViewState();
            showScopeAndRole(copyLinkScope, copyLinkRole);
            // Codes other than 0 and 1 only hide the overlay and leave the current pair and check
            // marks unchanged.
            setResultLevelData();
        } else if (rspCode == 1) {
            ZMToast.show(activity, R.string.zm_wb_share_error_msg_289013, Toast.LENGTH_LONG);
        }
    }

    private void requestChangeShareScopeAndRole(int shareScope, int shareRole) {
        if (mViewModel != null) {
            // The loading overlay below is shown even when there is no view model to send the
            // request.
            mViewModel.requestShareLink(REQUEST_ID_LINK_SETTING, shareScope, shareRole);
        }
        showLoading(true);
    }

    private void showScopeAndRole(int shareScope, int shareRole) {
        // The role is drawn before the scope; each call clears only its own check icons.
        showShareRole(shareRole);
        showShareScope(shareScope);
    }

    private void showShareRole(int shareRole) {
        // Every role icon is hidden first, so a role outside 2 to 4 leaves none checked.
        View[] views = new View[]{
                ivEditorCheck,
                ivCommenterCheck,
                ivViewerCheck
        };
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        switch (shareRole) {
            case 2:
                if (ivEditorCheck != null) {
                    ivEditorCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (ivCommenterCheck != null) {
                    ivCommenterCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (ivViewerCheck != null) {
                    ivViewerCheck.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    private void showShareScope(int shareScope) {
        // Every scope icon is hidden first, so a scope outside 0 to 2 leaves none checked.
        View[] views = new View[]{
                ivMyOrgCheck,
                ivAnyoneAtZoomCheck,
                ivInvitedOnlyCheck
        };
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        switch (shareScope) {
            case 0:
                if (ivInvitedOnlyCheck != null) {
                    ivInvitedOnlyCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (ivMyOrgCheck != null) {
                    ivMyOrgCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (ivAnyoneAtZoomCheck != null) {
                    ivAnyoneAtZoomCheck.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showAccessLayout(boolean canIParticipate) {
        if (mTxtLabel != null) {
            mTxtLabel.setVisibility(canIParticipate ? View.VISIBLE : View.GONE);
        }

        if (mLayoutAccess != null) {
            mLayoutAccess.setVisibility(canIParticipate ? View.VISIBLE : View.GONE);
        }
    }

    private void showLoading(boolean show) {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void setResultLevelData() {
        // Uses the fragment manager that the base class returns for type 1, and does nothing when
        // it is null.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        Bundle result = new Bundle();
        // Example: after a change to my org with editor, the bundle holds code 1003, scope 1 and
        // role 2 under REQUEST_KEY_SHARE_WB.
        result.putInt("REQUEST_CODE_FOR_RESULT", 1003);
        result.putInt(RESULT_LINK_SCOPE, copyLinkScope);
        result.putInt(RESULT_LINK_ROLE, copyLinkRole);
        fm.setFragmentResult("REQUEST_KEY_SHARE_WB", result);
    }
}
