/*
 * Shows a bottom sheet listing a contact's phone numbers and, when one is tapped, places an in-app
 * call, opens the system dialer, or hands the number back to the caller, depending on the request
 * code stored in the fragment arguments. The show methods pack the contact, request code and
 * view-profile flag into arguments. onViewCreated reads them, creates the adapter and calls
 * buildMenuItems, whose MenuItem2 callbacks reach callSip through callExtension, callPhoneNumber,
 * callSipPhoneNumber or dialPhoneNumber. A number waiting on runtime permissions is held in
 * pendingPhoneNumber until the result returns through the activity's event queue to
 * handlePermissionResult. After the first layout, the menu list is limited so the whole sheet fits
 * on screen.
 */
package com.belrozo.videobox.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.AddrBookItemDetailsActivity;
import com.belrozo.videobox.dialog.PermissionDeniedDialog;
import com.belrozo.videobox.fragment.MessageDialogFragment2;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ContactCloudSIP;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.util.DialogHelper;
import com.belrozo.videobox.utils.pbx.PbxCallUtils;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.adapter.ContextMenuAdapter;
import com.belrozo.videobox.view.sip.SipCallHelper;
import com.belrozo.videobox.view.sip.sms.PBXMessageContact;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.OnFragmentResultListener;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UIUtil;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.AccessibilityTextUtils;
import us.zoom.proguard.ActionItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.PbxContactSelectListener;
import us.zoom.proguard.PbxFeatureUtils;
import us.zoom.proguard.StatusBarUtils;
import us.zoom.uicommon.activity.PermissionHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMBottomSheetDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.model.ZMMenuItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public class PhoneLabelActionSheet extends BottomSheetDialogFragment implements View.OnClickListener, IUIElement {
    /**
     * Also the fragment tag used by show and by the lookup in onRequestPermissionsResult, so both
     * must keep the same value.
     */
    private static final String TAG = "PhoneLabelActionSheetFragment";
    private static final String KEY_ADDR_BOOK_ITEM = "addrBookItem";
    /**
     * Argument key for the request code that decides how callSip delivers a chosen number and
     * which title and icons the sheet uses; 0 means an ordinary call.
     */
    public static final String REQUEST_CODE_KEY = "request_code";
    private static final String KEY_SHOW_VIEW_PROFILE = "showViewProfile";
    /**
     * Marks the permission request made from callSip, so handlePermissionResult resumes the
     * pending call only for its own request.
     */
    private static final int REQUEST_CODE_PERMISSION = 11;
    /**
     * Request code that turns the sheet into a picker for message recipients: the extension row
     * and row icons are left out, and the chosen number goes to selectPbxContact.
     */
    public static final int REQUEST_CODE_MESSAGE = 1001;

    private ConstraintLayout contentLayout;
    private View dialogView;
    private ZMRecyclerView menuList;
    private ZMRecyclerView subMenuList;
    private MenuAdapter menuAdapter;
    private ContextMenuAdapter<ActionItem> subMenuAdapter;
    private View cancelButton;

    /**
     * Read from the arguments in onViewCreated; buildMenuItems may then replace it with a fresher
     * copy built from the messenger's buddy record.
     */
    private IMAddrBookItem addrBookItem = null;
    private FrameLayout extraInfoSlot;
    /**
     * Title view built in buildMenuItems and added to extraInfoSlot afterwards in onViewCreated;
     * it stays null when there is no contact or context.
     */
    private View headerView;
    /**
     * Number kept while a permission request is pending; it is retried and cleared only after
     * every requested permission is granted.
     */
    private String pendingPhoneNumber = null;

    public static void show(
        @NonNull FragmentManager fragmentManager,
        @Nullable IMAddrBookItem addrBookItem) {
        // Uses request code 0 and no view-profile entry, so a tapped number leads to a normal
        // call.
        showWithRequestCode(fragmentManager, addrBookItem, 0, false);
    }

    public static void showWithRequestCode(
        @NonNull FragmentManager fragmentManager,
        @Nullable IMAddrBookItem addrBookItem,
        int requestCode, boolean showViewProfile) {
        // Does nothing when either argument is null.
        if (addrBookItem == null || fragmentManager == null) {
            return;
        }
        // The sheet is not shown at all while a SIP call is already in progress.
        if (CmmSIPCallManager.getInstance().isInCall()) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(KEY_ADDR_BOOK_ITEM, addrBookItem);
        args.putInt(REQUEST_CODE_KEY, requestCode);
        args.putBoolean(KEY_SHOW_VIEW_PROFILE, showViewProfile);
        PhoneLabelActionSheet fragment = new PhoneLabelActionSheet();
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
    }

    /**
     * Runs only when SIP is available and registered and the number is non-empty, then routes by
     * request code. For 109 it returns the number with the screen name, and for 110 the number
     * with the whole contact. On tablets both go to the parent fragment if it implements
     * OnFragmentResultListener, otherwise to the activity. REQUEST_CODE_MESSAGE goes to
     * selectPbxContact. Any other code places a SIP call.
     */
    private void callSip(String pstnnumber) {
        CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
        if (!sipCallMgr.isSipAvailable(getContext())) {
            return;
        }
        if (!sipCallMgr.isSipRegistered(getContext())) {
            return;
        }
        if (StringUtils.isEmpty(pstnnumber)) {
            return;
        }
        int reqCode = 0;
        if (getArguments() != null) {
            reqCode = getArguments().getInt(REQUEST_CODE_KEY, 0);
        }
        if (reqCode == 109) {
            if (addrBookItem != null) {
                final Fragment fragment = getParentFragment();
                if (DefaultValues.isTabletDevice(getContext()) && fragment instanceof OnFragmentResultListener) {
                    SipCallHelper.returnNumberToListener(
                        (OnFragmentResultListener)fragment,
                        pstnnumber, addrBookItem.getScreenName());
                } else {
                    SipCallHelper.returnNumberToActivity(
                        getActivity(), pstnnumber, addrBookItem.getScreenName());
                }
            }
        } else if (reqCode == 110) {
            if (addrBookItem != null) {
                final Fragment fragment = getParentFragment();
                if (DefaultValues.isTabletDevice(getContext()) && fragment instanceof OnFragmentResultListener) {
                    SipCallHelper.returnContactToListener(
                        (OnFragmentResultListener)fragment,
                        pstnnumber, addrBookItem);
                } else {
                    SipCallHelper.returnContactToActivity(getActivity(), pstnnumber, addrBookItem);
                }
            }
        } else if (reqCode == REQUEST_CODE_MESSAGE) {
            selectPbxContact(pstnnumber);
        } else {
            if (getActivity() == null) {
                return;
            }
            if (!(getActivity() instanceof ZMActivity)) {
                // Permission lookup needs a ZMActivity, so any other host is reported and the call
                // is dropped.
                ErrorReporter.reportException(new ClassCastException(TAG
                    + "-> callSip: "
                    + getActivity()));
                return;
            }
            String[] permissions = PbxCallUtils.getRequiredPermissions((ZMActivity) getActivity());
            // Missing permissions stop the call here; it resumes from handlePermissionResult with
            // the saved number, and the sheet stays open until then.
            if (permissions.length > 0) {
                pendingPhoneNumber = pstnnumber;
                requestPermissionsSafely(permissions, REQUEST_CODE_PERMISSION);
                return;
            }
            if (addrBookItem != null) {
                sipCallMgr.callSipNumber(pstnnumber, addrBookItem.getScreenName());
            }
            // In this ordinary call path the sheet closes after the call is started, and also when
            // the contact is missing.
            dismiss();
        }
    }

    /**
     * Counts as a SIP contact when the messenger lists the contact's JID as the user's own
     * contact, or when the contact has a cloud SIP number and is in the same account. Returns
     * false if there is no contact or no messenger.
     */
    private boolean isSipContact() {
        if (addrBookItem == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.isMyContact(addrBookItem.getJid()) ||
            (addrBookItem.getICloudSIPCallNumber() != null && addrBookItem.isReallySameAccountContact());
    }

    /**
     * Uses the contact's own SIP number instead of the row's subtitle; the internal-number row
     * shows that same value.
     */
    private void callSipPhoneNumber() {
        if (addrBookItem != null) {
            callPhoneNumber(addrBookItem.getSipPhoneNumber());
        }
    }

    /**
     * Shared step for extension, direct-number and SIP rows: empty numbers are ignored, and
     * without a network connection an error dialog is shown and callSip is never reached.
     */
    private void callPhoneNumber(String number) {
        if (StringUtils.isEmpty(number)) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showNetworkUnavailableError();
            return;
        }
        if (!StringUtils.isEmpty(number)) {
            callSip(number);
        }
    }

    private void showNetworkUnavailableError() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MessageDialogFragment2 messageDialog = MessageDialogFragment2.newInstance(
            getString(R.string.zm_sip_error_network_unavailable_99728),
            false);
        messageDialog.show(activity.getSupportFragmentManager(), MessageDialogFragment2.class.getName());
    }

    /**
     * Extensions take the same path as any other number.
     */
    private void callExtension(String pstnnumber) {
        callPhoneNumber(pstnnumber);
    }

    private void dialPhoneNumber(String pstnnumber) {
        if (addrBookItem == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Picker modes (109, 110, REQUEST_CODE_MESSAGE) always go through callSip. Otherwise
        // in-app calling is used only with cloud SIP on and PBX off, and the system dialer is used.
        int reqCode = getArguments() != null ? getArguments().getInt(REQUEST_CODE_KEY, 0) : 0;
        boolean isPicker = reqCode == 109 || reqCode == 110 || reqCode == REQUEST_CODE_MESSAGE;
        boolean isFromPbx = PbxFeatureUtils.isPbxFeatureEnabled() || CmmSIPCallManager.getInstance().isPbxEnabled();
        // Example: with request code 0, cloud SIP on and the PBX feature off, the call goes
        // in-app; turning on either PBX check sends the same number to the system dialer.
        if (isPicker || (CmmSIPCallManager.getInstance().isCloudSipEnabled() && !isFromPbx)) {
            callPhoneNumber(pstnnumber);
        } else {
            // This path does not dismiss the sheet, so it stays open behind the dialer.
            ZmMimeTypeUtils.dialNumber(getContext(), pstnnumber);
        }
    }

    /**
     * Wraps the number and contact into a PBXMessageContact for the parent fragment if it is a
     * PbxContactSelectListener. The sheet closes either way, and with allowing state loss, so it
     * can still close after the host state has been saved.
     */
    private void selectPbxContact(String pstnnumber) {
        if (TextUtils.isEmpty(pstnnumber)) {
            return;
        }
        final Fragment fragment = getParentFragment();
        if (fragment instanceof PbxContactSelectListener) {
            ((PbxContactSelectListener) fragment).onContactSelected(
                    new PBXMessageContact(pstnnumber, addrBookItem), true);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Stops at the first permission that is not granted. If the system would not show a rationale
     * for it, a denied dialog is shown instead. pendingPhoneNumber keeps its value in that case.
     * Only when every result is granted and the request code is REQUEST_CODE_PERMISSION does the
     * saved number go back through callSip, which checks SIP state and permissions again before
     * calling.
     */
    protected void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    PermissionDeniedDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                }
                return;
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION && pendingPhoneNumber != null) {
            callSip(pendingPhoneNumber);
            pendingPhoneNumber = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentActivity activity = getActivity();
        // In a ZMActivity the result is queued as an event on its task manager. When it runs, the
        // sheet is found again by TAG in the activity's fragment manager, so the result reaches
        // whichever instance is attached at that time, not this possibly stale one.
        if (activity instanceof ZMActivity) {
            final String taskName = "PhoneLabelFragmentPermissionResult";
            ((ZMActivity)activity)
                .getNonNullEventTaskManagerOrThrowException()
                .pushEvent(taskName, new EventAction(taskName) {

                    @Override
                    public void run(@NonNull IUIElement target) {
                        final ZMActivity activity = target instanceof ZMActivity ? (ZMActivity)target : null;
                        if (activity == null) {
                            ErrorReporter.reportError(
                                TAG
                                    + ": onRequestPermissionsResult");
                            return;
                        }

                        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
                        if (fragment instanceof PhoneLabelActionSheet) {
                            ((PhoneLabelActionSheet)fragment)
                                .handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    }
                });
        } else {
            // Other hosts handle the result directly on this instance.
            handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Without an attached activity no request is made, so a number saved in pendingPhoneNumber is
     * never retried.
     */
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        if (getActivity() == null) {
            return;
        }

        PermissionHelper.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Must run after menuAdapter exists and before it is attached to menuList: setItems only
     * replaces the list and never notifies the adapter, so the list shows the items because it is
     * attached later. It also builds headerView, which onViewCreated inserts afterwards.
     */
    public void buildMenuItems() {
        if (addrBookItem == null) {
            return;
        }

        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // When the messenger knows the contact's JID, the contact is rebuilt from the buddy
            // record. The web-search flag and the local contact from the original are copied onto
            // it so they are not lost.
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(addrBookItem.getJid());
            if (zoomBuddy != null) {
                IMAddrBookItem fromAddrBookItem = addrBookItem;
                addrBookItem = IMAddrBookItem.fromZoomBuddy(zoomBuddy);
                if (addrBookItem == null) {
                    return;
                }
                if (fromAddrBookItem.isFromWebSearch()) {
                    addrBookItem.setIsFromWebSearch(true);
                }
                if (addrBookItem != null) {
                    addrBookItem.setContact(fromAddrBookItem.getContact());
                }
            }
        }

        int reqCode = 0;
        if (getArguments() != null) {
            reqCode = getArguments().getInt(REQUEST_CODE_KEY, 0);
        }

        //add the extra information and user guide iew
        if (addrBookItem != null) {
            String userName = addrBookItem.getScreenName();
            if (getContext() != null) {
                // Header title defaults to the call-me text; REQUEST_CODE_MESSAGE and 110 use
                // their own titles. Each is formatted with the screen name.
                int menuTitleStringId = R.string.zm_lbl_auto_connect_audio_call_me_with_number_92027;
                if (reqCode == REQUEST_CODE_MESSAGE) {
                    menuTitleStringId = R.string.zm_sip_send_message_to_117773;
                } else if (reqCode == 110) {
                    menuTitleStringId = R.string.zm_pbx_call_forward_to_contacts_pick_dialog_title_356266;
                }

                headerView = DialogHelper.createContentView(getContext(), null,
                    getString(menuTitleStringId, userName));
            }
        }

        List<MenuItem2> data = new ArrayList<>();

        ContactCloudSIP sipcallNumber = addrBookItem.getICloudSIPCallNumber();

        // Cloud SIP rows (an extension plus one row per formatted direct number) and the internal
        // SIP number row exclude each other. The internal row appears only when a SIP account is
        // enabled without cloud SIP.
        if (CmmSIPCallManager.getInstance().isCloudSipEnabled() && sipcallNumber != null) {
            String internalNumber = sipcallNumber.getExtension();
            // The extension row needs a non-message request code, a same-account or
            // shared-directory contact, a non-empty extension and isSipContact; direct numbers
            // have none of these conditions.
            if (reqCode != REQUEST_CODE_MESSAGE && (addrBookItem.isReallySameAccountContact() || addrBookItem.isSharedGlobalDirectory())
                && !StringUtils.isEmpty(internalNumber) && isSipContact()) {
                MenuItem2 item = new MenuItem2();
                item.label = getString(R.string.zm_title_extension_35373);
                item.subtitle = internalNumber;
                item.callback = new MenuItem2.ItemCallback() {
                    @Override
                    public void onSelected(MenuItem2 menuItem) {
                        callExtension(menuItem.subtitle);
                    }
                };
                data.add(item);
            }
            List<String> directNumbers = sipcallNumber.getFormattedDirectNumber();
            if (!CollectionUtils.isEmpty(directNumbers)) {
                for (String phoneNumber : directNumbers) {
                    MenuItem2 item = new MenuItem2();
                    item.label = getString(R.string.zm_title_direct_number_31439);
                    item.subtitle = phoneNumber;
                    item.callback = new MenuItem2.ItemCallback() {
                        @Override
                        public void onSelected(MenuItem2 menuItem) {
                            callPhoneNumber(menuItem.subtitle);
                        }
                    };
                    data.add(item);
                }
            }
        } else if (CmmSIPCallManager.getInstance().isSipAccountEnabled() && !CmmSIPCallManager.getInstance().isCloudSipEnabled()
            && isSipContact() && addrBookItem.isSIPAccount()) {
            MenuItem2 item = new MenuItem2();
            item.label = getString(R.string.zm_lbl_internal_number_14480);
            item.subtitle = addrBookItem.getSipPhoneNumber();
            item.callback = new MenuItem2.ItemCallback() {
                @Override
                public void onSelected(MenuItem2 menuItem) {
                    callSipPhoneNumber();
                }
            };
            data.add(item);
        }

        // Labelled numbers always follow the SIP rows. Entries with an empty number are skipped,
        // and their rows use dialPhoneNumber, which may hand the number to the system dialer.
        List<IMAddrBookItem.AdditionalNumber> labeledNumbers = addrBookItem.getLabelledPhoneNumbers();
        if (!CollectionUtils.isEmpty(labeledNumbers)) {
            // Fallback labels depend only on the first entry. Example: labels "", "Work", "" give
            // the web-phone label to the first and third rows; labels "Home", "" give the others
            // label to the second.
            boolean hasEmptyLabel = StringUtils.isEmpty(labeledNumbers.get(0).getLabel());
            for (IMAddrBookItem.AdditionalNumber number : labeledNumbers) {
                if (StringUtils.isEmpty(number.getPhoneNumber())) {
                    continue;
                }
                MenuItem2 item = new MenuItem2();
                item.label = StringUtils.isEmpty(number.getLabel())
                    ? getString(hasEmptyLabel ? R.string.zm_lbl_web_phone_number_124795 : R.string.zm_lbl_others_phone_number_124795)
                    : number.getLabel();
                item.subtitle = number.getPhoneNumber();
                item.callback = new MenuItem2.ItemCallback() {
                    @Override
                    public void onSelected(MenuItem2 menuItem) {
                        dialPhoneNumber(menuItem.subtitle);
                    }
                };
                data.add(item);
            }
        }
        ZMLog.i(TAG, "data.size", "" + data.size());

        menuAdapter.setItems(data);
    }

    @Override
    public void onClick(View v) {
        // Tapping the area around the sheet and tapping Cancel both close it.
        if (v.getId() == R.id.dialog_view || v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When the dialog is shown, the sheet opens fully expanded, skips the collapsed state and
        // cannot be dragged; reaching the hidden state dismisses the dialog. An exception while
        // setting this up is only logged, and the dialog is still returned.
        Dialog dialog = new ZMBottomSheetDialog(requireContext(),
            R.style.ZMDialog_Material_Transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    ZMBottomSheetDialog d = (ZMBottomSheetDialog) dialog;
                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = d.getSheetBehavior();
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                d.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });
                } catch (Exception e) {
                    ZMLog.d(TAG, "onShow exception : %s", e.toString());
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_phone_label_action_sheet, container, false);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isShowViewProfile = false;
        int reqCode = 0;
        if (getArguments() != null) {
            // Reads the contact, request code and view-profile flag. Contact types 4, 5, 6 and 7
            // never get the view-profile entry, whatever the flag says; with no contact the type
            // counts as 0.
            addrBookItem = (IMAddrBookItem) getArguments().getSerializable(KEY_ADDR_BOOK_ITEM);
            reqCode = getArguments().getInt(REQUEST_CODE_KEY);
            int contactType = addrBookItem == null ? 0 : addrBookItem.getContactType();
            isShowViewProfile = contactType != 6 && contactType != 7
                && contactType != 4 && contactType != 5 ?
                    getArguments().getBoolean(KEY_SHOW_VIEW_PROFILE) : false;
        }

        // Adapter is created before buildMenuItems runs, because that method fills it.
        menuAdapter = new MenuAdapter(getActivity(), reqCode);
        menuList = view.findViewById(R.id.menu_list);
        subMenuList = view.findViewById(R.id.sub_menu_list);
        contentLayout = view.findViewById(R.id.content_layout);
        if (getContext() != null && UIUtil.isTablet(getContext())) {
            // On tablets the content is limited to half the screen width.
            contentLayout.setMaxWidth(UIUtil.getScreenWidth(getContext()) / 2);
        }
        buildMenuItems();
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setAdapter(menuAdapter);

        // Sub-menu holds at most the view-profile entry, so it is hidden when there is no
        // messenger, no contact, or that entry was not added.
        if (PTApp.getInstance().hasMessenger() && addrBookItem != null) {
            subMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
            subMenuAdapter = new ContextMenuAdapter<>(getContext());
            subMenuAdapter.setOnRecyclerViewListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The sheet is dismissed first, and then the tapped entry is read. Action 6 is
                    // the view-profile entry added below. It opens the details screen for result
                    // with code 106, started from the parent fragment if there is one so that the
                    // result goes there.
                    dismiss();
                    final ZMMenuItem item = subMenuAdapter.getItem(position);
                    if (item != null && item.getAction() == 6) {
                        if (addrBookItem != null) {
                            final Fragment parentFragment = getParentFragment();
                            AddrBookItemDetailsActivity.startForResult(parentFragment == null ? PhoneLabelActionSheet.this : parentFragment, addrBookItem, 106);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
            if (isShowViewProfile) {
                subMenuAdapter.add(new ActionItem(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
            }
            int count = subMenuAdapter.getItemCount();
            if (count > 0) {
                subMenuList.setAdapter(subMenuAdapter);
            } else {
                subMenuList.setVisibility(View.GONE);
            }
        } else {
            subMenuList.setVisibility(View.GONE);
        }

        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        extraInfoSlot = view.findViewById(R.id.extra_info_slot);

        UIUtil.setRecyclerPadding(menuList, UIUtil.dpToPx(getContext(), 16));
        UIUtil.setRecyclerPadding(subMenuList, UIUtil.dpToPx(getContext(), 16));

        if (getContext() != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            menuList.addItemDecoration(dividerItemDecoration);
        }

        if (headerView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            extraInfoSlot.setVisibility(View.VISIBLE);
            extraInfoSlot.addView(headerView, layoutParams);
        } else {
            extraInfoSlot.setVisibility(View.GONE);
        }

        // Runs once after the first layout, because the listener removes itself right away. It
        // adds up the measured heights and vertical margins of the visible header, cancel button
        // and sub-menu, then subtracts them, the status bar and 24 dp from the screen height to
        // get the space left for the menu list.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getContext() == null) {
                    return;
                }

                ViewGroup.MarginLayoutParams menuListLayoutParams = (ViewGroup.MarginLayoutParams) menuList.getLayoutParams();
                ViewGroup.MarginLayoutParams subMenuListLayoutParams = (ViewGroup.MarginLayoutParams) subMenuList.getLayoutParams();
                ViewGroup.MarginLayoutParams cancelButtonLayoutParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams extraInfoSlotLayoutParams = (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();

                int screenHeight = UIUtil.getScreenHeight(getContext());
                int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
                int extraInfoSlotHeight = 0;
                if (extraInfoSlot.getVisibility() != View.GONE) {
                    extraInfoSlotHeight = extraInfoSlot.getMeasuredHeight() + extraInfoSlotLayoutParams.topMargin + extraInfoSlotLayoutParams.bottomMargin;
                }
                int cancelButtonHeight = 0;
                if (cancelButton.getVisibility() != View.GONE) {
                    cancelButtonHeight = cancelButton.getMeasuredHeight() + cancelButtonLayoutParams.topMargin + cancelButtonLayoutParams.bottomMargin;
                }
                int menuListHeight = 0;
                if (menuList.getVisibility() != View.GONE) {
                    menuListHeight = menuList.getMeasuredHeight() + menuListLayoutParams.topMargin + menuListLayoutParams.bottomMargin;
                }
                int subMenuListHeight = 0;
                if (subMenuList.getVisibility() != View.GONE) {
                    subMenuListHeight = subMenuList.getMeasuredHeight() + subMenuListLayoutParams.topMargin + subMenuListLayoutParams.bottomMargin;
                }
                if (menuList != null) {
                    int dialogMarginTopBottom = UIUtil.dpToPx(getContext(), 24);
                    int allowHeight = screenHeight - statusHeight - extraInfoSlotHeight - cancelButtonHeight - subMenuListHeight - dialogMarginTopBottom;
                    // The list is limited only when it is taller than that space. Example: 500 px
                    // left and a 48 px minimum row height give 500 / 48 = 10.42; minus 0.5 and
                    // floored this is 9, plus 0.5 gives 9.5. Very little space still gives at
                    // least 1.
                    if (allowHeight < menuListHeight) {
                        float maxMenuCount = (float) Math.max(Math.floor(allowHeight / getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height) - 0.5) + 0.5, 1);
                        menuList.setMenuCount(maxMenuCount);
                    }
                }
            }
        });
    }

    /**
     * menu adapter
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private Context context;
        List<MenuItem2> items = new ArrayList<>();
        private int requestCode;

        public MenuAdapter(Context context, int requestCode) {
            this.context = context;
            this.requestCode = requestCode;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.zm_context_menu_item, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            // Each view is checked for null because the row layout may not provide all three ids.
            // An empty subtitle hides the number line, and a non-empty one also gets speakable
            // text as its content description.
            final MenuItem2 item = items.get(position);
            if (holder.titleView != null) {
                holder.titleView.setText(item.label);
            }
            if (holder.iconView != null) {
                if (requestCode == REQUEST_CODE_MESSAGE || requestCode == 110) {
                    holder.iconView.setImageDrawable(null);
                } else {
                    holder.iconView.setImageResource(ZMMenuItem.ICON_PHONE);
                }
            }
            if (holder.descView != null) {
                if (!StringUtils.isEmpty(item.subtitle)) {
                    holder.descView.setVisibility(View.VISIBLE);
                    holder.descView.setText(item.subtitle);
                    holder.descView.setContentDescription(AccessibilityTextUtils.getSpeakableText(item.subtitle));
                } else {
                    holder.descView.setVisibility(View.GONE);
                }
            }
            // Row taps run the callback built in buildMenuItems, passing the item so the callback
            // can read its subtitle.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.callback != null) {
                        item.callback.onSelected(item);
                    }
                }
            });
        }

        /**
         * Copies the entries into the adapter's own list; null just clears it. No change is
         * signalled, so it works only before the adapter is attached or before the next refresh.
         */
        public void setItems(@Nullable List<MenuItem2> menuItems) {
            this.items.clear();
            if (menuItems != null) {
                this.items.addAll(menuItems);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Looks up the title, icon and number views of one row once, when the row view is created.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final TextView descView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.menu_text);
            iconView = itemView.findViewById(R.id.menu_icon);
            descView = itemView.findViewById(R.id.menu_desc);
        }
    }

    /**
     * One sheet row: label is the title, subtitle is the number shown and passed to the callback,
     * and callback decides how that number is handled.
     */
    static class MenuItem2 {
        interface ItemCallback {
            void onSelected(MenuItem2 menuItem);
        }

        String label;
        String subtitle;
        ItemCallback callback;

        @NonNull
        @Override
        public String toString() {
            // Joins label and subtitle with a space; a missing field prints as null.
            return label + " " + subtitle;
        }
    }
}
