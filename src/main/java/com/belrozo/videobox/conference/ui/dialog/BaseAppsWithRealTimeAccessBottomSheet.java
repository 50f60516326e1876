/*
 * Shows a bottom sheet listing meeting apps: a header row with a title and a linked description,
 * then one row per app with its avatar, name, users and access icons. onViewCreated loads the
 * items into appItems and gives them to the adapter. The two refresh callbacks scan appItems in
 * that same order to find an item's data index, and AppsAdapter.update shifts that index by one
 * for the header. Tapping a row opens its learn-more link. If no link is known yet, it requests
 * one and shows a spinner until refreshAppLearnMore clears the loading flag and opens the URL.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.helper.ConfAppHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextViewUtils;
import us.zoom.proguard.AppUpdateInfo;
import us.zoom.proguard.UrlUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerAdapter;
import us.zoom.videomeetings.R;

/**
 * Bottom sheet listing the meeting apps that have real-time access to the meeting,
 * with a header describing them.
 */
public abstract class BaseAppsWithRealTimeAccessBottomSheet extends ZMBottomSheetFragment {

    /**
     * Log tag shared by the fragment, the adapter and both view holders.
     */
    private static final String TAG = "ZmBaseAppsWithRealTimeAccessBottomSheet";

    /**
     * Null until onViewCreated finds it; both refresh callbacks return early while it is null.
     */
    protected RecyclerView appsRecyclerView;
    // Cached copy of the apps displayed in the sheet. Provides data for rendering and manipulation operations.
    List<ConfAppHelper.ConfAppItem> appItems = new ArrayList<>();
    /**
     * The one adapter instance that onViewCreated fills and that the refresh callbacks notify by
     * data index.
     */
    AppsAdapter adapter = new AppsAdapter(getContext());

    /**
     * Adapter with a header at adapter position 0 followed by the data items, so data index d is
     * shown at adapter position d + 1.
     */
    public static class AppsAdapter extends ZMRecyclerAdapter<ConfAppHelper.ConfAppItem> {

        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public void update(int i, ConfAppHelper.ConfAppItem confAppItem) {
            // Out-of-range data indexes are ignored rather than throwing; for example, index 3 on
            // a list of 3 items, or -1.
            if (mData == null || i > mData.size() - 1 || i < 0) {
                return;
            }
            // The item is replaced in the data list first, so the rebind triggered by the notify
            // reads the new value.
            mData.set(i, confAppItem);
            // Adapter positions are shifted by one because of the header
            notifyItemChanged(i + 1);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public ConfAppHelper.ConfAppItem getItem(int position) {
            // Position 0 is the header and has no item. For 2 apps getItemCount is 3, so positions
            // 1 and 2 map to data indexes 0 and 1, and position 3 returns null.
            if (mData == null || position > getItemCount() - 1 || position <= 0) {
                return null;
            }
            return mData.get(position - 1);
        }

        @Override
        public int getItemCount() {
            // Adds the header row to the count the base adapter reports for its data.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int i) {
            // View type 1 is the header and 2 is an app row; onCreateViewHolder relies on these
            // same two values.
            return i == 0 ? 1 : 2;
        }

        @Override
        public ZMViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
            if (typeView == 1) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false));
            }
            return new AppViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_app_with_real_time_access_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ZMViewHolder holder, int i) {
            ZMLog.i(TAG, "Performance, onBindViewHolder " + i);
            // The instanceof checks keep a header holder from being bound as an app row, and the
            // reverse.
            if (i == 0) {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindHeader();
                }
            } else {
                if (holder instanceof AppViewHolder) {
                    ((AppViewHolder) holder).bindItem(i, getItem(i));
                }
            }
        }
    }

    /**
     * Rebinds the header from the default conference instance's app manager each time it is bound;
     * if the manager or either text view is missing, the row keeps its previous text.
     */
    private static class HeaderViewHolder extends ZMRecyclerAdapter.ZMViewHolder {
        private final TextView titleView;
        private final TextView descView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtAppsTitle);
            descView = itemView.findViewById(R.id.txtAppsDesc);
        }

        public void bindHeader() {
            CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null || titleView == null || descView == null) {
                return;
            }
            titleView.setText(StringUtils.safeString(confAppMgr.getConfAppDescriptionTitle()));
            // Newlines become <br> because the text is parsed as HTML next, where plain newlines
            // would collapse into spaces.
            String desc = StringUtils.safeString(confAppMgr.getConfAppDescriptionSummary())
                    .replace("\n", "<br>");
            // Links in the description open through the activity found for the view; if none is
            // found, the tap does nothing.
            descView.setText(TextViewUtils.fromHtmlWithLinks(descView.getContext(), desc, new TextViewUtils.UrlClickListener() {
                @Override
                public void onUrlClick(View view, String url, String title) {
                    ZMActivity activity = EditTextHelper.getZMActivity(descView);
                    if (activity != null) {
                        UrlUtils.openUrl(activity, url, title);
                    }
                }
            }, R.color.zm_v2_txt_action, false));
            // Without a link movement method the link spans would render but not respond to taps.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Renders one app row and handles taps on the whole row, its open-link icon and its used-by
     * panel, using the position and item saved by the last bind.
     */
    private static class AppViewHolder extends ZMRecyclerAdapter.ZMViewHolder implements View.OnClickListener {
        /**
         * Adapter position from the last bind, which counts the header row, so the app's data
         * index is position - 1.
         */
        private int position = 0;
        private ConfAppHelper.ConfAppItem appItem;

        AvatarView avatarView;
        TextView appNameView;
        TextView usedByView;
        View usedByPanel;
        View progressBar;
        View openUrlView;
        View audioIcon;
        View videoIcon;
        View chatIcon;
        View filesIcon;

        public AppViewHolder(View itemView) {
            super(itemView);
            // Cache references to the item's views
            avatarView = itemView.findViewById(R.id.imgAppIcon);
            appNameView = itemView.findViewById(R.id.txtAppName);
            usedByView = itemView.findViewById(R.id.txtUsedBy);
            usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            progressBar = itemView.findViewById(R.id.processbar);
            openUrlView = itemView.findViewById(R.id.imgOpenUrl);
            audioIcon = itemView.findViewById(R.id.icAudio);
            videoIcon = itemView.findViewById(R.id.icVideo);
            chatIcon = itemView.findViewById(R.id.icChat);
            filesIcon = itemView.findViewById(R.id.icFiles);
        }

        public void bindItem(int position, ConfAppHelper.ConfAppItem appItem) {
            ZMLog.i(TAG, "Performance, refresh " + position + " start");
            // If the layout lacks any of the expected views, the row is left unbound and no click
            // listeners are set.
            if (avatarView == null || appNameView == null || usedByView == null || usedByPanel == null
                    || progressBar == null
                    || openUrlView == null || audioIcon == null || videoIcon == null || chatIcon == null
                    || filesIcon == null) {
                return;
            }

            if (appItem == null) {
                return;
            }

            // Saved for onClick and resetLearnMore, which act on the most recently bound item.
            this.position = position;
            this.appItem = appItem;

            if (ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr() == null || this.appItem == null) {
                return;
            }

            String name = appItem.getAppInfo().getName();
            // With an empty name, neither the name text nor the open-link content description is
            // set here.
            if (!StringUtils.isEmptyOrNull(name)) {
                appNameView.setText(name);
                openUrlView.setContentDescription(
                        VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_learn_more_133459, name));
            }

            avatarView.show(this.appItem.getAvatar());
            avatarView.setVisibility(View.VISIBLE);
            appNameView.setVisibility(View.VISIBLE);
            usedByView.setVisibility(View.VISIBLE);
            usedByView.setText(this.appItem.getUsedBy());
            usedByPanel.setOnClickListener(this);
            openUrlView.setOnClickListener(this);
            itemView.setOnClickListener(this);
            // The spinner and the open-link icon swap on the loading flag, so exactly one of the
            // two is visible.
            progressBar.setVisibility(this.appItem.isLoading() ? View.VISIBLE : View.GONE);
            openUrlView.setVisibility(this.appItem.isLoading() ? View.GONE : View.VISIBLE);
            // Each access icon is shown only when the app has that kind of access; otherwise it is
            // GONE and takes no space.
            audioIcon.setVisibility(this.appItem.hasAudioAccess() ? View.VISIBLE : View.GONE);
            videoIcon.setVisibility(this.appItem.hasVideoAccess() ? View.VISIBLE : View.GONE);
            chatIcon.setVisibility(this.appItem.hasChatAccess() ? View.VISIBLE : View.GONE);
            filesIcon.setVisibility(this.appItem.hasFilesAccess() ? View.VISIBLE : View.GONE);

            ZMLog.i(TAG, "Performance, refresh " + position + " end");
        }

        /**
         * Marks the item as loading and switches this row to the spinner right away, without
         * waiting for a rebind; refreshAppLearnMore later clears the flag and rebinds the row.
         */
        private void resetLearnMore() {
            if (appItem != null) {
                appItem.setLoading(true);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (openUrlView != null) {
                openUrlView.setVisibility(View.GONE);
            }
        }

        public void openLearnMore(ZMActivity activity, CmmConfAppMgr confAppMgr) {
            if (appItem == null) {
                return;
            }
            String learnMoreLink = appItem.getAppInfo().getLearnMoreLink();
            // With no cached link, the link is requested by app id and the row shows the spinner;
            // the answer arrives through refreshAppLearnMore, which opens the URL.
            if (StringUtils.isEmptyOrNull(learnMoreLink)) {
                confAppMgr.requestConfAppLearnMoreLink(appItem.getAppInfo().getId());
                resetLearnMore();
            } else {
                UrlUtils.openUrl(activity, learnMoreLink, appItem.getAppInfo().getName());
            }
        }

        @Override
        public void onClick(View v) {
            if (appItem == null) {
                return;
            }
            CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null) {
                return;
            }
            ZMActivity activity = EditTextHelper.getZMActivity(v);
            if (activity == null) {
                return;
            }
            // The whole row and the open-link icon both lead to learn-more. The used-by panel
            // lists the app's users only when it has any, and otherwise also falls back to
            // learn-more.
            if (v == itemView || v == openUrlView) {
                openLearnMore(activity, confAppMgr);
            } else if (v == usedByPanel) {
                if (!appItem.hasUsers()) {
                    openLearnMore(activity, confAppMgr);
                } else {
                    // For example, the first app row sits at adapter position 1 and passes data
                    // index 0.
                    ConfActivityHelper.showConfAppUsers(activity, position - 1);
                }
            }
        }
    }

    /**
     * Handles callback when the confapp icon is updated
     *
     * @param appUpdate {@link AppUpdateInfo}
     */
    protected void refreshAppIcon(AppUpdateInfo appUpdate) {
        if (appsRecyclerView == null) {
            return;
        }

        String appId = appUpdate.getAppId();
        // Updates without an app id or an icon path are ignored.
        if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(appUpdate.getIconPath())) {
            return;
        }

        // position counts data indexes from 0. Every item with a matching id is updated, because
        // the loop does not stop at the first match.
        int position = 0;
        for (ConfAppHelper.ConfAppItem item : appItems) {
            if (item.getAppInfo().getId().equals(appId)) {
                ZMLog.i(TAG, "refreshAppIcon, position = " + position);
                item.setIconPath(appUpdate.getIconPath());
                adapter.update(position, item);
            }
            position++;
        }
    }

    /**
     * Process the callback when the confapp learn more URL content is updated
     *
     * @param appUpdate {@link AppUpdateInfo}
     */
    protected void refreshAppLearnMore(AppUpdateInfo appUpdate) {
        String url = appUpdate.getLearnMoreUrl();
        // An update with no URL changes no item and opens nothing.
        if (appsRecyclerView == null || StringUtils.isEmptyOrNull(url)) {
            return;
        }

        String appId = appUpdate.getAppId();
        if (StringUtils.isEmptyOrNull(appId)) {
            return;
        }

        int position = 0;
        for (ConfAppHelper.ConfAppItem item : appItems) {
            if (item.getAppInfo().getId().equals(appId)) {
                ZMLog.i(TAG, "refreshAppLearnMore, position = " + position);
                // Clearing the flag makes the rebind show the open-link icon again in place of the
                // spinner.
                item.setLoading(false);
                adapter.update(position, item);
            }
            position++;
        }

        // Runs once after the loop with an empty title, whether or not a matching item was found.
        UrlUtils.openUrl(this, url, "");
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ZMLog.i(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);

        appsRecyclerView = view.findViewById(R.id.recyclerViewApps);
        CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getDefaultConfInst().getConfAppMgr();
        // If the manager or the list view is missing, or conference apps are disabled, the list's
        // visibility is left as the layout sets it and no adapter is attached.
        if (confAppMgr == null || appsRecyclerView == null) {
            return;
        }
        if (!ConfAppHelper.isConfAppsEnabled(true)) {
            return;
        }

        // The refresh callbacks later scan appItems, so the indexes they pass to the adapter
        // follow the order of this list.
        appItems = ConfAppHelper.getConfAppItems(confAppMgr, true);
        adapter.setData(appItems);
        appsRecyclerView.setVisibility(View.VISIBLE);
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasStableIds is called before setAdapter because RecyclerView.Adapter throws if
        // stable ids change once an observer is registered.
        if (DeviceUtils.shouldDisableItemAnimation(getContext())) {
            appsRecyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        appsRecyclerView.setAdapter(adapter);
        ZMLog.i(TAG, "onViewCreated, end");
    }

}
