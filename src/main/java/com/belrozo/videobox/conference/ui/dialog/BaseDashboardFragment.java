/*
 * Shows a paged, searchable grid of cloud whiteboard documents taken from the default conference
 * instance's cloud document manager. loadDocuments sends a search for page currentPage, twelve
 * items at a time, and uses no return value from that call. Results come back through the
 * protected callbacks onDocumentsLoaded, onSearchFailed, finishLoading and
 * onDocumentStatusChanged, which append rows, advance the page and drive the adapter's load-more
 * footer. A refresh clears the list and resets to page 1 before searching; it comes from
 * pull-down, search submit, clearing the search, the retry link or view creation. Reaching the
 * footer requests the next page, and subclasses supply openDocument and initData.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos.CloudDocumentItem;
import com.belrozo.videobox.conference.module.ConfModuleManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.util.ImageLoader;
import com.belrozo.videobox.util.RoundedCornersTransformation;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.proguard.BaseViewHolder;
import us.zoom.proguard.LoadMoreModule;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.OnLoadMoreListener;
import us.zoom.proguard.SpanBuilder;
import us.zoom.uicommon.widget.recyclerview.baseadapter.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.baseadapter.loadmore.BaseLoadMoreView;
import us.zoom.uicommon.widget.recyclerview.baseadapter.module.BaseLoadMoreModule;
import us.zoom.videomeetings.R;

public abstract class BaseDashboardFragment extends us.zoom.uicommon.fragment.BaseDialogFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;

    private DashboardAdapter adapter;

    /**
     * Items requested per search. A response shorter than this is treated as the last page.
     */
    private static final int LOAD_MORE_PAGE_SIZE = 12;

    private static final int INITIAL_PAGE = 1;
    /**
     * Next page number to request. A refresh resets it to 1 and each delivered page increments it,
     * so it stays one ahead of the pages already shown.
     */
    private int currentPage = INITIAL_PAGE;

    private SwipeRefreshLayout refreshLayout;
    private ZMSearchBar searchBar;
    private View closeButton;

    private View createButton;

    /**
     * Created lazily by createEmptyView and reused, so switching between the success tip and the
     * failure tip only changes its text.
     */
    private TextView emptyView;

    private static final String LOG_TAG = "ZmBaseDashboardFragment";

    /**
     * Submitting a search restarts from page 1, so earlier results for another query are dropped
     * rather than mixed in.
     */
    private void onSearchSubmitted() {
        loadDocuments(true);
    }

    /**
     * Footer for the load-more module, mapping each load state to a child of the
     * zm_dashboard_load_more layout.
     */
    protected static class DashboardLoadMoreView extends BaseLoadMoreView {
        @Override
        public View getRootView(ViewGroup parent) {
            return BaseRecyclerAdapter.inflateView(parent, R.layout.zm_dashboard_load_more);
        }

        @Override
        protected View getLoadingView(BaseViewHolder helper) {
            return helper.getView(R.id.load_more_loading_view);
        }

        @Override
        protected View getLoadFailView(BaseViewHolder helper) {
            return helper.getView(R.id.load_more_load_fail_view);
        }

        @Override
        protected View getLoadEndView(BaseViewHolder helper) {
            return helper.getView(R.id.load_more_load_end_view);
        }

        @Override
        protected View getLoadCompleteView(BaseViewHolder helper) {
            return helper.getView(R.id.load_more_load_complete_view);
        }
    }

    /**
     * Row layout is fixed at construction: the tablet layout when isPad is true, otherwise the
     * phone layout. The adapter starts with an empty list filled by addData.
     */
    private static class DashboardAdapter extends BaseRecyclerAdapter<DashboardItem, BaseViewHolder> implements LoadMoreModule {

        public DashboardAdapter(boolean isPad) {
            super(isPad ? R.layout.zm_dashboard_table_item : R.layout.zm_dashboard_phone_item, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DashboardItem item) {
            // The title is set before the context check, so a row still gets its name even when no
            // context is available for the thumbnail.
            if (item == null) {
                return;
            }

            ImageView ivThumb = (ImageView) helper.getView(R.id.iv_thumb);
            helper.setText(R.id.tv_title, item.getDocName());
            Context context = getContext();
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();
            int defaultRoundSize = (int) resources.getDimension(R.dimen.zm_margin_small);
            int borderSize = (int) resources.getDimension(R.dimen.zm_margin_small);
            resources.getColor(R.color.zm_message_normal_tip_border);
            resources.getDimension(R.dimen.zm_divider_height);

            // Loads the preview path into the thumbnail, using the placeholder until it arrives.
            // The zm_margin_small dimension serves as both border size and corner radius.
            ImageLoader.getInstance().displayImage(ivThumb,
                    item.getPreviewPath(),
                    R.drawable.zm_ic_dashboard_placeholder,
                    new RoundedCornersTransformation(borderSize, defaultRoundSize));

        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseRecyclerAdapter<?, ?> baseQuickAdapter) {
            return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
        }
    }

    /**
     * Runs from onCreateView, so all views and listeners exist before onViewCreated starts the
     * first load.
     */
    private void initView(View view) {
        Context context  = view.getContext();
        if (context == null) {
            return;
        }

        searchBar = view.findViewById(R.id.searchBar);
        closeButton = view.findViewById(R.id.btnClose);
        createButton = view.findViewById(R.id.llCreate);

        recyclerView = view.findViewById(R.id.mRecyclerView);
        refreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);

        if (searchBar != null) {
            searchBar.getEditText()
                    .setTextColor(ContextCompat.getColor(searchBar.getContext(), R.color.zm_v2_txt_primary));
            searchBar.getEditText().clearFocus();
            searchBar.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void onClearSearch() {
                    onSearchBarCleared();
                }

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search IME action triggers a reload. Returning false leaves any
                    // further handling of the key event to the caller.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onSearchSubmitted();
                    }
                    return false;
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (createButton != null) {
            createButton.setOnClickListener(this);
        }
        if (refreshLayout != null) {
            // Sets the pull-down distance to 200 pixels and routes the refresh gesture to
            // onRefresh.
            refreshLayout.setSlingshotDistance(200);
            refreshLayout.setOnRefreshListener(this);
        }
        if (recyclerView != null) {
            recyclerView.requestFocus();
            updateGridLayout();
            // Adds the decoration only when none is present, so spacing is never stacked; a second
            // decoration would double every gap.
            if (recyclerView.getItemDecorationCount() < 1) {
                // 12 dp converted to pixels is the base spacing used for every gap in the grid.
                int space = UiUtils.dip2px(context, 12f);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(space));
            }
            adapter = new DashboardAdapter(DeviceUtils.isTablet(context));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseRecyclerAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                    // Looks up the row by adapter position and passes its id and name to the
                    // subclass. A null item is ignored.
                    DashboardItem item = adapter.getItem(position);
                    if (item == null) {
                        return;
                    }

                    String docId = item.getDocId();
                    String docName = item.getDocName();
                    openDocument(docId, docName);
                }
            });
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadDocuments(false);
                    }
                });
                // Auto-load calls loadDocuments(false) when the footer is reached. It starts
                // disabled so no page-2 request goes out before page 1 arrives, and finishLoading
                // turns it on.
                loadMoreModule.setAutoLoadMore(true);
                loadMoreModule.setEnableLoadMore(false);
                loadMoreModule.setLoadMoreView(new DashboardLoadMoreView());
            }
        }
    }

    /**
     * Turns on load-more and stops the refresh spinner after a load. It does nothing once the
     * fragment has no context.
     */
    protected void finishLoading() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (adapter != null) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.setEnableLoadMore(true);
            }
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Wraps each result in a DashboardItem and appends it. If there is no context or no cloud
     * document manager, it returns before touching the list or the page counter.
     */
    protected void onDocumentsLoaded(List<CloudDocumentItem> resultList) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        CmmCloudDocumentMgr cloudDocumentMgr = ConfInstManager.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        if (cloudDocumentMgr == null) {
            return;
        }

        List<DashboardItem> newItems = new ArrayList<>();
        for (CloudDocumentItem cloudDocumentItem : resultList) {
            DashboardItem item = new DashboardItem(
                    cloudDocumentItem.getPreviewPath(), cloudDocumentItem.getDocName(), cloudDocumentItem.getDocID()
            );
            newItems.add(item);
        }

        if (adapter != null) {
            adapter.addData(newItems);
            // True only for the response to page 1; its value is passed to loadMoreEnd.
            boolean shouldShowOnNoDataView = currentPage == INITIAL_PAGE;

            // Example: page 1 returns 12 items, so loadMoreComplete is called and currentPage
            // becomes 2. Page 2 returns 5 items, so loadMoreEnd is called. Exactly 12 items on the
            // last real page leaves load-more open, and the empty page that follows ends it.
            if (resultList.size() < LOAD_MORE_PAGE_SIZE) {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreEnd(shouldShowOnNoDataView);
                }
            } else {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreComplete();
                }
            }

            // Installs the success tip after every page, replacing the blank placeholder view that
            // a refresh puts in.
            View emptyView = createEmptyView(true);
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
            currentPage++;
        }
    }

    /**
     * Receives a row's id and name when it is tapped. The create button passes an empty id and the
     * default document name instead.
     */
    protected abstract void openDocument(String docId, String docName);

    /**
     * Only status 7 is handled. It reloads the preview path from the manager and redraws the
     * affected rows.
     */
    protected void onDocumentStatusChanged(String docId, int status) {
        ZMLog.i(LOG_TAG, "onNotifyDocumentStatusChanged docId=%s,status=%s", docId, status);
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (status == 7 && adapter != null) {
            CmmCloudDocumentMgr cloudDocumentMgr = ConfInstManager.getInstance().getDefaultConfInst().getCloudDocumentMgr();
            if (cloudDocumentMgr == null) {
                return;
            }

            // Scans every row without stopping at the first match, so each row with this docId is
            // updated and notified.
            int count = adapter.getData().size();
            for (int index = 0; index < count; index++) {
                DashboardItem item = adapter.getItem(index);
                if (item == null) {
                    continue;
                }
                if (StringUtils.isSameString(docId, item.docId)) {
                    CloudDocumentItem findCloudDocument = cloudDocumentMgr.findCloudDocument(docId);
                    if (findCloudDocument != null) {
                        item.setPreviewPath(findCloudDocument.getPreviewPath());
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }

    /**
     * When isSuccess is true, sets the plain empty tip. Otherwise it sets a failure message
     * followed by a retry link that does a full refresh. Returns null without a context.
     */
    private View createEmptyView(boolean isSuccess) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        if (emptyView == null) {
            emptyView = new TextView(context);
            emptyView.setGravity(Gravity.CENTER);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);

        if (isSuccess) {
            String text = getString(R.string.zm_dashboard_empty_tip_296308);
            SpanBuilder spannableBuilder = new SpanBuilder();
            spannableBuilder.append(text, new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_secondary)));
            emptyView.setText(spannableBuilder);
        } else {
            String tipStart = getString(R.string.zm_dashboard_loading_fail_296308);
            String tipEnd = getString(R.string.zm_dashboard_loading_fail_retry_296308);
            SpanBuilder spannableBuilder = new SpanBuilder();
            spannableBuilder.append(tipStart, new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_secondary)));
            spannableBuilder.append(tipEnd, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    loadDocuments(true);
                }
            }, new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_action)));

            // ClickableSpan only reacts to taps when the TextView has a LinkMovementMethod. It is
            // set once, on the first failure.
            if (emptyView.getMovementMethod() == null) {
                emptyView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            emptyView.setText(spannableBuilder);
        }

        return emptyView;
    }

    /**
     * Sends one search request for currentPage. With refresh it first clears the list, disables
     * load-more and resets to page 1. With no cloud document manager it only stops the spinner,
     * leaving the list and page untouched.
     */
    private void loadDocuments(boolean refresh) {
        CmmCloudDocumentMgr cloudDocumentMgr = ConfInstManager.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        if (cloudDocumentMgr == null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        if (refresh) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            if (adapter != null) {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    loadMoreModule.setEnableLoadMore(false);
                }

                // A blank view replaces any tip while the list is cleared, so the empty or failure
                // text does not show during the reload.
                View view = new View(getContext());
                adapter.setEmptyView(view);
                adapter.setList(new ArrayList<>());
            }
            currentPage = INITIAL_PAGE;
        }

        // Without a search bar the key stays empty. Otherwise it is the trimmed search text, so
        // whitespace-only input searches the same as empty input.
        String key = "";
        if (searchBar != null) {
            key = searchBar.getText().trim();
        }
        cloudDocumentMgr.searchCloudWhiteboard(LOAD_MORE_PAGE_SIZE, currentPage, ConfModuleManager.getInstance().getConfId(), false, key);
    }

    /**
     * Phones use one column. On tablets the column count is display width divided by the item
     * width, at least 1. Example: 2000 px wide and 600 px items give 3 columns; 500 px wide gives
     * 0, raised to 1.
     */
    private void updateGridLayout() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int spanCount = 1;
        if (DeviceUtils.isTablet(context)) {
            int ipadWidth = (int) context.getResources().getDimension(R.dimen.zm_dashborad_list_item_tablet_width);
            int totalWidth = UiUtils.getDisplayWidth(context);
            spanCount = Math.max(1, totalWidth / ipadWidth);
        }

        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Creates the GridLayoutManager on first call. Later calls only change the span count,
            // and a manager that is not a grid is left alone.
            if (layoutManager == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            } else if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }
        }
    }

    private void onSearchBarCleared() {
        loadDocuments(true);
    }

    private boolean hasSearchText() {
        return searchBar != null && !TextUtils.isEmpty(searchBar.getText().trim());
    }

    protected abstract void initData();

    /**
     * Shows the failure tip with its retry link and puts the footer into the failed state. The
     * error code is only logged.
     */
    protected void onSearchFailed(int msg) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ZMLog.e(LOG_TAG, "onSinkSearchFail error=" + msg);
        if (adapter != null) {
            View emptyView = createEmptyView(false);
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreFail();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            finishFragment(true);
        } else if (v.getId() == R.id.llCreate) {
            // An empty id tells openDocument to create a new document rather than open an existing
            // one.
            String docId = "";
            String docName = getString(R.string.zm_dashboard_create_default_name_296308);
            openDocument(docId, docName);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count so rotation or a resize changes how many columns the grid
        // uses.
        updateGridLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_dashboard, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onRefresh() {
        loadDocuments(true);
    }

    /**
     * Saves the search text so onViewCreated can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (searchBar != null) {
            outState.putString(SEARCH_KEY_ARG, searchBar.getText());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is restored before loadDocuments runs, so the first search after recreation
        // uses the saved query.
        if (savedInstanceState != null && searchBar != null) {
            searchBar.setText(savedInstanceState.getString(SEARCH_KEY_ARG));
        }
        // Starts the first refresh, then lets the subclass run initData.
        loadDocuments(true);
        initData();
    }

    private static final String SEARCH_KEY_ARG = "KEY_SEARCH_KEY";

    /**
     * Outer edges of the grid get the full spacing and inner edges get half, so two neighbours add
     * up to one full spacing. Example with spacing 12 and 3 columns: column 0 gets 12 left and 6
     * right, column 1 gets 6 and 6, column 2 gets 6 and 12. A single column gets 12 on both sides.
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int pos = parent.getChildAdapterPosition(view);
            state.getItemCount();

            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                int column = pos % spanCount;

                if (column == 0) {
                    int space = spacing;
                    outRect.left = space;
                    outRect.right = spanCount == 1 ? space : space / 2;
                } else if (column == spanCount - 1) {
                    int space = spacing;
                    outRect.left = space / 2;
                    outRect.right = space;
                } else {
                    int space = spacing / 2;
                    outRect.left = space;
                    outRect.right = space;
                }

                // The first row gets full top spacing. Later rows get half, which adds to the half
                // bottom of the row above to make one full spacing.
                if (pos < spanCount) {
                    outRect.top = spacing;
                } else {
                    outRect.top = spacing / 2;
                }

                outRect.bottom = spacing / 2;
            }
        }
    }

    /**
     * Name and id are fixed. Only the preview path can change, so onDocumentStatusChanged can
     * refresh a thumbnail in place.
     */
    public static class DashboardItem {
        private final String docName;
        private String previewPath;
        private final String docId;

        public DashboardItem(String previewPath, String docName, String docId) {
            this.previewPath = previewPath;
            this.docName = docName;
            this.docId = docId;
        }

        public String getDocName() {
            return docName;
        }

        public void setPreviewPath(String previewPath) {
            this.previewPath = previewPath;
        }

        public String getPreviewPath() {
            return previewPath;
        }

        public String getDocId() {
            return docId;
        }
    }
}
