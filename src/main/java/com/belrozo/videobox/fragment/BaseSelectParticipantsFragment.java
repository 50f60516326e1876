/*
 * A dialog fragment that shows a searchable list of meeting participants and keeps it current from
 * conference events; subclasses supply the adapter, header and footer layouts, title and an
 * optional right-hand button. onCreateView binds the views and sets this fragment as the callback
 * of the user-event policy. onResume registers a command handler and reloads the list, onPause
 * unregisters that handler, and onDestroyView cancels pending posts and ends the policy. Handler
 * events either call refreshParticipants directly or pass through the policy, whose callbacks here
 * run or debounce a refresh. Each reload re-reads the adapter and then recomputes quick search,
 * search visibility and the empty tip.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.optimize.ZMConfPListUserEventPolicy;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.ConfUiCmdHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.proguard.ConfCmdData;
import us.zoom.proguard.SoftKeyboardUtils;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.UIListenerHelper;
import us.zoom.proguard.UserEvent;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

public abstract class BaseSelectParticipantsFragment extends DialogFragmentUtils
        implements SimpleActivity.ActivityListener, View.OnClickListener,
        TextView.OnEditorActionListener, ZMConfPListUserEventPolicy.CallBack {
    /**
     * The same set is used to register in onResume and to unregister in onPause, so the two calls
     * always match.
     */
    private static final HashSet<ZmConfUICmdType> uiCommandTypes;

    static {
        uiCommandTypes = new HashSet<>();
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.USER_EVENTS);
    }

    private View btnClose;
    private Button btnTopRight;
    private EditText searchInput;
    private View searchPanel;
    private View btnClearSearch;
    private QuickSearchListView attendeesListView;
    private TextView titleView;
    private View noParticipantsTip;
    private ViewStub headerStub;
    private ViewStub footerStub;
    private SelectParticipantsAdapter adapter;
    private ParticipantsUiCommandHandler uiCommandHandler;
    /**
     * Receives user events forwarded by the command handler and reports back through the CallBack
     * methods below; it is started in onResume and ended in onDestroyView.
     */
    private ZMConfPListUserEventPolicy userEventPolicy = new ZMConfPListUserEventPolicy();

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Each edit cancels the pending filter and posts it again, so the filter runs only 300 ms
        // after the last change: typing three letters quickly gives one filter pass for the full
        // text. The clear button is updated at once, without the delay.
        @Override
        public void afterTextChanged(Editable s) {
            handler.removeCallbacks(filterRunnable);
            handler.postDelayed(filterRunnable, 300L);
            updateClearButton();
        }
    };

    /**
     * Created without a Looper argument, so it posts to the thread that built the fragment; all
     * filter and refresh runnables run there.
     */
    private Handler handler = new Handler();
    private Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the text when it runs, not when it was posted, so the latest text is the one
            // applied.
            if (adapter != null && searchInput != null && searchInput.getText() != null) {
                String filter = searchInput.getText().toString();
                adapter.setFilter(filter);
                updateEmptyTip();
            }
        }
    };
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshParticipants();
        }
    };

    /**
     * Text in a hidden search field does not count, so leftover text does not keep the field
     * shown.
     */
    private boolean hasSearchText() {
        return searchInput != null && searchInput.getText() != null
                && searchInput.getVisibility() == View.VISIBLE
                && searchInput.getText().length() > 0;
    }

    private void clearSearchText() {
        searchInput.setText("");
    }

    private void closeSelf() {
        dismiss();
    }

    /**
     * Debounces refreshes to 600 ms: several events inside that window give a single refresh.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 600L);
    }

    /**
     * Called from the text watcher and onResume, both after onCreateView has bound the views.
     */
    private void updateClearButton() {
        btnClearSearch.setVisibility(
                searchInput.getText().length() > 0 ? View.VISIBLE : View.GONE
        );
    }

    private void updateEmptyTip() {
        if (noParticipantsTip != null && adapter != null) {
            noParticipantsTip.setVisibility(
                    adapter.getCount() == 0 ? View.VISIBLE : View.GONE
            );
        }
    }

    private void forwardUserEvent(int userStatus, int action, long userId) {
        userEventPolicy.onReceiveUserEvent(userStatus, action, userId);
    }

    private void handleUserEventsForUserInfo(int confStatus, boolean more,
                                             int eventCount, List<UserEvent> events) {
        // Falls back to a full refresh when more events are pending or the batch exceeds 100 (101
        // events refresh, 100 go to the policy). When more is true the size check is skipped, so
        // events is not read.
        if (more || events.size() > 100) {
            refreshParticipants();
        } else {
            userEventPolicy.onReceiveUserEventForUserInfo(confStatus, eventCount, events);
        }
    }

    /**
     * A ViewStub replaces itself when inflated, and the field keeps the old reference, so each
     * side can be inflated once only; a second call for the same side fails in ViewStub.inflate.
     */
    private void inflateStub(int layoutResId, boolean isHeader) {
        ViewStub stub = isHeader ? headerStub : footerStub;
        if (stub != null) {
            stub.setLayoutResource(layoutResId);
            stub.inflate();
        }
    }

    private void updateSearchVisibility() {
        if (adapter == null) {
            return;
        }
        // Hides search for short lists with no typed text: 8 rows hide it, 9 show it. Typed text
        // keeps it visible even if the filter leaves no rows, so the user can still clear the
        // text.
        if (!hasSearchText() && adapter.getCount() <= 8) {
            searchInput.setVisibility(View.GONE);
            searchPanel.setVisibility(View.GONE);
        } else {
            searchInput.setVisibility(View.VISIBLE);
            searchPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only toggles quick search when the wanted state differs from the current one.
     */
    private void updateQuickSearch() {
        if (shouldEnableQuickSearch()) {
            if (!attendeesListView.isQuickSearchEnabled()) {
                attendeesListView.setQuickSearchEnabled(true);
            }
        } else if (attendeesListView.isQuickSearchEnabled()) {
            attendeesListView.setQuickSearchEnabled(false);
        }
    }

    protected abstract boolean shouldEnableQuickSearch();

    protected void reloadParticipants() {
        if (adapter == null) {
            return;
        }
        // Reloading the adapter first makes the counts used by the three updates below current.
        adapter.reloadAll();
        updateQuickSearch();
        updateSearchVisibility();
        updateEmptyTip();
    }

    protected void inflateFooter(int layoutResId) {
        inflateStub(layoutResId, false);
    }

    protected void inflateHeader(int layoutResId) {
        inflateStub(layoutResId, true);
    }

    protected void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleTextRes(int titleResId) {
        if (titleView != null) {
            titleView.setText(titleResId);
        }
    }

    protected void showRightButton(int textResId) {
        if (btnTopRight != null) {
            btnTopRight.setVisibility(View.VISIBLE);
            btnTopRight.setText(textResId);
            btnTopRight.setOnClickListener(this);
        }
    }

    protected void setAdapterListener(AdapterView.OnItemClickListener listener) {
        if (attendeesListView != null) {
            attendeesListView.getListView().setOnItemClickListener(listener);
        }
    }

    protected Object getListItem(int position) {
        if (adapter != null && attendeesListView != null) {
            return attendeesListView.getItemAtPosition(position);
        }
        return null;
    }

    protected void setRightButtonEnabled(boolean enabled) {
        if (btnTopRight != null) {
            btnTopRight.setEnabled(enabled);
        }
    }

    /**
     * With a task manager, the reload is queued as a named task and runs on the UI element the
     * manager supplies; the instanceof check skips any other element. Without one, it reloads at
     * once.
     */
    protected void refreshParticipants() {
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            String taskName = "sink_select_participants_refresh";
            taskManager.push(taskName, new EventAction(taskName) {
                @Override
                public void run(@NonNull IUIElement uiObj) {
                    if (uiObj instanceof BaseSelectParticipantsFragment) {
                        ((BaseSelectParticipantsFragment) uiObj).reloadParticipants();
                    }
                }
            });
        } else {
            reloadParticipants();
        }
    }

    /**
     * The adapter is kept only if the list view exists, so this must be called after onCreateView;
     * earlier calls are dropped and later reloads do nothing.
     */
    protected void setParticipantsAdapter(SelectParticipantsAdapter adapter) {
        if (attendeesListView != null) {
            this.adapter = adapter;
            attendeesListView.addCategory('*', null);
            attendeesListView.setAdapter(adapter);
        }
    }

    /**
     * Returns 0 until an adapter has been set.
     */
    protected int getParticipantCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    protected void onRightButtonClick() {

    }

    @Override
    public void onKeyboardClosed() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        userEventPolicy.setmCallBack(this);
        View view = inflater.inflate(R.layout.zm_select_participants, container, false);
        btnClose = view.findViewById(R.id.btnClose);
        btnTopRight = view.findViewById(R.id.btnTopRight);
        searchInput = view.findViewById(R.id.edtSearch);
        searchPanel = view.findViewById(R.id.panelSearch);
        attendeesListView = view.findViewById(R.id.attendeesListView);
        btnClearSearch = view.findViewById(R.id.btnClearSearchView);
        titleView = view.findViewById(R.id.txtTitle);
        noParticipantsTip = view.findViewById(R.id.tipNoParticipants);
        headerStub = view.findViewById(R.id.headerViewPlaceholder);
        footerStub = view.findViewById(R.id.footerViewPlaceholder);
        // The right button stays hidden until a subclass calls showRightButton, which also
        // attaches the click listener.
        btnTopRight.setVisibility(View.GONE);
        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(this);
        btnClose.setOnClickListener(this);
        btnClearSearch.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            closeSelf();
        } else if (v == btnClearSearch) {
            clearSearchText();
        } else if (v == btnTopRight) {
            onRightButtonClick();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action from the search field only hides the keyboard and is consumed;
        // filtering already happens through the text watcher.
        if (v.getId() == R.id.edtSearch) {
            SoftKeyboardUtils.hideSoftKeyboard(getActivity(), searchInput);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is kept across resumes and pointed back at this instance instead of being
        // rebuilt.
        if (uiCommandHandler == null) {
            uiCommandHandler = new ParticipantsUiCommandHandler(this);
        } else {
            uiCommandHandler.setTarget(this);
        }
        UIListenerHelper.addConfUIListener(
                this, ZmUISessionType.Dialog, uiCommandHandler, uiCommandTypes
        );
        // The listener is removed while paused, so events from that time are lost; a full reload
        // on every resume covers them.
        reloadParticipants();
        updateClearButton();
        attendeesListView.refresh();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        userEventPolicy.start();
    }

    @Override
    public void onPause() {
        if (uiCommandHandler != null) {
            UIListenerHelper.removeConfUIListener(
                    this, ZmUISessionType.Dialog, uiCommandHandler, uiCommandTypes
            );
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending filter and refresh post, so none runs against views
        // that are gone.
        handler.removeCallbacksAndMessages(null);
        userEventPolicy.end();
        super.onDestroyView();
    }

    @Override
    public boolean onSearchRequested() {
        searchInput.requestFocus();
        SoftKeyboardUtils.showSoftKeyboard(getActivity(), searchInput);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The keyboard is hidden first, while the activity and search field are still
            // reachable.
            SoftKeyboardUtils.hideSoftKeyboard(activity, searchInput);
        }
        finishFragment(true);
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onRefreshAll(boolean needReload) {
        // A reload request refreshes at once; otherwise the refresh goes through the 600 ms
        // debounce.
        if (needReload) {
            refreshParticipants();
        } else {
            scheduleRefresh();
        }
    }

    @Override
    public void onPerformExtraActionForUsers(int action, int userCount) {
    }

    @Override
    public void onSmallBatchUsers(int confStatus, int action, Collection<Long> userIds) {
        // Only action code 2 triggers a refresh; other batch actions are ignored.
        if (action == 2) {
            scheduleRefresh();
        }
    }

    /**
     * Holds the fragment through mRef, which is checked on every callback, and returns false
     * whenever no target is available.
     */
    private static class ParticipantsUiCommandHandler extends
            ConfUiCmdHandler<BaseSelectParticipantsFragment> {
        public ParticipantsUiCommandHandler(BaseSelectParticipantsFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(UICommand<T> cmd) {
            ZMLog.d(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            if (mRef == null) {
                return false;
            }
            BaseSelectParticipantsFragment target = mRef.get();
            if (target == null) {
                return false;
            }
            ZmConfUICmdType cmdType = cmd.getInfo().getType();
            T data = cmd.getData();
            // Only a status-change command whose data is a ConfCmdData with command code 145
            // triggers a refresh; every other command returns false.
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED &&
                    data instanceof ConfCmdData &&
                    ((ConfCmdData) data).getCmd() == 145) {
                target.refreshParticipants();
                return true;
            }
            return false;
        }

        @Override
        public boolean onUserEvents(int confStatus, boolean more, int eventCount,
                                    List<UserEvent> events) {
            if (mRef == null) {
                return false;
            }
            BaseSelectParticipantsFragment target = mRef.get();
            if (target == null) {
                return false;
            }
            // Only event counts 0 and 1 are accepted; accepted batches are passed on with a fixed
            // count of 2.
            if (eventCount != 0 && eventCount != 1) {
                return false;
            }
            target.handleUserEventsForUserInfo(
                    confStatus, more, 2, events
            );
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int confStatus, int action, long userId, int event) {
            // Filters on action codes 1, 50 and 51 before the target is looked up, and forwards
            // matching events to the policy with action code 2.
            if (action != 1 && action != 50 && action != 51) {
                return false;
            }
            if (mRef == null) {
                return false;
            }
            BaseSelectParticipantsFragment target = mRef.get();
            if (target == null) {
                return false;
            }
            target.forwardUserEvent(
                    confStatus, 2, userId
            );
            return true;
        }
    }
}
