/*
 * Tracks one group, publishes a display name for it, and submits a group property change that
 * carries a new name. convertToChannelWithName posts loading, then either posts an error code
 * string at once or submits the change. The outcome of a submitted change arrives later through
 * the group action listener, which writes to the same result LiveData. The listener is registered
 * at construction and removed in onCleared. setGroupId must be called first, because groupId
 * starts empty and updateGroupProperty rejects a blank id.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.ZoomMessengerUI
import com.belrozo.videobox.ptapp.mm.GroupAction
import com.belrozo.videobox.repository.other.ListResult

import kotlinx.coroutines.launch

import us.zoom.libtools.utils.StringUtils
import us.zoom.proguard.LiveResult
import us.zoom.proguard.postLoading
import us.zoom.proguard.postResult
import us.zoom.videomeetings.R

class MMConvertToChannelViewModel : ViewModel() {

    /**
     * Holds loading, then either an empty success result or a string code: "10", a string resource
     * id as text, or a nonzero group action result.
     */
    private val resultLiveData = MutableLiveData<LiveResult<ListResult<String>>>()
    private val topicNameLiveData = MutableLiveData<String>()
    private val groupNameLiveData = MutableLiveData<String>()

    /**
     * Empty until setGroupId. It is both the filter for listener events and the target of
     * updateGroupProperty.
     */
    private var groupId = ""
    private val groupActionListener: ZoomMessengerUI.IZoomMessengerUIListener = object : ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        override fun onGroupAction(result: Int, action: GroupAction, groupId: String?) {
            // The qualified reference is needed because the callback's groupId parameter shadows
            // the field; the comparison uses the action's own group id.
            if (!StringUtils.isSameString(action.getGroupId(), this@MMConvertToChannelViewModel.groupId)) {
                return
            }
            val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return
            val myself = zoomMessenger.myself ?: return
            // Only actions performed by the current user count. The event is also dropped when the
            // messenger or myself is null.
            if (!StringUtils.isSameString(myself.jid, action.getActionOwnerId())) {
                return
            }
            // A result of 0 posts success with no payload; any other value, for example 5, is
            // posted as the string "5".
            if (0 == result) {
                resultLiveData.postResult()
            } else {
                resultLiveData.postResult(result.toString())
            }
        }
    }

    init {
        ZoomMessengerUI.getInstance().addListener(groupActionListener)
    }

    /**
     * With a chat topic it returns the group display name and also posts it to groupNameLiveData,
     * which is updated only on this branch. Otherwise it returns the helper's name. It returns ""
     * when the messenger, the group or the name is null.
     */
    private fun resolveTopicName(): String {
        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return ""
        val group = zoomMessenger.getGroupById(groupId) ?: return ""


        // if topic not empty, update group name LiveData.
        return if (group.hasChatTopic()) {
            group.getGroupDisplayName(null).apply {
                groupNameLiveData.postValue(this ?: "")
            }.orEmpty()
        } else {
            group.getChatTopicDisplayNameListHelper(true, 3)
        } ?: ""
    }

    fun convertToChannelWithName(name: String) {
        viewModelScope.launch {
            resultLiveData.postLoading()
            val zoomMessenger = PTApp.getInstance().zoomMessenger
            if (zoomMessenger == null) {
                resultLiveData.postResult("10")
                return@launch
            }

            // The posted value is the resource id number turned into text, not the resolved
            // message.
            if (zoomMessenger.checkChannelNameExists(name)) {
                resultLiveData.postResult(R.string.zm_mm_create_same_group_name_error_59554.toString())
                return@launch
            }

            // Only a false return posts "10". On true nothing is posted here, and the result waits
            // for onGroupAction.
            if (updateGroupProperty(groupId, name) == false) {
                resultLiveData.postResult("10")
            }
        }
    }

    /**
     * Returns false for a blank id or name, a missing messenger, group or property, or a non-MUC
     * group. Otherwise it returns modifyGroupProperty's result, passing the group's current
     * description, classification and property values with the new name and a fixed false in the
     * eighth position.
     */
    private fun updateGroupProperty(groupId: String, name: String): Boolean {
        if (groupId.isBlank() || name.isBlank()) {
            return false
        }

        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return false
        val group = zoomMessenger.getGroupById(groupId) ?: return false
        val property = group.groupProperty
        if (property == null || !property.isMuc) {
            return false
        }
        return zoomMessenger.modifyGroupProperty(
            groupId,
            name,
            group.groupDesc,
            group.groupClassificationID,
            property.isPublic,
            property.isRestrictSameOrg,
            property.isNewMemberCanSeeMessageHistory,
            false,
            property.isExternalUsersCanAddExternalUsers,
            property.announceType,
            property.announcersList
        )
    }

    fun getConvertResult(): LiveData<LiveResult<ListResult<String>>> {
        return resultLiveData
    }

    /**
     * Resolves the name synchronously on the calling thread before posting it.
     */
    fun setGroupId(groupId : String) {
        this.groupId = groupId
        val topicName = resolveTopicName()
        topicNameLiveData.postValue(topicName)
    }

    fun getGroupNameLiveData(): LiveData<String> {
        return groupNameLiveData
    }

    fun getTopicNameLiveData(): LiveData<String> {
        return topicNameLiveData
    }

    /**
     * Unregistering stops the singleton from keeping this model alive and calling it after it is
     * cleared.
     */
    override fun onCleared() {
        ZoomMessengerUI.getInstance().removeListener(groupActionListener)
        super.onCleared()
    }
}
