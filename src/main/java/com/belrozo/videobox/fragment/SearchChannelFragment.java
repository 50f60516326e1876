/*
 * Searches public chat channels and lets the user open or join one. A keyword comes from the
 * search bar's search action or from setSearchKeyword, and refreshSearch passes it to an
 * IMSearchView, which runs the search and lists the results. onResume registers listeners with the
 * messenger, IM-callback and public-room-search hubs, and their events are forwarded to the result
 * view; search responses then call updateEmptyViewState, which toggles a "no results" panel that
 * quotes the keyword. A join runs directly for previews, or goes through a GroupJoinDialog whose
 * result returns under "req_key". Each accepted join request shows a waiting dialog, which
 * onJoinRoom or onForbidJoinRoom closes.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.MMChatActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.dialog.AlertDialogHelper;
import com.belrozo.videobox.ptapp.IMCallbackUI;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.ZoomPublicRoomSearchUI;
import com.belrozo.videobox.ptapp.mm.GroupAction;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPublicRoomSearchData;
import com.belrozo.videobox.util.ChatLauncher;
import com.belrozo.videobox.utils.ZoomUiUtils;
import com.belrozo.videobox.view.IMSearchView;
import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.GroupJoinDialog;
import com.belrozo.videobox.view.mm.MMZoomXMPPRoom;

import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.JoinPublicChannelListener;
import us.zoom.proguard.KeyboardHelper;
import us.zoom.proguard.StatusBarUtils;
import us.zoom.proguard.ThemeUtils;
import us.zoom.proguard.UpdateEmptyViewListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

public class SearchChannelFragment extends DialogFragmentUtils implements View.OnClickListener,
    SimpleActivity.ActivityListener, ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener {
  /**
   * Argument key holding the jumpChats flag; launch writes it and onActivityCreated reads it back
   * to configure the result view.
   */
  private static final String JUMP_CHATS_KEY = "jumpChats";
  private ZMSearchBar searchBar;
  private IMSearchView searchResultView;
  private RelativeLayout titleBarPanel;
  /**
   * Chooses between two modes: when true, the title bar is shown and the empty check reads the
   * live search-bar text instead of the stored keyword.
   */
  private boolean searchByText;
  private View emptyPanel;
  private TextView emptyView;
  private View searchErrorView;
  private TextView searchKeyView;
  /**
   * Created lazily on the first onResume and reused afterwards, so onPause can remove the exact
   * instance that was added.
   */
  private ZoomMessengerUI.IZoomMessengerUIListener messengerListener;
  /**
   * Last committed keyword; an empty value makes refreshSearch do nothing and keeps the empty
   * panel hidden outside text mode.
   */
  private String searchKeyword;

  /**
   * Adapter that forwards only local contact-search responses to the fragment; it is registered in
   * onResume and removed in onPause.
   */
  private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
    @Override
    public void Indicate_LocalSearchContactResponse(String keywords, List<String> guids) {
      SearchChannelFragment.this.Indicate_LocalSearchContactResponse(keywords, guids);
    }
  };

  /**
   * Starts a search for the stored keyword and does nothing when there is no keyword or no view
   * yet.
   */
  private void refreshSearch() {
    if (TextUtils.isEmpty(searchKeyword)) {
      return;
    }
    if (searchResultView == null) {
      return;
    }
    // A new keyword clears the old results and hides the error panel; repeating the same keyword
    // keeps the current results and shows the list only if it has entries.
    if (!TextUtils.equals(searchKeyword, searchResultView.getFilter())) {
      searchResultView.reset();
      searchResultView.setVisibility(View.VISIBLE);
      if (searchErrorView != null) {
        searchErrorView.setVisibility(View.GONE);
      }
    } else {
      if (searchResultView.isResultEmpty()) {
        searchResultView.setVisibility(View.GONE);
      } else {
        searchResultView.setVisibility(View.VISIBLE);
      }
    }
    searchResultView.startSearch(searchKeyword, false, true, false);
  }

  /**
   * Shows the error panel only when there are no results and there is non-blank input, so an empty
   * query never shows "no results".
   */
  private void updateEmptyViewState() {
    boolean noResult = searchResultView.isResultEmpty();
    boolean showEmptyView;
    if (this.searchByText) {
      // Reads the live bar text, so whitespace-only input such as "  " counts as empty.
      showEmptyView = noResult && (searchBar.getText().trim().length() != 0);
    } else {
      showEmptyView = noResult && (!TextUtils.isEmpty(searchKeyword));
    }
    if (searchErrorView != null) {
      searchErrorView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
    }
    if (showEmptyView && searchKeyView != null) {
      // Wraps the keyword in quotes, for example abc becomes "abc" on screen.
      searchKeyView.setText("\"" + searchKeyword + "\"");
    }
  }

  private void Indicate_LocalSearchContactResponse(String filter, List<String> guids) {
    if (searchResultView != null) {
      searchResultView.handleLocalSearchContactResponse(filter, guids);
    }
  }

  @Override
  public void onKeyboardOpen() {
  }

  @Override
  public void onKeyboardClosed() {

  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public boolean onTipLayerTouched() {
    return false;
  }

  /**
   * Asks the public-room search data to join the room and returns without doing anything if the
   * id, the messenger or the search data is missing.
   */
  private void joinPublicRoom(String groupId) {
    if (StringUtils.isEmptyOrNull(groupId)) {
      return;
    }

    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    ZoomPublicRoomSearchData data = zoomMessenger.getPublicRoomSearchData();
    if (data == null) {
      return;
    }
    // An accepted request shows the waiting dialog, which stays open until onJoinRoom or
    // onForbidJoinRoom dismisses it.
    if (data.joinRoom(groupId)) {
      showWaitingDialog();
    } else {
      // A rejected request reports error code 1 with no group action, so the generic failure text
      // is formatted with 1.
      showMakeGroupError(1, null);
    }
  }

  /**
   * Shows a long toast for a failed group operation, and nothing when the fragment is detached.
   */
  private void showMakeGroupError(int errorCode, GroupAction groupAction) {
    Context ctx = getActivity();
    if (ctx == null) {
      return;
    }

    if (errorCode == 8) {
      ZMToast.showTextRes(ctx, R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
    } else {
      String errorMsg = ctx.getString(R.string.zm_mm_msg_make_group_failed_59554, errorCode);
      // The max-allowed text replaces the generic one only for code 40 with a positive limit; for
      // example, code 40 with a limit of 50 shows the max-allowed message with 50, while a limit
      // of 0 keeps the generic message.
      if (errorCode == 40 && groupAction != null && groupAction.getMaxAllowed() > 0) {
        errorMsg = ctx.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, groupAction.getMaxAllowed());
      }
      ZMToast.showText(ctx, errorMsg, 1);
    }
  }


  /**
   * Opens the channel search screen.
   */
  public static void launch(@NonNull Fragment parentFragment, int requestCode) {
    launch(parentFragment, false, requestCode);
  }

  /**
   * Opens the channel search screen.
   */
  public static void launch(@NonNull Fragment parentFragment, boolean jumpChats, int requestCode) {
    Bundle args = new Bundle();
    args.putBoolean(JUMP_CHATS_KEY, jumpChats);
    SimpleActivity.showForResult(parentFragment, SearchChannelFragment.class.getName(), args,
        requestCode, 2);
  }

  /**
   * Hides the soft keyboard before finishing, while the activity still exists, so the keyboard
   * does not stay open on the previous screen.
   */
  @Override
  public void dismiss() {
    if (getActivity() != null) {
      KeyboardHelper.hideSoftKeyboard(getActivity(), this.getView());
    }
    finishFragment(0);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // On non-large screens, keeps the keyboard visible and resizes the window so the results list
    // stays above it.
    if (!DefaultValues.isLargeScreen(getActivity())) {
      getActivity().getWindow().setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
              WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    super.onActivityCreated(savedInstanceState);
    StatusBarUtils.setStatusBarColor(getActivity(), !ZoomUiUtils.isDarkModeEnabled(), R.color.zm_white,
        ThemeUtils.isDarkMode(getActivity()));

    Bundle args = getArguments();
    if (args != null) {
      boolean jumpChats = args.getBoolean(JUMP_CHATS_KEY);
      if (searchResultView != null) {
        searchResultView.setJumpChats(jumpChats);
      }
    }
    // Runs after onCreateView, so this footer type replaces the one set while inflating.
    if (searchResultView != null) {
      searchResultView.setFooterType(0);
    }
    updateUI();
  }

  /**
   * Title bar visibility follows searchByText only; updateUI is called once, from
   * onActivityCreated.
   */
  private void updateUI() {
    if (this.searchByText) {
      titleBarPanel.setVisibility(View.VISIBLE);
    } else {
      titleBarPanel.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.btnBack) {
      closeSelf();
    } else if (viewId == R.id.searchAgain) {
      notifyParentSearchAgain();
    }
  }

  private void closeSelf() {
    dismiss();
  }

  /**
   * "Search again" is delegated to the parent only when it is an IMSearchTabFragment; with any
   * other parent the click does nothing.
   */
  private void notifyParentSearchAgain() {
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof IMSearchTabFragment) {
      ((IMSearchTabFragment) parentFragment).searchAgain();
    }
  }

  public void onConfirm_MessageSent(String sessionId, String guid, int code) {
    searchResultView.onConfirmMessageSent(sessionId, guid, code);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Joins the room picked in the join dialog
    getChildFragmentManager().setFragmentResultListener(
        "req_key",
        this,
        new FragmentResultListener() {
          @Override
          public void onFragmentResult(@NonNull String requestKey,
              @NonNull Bundle bundle) {
            // Registering with this fragment as lifecycle owner delivers the dialog result only
            // while the fragment is started; the room is read from the "room" extra, and its jid
            // is used as the group id.
            if ("req_key".equals(requestKey)) {
              ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
              if (zoomMessenger == null) {
                return;
              }
              MMZoomXMPPRoom room = (MMZoomXMPPRoom) bundle.getSerializable("room");
              if (room == null) {return;}
              joinPublicRoom(room.getJid());
            }
          }
        }
    );
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates the layout, caches the panels used by the empty-state logic and wires the click,
    // search-bar, empty-view and join callbacks.
    View rootView = inflater.inflate(R.layout.zm_im_search_channel, container, false);
    titleBarPanel = (RelativeLayout) rootView.findViewById(R.id.panelTitleBar);
    searchBar = (ZMSearchBar) rootView.findViewById(R.id.panelSearchBar);
    searchResultView = (IMSearchView) rootView.findViewById(R.id.searchResultListView);
    searchResultView.setFooterType(1);
    emptyView = (TextView) rootView.findViewById(R.id.txtEmptyView);
    // The result view is given the empty text view here, while the error panel is handled
    // separately by updateEmptyViewState.
    searchResultView.setEmptyView(emptyView);
    searchResultView.setSearchType(6);

    emptyPanel = rootView.findViewById(R.id.panelEmptyView);
    searchErrorView = rootView.findViewById(R.id.channelSearchError);
    searchKeyView = (TextView) rootView.findViewById(R.id.txtSearchInputKey);

    rootView.findViewById(R.id.btnBack).setOnClickListener(this);
    rootView.findViewById(R.id.searchAgain).setOnClickListener(this);
    searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
      @Override
      public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }

      @Override
      public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Only the keyboard search action commits a keyword; typing alone starts no search,
        // because the text-change callbacks are empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchKeyword = searchBar.getText().trim();
          refreshSearch();
        }
        // Returning false means the event is not consumed, so the editor's default action handling
        // still runs.
        return false;
      }

      @Override
      public void onClearSearch() {

      }
    });

    // The result view calls back whenever its empty state may have changed, and the isEmpty
    // argument is ignored in favor of a fresh check.
    searchResultView.setUpdateEmptyViewListener(new UpdateEmptyViewListener() {
      @Override
      public void onUpdateEmptyView(boolean isEmpty) {
        updateEmptyViewState();
      }
    });

    searchResultView.setJoinPublicChannel(new JoinPublicChannelListener() {
      @Override
      public void onStartChat(String groupId) {
        // A missing or non-ZMActivity host aborts opening the chat; the second case is sent to the
        // error reporter.
        if (getActivity() == null) {
          ZMLog.e("ZMDialogFragment", "startChat, activity is null");
          return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
          ErrorReporter.report(new ClassCastException("ZMDialogFragment-> startChat: "
              + getActivity()));
          return;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        // Large screens open the chat through a fragment manager, while other screens start a
        // separate chat activity.
        if (DefaultValues.isLargeScreen(zmActivity)) {
          FragmentManager fm = getFragmentManagerByType(1);
          ChatLauncher.openGroupChat(fm, groupId);
        } else {
          MMChatActivity.showGroupChat(zmActivity, groupId);
        }
      }

      @Override
      public void onJoinChannel(String groupId, boolean isPreview) {
        // Previews join immediately; otherwise the join dialog is shown and its choice comes back
        // through the "req_key" listener registered in onCreate.
        if (isPreview) {
          joinPublicRoom(groupId);
        } else {
          GroupJoinDialog.show(getChildFragmentManager(), groupId, "req_key", 29);
        }
      }
    });
    return rootView;
  }

  @Override
  public void onDestroy() {
    // Cancels any search still running in the shared search data before the fragment goes away.
    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomPublicRoomSearchData data = zoomMessenger.getPublicRoomSearchData();
      if (data != null) {
        data.cancelSearch();
      }
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes the public-room-search listener that onResume added.
    ZoomPublicRoomSearchUI.getInstance().removeListener(this);
  }

  @Override
  public void onForbidJoinRoom(String groupId, int code) {
    dismissWaitingDialog();
    if (code == 1) {
      AlertDialogHelper.showAlert(getActivity(), R.string.zm_mm_information_barries_dialog_join_channel_115072, false);
    }
  }

  public void onGroupAction(int groupAction, GroupAction groupActionInfo, String addBuddyGroups) {
    searchResultView.onGroupAction(groupAction, groupActionInfo, addBuddyGroups);
  }

  public boolean onIndicateMessageReceived(String sessionId, String messageId, String timeStamp) {
    searchResultView.onIndicateMessageReceived(sessionId, messageId, timeStamp);
    // Forwards the event and always returns false.
    return false;
  }

  public void onNotify_MUCGroupInfoUpdatedImpl(String id) {
    searchResultView.onGroupInfoUpdated(id);
  }

  @Override
  public void onJoinRoom(String groupId, int code) {
    // Closes the waiting dialog and then the screen, whether or not the join succeeded; for
    // example, code 3 first shows a toast with 3. If the activity is gone, it returns before
    // dismiss.
    dismissWaitingDialog();
    if (code != 0) {
      Context ctx = getActivity();
      if (ctx == null) {
        return;
      }
      String msg = ctx.getString(R.string.zm_mm_msg_join_group_failed_59554, code);
      ZMToast.showText(ctx, msg, 1);
    }

    dismiss();
  }

  @Override
  public void onPause() {
    // Removes both listeners that onResume adds, so events stop reaching the view while the
    // fragment is paused.
    if (messengerListener != null) {
      ZoomMessengerUI.getInstance().removeListener(messengerListener);
    }
    IMCallbackUI.getInstance().removeListener(imCallbackListener);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    if (messengerListener == null) {
      messengerListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        @Override
        public void onConfirm_MessageSent(String sessionId, String guid, int code) {
          SearchChannelFragment.this.onConfirm_MessageSent(sessionId, guid, code);
        }

        @Override
        public void onGroupAction(int groupAction, GroupAction groupActionInfo, String addBuddyGroups) {
          SearchChannelFragment.this.onGroupAction(groupAction, groupActionInfo, addBuddyGroups);
        }

        @Override
        public boolean onIndicateMessageReceived(String sessionId, String messageId, String timeStamp) {
          return SearchChannelFragment.this.onIndicateMessageReceived(sessionId, messageId, timeStamp);
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String id) {
          SearchChannelFragment.this.onNotify_MUCGroupInfoUpdatedImpl(id);
        }

        @Override
        public void onSearchBuddyByKeyV2(String reqId, String keyword, String searchKeyword, int scene_type) {
          // Only the request id and scene type are passed on, and the request id becomes the key
          // for the result view.
          SearchChannelFragment.this.onBuddySearchResult(reqId, scene_type);
        }
      };
    }
    ZoomMessengerUI.getInstance().addListener(messengerListener);
    IMCallbackUI.getInstance().addListener(imCallbackListener);
    ZoomPublicRoomSearchUI.getInstance().addListener(this);
  }

  /**
   * Passes buddy results to the view and then re-evaluates the empty panel.
   */
  public void onBuddySearchResult(String key, int scene) {
    searchResultView.onSearchBuddyByKey(key, scene);
    updateEmptyViewState();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onSearchRequested() {
    return false;
  }

  /**
   * Called by the public-room search hub; after the view updates its results, the error panel is
   * recomputed.
   */
  @Override
  public void onSearchResponse(int result, int searchKey, int totalCount) {
    searchResultView.onSearchResponse(result, searchKey, totalCount);
    updateEmptyViewState();
  }

  /**
   * Tags the dialog "WaitingDialog" so dismissWaitingDialog can find it again; the user can also
   * cancel it.
   */
  public void showWaitingDialog() {
    FragmentManager fm = getFragmentManager();
    if (fm == null) {
      return;
    }
    WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
    dialog.setCancelable(true);
    dialog.show(fm, "WaitingDialog");
  }

  public void dismissWaitingDialog() {
    FragmentManager fm = getFragmentManager();
    if (fm == null) {
      return;
    }
    // Finds the dialog by tag and uses the state-loss-tolerant dismiss, so a join response
    // arriving after state is saved does not fail.
    Fragment dialog = fm.findFragmentByTag("WaitingDialog");
    if (dialog instanceof DialogFragmentUtils) {
      ((DialogFragmentUtils) dialog).dismissAllowingStateLoss();
    }
  }

  /**
   * Lets the parent drive the search: the keyword is stored and the search runs at once if the
   * view exists.
   */
  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
    refreshSearch();
  }
}
