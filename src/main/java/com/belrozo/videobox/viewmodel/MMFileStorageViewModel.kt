/*
 * Resolves the root folder of a session's third-party file storage and publishes folder, relative
 * path, error type, loading and a token counter through LiveData. The session id lives in a
 * StateFlow written by setSessionId. checkIsSharePointChannelThenUpdateNode reads it and, for
 * third-party sessions, looks up root node info in the repository cache and then the network;
 * other sessions get an empty folder flagged true. Network responses pass through
 * processFileStorageResponse, which maps a return code and optional relative URL to the error type
 * and relative path. Subclasses reach the same mutable state through protected getters. An auth
 * listener, added at construction and removed in onCleared, clears the relative path after a
 * successful authorization.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.repository.EmbeddedFileIntegrationRepository

import kotlinx.coroutines.flow.MutableStateFlow

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ThirdPartyChecker

open class MMFileStorageViewModel : ViewModel() {
    companion object {
        private const val TAG = "MMFileStorageViewModel"

        /**
         * Maps numeric codes to named errors; any code not listed here resolves to UNKNOWN_ERROR.
         */
        enum class CommonErrorType(val errorCode: Int) {
            // No networking.
            NO_NETWORK(-50),

            // -25 for delete error.
            DELETE_ERROR(-25),
            NO_ERROR(0),
            UNKNOWN_ERROR(-1),

            // error codes: NO permission
            NO_PERMISSION(4_011),
            // error codes: app disabled by admin.
            APP_DISABLED_BY_ADMIN(4_038),
            // error codes: app disabled by zoom.
            APP_DISABLED_BY_ZOOM(4_039),
            // error codes: app not found.
            APP_NOT_FOUND(4_041),
            // error codes: resource not exist.
            RESOURCE_NOT_EXIST(4_044),
            // error codes: resource conflict.
            RESOURCE_CONFLICTS(4_091),
            // error codes: system busy.
            SYSTEM_BUSY(10_011),

            // file integration error codes
            FILE_INTEGRATION_ERROR_NEED_OAUTH(40300),
            FILE_INTEGRATION_ERROR_FILE_NOT_FOUND(30003),
            FILE_INTEGRATION_ERROR_NAME_EXISTED(30004),
            FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY(30005),
            FILE_INTEGRATION_ERROR_FILE_IS_OPENING(30006),
            ;

            companion object CompanionFactory {
                /**
                 * Linear search over all entries: 30004 gives FILE_INTEGRATION_ERROR_NAME_EXISTED,
                 * while 12345 gives UNKNOWN_ERROR.
                 */
                fun fromErrorCode(code: Int): CommonErrorType =
                    values().firstOrNull { it.errorCode == code } ?: UNKNOWN_ERROR
            }
        }
    }

    private val repository = EmbeddedFileIntegrationRepository()
    private val thirdPartyChecker = ThirdPartyChecker()

    /**
     * Protected so subclasses can read or observe it. The root lookup reads its value at the
     * moment of the call.
     */
    protected val sessionIdFlow = MutableStateFlow("")

    private val folderLiveData = MutableLiveData<ZmFolder>()
    /**
     * Starts at NO_ERROR so observers see a defined state before any response.
     */
    private val errorTypeLiveData = MutableLiveData<CommonErrorType>().apply { value = CommonErrorType.NO_ERROR }
    private val relativePathLiveData = MutableLiveData<String>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Set to 0 here, then overwritten in init with the repository's token counter; nothing else in
     * this class changes it.
     */
    private val counterLiveData = MutableLiveData<Int>().apply { value = 0 }

    fun getCounter(): LiveData<Int> {
        return counterLiveData
    }

    protected fun getRepository(): EmbeddedFileIntegrationRepository {
        return repository
    }

    protected fun getErrorTypeMutable(): MutableLiveData<CommonErrorType> {
        return errorTypeLiveData
    }

    protected fun getFolderMutable(): MutableLiveData<ZmFolder> {
        return folderLiveData
    }

    protected fun getRelativePathMutable(): MutableLiveData<String> {
        return relativePathLiveData
    }

    fun getFolderLiveData(): LiveData<ZmFolder> {
        return folderLiveData
    }

    fun getRelativePathLiveData(): LiveData<String> {
        return relativePathLiveData
    }

    fun getErrorType(): LiveData<CommonErrorType> {
        return errorTypeLiveData
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    /**
     * Uses setValue, so the model must be constructed on the main thread. It runs after the field
     * initializers above, so repository already exists.
     */
    init {
        counterLiveData.value = repository.getTokenCounter()
    }

    /**
     * Loading is set true before the lookup and false after every branch, including a caught
     * exception. A cache hit posts only the folder and leaves the error type and relative path
     * untouched.
     */
    private suspend fun getRootNodeInfoHelper() {
        // show loading in file storage and result after that
        loadingLiveData.postValue(true)

        // Process Cache First
        repository.getRootNodeInfoFromCache(sessionIdFlow.value)?.apply {
            ZMLog.d(
                TAG,
                "$TAG we have successful cache data ${this.rootNodeId}"
            )
            folderLiveData.postValue(ZmFolder(this.rootNodeId))
        } ?: kotlin.run {
            ZMLog.d(TAG, "getRootNodeInfoFromCache no result, trying network")

            // Process message from network
            try {
                // The response goes through processFileStorageResponse with the oauth link as
                // relativeUrl and needSaveToCache false. A success with a blank rootNodeId
                // therefore sets UNKNOWN_ERROR but still posts a folder with that blank id.
                val resp = repository.getRootNodeInfoFromNetwork(sessionIdFlow.value)

                // It is response to getRootNodeInfo
                processFileStorageResponse(resp.baseResult.reqId,
                    resp.baseResult.retCode.toInt(),
                    resp.baseResult.errorMessage,
                    resp.baseResult.oauthLink,
                    resp.rootNodeInfo.rootNodeId,
                    false)
                ZMLog.d(
                    TAG,
                    "getRootNodeInfoFromNetwork resp.baseResult.retCode is ${resp.baseResult.retCode}"
                )
                if (0L == resp.baseResult.retCode) {
                    folderLiveData.postValue(ZmFolder(resp.rootNodeInfo.rootNodeId))
                } else {
                    // ZmFolder("", null, true) is the empty result shared by failures, exceptions
                    // and non-third-party sessions.
                    folderLiveData.postValue(ZmFolder("", null, true))
                }
            } catch (e: Exception) {
                ZMLog.e(
                    TAG,
                    "$TAG $e"
                )
                folderLiveData.postValue(ZmFolder("", null, true))
            }
        }
        loadingLiveData.postValue(false)
    }

    open fun setSessionId(sessionId: String) {
        sessionIdFlow.value = sessionId
    }

    /**
     * Both branches evaluate to Unit. Only the third-party branch suspends on a lookup; the other
     * posts an empty folder at once.
     */
    suspend fun checkIsSharePointChannelThenUpdateNode() {
        return if (isThirdPartyStorage(sessionIdFlow.value)) {
            ZMLog.d(
                TAG,
                "checkIsSharePointChannelThenUpdateNode return true, is 3rdFileStorage"
            )
            getRootNodeInfoHelper()
        } else {
            ZMLog.d(
                TAG,
                "checkIsSharePointChannelThenUpdateNode return false, not sharepoint, can skip root info and start search"
            )
            // emit empty directly if not sharepoint
            getFolderMutable().postValue(ZmFolder("", null, true))
        }
    }

    /**
     * A blank input returns "" without calling the repository, and a null result from the
     * repository also becomes "".
     */
    fun resolveRelativeUrl(relativeUrl: String): String {
        if (relativeUrl.isBlank()) {
            return ""
        }
        val result = repository.resolveRelativeUrl(relativeUrl)
        return result ?: ""
    }

    /**
     * With retCode 0 and no URL, the error is UNKNOWN_ERROR when not saving to cache and nodeId is
     * blank; otherwise the path is cleared and the error is NO_ERROR. With any other input the
     * path gets the resolved URL or null, and the error comes from fromErrorCode. For example,
     * 40300 with a URL posts the resolved path and FILE_INTEGRATION_ERROR_NEED_OAUTH. Because it
     * uses postValue, it can be called off the main thread.
     */
    fun processFileStorageResponse(reqId: String, retCode: Int, errMsg: String?, relativeUrl: String?, nodeId: String?, needSaveToCache: Boolean = false) {
        ZMLog.d(
            TAG,
            "$reqId processSharepointResponse $retCode errMsg: $errMsg"
        )
        if (retCode == 0 && relativeUrl.isNullOrBlank()) {
            if (!needSaveToCache && nodeId.isNullOrBlank()) {
                ZMLog.d(
                    TAG,
                    "$reqId nodeId null/empty"
                )
                errorTypeLiveData.postValue(CommonErrorType.UNKNOWN_ERROR)
            } else {
                // Turn back to Original state. No relative path, no error.
                relativePathLiveData.postValue(null)
                errorTypeLiveData.postValue(CommonErrorType.NO_ERROR)
            }
        } else {
            if (relativeUrl.isNullOrBlank()) {
                relativePathLiveData.postValue(null)
            } else {
                relativePathLiveData.postValue(resolveRelativeUrl(relativeUrl))
            }
            errorTypeLiveData.postValue(CommonErrorType.fromErrorCode(retCode))
        }
    }

    /**
     * A null or blank session id returns false without consulting the checker.
     */
    fun isThirdPartyStorage(sessionId: String?): Boolean {
        if (sessionId.isNullOrBlank()) {
            return false
        }
        return thirdPartyChecker.isThirdPartyStorage(sessionId)
    }

    /**
     * Declared after the first init block; initializers run in textual order, so this must stay
     * above the init that registers it.
     */
    private val authResultListener: EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener = object : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onAuthResult(result: PTAppProtos.FileStorageAuthResult?) {
            // A null result or a false result leaves the path unchanged.
            if (result?.result == true) {
                getRelativePathMutable().postValue(null)
            }
        }
    }

    init {
        EmbeddedFileIntegrationUICallback.getInstance().addListener(authResultListener)
    }

    /**
     * Removes the listener from the singleton so no callback reaches a cleared model.
     */
    override fun onCleared() {
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(authResultListener)
        super.onCleared()
    }
}
