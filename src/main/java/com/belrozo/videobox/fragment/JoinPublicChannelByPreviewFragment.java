/*
 * Requests a preview of a public channel by group id, shows a join dialog for it, and joins the
 * room if the user confirms. onViewCreated fetches the preview and keeps its request id. The
 * messenger listener acts only on the response with that id: it either shows an access toast and
 * closes, or opens GroupJoinDialog in the child fragment manager. That dialog's result, delivered
 * under "join_from_chat", starts joinRoom with a waiting dialog. The room-search listener then
 * closes everything on a join or forbidden outcome. Both listeners are added in onCreateView and
 * removed in onDestroyView.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.dialog.AlertDialogHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.ZoomPublicRoomSearchUI;
import com.belrozo.videobox.ptapp.mm.GroupAction;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPublicRoomSearchData;
import com.belrozo.videobox.view.mm.GroupJoinDialog;
import com.belrozo.videobox.view.mm.MMZoomXMPPRoom;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

public class JoinPublicChannelByPreviewFragment extends DialogFragmentUtils {
    protected static final String TAG = "MMJoinPublicChannelByPreviewFragment";
    public static final String GROUP_ID_KEY = "groupid";
    /**
     * Holds the id returned by fetchPreviewGroupInfo. Preview responses with any other id, or any
     * response while this is still null, are ignored.
     */
    private String previewReqId = null;

    /**
     * Search responses are ignored. Only forbid-join and join outcomes are forwarded to the
     * fragment.
     */
    private ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener roomSearchListener = new ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener() {
        @Override
        public void onSearchResponse(int requestId, int type, int errorCode) {
        }

        @Override
        public void onForbidJoinRoom(String roomJid, int errorCode) {
            JoinPublicChannelByPreviewFragment.this.onForbidJoinRoom(roomJid, errorCode);
        }

        @Override
        public void onJoinRoom(String roomJid, int errorCode) {
            JoinPublicChannelByPreviewFragment.this.onJoinRoom(roomJid, errorCode);
        }
    };

    /**
     * Error code 8 shows a fixed too-many-buddies message. Code 40 with an action whose
     * getMaxAllowed() is positive shows that limit; for example, 50 gives the max-allowed message
     * with 50. Every other case shows the generic failure text with the code. Both callers in this
     * class pass code 1 and a null action, so they get the generic text.
     */
    private void showMakeGroupError(int errorCode, GroupAction action) {
        Context context = this.getActivity();
        if (context == null) {
            return;
        }
        if (errorCode == 8) {
            ZMToast.showResource(context, R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
        } else {
            String errText = context.getString(R.string.zm_mm_msg_make_group_failed_59554, errorCode);
            if (errorCode == 40 && action != null) {
                int maxAllowed = action.getMaxAllowed();
                if (maxAllowed > 0) {
                    errText = context.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, maxAllowed);
                }
            }
            ZMToast.showText(context, errText, 1);
        }
    }

    /**
     * Error code 1 adds an alert first. Every code dismisses the waiting dialog and closes this
     * fragment.
     */
    private void onForbidJoinRoom(String roomJid, int errorCode) {
        this.dismissWaitingDialog();
        if (errorCode == 1) {
            AlertDialogHelper.showAlert(this.getActivity(), R.string.zm_mm_information_barries_dialog_join_channel_115072, false);
        }

        this.dismissAllowingStateLoss();
    }

    private ZoomMessengerUI.IZoomMessengerUIListener messengerListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        @Override
        public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo previewGroupInfo) {
            if (previewGroupInfo == null) {
                return;
            }
            String reqId = previewGroupInfo.getReqID();
            if (!StringUtils.isSameString(reqId, JoinPublicChannelByPreviewFragment.this.previewReqId)) {
                return;
            }
            // Result 12 shows the unable-to-access toast and closes. Any other result opens the
            // join dialog, whose answer comes back under the "join_from_chat" key registered in
            // onCreateView.
            if (12 == previewGroupInfo.getResult()) {
                ZMToast.showText(JoinPublicChannelByPreviewFragment.this.getContext(),
                                    JoinPublicChannelByPreviewFragment.this.getResources().getString(R.string.zm_mm_unable_access_channel_311654),
                                                            1);
                JoinPublicChannelByPreviewFragment.this.dismiss();

            } else {
                GroupJoinDialog.showDialog(JoinPublicChannelByPreviewFragment.this.getChildFragmentManager(),
                                    previewGroupInfo.getGroupID(),
                                    previewGroupInfo.getGroupName(),
                                    "join_from_chat",
                                    28);
            }
        }
    };

    /**
     * Returns without showing when shouldShow rejects this manager and tag. showNow adds the
     * dialog synchronously.
     */
    public static void showDialog(FragmentManager fm, String groupId) {
        if (!shouldShow(fm, "MMJoinPublicChannelByPreviewFragment", null)) {
            return;
        }
        JoinPublicChannelByPreviewFragment dlg = new JoinPublicChannelByPreviewFragment();
        Bundle args = new Bundle();
        args.putString("groupid", groupId);
        dlg.setArguments(args);
        dlg.showNow(fm, "MMJoinPublicChannelByPreviewFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_join_public_channel_by_preview, container, false);
        ZoomMessengerUI.getInstance().addListener(this.messengerListener);
        ZoomPublicRoomSearchUI.getInstance().addListener(this.roomSearchListener);
        // Bound to this fragment's lifecycle. The listener is cleared after a result is handled,
        // except on the empty-result path, which only dismisses.
        this.getChildFragmentManager().setFragmentResultListener("join_from_chat",this,new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                if("join_from_chat".equals(requestKey)) {
                    // An empty result means the join dialog was cancelled
                    if(result.isEmpty()) {
                        JoinPublicChannelByPreviewFragment.this.dismiss();
                        return;
                    }

                    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
                    if(zoomMessenger != null) {
                        // A non-empty result is expected to carry an MMZoomXMPPRoom under "room".
                        // Its jid is what joinRoom receives.
                        MMZoomXMPPRoom room = (MMZoomXMPPRoom) result.getSerializable("room");
                        ZoomPublicRoomSearchData roomSearchData = zoomMessenger.getPublicRoomSearchData();
                        if (roomSearchData == null) {
                            JoinPublicChannelByPreviewFragment.this.showMakeGroupError(1, null);
                            JoinPublicChannelByPreviewFragment.this.dismiss();
                            JoinPublicChannelByPreviewFragment.this.getChildFragmentManager().clearFragmentResultListener("join_from_chat");
                            return;
                        }

                        // On true, the waiting dialog stays up until onJoinRoom or
                        // onForbidJoinRoom dismisses it. On false, the generic error shows and the
                        // fragment closes.
                        boolean isOk = roomSearchData.joinRoom(room.getJid());
                        if(isOk) {
                            JoinPublicChannelByPreviewFragment.this.showWaitingDialog();
                        } else {
                            JoinPublicChannelByPreviewFragment.this.showMakeGroupError(1, null);
                            JoinPublicChannelByPreviewFragment.this.dismiss();

                        }
                    }

                    JoinPublicChannelByPreviewFragment.this.getChildFragmentManager().clearFragmentResultListener("join_from_chat");
                }
            }
        });

        return view;
    }

    /**
     * Removes both listeners before the superclass tears down the view, matching the adds in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        ZoomMessengerUI.getInstance().removeListener(messengerListener);
        ZoomPublicRoomSearchUI.getInstance().removeListener(this.roomSearchListener);
        super.onDestroyView();
    }

    /**
     * Code 0 closes without a message. A nonzero code shows the join-failed text with the code;
     * for example, 5 gives the message with 5. If there is no activity, it returns before closing.
     */
    public void onJoinRoom(String roomJid, int errorCode) {
        this.dismissWaitingDialog();
        if (errorCode != 0) {
            Context context = this.getActivity();
            if (context == null) {
                return;
            }

            String errText = context.getString(R.string.zm_mm_msg_join_group_failed_59554, errorCode);
            ZMToast.showText(context, errText, 1);
        }

        this.dismissAllowingStateLoss();
    }

    /**
     * Nothing is fetched when the arguments, the group id or the messenger are missing, and
     * previewReqId then stays null.
     */
    @Override
    public void onViewCreated(View v, Bundle save) {
        super.onViewCreated(v, save);
        Bundle args = this.getArguments();
        if (args != null) {
            String groupId = args.getString("groupid", (String) null);
            if (StringUtils.isEmptyOrNull(groupId)) {
                return;
            }

            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            this.previewReqId = zoomMessenger.fetchPreviewGroupInfo(groupId);
        }
    }

    /**
     * Looks up the dialog by the "WaitingDialog" tag in the same manager that showWaitingDialog
     * uses. If none is found, nothing happens.
     */
    public void dismissWaitingDialog() {
        FragmentManager fm = this.getFragmentManager();
        if (fm == null) {
            return;
        }

        Fragment fragment = fm.findFragmentByTag("WaitingDialog");
        if (fragment instanceof DialogFragmentUtils) {
            ((DialogFragmentUtils) fragment).dismissAllowingStateLoss();
        }
    }

    public void showWaitingDialog() {
        FragmentManager fm = this.getFragmentManager();
        if (fm == null) {
            return;
        }

        // Uses the same manager and tag that dismissWaitingDialog searches. It is cancelable by
        // the user.
        WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        dialog.setCancelable(true);
        dialog.show(fm, "WaitingDialog");
    }
}
