/*
 * Runs the file list for one chat session: it pages results from MMFileSearchRepository into
 * FilesContentRepository, which writes into folderList and fileList. A MediatorLiveData chain
 * merges those lists into MMFileItem rows, then into adapter rows with optional group headers and
 * a trailing loading row, published as searchResults. Messenger and file-integration callbacks
 * keep the repository in step with the current session, and both listeners are registered in init
 * and removed in onCleared. Callers set the session first, since setSessionId picks the sort. They
 * then call loadListData with force to reset and start; searchWithFilter can call loadListData
 * again to move from the folder phase to the file phase.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomMessengerUI
import com.belrozo.videobox.repository.FilesContentRepository
import com.belrozo.videobox.repository.MMFileSearchRepository
import com.belrozo.videobox.repository.other.ListResult
import com.belrozo.videobox.view.adapter.MMFilesAdapter
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import com.belrozo.videobox.view.mm.MMZoomFile
import com.belrozo.videobox.utils.im.IMFeatureOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.ZMLog
import us.zoom.libtools.utils.StringUtils
import us.zoom.proguard.LocaleUtils
import us.zoom.proguard.MMFileItem
import us.zoom.proguard.exhaustive
import java.text.SimpleDateFormat
import java.util.Date

class MMSessionFilesViewModel : MMFileStorageViewModel() {

    companion object {
        private const val TAG2 = "MMSessionFilesViewModel"
    }

    /**
     * Ids of searches still in flight. resetState clears the set, so searchWithFilter drops any
     * response that was requested before a forced reload.
     */
    private val pendingRequestIds = hashSetOf<Long>()
    private val repository2 = FilesContentRepository()
    /**
     * Set only through setFiltersType. When it is nonzero, resetState starts with hasMoreFiles
     * false, which skips the folder phase, and setSessionId chooses only between relevance and
     * recent sorting; it is also passed to each search.
     */
    private var filtersType = 0
    private val searchResults = MediatorLiveData<ListResult<List<MMFilesAdapter.Items.ListItem>>>()
    private val displayItems = MediatorLiveData<List<MMFileItem>>()
    private val loadingMore = MutableLiveData<Boolean>()
    /**
     * Initial value of filterParamsLiveData, also returned unchanged by
     * getDefaultFilterParamsValue.
     */
    private val defaultFilterParams = MMSearchFilterParams().apply {
        setFiltersType(0)
        setFileType(1)
        setIgnoreSelectedSession(true)
    }
    private val filterParamsLiveData = MutableLiveData<MMSearchFilterParams>()
    /**
     * True while either loadingMore or the inherited loading LiveData is true; a null value counts
     * as false.
     */
    private val showEmptyState = MediatorLiveData<Boolean>()
    /**
     * Drives the row grouping in combine and the numeric sort id sent with each search; repository
     * updates are also told whether it is NAME_A_TO_Z.
     */
    private val sortTypeFlow = MutableStateFlow(SearchContentResultSortType.MOST_RELEVANT)
    val sortTypeState: StateFlow<SearchContentResultSortType> = sortTypeFlow

    /**
     * Stays -1 until NotifyOutdatedHistoryRemoved stores a non-negative timestamp; the repository
     * receives this flow in initLiveData.
     */
    private val refreshTimestamp = MutableStateFlow<Long>(-1)

    /**
     * Becomes true only in selectFolder and is never reset here. Once set, forced reloads search
     * inside the selected folder and root-node callbacks no longer replace the folder.
     */
    private var folderSelected = false
    /**
     * Paging cursor from the last response, passed to the next request and emptied by resetState.
     */
    private var searchAfter: String = ""
    /**
     * While true, the next request runs the folder phase and its results go to addFolders. The
     * flag turns false when a folder page returns no cursor.
     */
    private var hasMoreFiles = true
    /**
     * Tracks the file phase, whose results go to addFileList. Non-forced loads stop only when both
     * this flag and hasMoreFiles are false.
     */
    private var hasMoreNodes = true

    private val folderList = MutableLiveData<List<ZmFolder>>()
    private val fileList = MutableLiveData<List<MMZoomFile>>()

    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Maps the sort to the numeric id that continueToSearch persists and sends. setSessionId reads
     * the same ids back: for example NAME_A_TO_Z gives 3, which matches neither 2 nor 6 there and
     * so falls to each branch's default.
     */
    private fun sortTypeToId(sortType: SearchContentResultSortType): Int {
        return when (sortType) {
            SearchContentResultSortType.MOST_RELEVANT -> 2
            SearchContentResultSortType.NAME_A_TO_Z -> 3
            SearchContentResultSortType.MOST_RECENTLY_ADDED -> 6
        }.exhaustive
    }

    /**
     * Uses the root node as the current folder, but only when the user has not picked a folder,
     * the result is for the current session, the id is non-empty, and no folder id is set yet; an
     * existing folder is never overwritten.
     */
    private var fileIntegrationListener: EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener =
        object : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
            override fun onGetRootNodeInfo(result: PTAppProtos.FileStorageGetRootNodeInfoResult?) {
                val sessionId = result?.sessionId
                val folderId = result?.rootNodeInfo?.rootNodeId
                if (!folderSelected && sessionIdFlow.value == sessionId) {
                    if (!folderId.isNullOrEmpty()) {
                        val fid = getFolderMutable().value?.id
                        if (fid.isNullOrBlank()) {
                            getFolderMutable().postValue(ZmFolder(folderId))
                        }
                    }
                }
            }
        }

    /**
     * Each callback ignores nonzero errors and null ids; most then ask the repository to refresh,
     * add or drop that file for the current session.
     */
    private val messengerListener = object : ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        override fun FT_DownloadByFileID_OnProgress(reqId: String, fileId: String?, type: Int, totalSize: Int, currentSize: Int) {
            ZMLog.d(TAG2, "call back FT_DownloadByFileID_OnProgress")
            if (fileId != null) {
                repository2.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "FT_DownloadByFileID_OnProgress")
            }
        }

        override fun Indicate_FileActionStatus(actionType: Int, fileId: String?, sessionName: String?, nodeType: String?, toJid: String?, fileName: String?) {
            ZMLog.d(TAG2, "call back Indicate_FileActionStatus")
            // Only actions aimed at the current session are handled; other sessions' events are
            // ignored.
            if (toJid == sessionIdFlow.value && fileId != null) {
                handleFileActionStatus(actionType, fileId)
            }
        }

        override fun Indicate_FileAttachInfoUpdate(reqID: String, fileID: String?, error: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileAttachInfoUpdate")
            if (error != 0) {
                return
            }
            if (fileID != null) {
                repository2.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileAttachInfoUpdate")
            }
        }

        override fun Indicate_FileDeleted(reqID: String, fileID: String?, error: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileDeleted")
            if (error != 0) {
                return
            }
            if (fileID != null) {
                // The id is removed from both the file and the folder lists, since this callback
                // does not say which kind of node it was.
                repository2.deleteContentFile(fileID)
                repository2.deleteContentFolder(fileID)
            }
        }

        override fun Indicate_FileDownloaded(reqID: String, fileID: String?, error: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileDownloaded")
            if (error != 0) {
                return
            }
            if (fileID != null) {
                repository2.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileDownloaded")
            }
        }

        override fun Indicate_FileShared(reqID: String, fileID: String?, sharee: String, newSession: String, newMsgXmppID: String, error: Int) {

            ZMLog.d(TAG2, "call back Indicate_FileShared")
            if (error != 0) {
                return
            }
            if (fileID != null) {
                repository2.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileShared")
            }
        }

        override fun Indicate_FileUnshared(reqId: String, fileID: String?, error: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileUnshared")
            if (error != 0) {
                return
            }
            if (fileID != null) {
                repository2.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_FileUnshared")
            }
        }

        override fun Indicate_NewFileSharedByOthers(fileID: String?) {
            ZMLog.d(TAG2, "call back Indicate_NewFileSharedByOthers")
            if (fileID != null) {
                repository2.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_NewFileSharedByOthers")
            }
        }

        override fun Indicate_PreviewDownloaded(reqId: String, fileID: String?, error: Int) {
            ZMLog.d(TAG2, "call back Indicate_PreviewDownloaded $fileID $reqId $error")
            if (error != 0) {
                return
            }
            if (fileID != null) {
                repository2.updateOrAddOrDeleteContentFile(fileID, sessionIdFlow.value, "Indicate_PreviewDownloaded")
            }
        }

        // Only logged; paging for this screen goes through searchWithFilter.
        override fun Indicate_QuerySessionFilesResponse(reqId: String, session: String, error: Int, fileNames: MutableList<String>?, currentCount: Long, totalCount: Long) {
            ZMLog.d(TAG2, "call back Indicate_QuerySessionFilesResponse $reqId")
        }

        override fun Indicate_RenameFileResponse(error: Int, reqId: String, fileId: String?, newName: String) {
            ZMLog.d(TAG2, "call back Indicate_RenameFileResponse")
            if (error != 0) {
                return
            }
            if (fileId != null) {
                repository2.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "Indicate_RenameFileResponse")
            }
        }

        /**
         * udpate the item info
         */
        override fun Indicate_ThirdPartyFileStorageEvent(resp: IMProtos.FileEventInfoRsp) {
            ZMLog.d(TAG2, "dana call back Indicate_ThirdPartyFileStorageEvent ${resp.action}")
            // Events with no session id, or for another session, are ignored.
            if (resp.sessionId.isNullOrBlank() || resp.sessionId != sessionIdFlow.value) {
                return
            }
            // Within each action, nodetype 1 is handled as a file and 2 as a folder; other action
            // codes and node types fall through with no change.
            when (resp.action) {
                0 -> {
                    //rename
                    when (resp.nodetype) {
                        1 -> {
                            // file
                            repository2.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMSGNotifyAction_RenameFile", sortTypeFlow.value == SearchContentResultSortType.NAME_A_TO_Z)
                        }
                        2 -> {
                            // folder
                            repository2.renameFolder(resp.name, resp.fileId)
                        }
                    }
                }
                1 -> {
                    //deleteFile
                    when (resp.nodetype) {
                        1 -> {
                            // file
                            repository2.deleteContentFile(resp.fileId)
                        }
                        2 -> {
                            // folder
                            repository2.deleteContentFolder(resp.fileId)
                        }
                    }
                }
                3 -> {
                    //addFile or folder
                    when (resp.nodetype) {
                        1 -> {
                            // file
                            repository2.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMsgNotifyAction_AddFile", sortTypeFlow.value == SearchContentResultSortType.NAME_A_TO_Z)
                        }
                        2 -> {
                            // folder
                            repository2.addFolder(resp.name, resp.fileId)
                        }
                    }
                }
                7 -> {
                    //edit file
                    if (resp.nodetype == 1) {
                        repository2.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMsgNotifyAction_EditFile", sortTypeFlow.value == SearchContentResultSortType.NAME_A_TO_Z)
                    }
                }
                15 -> {
                    //move file
                    val folderId = getFolderMutable().value?.id
                    // Moves are handled only while a folder is open. A file moved into that folder
                    // is refreshed there, a node moved out of it is removed from both lists, and
                    // moves between other folders change nothing.
                    if (!folderId.isNullOrBlank()) {
                        when (folderId) {
                            resp.parentId -> {
                                repository2.updateOrAddOrDeleteContentFile(resp.fileId, sessionIdFlow.value, "ZoomMSGNotifyAction_MoveFile", sortTypeFlow.value == SearchContentResultSortType.NAME_A_TO_Z)
                            }

                            resp.originalParentId -> {
                                repository2.deleteContentFile(resp.fileId)
                                repository2.deleteContentFolder(resp.fileId)
                            }
                        }
                    }
                }
            }
        }

        override fun NotifyOutdatedHistoryRemoved(ids: MutableList<String>?, ts: Long) {
            ZMLog.d(TAG2, "call back NotifyOutdatedHistoryRemoved")
            // Needs a non-empty id list that contains the current session and a timestamp of zero
            // or more; the timestamp is stored before the repository rechecks erase times.
            if (!ids.isNullOrEmpty() && ids.contains(sessionIdFlow.value) && ts >= 0) {
                refreshTimestamp.value = ts
                repository2.checkAllItemsForEraseTime(sessionIdFlow.value)
            }
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String) {
            ZMLog.d(TAG2, "call back onIndicateInfoUpdatedWithJID")
            if (jid.isEmpty()) {
                return
            }
            // Refreshes every file owned by the user whose info changed, rather than one id.
            val userWegId = repository2.getOwnedWebIds(jid)
            repository2.updateOrAddOrDeleteContentFiles(userWegId, sessionIdFlow.value)
        }
    }


    /**
     * The default filter is set before any load can read filterParamsLiveData with a non-null
     * assertion. The repository gets the LiveData it writes before the mediators start observing
     * it.
     */
    init {
        filterParamsLiveData.value = defaultFilterParams
        ZoomMessengerUI.getInstance().addListener(messengerListener)
        EmbeddedFileIntegrationUICallback.getInstance().addListener(fileIntegrationListener)
        repository2.initLiveData(folderList, fileList, refreshTimestamp)

        viewModelScope.launch {
            // Each source change rebuilds the whole list from the new value plus the latest value
            // of the other source, with folders always placed before files.
            displayItems.addSource(folderList) { folders ->
                displayItems.postValue(buildItems(folders, fileList.value))
            }
            displayItems.addSource(fileList) { files ->
                displayItems.postValue(buildItems(folderList.value, files))
            }
            // Rows are rebuilt when either the items or isLoading changes; combine assigns
            // searchResults with setValue, so it runs on the main thread where mediator callbacks
            // are delivered.
            searchResults.addSource(displayItems) { items ->
                combine(items, isLoading.value)
            }
            searchResults.addSource(isLoading) { loading ->
                combine(displayItems.value, loading)
            }
            // The loadingMore value goes into updateEmptyState's first parameter and the inherited
            // loading value into its second; the result is their OR, so the order does not change
            // it.
            showEmptyState.addSource(loadingMore) { refreshing ->
                updateEmptyState(refreshing, getLoadingLiveData().value)
            }
            showEmptyState.addSource(getLoadingLiveData()) { busy ->
                updateEmptyState(loadingMore.value, busy)
            }
        }
    }

    fun setFiltersType(type: Int) {
        filtersType = type
    }

    /**
     * Marks that the user chose a folder, which stops root-node callbacks from replacing it and
     * makes forced reloads search inside it; it does not start a load by itself.
     */
    fun selectFolder(folder: ZmFolder) {
        folderSelected = true
        getFolderMutable().value = folder
    }

    /**
     * Runs one page of the current phase, stores the results in the repository, and may chain the
     * next phase.
     */
    private suspend fun searchWithFilter(
        sessionId: String,
        filterParams: MMSearchFilterParams,
        hasMoreFileForSearch: Boolean,
        searchAfter: String,
        sortType: Int,
        nodeId: String? = null) {

        if (sessionId.isBlank()) {
            return
        }
        try {
            // The id is registered before the request is awaited, so a resetState during the wait
            // clears it and marks this response as stale.
            val requestId = System.currentTimeMillis()
            pendingRequestIds.add(requestId)

            val repo = MMFileSearchRepository()
            // Requests pages of 40. The flag after folderSelected is true when the inherited
            // relative path is null or blank.
            val (response, rId) = repo.search(sortType, false,
                filterParams, hasMoreFileForSearch, 40,
                searchAfter, sessionId, nodeId, filtersType, folderSelected, getRelativePathLiveData().value.isNullOrBlank(),
                requestId)
            ZMLog.d(TAG2, "web search file response totalSize ${response.totalSize} searchAfter ${response.searchAfter}")
            // A response whose id was cleared by a forced reload is dropped, so old results cannot
            // mix with the new list.
            if (!pendingRequestIds.contains(rId)) {
                ZMLog.e(TAG2, "web search request was made before a refresh, ignore response")
                return
            }
            pendingRequestIds.remove(rId)
            loadingMore.postValue(false)
            this.searchAfter = response.searchAfter
            // A folder page with no cursor chains straight into files. Example:
            // hasMoreFileForSearch is true and searchAfter comes back "". hasMoreFiles becomes
            // false, folders are added, and loadListData continues into continueToSearch, which
            // starts the file phase from an empty cursor.
            val shouldLoadNextPage = response.searchAfter.isNullOrBlank() && hasMoreFileForSearch
            if (hasMoreFileForSearch) {
                hasMoreFiles = response.searchAfter.isNotBlank()
                repository2.addFolders(response.searchResultList)
            } else {
                hasMoreNodes = response.searchAfter.isNotBlank()
                repository2.addFileList(response, sessionId, filterParams.getFileType() == 2)
            }
            
            if (shouldLoadNextPage) {
                //load more
                loadListData("auto loading files", false)
            }

        } catch (e: Exception) {
            ZMLog.e(TAG2, "MMSessionFilesViewModel $e")
            loadingMore.postValue(false)
            searchResults.postValue(ListResult.error(
                message = searchResults.value?.message ?: "load failed",
                data = searchResults.value?.data
            ))
        }
        // Clears isLoading after success or failure; the stale-response return above skips this
        // line.
        isLoading.postValue(false)
    }

    /**
     * Formats year and month with an unpadded month, so two times in the same month give the same
     * header text and the same group.
     */
    private fun formatMonth(time: Long): String {
        val fmt = SimpleDateFormat("yyyy-M", LocaleUtils.getLocale())
        return fmt.format(Date(time))
    }

    /**
     * Folders come first, then files. Each file item carries the current session id, and a null
     * list adds nothing.
     */
    private fun buildItems(
        folders: List<ZmFolder>?,
        files: List<MMZoomFile>?,
    ): List<MMFileItem> {
        val items = mutableListOf<MMFileItem>()
        folders?.let {
            items.addAll(it.map { f -> MMFileItem(id = f.id, isDir = true, dir = f) })
        }
        files?.let {
            items.addAll(it.map { f -> MMFileItem(id = f.webID, isDir = false, file = f, sessionId = sessionIdFlow.value) })
        }
        return items
    }

    /**
     * A file the repository does not know, or actionType 1, is removed. actionType 2 keeps the
     * file only if one of its share actions names the current session as sharee. Any other action
     * refreshes the file.
     */
    private fun handleFileActionStatus(actionType: Int, fileId: String) {
        ZMLog.d(TAG2, "onIndicateFileActionStatus actionType $actionType fileId $fileId")
        val file = repository2.getFileByWebId(fileId)
        if (file == null || actionType == 1) {
            //or action is delete
            ZMLog.d(TAG2, "file is null or action is delete, we want to delete right away, actionType $actionType fileId $fileId")
            repository2.deleteContentFile(fileId)
        } else if (actionType == 2) {
            ZMLog.d(TAG2, "333onIndicateFileActionStatus actionType $actionType fileId $fileId")
            //share to sessionId
            val isActionRelated = file.shareAction.any { StringUtils.isSameString(it.sharee, sessionIdFlow.value) }
            if (isActionRelated) {
                repository2.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "onIndicateFileActionStatus 1")
                ZMLog.d(TAG2, "444onIndicateFileActionStatus actionType $actionType fileId $fileId")
            } else {
                repository2.deleteContentFile(fileId)
                ZMLog.d(TAG2, "555onIndicateFileActionStatus actionType $actionType fileId $fileId")
            }
        } else {
            repository2.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "onIndicateFileActionStatus 2")
            ZMLog.d(TAG2, "666onIndicateFileActionStatus actionType $actionType fileId $fileId")
        }
    }

    /**
     * OR of both flags, with null treated as false.
     */
    private fun updateEmptyState(isBusy: Boolean?, isLoadingMore: Boolean?) {
        showEmptyState.postValue((isBusy ?: false) || (isLoadingMore ?: false) )
    }

    /**
     * Builds adapter rows, where view type 0 is a header, 1 is an item and 2 is the trailing
     * loading row. Headers mark the first occurrence of each group in the order the items already
     * have; nothing is re-sorted here.
     */
    private fun combine(items: List<MMFileItem>?, loadingMore: Boolean?) {
        val allItems = items ?: emptyList()
        ZMLog.d(TAG2, "combine ${allItems.size} ${Thread.currentThread().name}")
        val viewItems = mutableListOf<MMFilesAdapter.Items.ListItem>()
        when (sortTypeFlow.value) {
            SearchContentResultSortType.MOST_RELEVANT -> {
                allItems.forEach { item ->
                    viewItems.add(MMFilesAdapter.Items.ListItem(1, item = item))
                }
            }

            // For example, files apple, Avocado and banana give header A, apple, Avocado, header
            // B, banana. Folders and names that do not start with an ASCII letter get no header.
            SearchContentResultSortType.NAME_A_TO_Z -> {
                //group by alphabet
                val header = hashMapOf<Char, Boolean>()
                for (i in 'A'..'Z') {
                    header[i] = false
                }
                allItems.forEach { item ->
                    if (!item.isDir && item.name.isNotBlank() && item.name[0].isAsciiLetter()) {
                        val first = item.name[0].uppercaseChar()
                        if (header.containsKey(first)) {
                            val exist = header[first]!!
                            if (!exist) {
                                header[first] = true
                                viewItems.add(MMFilesAdapter.Items.ListItem(0,
                                    headerText = first.toString()))
                            }
                        }
                        viewItems.add(MMFilesAdapter.Items.ListItem(1, item = item))
                    } else {
                        viewItems.add(MMFilesAdapter.Items.ListItem(1, item = item))
                    }
                }
            }

            // Folders are added without a header. Each file is grouped by its latest share time in
            // this session, with a header the first time its month text appears. The assertion on
            // item.file relies on buildItems setting it for non-directory items.
            SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                //group by month
                val headers = hashSetOf<String>()
                allItems.forEach { item ->
                    if (item.isDir) {
                        viewItems.add(MMFilesAdapter.Items.ListItem(1, item = item))
                    } else {
                        val monthText = formatMonth(item.file!!.getLastedShareTime(sessionIdFlow.value))
                        if (!headers.contains(monthText)) {
                            headers.add(monthText)
                            viewItems.add(MMFilesAdapter.Items.ListItem(0, headerText = monthText))
                        }
                        viewItems.add(MMFilesAdapter.Items.ListItem(1, item = item))
                    }
                }
            }
        }.exhaustive


        // The loading row is added only when at least one other row exists, so an empty result
        // gives an empty list.
        if (viewItems.size > 0) {
            val extra =  MMFilesAdapter.Items.ListItem(2, loadingMore = loadingMore ?: false)
            viewItems.add(extra)
        }
        searchResults.value = ListResult.success(viewItems)
    }

    private fun Char.isAsciiLetter(): Boolean {
        return this in 'a'..'z' || this in 'A'..'Z'
    }

    /**
     * Clears paging so the next search starts from the beginning: the folder phase runs first only
     * when filtersType is 0. Posting empty lists clears the display through the mediators.
     */
    private fun resetState() {
        pendingRequestIds.clear()
        searchAfter = ""
        hasMoreFiles = filtersType == 0
        hasMoreNodes = true
        folderList.postValue(emptyList())
        fileList.postValue(emptyList())
    }

    /**
     * A filter change always forces a full reload from an empty list.
     */
    fun applyFilterParams(filterParams: MMSearchFilterParams) {
        ZMLog.d(TAG2, "$filterParams")
        filterParamsLiveData.value = filterParams
        loadListData("setFilterParamsAndReload", true)
    }

    /**
     * A forced load resets state, then searches the selected folder or calls
     * checkIsSharePointChannelThenUpdateNode. A non-forced load continues paging from the current
     * folder, or stops once both phases are exhausted. Without a current folder id, no search is
     * started.
     */
    fun loadListData(reason: String, force: Boolean) {
        ZMLog.d(TAG2, "loadListData with reason $reason $force")
        if (sessionIdFlow.value.isBlank()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (force) {
                // resetState finishes on the main thread before any new request registers its id,
                // so the cleared set and cursor cannot race the new search.
                withContext(Dispatchers.Main) {
                    resetState()
                }
                loadingMore.postValue(true)
                if (folderSelected) {
                    val fd = getFolderLiveData().value
                    fd?.id?.let {
                        withContext(Dispatchers.Main) {
                            continueToSearch(it)
                        }
                    }
                } else {
                    checkIsSharePointChannelThenUpdateNode()
                }
            } else {
                if (!hasMoreFiles && !hasMoreNodes) {
                    ZMLog.d(TAG2, "Reach the end of the list")
                } else {
                    isLoading.postValue(true)
                    val fd = getFolderLiveData().value
                    fd?.id?.let {
                        withContext(Dispatchers.Main) {
                            continueToSearch(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * A sort change reloads from scratch, because both the search order and the header grouping
     * depend on it.
     */
    fun setSortType(type: SearchContentResultSortType) {
        sortTypeFlow.value = type
        loadListData("sort type changed", true)
    }

    /**
     * Picks the initial sort from the saved id but does not load. Example: filtersType 0, no
     * third-party storage, saved id 3 gives MOST_RECENTLY_ADDED. With third-party storage, saved
     * id 6 gives recent sorting and any other id gives NAME_A_TO_Z.
     */
    override fun setSessionId(sessionId: String) {
        super.setSessionId(sessionId)
        val thirdParty = hasSessionFilter()
        val savedSortType = IMFeatureOptions.getFileSortType()
        if (filtersType != 0) {
            if (savedSortType == 2) {
                sortTypeFlow.value = SearchContentResultSortType.MOST_RELEVANT
                return
            }
            sortTypeFlow.value = SearchContentResultSortType.MOST_RECENTLY_ADDED
            return
        }
        if (thirdParty) {
            if (savedSortType == 6) {
                sortTypeFlow.value = SearchContentResultSortType.MOST_RECENTLY_ADDED
                return
            }
            sortTypeFlow.value = SearchContentResultSortType.NAME_A_TO_Z
        } else {
            if (savedSortType == 2) {
                sortTypeFlow.value = SearchContentResultSortType.MOST_RELEVANT
                return
            }
            sortTypeFlow.value = SearchContentResultSortType.MOST_RECENTLY_ADDED
        }
    }

    /**
     * Saves the current sort id on every request. With a node and any active filter, or with no
     * node at all, the folder phase is skipped by clearing hasMoreFiles. The search runs in
     * viewModelScope with the current cursor.
     */
    fun continueToSearch(nodeId: String?) {
        ZMLog.d(TAG2, "continueToSearchCall nodeId is $nodeId")
        if (sessionIdFlow.value.isBlank()) {
            return
        }
        val sortType = sortTypeToId(sortTypeState.value)
        IMFeatureOptions.setFileSortType(sortType)
        if (!nodeId.isNullOrBlank()) {
            // The assertion relies on init having set the default filter.
            val filterParams = filterParamsLiveData.value!!
            if (filterParams.getFiltersCount() > 0) {
                hasMoreFiles = false
            }
        } else {
            hasMoreFiles = false
        }
        viewModelScope.launch {
            searchWithFilter(sessionId = sessionIdFlow.value,
                filterParams = filterParamsLiveData.value!!,
                hasMoreFileForSearch = hasMoreFiles,
                searchAfter = searchAfter,
                sortType = sortType,
                nodeId = nodeId)
        }
    }

    /**
     * The file is removed locally only after the manager returns a non-blank code. A blank or null
     * code posts DELETE_ERROR, and a bad connection posts NO_NETWORK first.
     */
    fun deleteFile(fileId: String) {
        viewModelScope.launch {
            if (fileId.isBlank()) {
                return@launch
            }
            val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return@launch
            if (!zoomMessenger.isConnectionGood) {
                getErrorTypeMutable().postValue(MMFileStorageViewModel.Companion.CommonErrorType.NO_NETWORK)
                return@launch
            }
            val mgr = PTApp.getInstance().zoomFileContentMgr ?: return@launch
            val file = repository2.getFileByWebId(fileId)
            val errorCode = mgr.deleteFile(file, sessionIdFlow.value)
            if (errorCode.isNullOrBlank()) {
                getErrorTypeMutable().postValue(MMFileStorageViewModel.Companion.CommonErrorType.DELETE_ERROR)
            } else {
                repository2.deleteContentFile(fileId)
            }
        }
    }

    /**
     * Removes the entry from the local lists only; no request is sent.
     */
    fun deleteWebFile(webFileID: String) {
        repository2.deleteContentFile(webFileID)
    }

    fun getSearchResultsLiveData(): LiveData<ListResult<List<MMFilesAdapter.Items.ListItem>>> {
        return searchResults
    }

    fun getFilterParams(): LiveData<MMSearchFilterParams> {
        return filterParamsLiveData
    }

    fun getDefaultFilterParamsValue(): MMSearchFilterParams {
        return defaultFilterParams
    }

    /**
     * Returns null when the messenger or the current user is not available.
     */
    fun getCurrentUserJid(): String? {
        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return null
        val me = zoomMessenger.myself ?: return null
        return me.jid
    }

    /**
     * Removes the two listeners added in init, so callbacks stop reaching this cleared ViewModel.
     */
    override fun onCleared() {
        ZoomMessengerUI.getInstance().removeListener(messengerListener)
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(fileIntegrationListener)
        super.onCleared()
    }

    fun getEmptyStateLiveData(): LiveData<Boolean> = showEmptyState

    /**
     * True when isThirdPartyStorage reports third-party storage for the current session id;
     * setSessionId uses it to pick between name and recent sorting.
     */
    fun hasSessionFilter() : Boolean {
        return isThirdPartyStorage(sessionIdFlow.value)
    }
}
