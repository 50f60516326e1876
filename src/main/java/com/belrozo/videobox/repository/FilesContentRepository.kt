/*
 * Keeps observable lists of folders and shared files for a session in step with the file manager
 * from PTApp. initLiveData must run first, since every other method reads the lateinit holders it
 * sets. Folder edits and single file deletions are posted to the main looper, and each rebuilds a
 * fresh copy of the current list before setting it. The batch file update rebuilds and sets the
 * file list on the calling thread. Files are fetched by web id, checked against deletion state and
 * the erase time, then removed, replaced in place or appended.
 */
package com.belrozo.videobox.repository

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.view.mm.MMZoomFile
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.LocaleUtils

class FilesContentRepository {

    /**
     * Set only by initLiveData; reading it, or the two fields below, before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var foldersLiveData: MutableLiveData<List<ZmFolder>>

    private lateinit var filesLiveData : MutableLiveData<List<MMZoomFile>>

    /**
     * Cutoff time: a file last shared at or before this value is dropped from the list.
     */
    private lateinit var eraseTimeLiveData: StateFlow<Long>

    private val mainHandler = Handler(Looper.getMainLooper())

    fun initLiveData(
        foldersLiveData: MutableLiveData<List<ZmFolder>>,
        filesLiveData: MutableLiveData<List<MMZoomFile>>,
        eraseTimeLiveData: StateFlow<Long>) {
        this.foldersLiveData = foldersLiveData
        this.filesLiveData = filesLiveData
        this.eraseTimeLiveData = eraseTimeLiveData
    }

    /**
     * Returns null when either the file manager or the file is missing; otherwise wraps the file
     * with that same manager.
     */
    fun getFileByWebId(fileId: String): MMZoomFile? {
        val fileMgr =  PTApp.getInstance().zoomFileContentMgr ?: return null
        val zoomFile = fileMgr.getFileWithWebFileID(fileId) ?: return null
        return MMZoomFile.initWithZoomFile(zoomFile, fileMgr)
    }

    fun deleteContentFile(fileId: String) {
        if (fileId.isEmpty()) {
            return
        }

        // Runs on the main thread, so the copy is taken from the latest value at that time.
        mainHandler.post {
            val newFiles = ArrayList<MMZoomFile>()
            // A copy is edited and set, so the current value is not mutated and observers get a new
            // list.
            newFiles.addAll(filesLiveData.value?: emptyList())

            // Only sets a value when something was removed, so an unknown id triggers no update.
            if (newFiles.removeAll {
                    it.webID == fileId
                }) {
                filesLiveData.value = newFiles
            }
        }
    }

    /**
     * The id is matched against folder ids, not file web ids.
     */
    fun deleteContentFolder(fileId: String) {
        if (fileId.isEmpty()) {
            return
        }

        mainHandler.post {
            val newFolders = ArrayList<ZmFolder>()
            newFolders.addAll(foldersLiveData.value?: emptyList())

            if (newFolders.removeAll {
                    it.id == fileId
                }) {
                foldersLiveData.value = newFolders
            }
        }
    }

    /**
     * Returns, in list order, the web ids of files whose ownerJid equals jid. It reads the list as
     * it stands at the call, so posted edits that have not run yet are not seen.
     */
    fun getOwnedWebIds(jid: String): List<String> {

        if (jid.isBlank()) {
            return emptyList()
        }

        val currentFiles = ArrayList<MMZoomFile>()
        currentFiles.addAll(filesLiveData.value?: emptyList())

        if (currentFiles.isEmpty()) {
            return emptyList()
        }

        // files owned by the given jid
        val fileRemoved: MutableList<MMZoomFile> = ArrayList()

        for (file in currentFiles) {
            if (TextUtils.equals(file.ownerJid, jid)) {
                fileRemoved.add(file)
            }
        }

        val fileIds = ArrayList<String>(fileRemoved.size)

        for (file in fileRemoved) {
            fileIds.add(file.webID)
        }

        return fileIds
    }

    /**
     * A file is kept only if all four checks pass, in order. With an erase time of 1000, a share
     * time of 1000 fails and 1001 passes; a share time of 0 or below always fails.
     */
    private fun isFileNotErased(file: MMZoomFile, sessionId: String): Boolean {
        if (file.isDeletePending) {
            return false
        }

        val lastSharedAt: Long = file.getLastedShareTime(sessionId)

        if (lastSharedAt <= 0) {
            return false
        }

        if (lastSharedAt <= eraseTimeLiveData.value) {
            return false
        }

        // file type 6 is never shown
        if (file.fileType == 6) {
            return false
        }

        return true
    }

    /**
     * A folder that is not already present is not added. A found one is removed and reinserted at
     * the head under the new name, so renaming also moves it to the front.
     */
    fun renameFolder(name: String, id: String) {
        ZMLog.d(TAG, "rename a folder $name")

        mainHandler.post {
            val newFolders: MutableList<ZmFolder> = ArrayList()
            newFolders.addAll(foldersLiveData.value?: emptyList())

            if (newFolders.removeAll {
                    it.id == id
                }) {
                newFolders.add(0, ZmFolder(id, name))
                foldersLiveData.value = newFolders
            }
        }
    }

    /**
     * Wraps the one id in a list for the batch method, so the same erase and sticker rules apply;
     * reason is only logged.
     */
    fun updateOrAddOrDeleteContentFile(webFileID: String, sessionId: String, reason: String, resort: Boolean = false) {
        if (webFileID.isEmpty() || sessionId.isEmpty()) {
            return
        }

        ZMLog.d(TAG, "updateOrAddOrDeleteContentFile $reason")

        val ids = ArrayList<String>()
        ids.add(webFileID)

        updateOrAddOrDeleteContentFiles(webIds = ids, sessionId = sessionId, resort = resort)
    }

    /**
     * Passes every file now in the list through the batch check, so items whose share time has
     * fallen to or below the cutoff are removed; no resort.
     */
    fun checkAllItemsForEraseTime(sessionId: String) {
        ZMLog.d(TAG, "checkAllItemsForEraseTime")

        val items =  filesLiveData.value?.map {
            it.webID
        } ?: emptyList()

        ZMLog.d(TAG, "debug size is ${items.size}")
        updateOrAddOrDeleteContentFiles(items, sessionId)
    }

    /**
     * Sorts ids into removals and additions first, then edits a copy. Example: list [A, B], ids
     * [B, C], B now erased and C valid gives [A, C]. An id whose file cannot be fetched counts as
     * a removal.
     */
    fun updateOrAddOrDeleteContentFiles(
        webIds: List<String>,
        sessionId: String,
        resort: Boolean = false,
        forceHideSticker: Boolean = false
    ) {
        if (sessionId.isEmpty()) {
            return
        }

        val shouldDeleteFileIds = ArrayList<String>()

        val addOrUpdate = ArrayList<MMZoomFile>()

        for (fileId in webIds) {
            val file = getFileByWebId(fileId)

            if (file != null && isFileNotErased(file, sessionId)) {
                // With forceHideSticker, a file with storage source 0 and type 7 is removed even
                // when it passes the erase check.
                if (forceHideSticker && file.fileStorageSource == 0
                    && file.fileType == 7) {
                    shouldDeleteFileIds.add(fileId)
                } else {
                    addOrUpdate.add(file)
                }
            } else {
                shouldDeleteFileIds.add(fileId)
            }
        }

        val newFiles = ArrayList<MMZoomFile>()

        newFiles.addAll(filesLiveData.value?: emptyList())

        // delete from list
        for (id in shouldDeleteFileIds) {
            newFiles.removeAll {
                it.webID == id
            }
        }

        // add or update to list
        for (file in addOrUpdate) {

            val fileType: Int = file.fileType

            val fileMgr = PTApp.getInstance().zoomFileContentMgr

            // For types 1 and 4, a picture preview is requested only when none is stored yet; with
            // no manager the download is skipped.
            if (fileType == 1
                || fileType == 4
            ) {
                if (file.picturePreviewPath.isNullOrEmpty() && fileMgr != null) {
                    fileMgr.downloadImgPreview(file.webID)
                }
            }

            if (file.isPlayableVideo) {
                if (file.attachmentPreviewPath.isNullOrEmpty() && fileMgr != null) {
                    fileMgr.downloadPreviewAttachment(file.webID)
                }
            }

            fileMgr?.syncFileInfoByFileID(file.webID)

            // Replacing in place keeps a known file's position; only new files go to the end,
            // unless resort reorders the list.
            val index = newFiles.indexOfFirst {
                it.webID == file.webID
            }

            if (index == -1) {
                newFiles.add(file)
            } else {
                newFiles[index] = file
            }
        }

        if (resort && newFiles.size > 1) {
            newFiles.sortWith(FileNameComparator())
        }

        // Unlike the other methods, this sets the value at once. LiveData requires that call on
        // the main thread, and observers see the list before this returns.
        filesLiveData.value = (newFiles)
    }

    /**
     * There is no check for an existing id, so adding the same id twice gives two entries.
     */
    fun addFolder(name: String, id: String) {
        ZMLog.d(TAG, "adding a folder $name")
        mainHandler.post {
            val newFolders: MutableList<ZmFolder> = ArrayList()
            newFolders.addAll(foldersLiveData.value?: emptyList())
            newFolders.add(0, ZmFolder(id, name))
            foldersLiveData.value = newFolders
        }
    }

    /**
     * Folders are built on the calling thread and appended after the existing ones in result
     * order, with no duplicate removal, whereas addFolder prepends.
     */
    fun addFolders(list: List<IMProtos.FileFilterSearchResult>) {
        ZMLog.d(TAG, "adding folder list size  ${list.size}")

        val folders = ArrayList<ZmFolder>(list.size)
        for (folder in list) {
            val folderId = folder.folderId
            val folderName = folder.folderName
            folders.add(ZmFolder(folderId, folderName))
        }

        mainHandler.post {
            val newFolders = ArrayList<ZmFolder>()
            newFolders.addAll(foldersLiveData.value?: emptyList())
            newFolders.addAll(folders)
            foldersLiveData.value = newFolders
        }
    }

    /**
     * Only the file ids of the results are used; totalSize is only logged.
     */
    fun addFileList(response: IMProtos.FileFilterSearchResults, sessionId: String, ignoreSticker: Boolean) {
        ZMLog.d(TAG, "adding file list totalSize  ${response.totalSize}")

        val files: MutableList<String> = ArrayList()
        for (result in response.searchResultList) {
            files.add(result.fileId)
        }

        ZMLog.d(TAG, "response " + response.totalSize + " " + response.searchResultList.size)
        updateOrAddOrDeleteContentFiles(files, sessionId, forceHideSticker = ignoreSticker)
    }

    class FileNameComparator : Comparator<MMZoomFile> {
        /**
         * compareValues puts a null name before any non-null one; names compare without regard to
         * case, lowercased with the locale from LocaleUtils.getLocalDefault.
         */
        override fun compare(file1: MMZoomFile, file2: MMZoomFile): Int {
            return compareValues(file1.fileName?.lowercase(LocaleUtils.getLocalDefault()),
                file2.fileName?.lowercase(LocaleUtils.getLocalDefault()))
        }
    }

    companion object {
        private const val TAG = "FilesContentRepository"
    }
}
