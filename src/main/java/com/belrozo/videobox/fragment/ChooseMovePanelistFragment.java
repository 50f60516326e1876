/*
 * A participant-selection screen, built on the base select-participants fragment, where the user
 * picks panelists and moves them in one step. The chosen set lives in the ZmMovePanelistMgr
 * singleton. onCreateView registers the list adapter with it, each item click toggles a user there
 * and gets back the count that enables the footer button, and onDestroyView unregisters the
 * adapter. The isJoinGR argument set by start picks the declaration text, the adapter mode and the
 * direction of the move.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ChooseMovePanelistAdapter;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ParticipantItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ChooseMovePanelistFragment extends BaseSelectParticipantsFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "ChooseMovePanelistFragment";
    public static final String ARG_IS_JOIN_GR = "is_join_GR";

    private Button moveButton;
    private TextView declarationView;

    private boolean isJoinGR;

    /**
     * Does nothing unless the context is a ZMActivity; otherwise it opens this fragment through
     * SimpleActivity with isJoinGR stored in its arguments.
     */
    public static void start(Context context, boolean isJoinGR) {
        if (!(context instanceof ZMActivity))
            return;

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_JOIN_GR, isJoinGR);
        SimpleActivity.show((ZMActivity) context, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
            ChooseMovePanelistFragment.class.getName(), args, 0, 3, false, 2);
    }

    private void setupFooterButton(View root) {
        if (root == null)
            return;

        // The button is looked up in root, so the footer must already be inflated; onCreateView
        // calls inflateFooter just before this. Clicks are routed to this fragment's onClick.
        moveButton = root.findViewById(R.id.footerButton);
        if (moveButton == null)
            return;

        moveButton.setText(R.string.zm_gr_plist_button_move_267913);
        moveButton.setOnClickListener(this);
    }

    private void setupDeclaration(View root) {
        if (root == null) {
            return;
        }

        declarationView = (TextView) root.findViewById(R.id.ZMMovePanelistDeclaration);
        if (declarationView == null) {
            return;
        }
        // True shows the backstage declaration, false the webinar one.
        declarationView.setText(
                isJoinGR ? R.string.zm_gr_plist_move_panelist_to_backstage_declaration_267913 :
                        R.string.zm_gr_plist_move_panelist_to_webinar_declaration_267913);
    }

    @Override
    protected void refreshParticipants() {
        // When the manager reports that users can no longer be moved, the screen closes instead of
        // reloading the list.
        if (ZmMovePanelistMgr.getInstance().canMoveUser()) {
            super.refreshParticipants();
        } else {
            dismiss();
        }
    }

    @Override
    protected boolean shouldEnableQuickSearch() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs for every click; only the move button triggers a move.
        super.onClick(v);
        if (v == moveButton) {
            // The move is sent with the current direction before cleanUp is called on the shared
            // manager, and then the screen closes.
            ZmMovePanelistMgr.getInstance().moveChoosenUsers(isJoinGR);
            ZmMovePanelistMgr.getInstance().cleanUp();
            dismiss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = super.onCreateView(inflater, container, savedInstanceState);

        // isJoinGR must be read before the declaration and adapter are built, since both depend on
        // it; without arguments it stays false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isJoinGR = arguments.getBoolean(ARG_IS_JOIN_GR, false);
        }

        setTitleTextRes(R.string.zm_gr_plist_bottom_select_panelist_267913);

        inflateHeader(R.layout.zm_move_panelist_header_view);
        setupDeclaration(root);

        inflateFooter(R.layout.zm_remove_user_footer_view);
        setupFooterButton(root);

        ChooseMovePanelistAdapter adapter = new ChooseMovePanelistAdapter(getActivity(), isJoinGR);
        setParticipantsAdapter(adapter);

        setAdapterListener(this);

        // The manager keeps this adapter until onDestroyView clears it.
        ZmMovePanelistMgr.getInstance().setAdapter(adapter);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Clears the manager's reference before the view goes away, so it does not keep the
        // destroyed screen's adapter.
        ZmMovePanelistMgr.getInstance().setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that are not participants, such as other list items, are ignored.
        Object obj = getListItem(position);
        if (!(obj instanceof ParticipantItem))
            return;
        ParticipantItem user = (ParticipantItem) obj;
        ZMLog.i(TAG, "onItemClick, name: " + user.getScreenName());
        if (moveButton != null) {
            // onClickUser returns the number of chosen users after this click; for example,
            // selecting one user and then tapping it again gives 0, which disables the button.
            int num = ZmMovePanelistMgr.getInstance().onClickUser(user);
            moveButton.setEnabled(num > 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (moveButton != null) {
            // The enabled state is rebuilt from the manager's chosen set, so an empty set disables
            // the button on return.
            moveButton.setEnabled(ZmMovePanelistMgr.getInstance().getChosenUsersSet().size() > 0);
        }
    }
}
