/*
 * Bottom sheet listing apps through the list, rows and adapter it inherits, and keeping their
 * icons and learn-more state in step with pending-app lists held in the shared ToolbarModel. On
 * view creation it subscribes to two UI command types and then clears both pending lists, so
 * entries queued before the sheet opened are dropped. Each event only triggers a pass that reads
 * the matching list from the model, updates rows whose app id matches, and usually clears the
 * list. The observers are released in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfAppHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ToolbarModel;

import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.BrowserLauncher;
import us.zoom.proguard.ConfAppInfo;
import us.zoom.uicommon.fragment.BaseBottomSheetFragment;

/**
 * A bottom sheet listing new apps with real-time access.
 */
public class NewAppsBottomSheet extends BaseAppsWithRealTimeAccessBottomSheet {

    /**
     * Also used as the fragment tag, which shouldShow checks before a new sheet is created.
     */
    private static final String LOG_TAG = "ZmNewAppsWithRealTimeAccessBottomSheet";
    /**
     * Holds the command observers for this view. It is released in onDestroyView.
     */
    private LiveDataHolder uiCmdViewModel = new LiveDataHolder();

    public static void show(FragmentManager manager) {
        if (BaseBottomSheetFragment.shouldShow(manager, LOG_TAG, null)) {
            NewAppsBottomSheet fragment = new NewAppsBottomSheet();
            // showNow adds the sheet synchronously rather than queueing the transaction.
            fragment.showNow(manager, LOG_TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiCmdViewModel.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ZMLog.i(LOG_TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        observeUiCommands();
        ZMLog.i(LOG_TAG, "onViewCreated, end");
        ToolbarModel viewModel = ((ToolbarModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ToolbarModel.class.getName()));
        if (viewModel == null) {
            ErrorReporter.report("sinkConfAppIconUpdated");
            return;
        }
        // Clears both pending lists after the observers are registered, so only events that arrive
        // from now on are handled.
        viewModel.getIconUpdatedApps().clear();
        viewModel.getLearnMoreRequestedApps().clear();
    }

    /**
     * Observe data updates from UI commands.
     */
    private void observeUiCommands() {
        // The event payload is only checked for null. The data actually applied is read from the
        // ToolbarModel lists.
        HashMap<ZmConfUICmdType, Observer> uiCmdObserverMap = new HashMap<>();
        uiCmdObserverMap.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, new Observer<ConfAppInfo>() {
            @Override
            public void onChanged(ConfAppInfo uiCmdEvent) {
                if (uiCmdEvent == null) {
                    ErrorReporter.report("ON_CONF_APP_ICON_UPDATED");
                    return;
                }

                onConfAppIconUpdated();
            }
        });
        uiCmdObserverMap.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK, new Observer<ConfAppInfo>() {
            @Override
            public void onChanged(ConfAppInfo data) {
                if (data == null) {
                    ErrorReporter.report("ON_REQUEST_CONF_APP_LEARN_MORE_LINK");
                    return;
                }
                onLearnMoreLinkUpdated();
            }
        });
        uiCmdViewModel.addObservers(getActivity(), us.zoom.libtools.utils.UiUtils.getLifecycleOwner(this), uiCmdObserverMap);
    }

    /**
     * Every pending entry with a non-empty app id and icon path updates each row with that id. The
     * list is then cleared, including entries that were skipped.
     */
    private void onConfAppIconUpdated() {
        if (appsRecyclerView == null) {
            return;
        }

        ToolbarModel viewModel = ((ToolbarModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ToolbarModel.class.getName()));
        if (viewModel == null) {
            ErrorReporter.report("sinkConfAppIconUpdated");
            return;
        }

        List<ConfAppInfo> uiCmdEvent = viewModel.getIconUpdatedApps();
        if (uiCmdEvent.isEmpty()) {
            return;
        }

        for (ConfAppInfo data : uiCmdEvent) {
            if (data == null) {
                continue;
            }

            String appId = data.getAppId();
            String iconPath = data.getIconPath();

            if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(iconPath)) {
                continue;
            }

            // Counts every row, matched or not, so the position passed to adapter.update is the
            // row's index in appItems.
            int position = 0;
            for (ConfAppHelper.ConfAppItem item : appItems) {
                if (item.getAppInfo().getId().equals(appId)) {
                    ZMLog.i(LOG_TAG, "refreshAppIcon, position = " + position);
                    item.setIconPath(iconPath);
                    adapter.update(position, item);
                }
                position++;
            }
        }
        uiCmdEvent.clear();
    }

    /**
     * For each pending entry, clears the loading flag on matching rows and opens the entry's URL.
     * An empty URL or a missing recycler view stops the loop but still clears the list. An empty
     * app id returns without clearing, leaving the list for the next event.
     */
    protected void onLearnMoreLinkUpdated() {
        ToolbarModel viewModel = ((ToolbarModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), ToolbarModel.class.getName()));
        if (viewModel == null) {
            ErrorReporter.report("sinkConfAppIconUpdated");
            return;
        }

        List<ConfAppInfo> uiCmdEvent = viewModel.getLearnMoreRequestedApps();
        if (uiCmdEvent.isEmpty()) {
            return;
        }
        for (ConfAppInfo data : uiCmdEvent) {
            if (data == null) {
                continue;
            }
            String url = data.getLearnMoreUrl();
            if (appsRecyclerView == null) {
                break;
            }
            if (StringUtils.isEmptyOrNull(url)) {
                break;
            }

            String appId = data.getAppId();
            if (StringUtils.isEmptyOrNull(appId)) {
                return;
            }

            int position = 0;
            for (ConfAppHelper.ConfAppItem item : appItems) {
                if (item.getAppInfo().getId().equals(appId)) {
                    ZMLog.i(LOG_TAG, "refreshAppLearnMore, position = " + position);
                    item.setLoading(false);
                    adapter.update(position, item);
                }
                position++;
            }

            // Opens the URL once per pending entry, even when no row matched its app id.
            BrowserLauncher.openUrl(this, url, "");
        }
        uiCmdEvent.clear();
    }

}
