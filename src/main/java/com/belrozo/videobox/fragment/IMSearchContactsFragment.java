/*
 * Runs a contact search screen: a search bar supplies a keyword, an IMSearchView shows the
 * results, and an empty panel or a centered tips view covers the case of no results. While the
 * screen is resumed, a messenger listener and an IM callback listener forward buddy, presence,
 * block, message and session events into the search view; both are added in onResume and removed
 * in onPause. An EventBus subscription, added in onCreateView and removed in onDestroyView,
 * toggles the tips view, and while tips are showing the empty panel logic stands aside. start and
 * startWithJumpChats store a jumpChats flag, which onActivityCreated passes to the search view.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMCallbackUI;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.utils.ZoomUiUtils;
import com.belrozo.videobox.view.IMSearchView;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.SearchViewEvent;
import us.zoom.proguard.StatusBarUtils;
import us.zoom.proguard.ThemeColorUtils;
import us.zoom.proguard.UpdateEmptyViewListener;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class IMSearchContactsFragment extends DialogFragmentUtils
        implements View.OnClickListener, SimpleActivity.ActivityListener {

    private static final String TAG = "IMSearchContactsFragmentIMSearchView";
    /**
     * Argument key written by startWithJumpChats and read in onActivityCreated.
     */
    public static final String JUMP_CHATS = "jumpChats";

    private ZMSearchBar searchBar;
    private View emptyPanel;

    private RelativeLayout titleBar;

    private IMSearchView searchView;
    private TextView emptyView;
    private TextView tipsCenterView;

    private String searchKeyword;

    /**
     * Decides where updateEmptyPanelVisibility takes the query from: the live search bar text when
     * true, or the stored searchKeyword when false.
     */
    private boolean titleBarVisible;
    private boolean tipsCenterVisible = false;
    /**
     * Starts at 5, matching the type onCreateView sets on the view. startContactSearch passes true
     * for the third startSearch flag only when this is 4.
     */
    private int searchType = 5;

    @Nullable
    private ZoomMessengerUI.IZoomMessengerUIListener zoomMessengerListener;

    @NonNull
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener =
            new IMCallbackUI.SimpleIMCallbackUIListener() {
                @Override
                public void Indicate_LocalSearchContactResponse(String reqId, List<String> results) {
                    IMSearchContactsFragment.this.Indicate_LocalSearchContactResponse(reqId, results);
                }
            };

    /**
     * Does nothing while the tips view is showing. Otherwise the empty panel appears only when
     * there are no results and there is a query. For example, no results with keyword "ann" shows
     * the panel, while no results with a null keyword hides it.
     */
    private void updateEmptyPanelVisibility() {
        if (tipsCenterVisible) {
            return;
        }
        boolean isEmpty = searchView.isResultEmpty();
        if (titleBarVisible) {
            isEmpty = isEmpty & searchBar.getText().trim().length() != 0;
        } else {
            isEmpty = isEmpty & !TextUtils.isEmpty(searchKeyword);
        }
        emptyPanel.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void Indicate_LocalSearchContactResponse(String reqId, List<String> results) {
        ZMLog.d(TAG, "Indicate_LocalSearchContactResponse: ");
        // Responses can arrive when the view is gone, so they are dropped when there is no search
        // view.
        if (searchView != null) {
            searchView.onLocalSearchContactResponse(reqId, results);
        }
    }

    public static void start(Fragment fragment, int requestCode) {
        startWithJumpChats(fragment, false, requestCode);
    }

    /**
     * Opens through SimpleActivity with the flag in the arguments; start is this call with
     * jumpChats false.
     */
    public static void startWithJumpChats(Fragment fragment, boolean jumpChats, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean(JUMP_CHATS, jumpChats);
        SimpleActivity.show(fragment,
                IMSearchContactsFragment.class.getName(),
                args, requestCode, 2);
    }

    private void updateUI() {
        if (titleBarVisible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    private void close() {
        dismiss();
    }

    /**
     * An empty keyword, or a missing view, ends the method without searching. A new keyword clears
     * the old results and shows the list. A repeated keyword keeps the current results: if they
     * are empty, the list is hidden and either the tips view or the empty panel is shown,
     * depending on tipsCenterVisible. Either way the search then runs.
     */
    private void startContactSearch() {
        ZMLog.d(TAG, "startContactSearch: " + searchKeyword);
        if (TextUtils.isEmpty(searchKeyword) || searchView == null) {
            return;
        }
        if (!TextUtils.equals(searchKeyword, searchView.getFilter())) {
            emptyPanel.setVisibility(View.GONE);
            searchView.resetResults();
            searchView.setVisibility(View.VISIBLE);
        } else {
            if (searchView.isResultEmpty()) {
                searchView.setVisibility(View.GONE);
                if (tipsCenterVisible) {
                    tipsCenterView.setVisibility(View.VISIBLE);
                    emptyPanel.setVisibility(View.GONE);
                } else {
                    tipsCenterView.setVisibility(View.GONE);
                    emptyPanel.setVisibility(View.VISIBLE);
                }
            } else {
                searchView.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
            }
        }
        searchView.startSearch(searchKeyword, true,
                searchType == 4, true);
    }

    /**
     * Null lists count as empty. When more than 10 buddies change, the whole list is refreshed
     * instead of updated one by one. For example, 6 available plus 5 unavailable gives 11 and one
     * refresh(false), while 10 gives ten updateBuddy calls.
     */
    public void Indicate_GetContactsPresence(List<String> availableBuddies, List<String> unavailableBuddies) {
        List<String> buddyGroup = new ArrayList<>();
        if (availableBuddies != null) {
            buddyGroup.addAll(availableBuddies);
        }
        if (unavailableBuddies != null) {
            buddyGroup.addAll(unavailableBuddies);
        }

        if (buddyGroup.size() > 10) {
            searchView.refresh(false);
        } else {
            for (String buddyJid : buddyGroup) {
                searchView.updateBuddy(buddyJid);
            }
        }
    }

    /**
     * A null list is ignored; the threshold of 10 is the same as in Indicate_GetContactsPresence.
     */
    public void Indicate_OnlineBuddies(List<String> buddys) {
        if (buddys != null) {
            if (buddys.size() > 10) {
                searchView.refresh(false);
            } else {
                for (String buddy : buddys) {
                    searchView.updateBuddy(buddy);
                }
            }
        }
    }

    public void onBuddyInfoChanged(String jid) {
        searchView.updateBuddy(jid);
    }

    public void onBuddyPicDownloaded(String jid) {
        searchView.updateBuddy(jid);
    }

    /**
     * Lets outside code drive a search; the empty-keyword and missing-view guards in
     * startContactSearch still apply.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        startContactSearch();
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only while attached to an activity, and the fragment then
        // finishes in either case.
        if (getActivity() != null) {
            KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        }
        finishFragment(0);
    }

    @Override
    public void onKeyboardShown() {

    }

    public void removeBuddy(String jid, int reason) {
        searchView.onRemoveBuddy(jid, reason);
    }

    /**
     * After the view gets the result, the empty panel is recomputed, because a keyword search can
     * leave the list empty.
     */
    public void onBuddySearchResult(String keyword, int result) {
        searchView.onSearchBuddyByKey(keyword, result);
        updateEmptyPanelVisibility();
    }

    @Override
    public boolean handleOutsideTouch() {
        return false;
    }

    public void indicate_BuddyBlockedByIB(List<String> blockedList) {
        searchView.onBuddyBlockedByIB(blockedList);
    }

    @Override
    public void onKeyboardHidden() {

    }

    /**
     * Calls made before the view exists are dropped completely, so the field keeps its old value
     * and stays matched to the view.
     */
    public void setSearchType(int searchType) {
        if (searchView == null) {
            return;
        }
        this.searchType = searchType;
        searchView.setSearchType(searchType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The soft input mode is set before super on phones only, so the window resizes around a
        // keyboard that is asked to stay visible; tablets keep their own mode.
        if (!DefaultValues.isTablet(getActivity())) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        super.onActivityCreated(savedInstanceState);

        boolean lightStatusBar = !ZoomUiUtils.isDarkMode();
        StatusBarUtils.applyStatusBarStyle(
                getActivity(),
                lightStatusBar,
                R.color.zm_white,
                ThemeColorUtils.getStatusBarColor(getActivity())
        );
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean jumpChats = arguments.getBoolean(JUMP_CHATS);
            if (searchView != null) {
                searchView.setJumpChats(jumpChats);
            }
        }
        // This overrides the footer type 1 that onCreateView set, so the footer in use after
        // creation is 0.
        if (searchView != null) {
            searchView.setFooterType(0);
        }
        // Applies titleBarVisible to the title bar once the views and arguments are in place.
        updateUI();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            close();
        }
    }

    public void onConfirm_MessageSent(String sessionId, String guid, int responseCode) {
        searchView.onConfirmMessageSent(sessionId, guid, responseCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_im_search_contact, container, false);

        titleBar = root.findViewById(R.id.panelTitleBar);
        searchBar = root.findViewById(R.id.panelSearchBar);
        tipsCenterView = root.findViewById(R.id.txtIBTipsCenter);
        searchView = root.findViewById(R.id.searchResultListView);
        searchView.setFooterType(1);
        emptyView = root.findViewById(R.id.txtEmptyView);
        searchView.setEmptyView(emptyView);
        searchView.setSearchType(5);
        emptyPanel = root.findViewById(R.id.panelEmptyView);

        root.findViewById(R.id.btnBack).setOnClickListener(this);
        // Only the IME search action starts a search; typing and clearing do nothing here. The
        // trimmed bar text becomes the keyword, and returning false leaves the action marked as
        // not handled.
        searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void onClearSearch() {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchBar.getText().trim();
                    startContactSearch();
                }
                return false;
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }
        });

        // Whenever the view reports a change in empty state, the same rule as for search results
        // decides whether the panel shows.
        searchView.setUpdateEmptyViewListener(new UpdateEmptyViewListener() {
            @Override
            public void onUpdateEmptyView(boolean isEmptyResult) {
                updateEmptyPanelVisibility();
            }
        });
        // The check avoids registering twice, which EventBus rejects; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView, so no events arrive for a
        // destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public boolean onIndicateMessageReceived(final String sessionId, String messageGuid, String messageXMPPGuid) {
        searchView.onIndicateMessageReceived(sessionId, messageGuid, messageXMPPGuid);

        return false;
    }

    /**
     * Events are delivered on the main thread and ignored while detached or null. Only type 5 is
     * handled: its value sets tipsCenterVisible and the tips view visibility together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchViewEvent event) {
        if (!isAdded()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.type == 5) {
            tipsCenterVisible = event.value;
            tipsCenterView.setVisibility(event.value ? View.VISIBLE : View.GONE);
        }
    }

    public void onNotify_ChatSessionListUpdate() {
        searchView.onChatSessionListUpdate();
    }

    @Override
    public void onPause() {
        // The messenger listener is null only if onResume never ran, so there is nothing to remove
        // in that case.
        if (zoomMessengerListener != null) {
            ZoomMessengerUI.getInstance().removeListener(zoomMessengerListener);
        }
        IMCallbackUI.getInstance().removeListener(imCallbackListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each callback below only forwards to the matching fragment method, so the search view
        // gets updates only between onResume and onPause.
        if (zoomMessengerListener == null) {
            zoomMessengerListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
                @Override
                public void Indicate_BuddyPresenceChanged(String jid) {
                    onBuddyInfoChanged(jid);
                }

                @Override
                public void Indicate_GetContactsPresence(
                        List<String> availableBuddies, List<String> unavailableBuddies) {
                    IMSearchContactsFragment.this.Indicate_GetContactsPresence(availableBuddies,
                            unavailableBuddies);
                }

                @Override
                public void Indicate_OnlineBuddies(List<String> buddys) {
                    IMSearchContactsFragment.this.Indicate_OnlineBuddies(buddys);
                }

                @Override
                public void indicate_BuddyBlockedByIB(List<String> result) {
                    IMSearchContactsFragment.this.indicate_BuddyBlockedByIB(result);
                }

                @Override
                public void onConfirm_MessageSent(String sessionId, String messageId, int result) {
                    IMSearchContactsFragment.this.onConfirm_MessageSent(sessionId, messageId, result);
                }

                @Override
                public void onIndicateBuddyListUpdated() {
                    refreshBuddyList();
                }

                @Override
                public void onIndicateInfoUpdatedWithJID(String jid) {
                    onBuddyInfoChanged(jid);
                }

                @Override
                public boolean onIndicateMessageReceived(String sessionId, String messageId, String xmppGuid) {
                    return IMSearchContactsFragment.this.onIndicateMessageReceived(sessionId, messageId, xmppGuid);
                }

                @Override
                public void onNotify_ChatSessionListUpdate() {
                    IMSearchContactsFragment.this.onNotify_ChatSessionListUpdate();
                }

                @Override
                public void onRemoveBuddy(String buddy, int result) {
                    removeBuddy(buddy, result);
                }

                @Override
                public void onSearchBuddyByKeyV2(String keyword, String groupId, String reqId, int result) {
                    onBuddySearchResult(keyword, result);
                }

                @Override
                public void onSearchBuddyPicDownloaded(String jid) {
                    onBuddyPicDownloaded(jid);
                }
            };
        }

        // Both listeners are added on every resume, matching their removal on every pause.
        ZoomMessengerUI.getInstance().addListener(zoomMessengerListener);
        IMCallbackUI.getInstance().addListener(imCallbackListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    public void refreshBuddyList() {
        searchView.onBuddyListUpdated();
    }
}
