/*
 * Shows the files, images or whiteboards of one chat session, or of one storage folder inside it,
 * as a refreshable list, and lets the user open, share, delete, sort and filter them. onCreateView
 * reads the session id, mode and optional folder from the arguments and sets up titles and click
 * handlers. onViewCreated then passes those values to MMSessionFilesViewModel, starts the first
 * load, and observes its LiveData and sort StateFlow. Those feeds drive the list, the refresh
 * spinner, the empty and error texts and the authentication banner. Screens opened for a result
 * report back through onActivityResult, keyed by the REQUEST_ constants, and a filter result can
 * rebuild the RecyclerView with a different layout.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.BaseSelectSessionAndBuddyFragment
import com.belrozo.videobox.fragment.IMSearchTabFragment
import com.belrozo.videobox.fragment.tablet.chats.SelectSessionAndBuddyDialog
import com.belrozo.videobox.fragment.tablet.chats.SessionFilesDialog
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.util.DialogHelper
import com.belrozo.videobox.util.MessageHelper
import com.belrozo.videobox.util.MessageStateUtil
import com.belrozo.videobox.util.fileintegration.FileIntegrationStrings
import com.belrozo.videobox.utils.im.IMFeatureOptions
import com.belrozo.videobox.view.ZMSearchBar
import com.belrozo.videobox.view.adapter.MMFilesAdapter
import com.belrozo.videobox.view.mm.message.MMMessageMenuDialog
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel
import kotlinx.coroutines.launch
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.DefaultValues
import us.zoom.libtools.utils.StringUtil
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.SortOption
import us.zoom.proguard.SortOptionAdapter
import us.zoom.proguard.SortTypeMapper
import us.zoom.proguard.SpaceItemDecoration
import us.zoom.proguard.WhiteboardPreviewHelper
import us.zoom.proguard.FilterDialogLauncher
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.dialog.ZMAlertDialog
import us.zoom.uicommon.fragment.DialogFragmentUtils
import us.zoom.uicommon.widget.ZMToast
import us.zoom.videomeetings.R

/**
 * A fragment that can run full screen through SimpleActivity on phones, or inside
 * SessionFilesDialog on tablets, as chosen by openSessionFiles in the companion.
 */
open class MMSessionFilesFragment : DialogFragmentUtils() {

    /**
     * Replaced on each setupRecyclerView call. It is first assigned in onViewCreated, and the span
     * lookup built in createLayoutManager reads whichever adapter is current.
     */
    private lateinit var adapter: MMFilesAdapter

    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mTxtTitle: TextView
    private lateinit var mEdtSearch: ZMSearchBar
    private lateinit var mTxtLoadingError: TextView
    private lateinit var mTxtEmpty: TextView
    private lateinit var mSortByButton: TextView
    private lateinit var mFilterButton: Button
    private lateinit var mAuthFileStorageButton: TextView

    /**
     * Banner asking the user to authenticate to third-party storage. It is visible only while the
     * view model's relative path is non-blank.
     */
    private lateinit var mAuthenticateFileStorageLayout: ConstraintLayout

    private lateinit var mAuthTypeTextView: TextView

    /**
     * Sort and filter bar. Only file mode 0 shows it; modes 1 and 2 hide it in onCreateView.
     */
    private lateinit var mSortFilterView: ConstraintLayout

    private lateinit var mPanelTimedChatHint: View
    private lateinit var txtTimedChatHintMsg: TextView

    /**
     * Held so that showSortMenu and onPause can dismiss the previous popup; without it, reopening
     * the menu would stack dialogs.
     */
    private var mSortPopup: MMMessageMenuDialog? = null

    /**
     * Read from the arguments in onCreateView. When it is blank the screen finishes itself, so the
     * rest of the code may assume a non-blank id once setup completes.
     */
    private lateinit var mSessionId: String
    private var mClickFileId: String? = null
    /**
     * 0 lists files, 1 lists images in a grid, 2 lists whiteboards, going by the titles set in
     * onCreateView.
     */
    private var mFileMode = 0
    /**
     * Non-null when this screen was opened for one folder. In that case search is hidden, the
     * folder name becomes the title, and onFolderChanged stops re-searching by folder id.
     */
    private var mFileStorageInfo: ZmFolder? = null
    private var mIsMyNotes = false
    /**
     * Written to and restored from the saved state together with mShareReqId and mClickFileId,
     * under keys that match onSaveInstanceState.
     */
    private var mUnshareReqId: String? = null
    private var mShareReqId: String? = null
    private lateinit var viewModel: MMSessionFilesViewModel
    /**
     * One shared instance, so that setupRecyclerView can remove it before adding it and never
     * attach it twice when the list is rebuilt.
     */
    private val mItemDecoration = SpaceItemDecoration(10, 10)

    /**
     * Asks for the next page only when a fling ends. A drag released without a fling goes from
     * DRAGGING to IDLE and never passes through SETTLING, so it does not trigger loadMoreIfAtEnd.
     */
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Starts at -1, which matches no RecyclerView state, so the very first IDLE can never
        // count as the end of a fling.
        var lastScrollState = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // load more once a fling has settled
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                loadMoreIfAtEnd(recyclerView)
            }

            lastScrollState = newState
        }
    }

    private fun onAuthFileStorageClick() {
        openFileStorageAuthPage()
    }

    /**
     * Opens in-chat search only for a web-signed-on user with a known session. Otherwise the tap
     * on the search bar does nothing.
     */
    private fun openSearchInChat(){
        if (!PTApp.getInstance().isWebSignedOn) return
        if (mSessionId.isEmpty()) return

        IMSearchTabFragment.show(this, 0, mSessionId)
    }

    // region timed chat hint

    private var mAuthTypeText = ""

    /**
     * Hides the hint and records the dismissal under a separate preference key for My Notes and
     * for other chats. updateTimedChatHint reads the same keys and keeps the hint hidden
     * afterwards.
     */
    private fun dismissTimedChatHint() {
        mPanelTimedChatHint.visibility = View.GONE
        if (mIsMyNotes) {
            PreferenceUtil.saveBooleanValue("timed_chat_mynote", true)
        } else {
            PreferenceUtil.saveBooleanValue("timed_chat", true)
        }
    }

    // endregion

    // region filter dialog

    private fun openFilterDialog() {
        // Passes the current filter params so the dialog opens pre-filled. The chosen filters come
        // back under REQUEST_FILTER in onActivityResult.
        FilterDialogLauncher.show(
            this,
            REQUEST_FILTER,
            0,
            mSessionId,
            viewModel.getFilterParams().value,
            MMSessionFilesFragment::class.java.name
        )
    }

    /**
     * Does nothing until the view model has a non-blank relative path. That is the same condition
     * that makes the authentication banner visible.
     */
    private fun openFileStorageAuthPage() {
        val relativePath = viewModel.getRelativePathLiveData().value
        if (relativePath.isNullOrBlank()) return
        context?.let { IMFeatureOptions.openLink(it, relativePath) }
    }
    // endregion

    private fun updateTimedChatHint() {
        // Each kind of chat has its own dismissal flag, so dismissing the hint in My Notes does
        // not hide it in other sessions.
        if (mIsMyNotes
            && PreferenceUtil.readBooleanValue("timed_chat_mynote",
                false)
        ) {
            mPanelTimedChatHint.visibility = View.GONE
            return
        }
        if (!mIsMyNotes
            && PreferenceUtil.readBooleanValue("timed_chat",
                false)
        ) {
            mPanelTimedChatHint.visibility = View.GONE
            return
        }

        // Without a context the strings cannot be formatted, so the hint keeps its current
        // visibility.
        val ctx = context ?: return
        val btn_change_settings = getString(R.string.zm_zoom_change_settings)
        val learnmore = getString(R.string.zm_zoom_learn_more)

        // When the messenger is null, visibility is left untouched. A null storage interval hides
        // the panel.
        PTApp.getInstance().zoomMessenger?.let {
            val storageTime = it.getStorageTimeInterval(mIsMyNotes)
            if (storageTime != null) {
                val content =
                    MessageHelper.formatStorageInterval(
                        ctx,
                        storageTime.year,
                        storageTime.month,
                        storageTime.day
                    )
                // The hint appears only for short retention. For example, 0 years, 1 month and 0
                // days shows it, and 0 years, 0 months and 30 days also shows it. 0 years and 2
                // months hides it, and so do 0 years, 0 months and 31 days.
                if (storageTime.year > 0 || storageTime.month > 1 || storageTime.day > 30) {
                    mPanelTimedChatHint.visibility = View.GONE
                    return
                }
                // An option value of 1 selects the message text that includes the change-settings
                // link. Any other value gets the text with only the learn-more link.
                if ((it.editIMSettingGetOption() == 1)) {
                    txtTimedChatHintMsg.text = Html.fromHtml(
                        getString(
                            R.string.zm_mm_msg_timed_chat_215559,
                            content,
                            btn_change_settings,
                            learnmore
                        )
                    )
                } else {
                    txtTimedChatHintMsg.text = Html.fromHtml(
                        getString(
                            R.string.zm_mm_msg_timed_chat2_215559,
                            content,
                            learnmore
                        )
                    )
                }

                // The links in the HTML only respond to taps because onCreateView set
                // LinkMovementMethod on this TextView before the first call.
                mPanelTimedChatHint.visibility = View.VISIBLE
            } else {
                mPanelTimedChatHint.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing is deleted until the user confirms. Cancel just closes the dialog, and an empty id
     * returns before any dialog is shown.
     */
    private fun confirmDeleteFile(fileWebID: String) {
        if (StringUtil.isEmptyOrNull(fileWebID)) {
            return
        }
        ZMAlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_msg_delete_file_confirm_89710)
            .setMessage(R.string.zm_msg_delete_file_warning_89710)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_btn_delete) { _: DialogInterface?, _: Int ->
                viewModel.deleteFile(fileWebID)
            }
            .create()
            .show()
    }

    /**
     * The action codes are the ones showFileMenu assigns: 1 for delete, 5 for share and 6 for copy
     * link. Any other code is ignored.
     */
    private fun handleFileAction(action: Int, item: MMZoomFile) {
        SortTypeMapper.mapSortType(
            when (action) {
                1 -> {
                    val webID = item.webID
                    confirmDeleteFile(webID)
                }
                5 -> shareFile(item)
                6 -> copyWhiteboardLink(item)
                else -> {}
            }
        )
    }

    /**
     * The toast is shown only when copyText reports success, so a failed copy stays silent.
     */
    private fun copyWhiteboardLink(item: MMZoomFile) {
        if (ZmMimeTypeUtils.copyText(context, item.whiteboardLink)) {
            ZMToast.show(
                context,
                getString(R.string.zm_msg_link_copied_to_clipboard_91380),
                Toast.LENGTH_LONG,
                Gravity.CENTER
            )
        }
    }

    // region sort options
    private fun showSortMenu(sortType: SearchContentResultSortType?) {
        // Both checks come first because the options and the dialog need a context, and the
        // selection marks need the current sort type.
        if (context == null) {
            return
        }
        if (sortType == null) {
            return
        }
        val adapter: SortOptionAdapter<SortOption> = SortOptionAdapter(context)
        val list: MutableList<SortOption> = ArrayList()
        // The first option depends on whether a session filter is active: alphabetical with a
        // filter, most relevant without one. Most recently added is always the second option.
        if (viewModel.hasSessionFilter()) {
            list.add(
                SortOption(
                    getString(R.string.zm_search_sort_by_alphabetical_212554),
                    SearchContentResultSortType.NAME_A_TO_Z.ordinal,
                    sortType == SearchContentResultSortType.NAME_A_TO_Z,
                    getString(R.string.zm_msg_selected_292937)
                )
            )
        } else {
            list.add(
                SortOption(
                    getString(R.string.zm_lbl_search_sort_by_relevant_119637),
                    SearchContentResultSortType.MOST_RELEVANT.ordinal,
                    sortType == SearchContentResultSortType.MOST_RELEVANT,
                    getString(R.string.zm_msg_selected_292937)
                )
            )
        }

        list.add(
            SortOption(
                getString(R.string.zm_search_sort_by_most_recently_added_212554),
                SearchContentResultSortType.MOST_RECENTLY_ADDED.ordinal,
                sortType == SearchContentResultSortType.MOST_RECENTLY_ADDED,
                getString(R.string.zm_msg_selected_292937)
            )
        )

        adapter.addAll(list)
        // Any earlier popup is closed before a new one replaces it in mSortPopup.
        dismissSortMenu()

        this.context?.let {
            mSortPopup = MMMessageMenuDialog.newBuilder(it)
                .setTitle(
                    DialogHelper.createTitleView(
                        it, null,
                        getString(R.string.zm_lbl_sort_by_119637)
                    )
                )
                .setAdapter(adapter, SortMenuListener(adapter, this))
                .create()
            mSortPopup?.show(activity?.supportFragmentManager)
        }
    }

    /**
     * Only context-menu clicks apply a sort. Plain taps and long presses on an option are ignored.
     */
    private class SortMenuListener(
        val adapter: SortOptionAdapter<SortOption>,
        val fragment: MMSessionFilesFragment
    ) :
        MMMessageMenuDialog.MenuItemListener {
        override fun onItemClick(position: Int) {
        }

        override fun onItemLongClick(
            itemView: View, position: Int,
            label: CharSequence, userObject: Any?
        ) {
        }

        override fun onContextMenuClick(itemView: View, position: Int) {
            adapter.getItem(position)?.let {
                fragment.applySortOption(it)
            }
        }
    }

    /**
     * The action is turned back into a sort type by ordinal, so it must be an ordinal stored by
     * showSortMenu. Any other value makes values()[...] throw ArrayIndexOutOfBoundsException.
     */
    private fun applySortOption(sortOption: SortOption) {
        with(
            SearchContentResultSortType.values()[sortOption.action].let {
                when (it) {
                    SearchContentResultSortType.MOST_RECENTLY_ADDED ->
                        SearchContentResultSortType.MOST_RECENTLY_ADDED
                    SearchContentResultSortType.MOST_RELEVANT ->
                        SearchContentResultSortType.MOST_RELEVANT
                    SearchContentResultSortType.NAME_A_TO_Z ->
                        SearchContentResultSortType.NAME_A_TO_Z
                }
            }.let { SortTypeMapper.mapSortType(it)
            }
        ) {
            viewModel.setSortType(this)
        }
    }

    // endregion

    private fun onFolderChanged(folder: ZmFolder?) {
        // The first matching case wins. A folder with an id continues the search with that id only
        // when this screen was not opened for a specific folder. Otherwise the search continues
        // with null, but only if the folder flags a normal search without third-party integration.
        folder?.let {
            when {
                it.id.isNotBlank() && mFileStorageInfo == null -> this@MMSessionFilesFragment.viewModel.continueToSearch(it.id)
                it.isZoomNormalSearchWithout3rdPartyFileIntegration == true ->
                    this@MMSessionFilesFragment.viewModel.continueToSearch(null)
            }
        }
    }

    private fun showFileMenu(item: MMZoomFile) {
        val ctx = context ?: return
        // A pending upload that is still sending gets no menu.
        if (item.isPending) {
            if (MessageWithAttendee.getInstance().isFileSending(item.reqId)) {
                return
            }
        }
        // Each dependency must exist, and the file must be found by its web id, or no menu is
        // shown. The file object is destroyed right after the lookup, so it serves only as an
        // existence check.
        val fileContentMgr = PTApp.getInstance().zoomFileContentMgr ?: return
        val messenger = PTApp.getInstance().zoomMessenger ?: return
        val myself = messenger.myself ?: return
        val file = fileContentMgr.getFileWithWebFileID(item.webID) ?: return

        fileContentMgr.destroyFileObject(file)

        if (PTApp.getInstance().isFileTransferDisabled) {
            return
        }
        val adapter = ZMMenuAdapter<MMContentFilesListView.MenuItem>(ctx, false)
        val menuItems: MutableList<MMContentFilesListView.MenuItem> = ArrayList()
        // Share needs a web id. Delete also requires that the current user owns the file (jid
        // match) and that its storage source is 0. Copy link is added for whiteboard previews
        // only.
        if (!item.webID.isNullOrEmpty()) {
            val menuItem = MMContentFilesListView.MenuItem(
                getString(R.string.zm_btn_share),
                5
            )
            menuItem.webId = item.webID
            menuItems.add(menuItem)
        }
        if ((!item.webID.isNullOrEmpty()
                    && StringUtil.isSameString(
                myself.jid,
                item.ownerJid
            ) && item.fileStorageSource == 0)
        ) {
            val menuItem = MMContentFilesListView.MenuItem(
                getString(R.string.zm_btn_delete),
                1
            )
            menuItem.webId = item.webID
            menuItems.add(menuItem)
        }

        if (item.isWhiteboardPreview) {
            val menuItem = MMContentFilesListView.MenuItem(
                getString(R.string.zm_mm_copy_link_68764),
                6
            )
            menuItems.add(menuItem)
        }

        // With no applicable actions, no empty dialog is shown.
        if (menuItems.size == 0) {
            return
        }
        adapter.addAll(menuItems)
        context?.let {
            ZMAlertDialog.Builder(it)
                .setAdapter(
                    adapter
                ) { _, which: Int ->
                    handleFileAction(
                        adapter.getItem(which).action,
                        item
                    )
                }
                .create().show()
        }
    }

    /**
     * A blank url is ignored. Integration-type links are first passed through the view model's
     * resolveRelativeUrl, while plain links open as given.
     */
    private fun openFileStorageLink(url: String?, isIntegrationType: Boolean = false) {
        if (url.isNullOrBlank()) return
        IMFeatureOptions.openLink(activity, if (isIntegrationType) viewModel.resolveRelativeUrl(url) else url)
    }

    /**
     * The picker receives the file id and session id in a bundle and reports back under
     * REQUEST_SHARE_FILE. The tracking event is logged before the picker opens, so it is recorded
     * even if the user cancels.
     */
    private fun shareFile(messageInfo: MMZoomFile) {
        val data = Bundle()
        data.putString("shareFileId", messageInfo.webID)
        data.putString("sessionId", mSessionId)
        val myNotesOption =
            PTApp.getInstance().zoomMessenger?.myNotesGetOption() == 1
        ZoomLogEventTracking.eventTrackIntegrationFileShare(
            messageInfo.fileIntegrationType,
            false,
            messageInfo.fileIntegrationThirdFileStorage
        )

        // Tablets show the picker as a dialog, and phones open it as a fragment. Both get the same
        // flags; the last flag is true only when the file is neither an integration file nor
        // stored in third-party storage.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            SelectSessionAndBuddyDialog.show(
                getFragmentManagerByType(1),
                MMSessionFilesFragment::class.java.name,
                data,
                false,
                false,
                myNotesOption,
                0,
                messageInfo.isIntegrationType,
                REQUEST_SHARE_FILE,
                !messageInfo.isIntegrationType && !messageInfo.fileIntegrationThirdFileStorage
            )
        } else {
            BaseSelectSessionAndBuddyFragment.show(
                this, data, false, false, myNotesOption,
                0,
                messageInfo.isIntegrationType,
                REQUEST_SHARE_FILE,
                !messageInfo.isIntegrationType && !messageInfo.fileIntegrationThirdFileStorage
            )
        }
    }

    /**
     * Opens the final share confirmation for the sessions picked in the share flow. Its result is
     * requested under REQUEST_SELECT_SESSION.
     */
    private fun showShareDialog(ids: ArrayList<String>, fileWebId: String) {
        ShareFileDialog.show(
            getFragmentManagerByType(1),
            ids,
            fileWebId,
            "",
            mSessionId,
            null,
            this,
            REQUEST_SELECT_SESSION
        )
    }

    /**
     * Handles what the file viewer returns. Action 1 deletes the file by web id, and any other
     * action, including the default 0, does nothing.
     */
    private fun handleFileResult(resultAction: Int, resultItemWebId: String?) {
        if (resultItemWebId.isNullOrBlank()) return
        SortTypeMapper.mapSortType(
            when (resultAction) {
                1 -> viewModel.deleteWebFile(resultItemWebId)
                else -> {}
            }
        )
    }

    /**
     * The click handlers only reach viewModel when they fire. They can therefore be bound in
     * onCreateView, before onViewCreated assigns the view model.
     */
    private fun bindViews(fragmentLayout: View) {
        val btnBack = fragmentLayout.findViewById<ImageButton>(R.id.btnBack)
        btnBack.setOnClickListener { v -> finishFragment(true) }

        val btnClose = fragmentLayout.findViewById<Button>(R.id.btnClose)
        btnClose.setOnClickListener { v -> finishFragment(true) }
        val btnTimedChatHintClose: ImageButton = fragmentLayout.findViewById(R.id.btnTimedChatHintClose)
        btnTimedChatHintClose.setOnClickListener { dismissTimedChatHint() }

        // 失败提示
        mTxtLoadingError.setOnClickListener {
            // Both this tap and the swipe refresh reload with true, as the first load in
            // onViewCreated does. Paging from loadMoreIfAtEnd passes false.
            viewModel.loadListData("on error loading click", true)
        }
        mEdtSearch.setOnClickListener {
            openSearchInChat()
        }
        // The menu opens with the sort type currently held in sortTypeState, so the matching
        // option shows as selected.
        mSortByButton.setOnClickListener{ showSortMenu(viewModel.sortTypeState.value) }
        mFilterButton.setOnClickListener { openFilterDialog() }

        mAuthFileStorageButton.setOnClickListener{ onAuthFileStorageClick() }

        mSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadListData("on refresh", true)
        }
    }

    private fun createLayoutManager(isImageGrid: Boolean = false): RecyclerView.LayoutManager {
        return if (isImageGrid) {
            // For example, with 3 images per line, items of view type 1 take one of the 3 columns.
            // Every other item spans all 3 columns and sits on its own row.
            val maxImagesPerLine = resources.getInteger(R.integer.zm_content_max_images_each_line)
            GridLayoutManager(context, maxImagesPerLine).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter.getItemViewType(position) == 1) 1 else maxImagesPerLine
                    }
                }
            }
        } else LinearLayoutManager(context)
    }

    /**
     * Builds a new adapter and layout manager each time it runs. onViewCreated calls it for the
     * starting mode, and onActivityResult calls it again when filters change. Detaching the
     * decoration and scroll listener before reattaching keeps exactly one of each.
     */
    private fun setupRecyclerView(isImageGrid: Boolean = false) {
        adapter = MMFilesAdapter(
            viewModel.getCurrentUserJid().orEmpty(),
            isImageGrid,
            object : MMFilesAdapter.MMFilesAdapterListener {
                override fun onFileClick(zoomFile: MMZoomFile) {
                    // A non-zero storage source means the file is in external storage. If no
                    // authentication path is pending, its location link opens at once. Otherwise
                    // the user first sees a dialog asking to authenticate, labelled with the
                    // storage type from getCounter, which falls back to 1.
                    if (zoomFile.fileStorageSource != 0) {
                        with (viewModel) {
                            if (getRelativePathLiveData().value.isNullOrBlank()) {
                                openFileStorageLink(zoomFile.locationLink, true)
                            } else {
                                val type = getCounter().value ?: 1
                                val typeName = FileIntegrationStrings.getStorageTypeLabelRes(type)
                                    ?.let { getString(it) }
                                    .orEmpty()

                                ZMAlertDialog.Builder(requireContext())
                                    .setTitle(
                                        getString(
                                            R.string.zm_You_need_to_authenticate_to_212554,
                                            typeName
                                        )
                                    )
                                    .setMessage(
                                        getString(
                                            R.string.zm_authenticate_to_212554,
                                            typeName
                                        )
                                    )
                                    .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                                    .setPositiveButton(R.string.zm_search_authenticate_212554) { _, _ ->
                                        openFileStorageLink(
                                            zoomFile.locationLink,
                                            true
                                        )
                                    }
                                    .create().apply {
                                        show()
                                        // The content description is set after show() because an
                                        // AlertDialog's buttons are only created once it is shown,
                                        // and getButton returns null before that.
                                        getButton(DialogInterface.BUTTON_POSITIVE)?.contentDescription =
                                            getString(R.string.zm_search_authenticate_link_212554)
                                    }
                            }
                        }
                    } else if (zoomFile.fileType == 7) {
                        // For file type 7, the integration URL opens as given, with no
                        // relative-path resolution.
                        openFileStorageLink(zoomFile.fileIntegrationUrl)
                    } else {
                        if (zoomFile.isWhiteboardPreview) {
                            WhiteboardPreviewHelper.open(context, zoomFile.whiteboardLink)
                            trackWhiteboardPreview()
                        } else {
                            // Opens the in-app viewer. Its delete result returns under
                            // REQUEST_FILE_ACTION.
                            openFileByWebId(zoomFile.webID)
                        }
                    }
                }

                override fun onFileLongClick(zoomFile: MMZoomFile): Boolean {
                    showFileMenu(zoomFile)
                    return true
                }

                override fun onFolderClick(folder: ZmFolder) {
                    // Opens this same screen again for the folder, in mode 0 with request code 0.
                    // The folder argument makes that instance hide search and use the folder name
                    // as its title.
                    openSessionFiles(this@MMSessionFilesFragment, mSessionId, 0, 0, folder)
                }

                // Returning true consumes the long press, so a folder gets no menu.
                override fun onFolderLongClick(folder: ZmFolder): Boolean {
                    return true
                }
            }
        )

        mRecyclerView.layoutManager = createLayoutManager(isImageGrid)
        mRecyclerView.adapter = adapter

        if (isImageGrid) {
            mRecyclerView.removeItemDecoration(mItemDecoration)
            mRecyclerView.addItemDecoration(mItemDecoration)
        } else {
            mRecyclerView.removeItemDecoration(mItemDecoration)
        }

        mRecyclerView.removeOnScrollListener(mScrollListener)
        mRecyclerView.addOnScrollListener(mScrollListener)
    }

    private fun dismissSortMenu() {
        mSortPopup?.dismiss()
        mSortPopup = null
    }

    /**
     * Logs whether the session is a group only when the messenger and the session both exist.
     * Otherwise nothing is logged.
     */
    private fun trackOpenContent() {
        PTApp.getInstance().zoomMessenger?.let { zoomMessenger ->
            zoomMessenger.getSessionById(mSessionId)?.let {
                ZoomLogEventTracking.eventTrackOpenContent(
                    it.isGroup
                )
            } ?: return
        }
    }

    private fun trackWhiteboardPreview() {
        ZoomLogEventTracking.eventTrackWhiteboardPreview(
            9,
            171
        )
    }

    /**
     * Loads the next page only when the list is longer than the rows on screen and the last item
     * is visible. For example, with 40 items and 10 visible children, the load runs once position
     * 39 is visible. With 8 items that all fit on screen, it never runs.
     */
    fun loadMoreIfAtEnd(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val lastVisiblePosition = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last position per span. Sorting them and taking the
                // final entry gives the largest. For example, spans ending at 17 and 19 give 19.
                val spanCount = layoutManager.spanCount
                val positions = IntArray(spanCount)
                layoutManager.findLastVisibleItemPositions(positions)
                positions.sort()
                positions[spanCount - 1]
            }
            else -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        if (layoutManager.childCount > 0 && layoutManager.itemCount > layoutManager.childCount
            && lastVisiblePosition >= layoutManager.itemCount - 1) {
            viewModel.loadListData("reach end load more", false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SHARE_FILE) {
            // The share result goes on only if it is OK, has extras, a non-empty file id and a
            // non-empty selected item. The single selected item becomes the id list passed to
            // showShareDialog.
            if (resultCode != Activity.RESULT_OK) { // cancelled
                return
            }
            if (data == null) {
                return
            }
            val extras = data.extras
            if (extras == null) {
                return
            }
            val fileWebId = extras.getString(EXTRA_SHARE_FILE_ID)
            extras.getString(EXTRA_WB_LINK)
            if (fileWebId.isNullOrEmpty()) return
            val selectedItems = data.getStringExtra("selectedItem")
            if (selectedItems.isNullOrEmpty()) {
                return
            }
            val ids = ArrayList<String>()
            ids.add(selectedItems)
            if (ids.size > 0) {
                showShareDialog(ids, fileWebId)
            }
            return
        }

        if (requestCode == REQUEST_FILTER) {
            // New filters rebuild the list before they are applied. Filter file type 2 switches to
            // the image grid layout, and any other type uses a plain list. A result that is not
            // OK, or holds no params, leaves everything as it was.
            if (resultCode == Activity.RESULT_OK && data != null) {
                @Suppress("DEPRECATION")
                (data.getSerializableExtra("filters_serializable") as? MMSearchFilterParams)?.let { filterParams ->
                    setupRecyclerView(filterParams.fileType == 2)
                    viewModel.applyFilterParams(filterParams)
                }
            }

            return
        }

        if (requestCode == REQUEST_FILE_ACTION) {
            if (resultCode != Activity.RESULT_OK) return
            data?.let {
                val resultAction = data.getIntExtra("action", 0)
                val resultWebID = data.getStringExtra("zoomFileWebId")
                handleFileResult(resultAction, resultWebID)
            }
        }
    }

    /**
     * The viewer is opened for a result, so an action taken there, such as delete, comes back
     * through onActivityResult to handleFileResult. Opening is then logged by trackOpenContent.
     */
    private fun openFileByWebId(webId: String) {
        if (webId.isEmpty()) return
        MMContentFileViewerFragment.show(
            this,
            mSessionId,
            "",
            "",
            0L,
            webId,
            REQUEST_FILE_ACTION
        )
        trackOpenContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentLayout = inflater.inflate(
            R.layout.zm_mm_file_content, container,
            false
        )
        mSortByButton = fragmentLayout.findViewById(R.id.sort_by_button)
        mSwipeRefreshLayout = fragmentLayout.findViewById(R.id.swipeRefreshLayout)
        mRecyclerView = fragmentLayout.findViewById(R.id.rvItems)
        mTxtTitle = fragmentLayout.findViewById(R.id.txtTitle)
        mEdtSearch = fragmentLayout.findViewById(R.id.edtSearch)
        mFilterButton = fragmentLayout.findViewById(R.id.filters_btn)
        mAuthFileStorageButton = fragmentLayout.findViewById(R.id.authFileStorageButton)
        mAuthenticateFileStorageLayout = fragmentLayout.findViewById(R.id.authenticateFileStorageLayout)
        mAuthTypeTextView = fragmentLayout.findViewById(R.id.authTypeTextView)
        mSortFilterView = fragmentLayout.findViewById(R.id.panel_listview_content_title)
        mPanelTimedChatHint = fragmentLayout.findViewById(R.id.panelTimedChatHint)
        txtTimedChatHintMsg = fragmentLayout.findViewById(R.id.txtTimedChatHintMsg)
        mTxtLoadingError = fragmentLayout.findViewById(R.id.txtLoadingError)
        mTxtLoadingError.text = HtmlCompat.fromHtml(
            getString(R.string.zm_lbl_content_load_error),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mTxtEmpty = fragmentLayout.findViewById(R.id.txtEmptyView)
        val data = arguments
        if (data != null) {
            // A missing session id becomes "" and a missing mode becomes 0. Further down, the
            // blank id makes the screen finish.
            mSessionId = data.getString(EXTRA_SESSION_ID) ?: ""
            mFileMode = data.getInt(EXTRA_FILE_MODE, 0)
            mFileStorageInfo = data.getSerializable(EXTRA_FILE_STORAGE_INFO) as ZmFolder?
        }
        // The session is a room only if it is a group and the group reports isRoom. The room flag
        // chooses between the channel and chat wording of the empty text.
        var isGroup = false
        var isRoom = false
        val zoomMessenger = PTApp.getInstance().zoomMessenger
        if (zoomMessenger != null) {
            if (!StringUtil.isEmptyOrNull(mSessionId)) {
                val sessionById = zoomMessenger.getSessionById(mSessionId)
                if (sessionById != null) {
                    isGroup = sessionById.isGroup
                }
            }
        }
        mIsMyNotes = MessageStateUtil.isMyNotesSession(mSessionId)
        if (isGroup && zoomMessenger != null) {
            val group = zoomMessenger.getGroupById(mSessionId)
            if (group != null) {
                isRoom = group.isRoom
            }
        }
        // file mode: 0 = files, 1 = images, 2 = whiteboards
        when (mFileMode) {
            1 -> {
                mSortFilterView.visibility = View.GONE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_images)
                mTxtEmpty.setText(
                    if (isRoom) R.string.zm_lbl_session_content_no_result_for_image_in_channel_209757 else R.string.zm_lbl_session_content_no_result_for_image_in_chat_209757
                )
            }

            0 -> {
                mSortFilterView.visibility = View.VISIBLE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_files)
                mTxtEmpty.setText(
                    if (isRoom) R.string.zm_lbl_session_content_no_result_for_file_in_channel_209757 else R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757
                )
            }
            2 -> {
                mSortFilterView.visibility = View.GONE
                mTxtTitle.setText(R.string.zm_mm_lbl_group_whiteboards_194181)
                mTxtEmpty.setText(
                    if (isRoom) R.string.zm_lbl_session_content_no_result_for_whiteboard_in_channel_209757 else R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757
                )
            }
        }
        // With a blank session id the screen finishes and returns early. Saved state is not
        // restored, the timed-chat hint is not updated, and no click handlers are bound.
        if (mSessionId.isBlank()) {
            finishFragment(false)

            return fragmentLayout
        }
        if (savedInstanceState != null) {
            mUnshareReqId = savedInstanceState.getString("mUnshareReqId")
            mShareReqId = savedInstanceState.getString("mShareReqId")
            mClickFileId = savedInstanceState.getString("mClickFileId")
        }
        if (mFileStorageInfo != null) {
            mEdtSearch.visibility = View.GONE
        }
        // A folder name overrides the mode title set above.
        if (mFileStorageInfo?.name != null) {
            mTxtTitle.text = mFileStorageInfo?.name
        }

        // Must come before updateTimedChatHint so the HTML links in the hint can be tapped.
        txtTimedChatHintMsg.movementMethod = LinkMovementMethod.getInstance()
        updateTimedChatHint()

        bindViews(fragmentLayout)
        // On tablets the back button gives way to a close button, and the title bar and title text
        // get the colours used in the dialog presentation.
        if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
            fragmentLayout.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
            fragmentLayout.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE
            (fragmentLayout.findViewById<View>(R.id.panelTitleBar) as LinearLayout)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.zm_white
                    )
                )
            mTxtTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.zm_v2_txt_primary
                )
            )
        }
        return fragmentLayout
    }

    override fun onPause() {
        super.onPause()
        // Closes the sort popup so it is not left open while the screen is paused.
        dismissSortMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mUnshareReqId", mUnshareReqId)
        outState.putString("mShareReqId", mShareReqId)
        outState.putString("mClickFileId", mClickFileId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment. The folder, file mode and session are set
        // before the first loadListData, so the initial query already uses them.
        viewModel = ViewModelProvider(this).get(MMSessionFilesViewModel::class.java)
        mFileStorageInfo?.let { viewModel.selectFolder(it) }
        viewModel.setFiltersType(mFileMode)
        viewModel.setSessionId(mSessionId)
        viewModel.loadListData("onViewCreated", true)

        viewModel.getFolderLiveData().observe(viewLifecycleOwner) {
            onFolderChanged(it)
        }
        // Keeps the storage-type label for the authentication banner current. An unknown type
        // gives an empty label.
        viewModel.getCounter().observe(viewLifecycleOwner) { type ->
            val labelRes = FileIntegrationStrings.getStorageTypeLabelRes(type)
            mAuthTypeText = if (labelRes == null) "" else getString(labelRes)
            mAuthTypeTextView.text = getString(R.string.zm_search_authenticate_to_view_212554, mAuthTypeText)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Sort changes are collected only while the view is at least STARTED. Collection stops
            // below that and restarts when the view starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sortTypeState.collect { sortType ->
                    SortTypeMapper.mapSortType(
                        when (sortType) {
                            SearchContentResultSortType.MOST_RELEVANT -> {
                                mSortByButton.text = getString(R.string.zm_lbl_search_sort_by_relevant_119637)
                                mSortByButton.contentDescription =
                                    getString(R.string.zm_lbl_search_sort_by_relevant_acc_text_212356)
                            }
                            SearchContentResultSortType.NAME_A_TO_Z -> {
                                mSortByButton.text = getString(R.string.zm_search_sort_by_alphabetical_212554)
                                mSortByButton.contentDescription =
                                    getString(R.string.zm_search_sort_by_alphabetical_acc_button_212554)
                            }
                            SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                                mSortByButton.text = getString(R.string.zm_search_sort_by_most_recently_added_212554)
                                mSortByButton.contentDescription =
                                    getString(R.string.zm_search_sort_by_most_recently_added_acc_button_212554)
                            }
                        }
                    )
                }
            }
        }
        viewModel.getRelativePathLiveData().observe(viewLifecycleOwner) {
            mAuthenticateFileStorageLayout.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        viewModel.getFilterParams().observe(viewLifecycleOwner) {
            mFilterButton.text = it.getFiltersCountText()
        }
        // A toast is shown only for error types that have a message resource. Other error types
        // are silent.
        viewModel.getErrorType().observe(viewLifecycleOwner) {
            FileIntegrationStrings.getErrorMessageRes(it)?.let {
                ZMToast.show(context, FileIntegrationStrings.getErrorMessage(requireContext(), it, viewModel.getCounter().value), Toast.LENGTH_LONG, Gravity.CENTER)
            }
        }
        // A null value is skipped, so the spinner keeps its current state.
        viewModel.getEmptyStateLiveData().observe(viewLifecycleOwner) { mSwipeRefreshLayout.isRefreshing = it ?: return@observe }
        viewModel.getSearchResultsLiveData().observe(viewLifecycleOwner) { result ->
            SortTypeMapper.mapSortType(
                when (result.status) {
                    // LOADING shows the spinner along with any data already available. The empty
                    // text reflects that data, so an empty first page shows it while loading
                    // continues.
                    Status.LOADING -> {
                        mSwipeRefreshLayout.isRefreshing = true
                        result.data?.let { adapter.updateItems(it) }
                        mTxtLoadingError.visibility = View.GONE
                        if (result.data.isNullOrEmpty()) {
                            mTxtEmpty.visibility = View.VISIBLE
                        } else {
                            mTxtEmpty.visibility = View.GONE
                        }
                    }
                    Status.SUCCESS -> {
                        mSwipeRefreshLayout.isRefreshing = false
                        result.data?.let { adapter.updateItems(it) }
                        if (result.data.isNullOrEmpty()) {
                            mTxtEmpty.visibility = View.VISIBLE
                        } else {
                            mTxtEmpty.visibility = View.GONE
                        }
                        mTxtLoadingError.visibility = View.GONE
                    }
                    // On error, the message is shown and the tappable error text replaces the
                    // empty text. Tapping it reloads through the handler set in bindViews.
                    Status.ERROR -> {
                        mSwipeRefreshLayout.isRefreshing = false
                        ZMToast.show(
                            this.context,
                            getString(R.string.zm_msg_error_message_unknown_error_212554),
                            Toast.LENGTH_LONG,
                            Gravity.CENTER
                        )
                        mTxtLoadingError.visibility = View.VISIBLE
                        mTxtEmpty.visibility = View.GONE
                    }
                }
            )
        }

        // Runs after the observers are registered. LiveData only delivers once the view lifecycle
        // is started, so the adapter is in place before any updateItems call. Mode 1 uses the
        // image grid.
        setupRecyclerView(mFileMode == 1)
    }

    companion object {
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_FILE_MODE = "fileMode"
        const val EXTRA_FILE_STORAGE_INFO = "fileStorageInfo"

        const val EXTRA_SHARE_FILE_ID = "shareFileId"
        const val EXTRA_WB_LINK = "wblink"

        /**
         * Request codes used to route results in onActivityResult. REQUEST_FILE_ACTION comes from
         * the viewer, REQUEST_SHARE_FILE from the share picker, and REQUEST_FILTER from the filter
         * dialog.
         */
        const val REQUEST_FILE_ACTION = 3001
        const val REQUEST_SHARE_FILE = 2014
        const val REQUEST_SELECT_SESSION = 2015
        const val REQUEST_FILTER = 2016

        fun openSessionFiles(
            fragment: Fragment,
            sessionId: String,
            fileMode: Int,
            requestCode: Int,
            fileStorageInfo: ZmFolder? = null
        ) {
            // A blank session id opens nothing. That matches onCreateView, which would finish such
            // a screen straight away.
            if (sessionId.isBlank()) return

            // Argument keys must match the ones read in onCreateView. The folder is added only
            // when present, so its absence leaves mFileStorageInfo null.
            val data = Bundle().apply {
                putString(EXTRA_SESSION_ID, sessionId)
                putInt(EXTRA_FILE_MODE, fileMode)
                fileStorageInfo?.let { putSerializable(EXTRA_FILE_STORAGE_INFO, it) }
            }

            // Tablets get SessionFilesDialog with the values passed directly, so the bundle is
            // used only on the phone path. There it becomes the fragment arguments in
            // SimpleActivity.
            if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
                SessionFilesDialog.show(
                    fragment.parentFragmentManager, sessionId, fileMode,
                    fileStorageInfo, requestCode
                )
            } else {
                SimpleActivity.show(
                    fragment,
                    MMSessionFilesFragment::class.java.getName(),
                    data,
                    requestCode,
                    true,
                    1
                )
            }
        }
    }
}
