/*
 * Shows the chat sessions that belong to one personal folder as a sorted list, and lets the user
 * open a member's chat, edit the folder's members or delete the folder. The folder id and name
 * arrive as arguments, and members are loaded from the folder manager in onStart. The fragment and
 * its MemberAdapter share one list of MemberItem objects, which the adapter re-sorts by folder
 * index on every refresh. Three listener objects are registered in onCreateView and removed in
 * onDestroyView; they turn folder, messenger and buddy events into add, update, remove or reload
 * calls on that shared list. Tablet and phone differ in title bar styling, in which close control
 * is shown, and in how chats are opened and the screen is closed.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMChatActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.ZoomPersonalFolderUI;
import com.belrozo.videobox.ptapp.mm.GroupAction;
import com.belrozo.videobox.ptapp.mm.ZMBuddySyncInstance;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPersonalFolderMgr;
import com.belrozo.videobox.util.ChatLauncher;
import com.belrozo.videobox.view.ContextMenuDialogBuilder;
import com.belrozo.videobox.view.adapter.ContextMenuAdapter;
import com.belrozo.videobox.view.mm.MMChatsListItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContextMenuClickListener;
import us.zoom.proguard.MemberSelectDialog;
import us.zoom.proguard.SessionInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.model.SimpleMenuItem;
import us.zoom.videomeetings.R;

/**
 * Screen for one folder; folder events compare their folder id with this one, so events for other
 * folders are ignored.
 */
public class FolderMembersFragment extends DialogFragmentUtils implements View.OnClickListener {
   public static final String TAG = "MMFolderMembersFragment";
   public static final String ARG_FOLDER_ID = "folder_id";
   public static final String ARG_FOLDER_NAME = "folder_name";
   private ImageButton backButton;
   private ImageButton moreButton;
   private TextView titleView;
   private ListView listView;
   private Button closeButton;
   private MemberAdapter adapter;
   /**
    * Shared with the adapter by reference. loadMembers, the adapter's add, update and remove
    * methods and its sort all change this same list, so positions seen by the click listener match
    * the rows the adapter draws.
    */
   private List<FolderMembersFragment.MemberItem> members = new ArrayList<>();
   private String folderId;
   private String folderName;
   /**
    * Buddy-sync callbacks: a full buddy list update reloads the whole folder, while a per-user
    * update refreshes only the rows of the added users.
    */
   private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
      public void onBuddyListUpdate() {
         FolderMembersFragment.this.onIndicateBuddyListUpdated();
      }

      public void onBuddyInfoUpdate(List<String> addUsers, List<String> removeUsers) {
         if (!CollectionUtils.isEmpty(addUsers)) {
            Iterator i$ = addUsers.iterator();

            while (i$.hasNext()) {
               String jid = (String)i$.next();
               FolderMembersFragment.this.updateSessionItem(jid);
            }
         }

      }
   };
   /**
    * Messenger callbacks that mostly reduce to updateSessionItem for one id. Ids that are not
    * folder members cause no row change, because updateMember only replaces rows already in the
    * list.
    */
   private ZoomMessengerUI.IZoomMessengerUIListener messengerListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
      public void onIndicateBuddyListUpdated() {
         FolderMembersFragment.this.onIndicateBuddyListUpdated();
      }

      public void onIndicateInfoUpdatedWithJID(String jid) {
         FolderMembersFragment.this.updateSessionItem(jid);
      }

      public boolean onIndicateMessageReceived(String sessionId, String messageGuid, String messageId) {
         return FolderMembersFragment.this.onIndicateMessageReceived(sessionId, messageGuid, messageId);
      }

      // Only group actions whose type is 1 or 6 refresh the group's row; other action types and a
      // null action are ignored.
      public void onGroupAction(int actionType, GroupAction gAction, String fromJid) {
         if (gAction != null && (gAction.getActionType() == 1 || gAction.getActionType() == 6)) {
            FolderMembersFragment.this.updateSessionItem(gAction.getGroupId());
         }

      }

      public void onNotify_ChatSessionUpdate(String sessionId) {
         FolderMembersFragment.this.updateSessionItem(sessionId);
      }

      public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
         FolderMembersFragment.this.updateSessionItem(groupId);
      }

      public void onNotify_ChatSessionUnreadUpdate(String sessionID) {
         FolderMembersFragment.this.updateSessionItem(sessionID);
      }

      public void Indicate_EditMessageResultIml(String reqId, String sessionId, String messageId, long editOption, long changeTime, boolean isGroupAdmin) {
         FolderMembersFragment.this.updateSessionItem(sessionId);
      }

      public void Indicate_RevokeMessageResult(String reqId, String sessionId, String messageId, String fromJid, long messageTime, long revokeOption, boolean isSelf, List<String> sNotifyIdList) {
         FolderMembersFragment.this.updateSessionItem(sessionId);
      }

      public void Indicate_BuddyPresenceChanged(String jid) {
         FolderMembersFragment.this.updateSessionItem(jid);
      }

      // A null or empty member list is skipped; otherwise each listed buddy id is refreshed on its
      // own.
      public void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> mBuddys) {
         if (!CollectionUtils.isEmpty(mBuddys)) {
            Iterator i$ = mBuddys.iterator();

            while (i$.hasNext()) {
               String buddy = (String)i$.next();
               FolderMembersFragment.this.updateSessionItem(buddy);
            }
         }

      }

      // A null list is skipped; an empty one iterates zero times.
      public void Indicate_OnlineBuddies(List<String> mOnlineBuddies) {
         if (mOnlineBuddies != null) {
            Iterator i$ = mOnlineBuddies.iterator();

            while (i$.hasNext()) {
               String buddy = (String)i$.next();
               FolderMembersFragment.this.updateSessionItem(buddy);
            }
         }

      }

      // Buddies and robots are both refreshed by id, and either list may be null independently.
      public void Indicate_GetContactsPresence(List<String> mBuddys, List<String> mRobots) {
         if (mBuddys != null) {
            Iterator i$ = mBuddys.iterator();

            while (i$.hasNext()) {
               String buddy = (String)i$.next();
               FolderMembersFragment.this.updateSessionItem(buddy);
            }
         }

         if (mRobots != null) {
            Iterator i$ = mRobots.iterator();

            while (i$.hasNext()) {
               String r = (String)i$.next();
               FolderMembersFragment.this.updateSessionItem(r);
            }
         }

      }

      // Each session named in the map is refreshed individually, so a batch of N entries causes N
      // refreshes and N re-sorts.
      public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap infoMap) {
         if (infoMap != null) {
            new ArrayList<String>();
            Iterator i$ = infoMap.getInfosList().iterator();

            while (i$.hasNext()) {
               IMProtos.SessionMessageInfo info = (IMProtos.SessionMessageInfo)i$.next();
               FolderMembersFragment.this.updateSessionItem(info.getSession());
            }
         }

      }
   };
   /**
    * Folder callbacks. The On_ methods answer requests and act only when ret is 0, while the
    * Notify_ methods push changes and carry no result code. Every handler first checks that the
    * event concerns this folder.
    */
   ZoomPersonalFolderUI.IZoomPersonalFolderUIListener folderListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
      // Updates the title from the matching folder in a successful update; the loop stops at the
      // first match.
      public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String reqId, int ret) {
         if (ret == 0) {
            Iterator i$ = folders.iterator();

            while(i$.hasNext()) {
               IMProtos.PersonalFolderInfo folder = (IMProtos.PersonalFolderInfo)i$.next();
               if (TextUtils.equals(folder.getFolderId(), FolderMembersFragment.this.folderId)) {
                  FolderMembersFragment.this.folderName = folder.getName();
                  FolderMembersFragment.this.updateTitle();
                  break;
               }
            }
         }

      }

      // Closes this screen only when this exact folder was deleted successfully; a failed delete
      // or another folder's deletion leaves it open.
      public void On_DeleteFolder(String id, String reqId, int ret) {
         if (TextUtils.equals(FolderMembersFragment.this.folderId, id)) {
            if (ret == 0) {
               FolderMembersFragment.this.dismiss();
            }

         }
      }

      // A successful removal for this folder drops the listed rows.
      public void On_DeleteMemberFromFolder(String folderId, List<String> sessionIds, String reqId, int ret) {
         if (ret == 0 && TextUtils.equals(folderId, FolderMembersFragment.this.folderId)) {
            FolderMembersFragment.this.removeMembers(sessionIds);
         }

      }

      // Applies one change set in a fixed order: additions first, then removals, then updates, so
      // an update for a member added in the same set finds its row. Each removal entry carries its
      // own folder id and is applied only when that id is this folder.
      public void On_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String reqId, int ret) {
         if (ret == 0 && TextUtils.equals(FolderMembersFragment.this.folderId, param.getFolderId())) {
            List<IMProtos.PersonalFolderItem> addItems = param.getMembersAddedList();
            List<IMProtos.PersonalFolderRemoveItem> removeItems = param.getMembersRemovedList();
            List<IMProtos.PersonalFolderItem> updateItems = param.getMembersUpdatedList();
            FolderMembersFragment.this.addMembers(addItems);
            Iterator i$;
            if (!CollectionUtils.isEmpty((Collection)removeItems)) {
               i$ = removeItems.iterator();

               while(i$.hasNext()) {
                  IMProtos.PersonalFolderRemoveItem removeItem = (IMProtos.PersonalFolderRemoveItem)i$.next();
                  if (TextUtils.equals(FolderMembersFragment.this.folderId, removeItem.getFolderId())) {
                     FolderMembersFragment.this.removeMembers(removeItem.getSessionIdsList());
                  }
               }
            }

            FolderMembersFragment.this.updateMembers(updateItems);
         }

      }

      // A successful update request for this folder replaces the listed rows with their new state
      // and index.
      public void On_UpdateFolderMembers(IMProtos.UpdatePersonalFolderMemberParam param, String reqId, int ret) {
         if (ret == 0 && TextUtils.equals(FolderMembersFragment.this.folderId, param.getFolderId())) {
            FolderMembersFragment.this.updateMembers(param.getMembersListList());
         }

      }

      // Pushed membership changes are applied without a result code check, unlike
      // On_UpdateFolderMembers.
      public void Notify_UpdateFolderMembers(IMProtos.UpdatePersonalFolderMemberParam param) {
         if (TextUtils.equals(FolderMembersFragment.this.folderId, param.getFolderId())) {
            FolderMembersFragment.this.updateMembers(param.getMembersListList());
         }

      }

      // Same add, remove and update sequence as On_AddMemberToFolder, but for a pushed change with
      // no result code to check.
      public void Notify_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param) {
         if (TextUtils.equals(FolderMembersFragment.this.folderId, param.getFolderId())) {
            List<IMProtos.PersonalFolderItem> addItems = param.getMembersAddedList();
            List<IMProtos.PersonalFolderRemoveItem> removeItems = param.getMembersRemovedList();
            List<IMProtos.PersonalFolderItem> updateItems = param.getMembersUpdatedList();
            FolderMembersFragment.this.addMembers(addItems);
            Iterator i$;
            if (!CollectionUtils.isEmpty((Collection)removeItems)) {
               i$ = removeItems.iterator();

               while(i$.hasNext()) {
                  IMProtos.PersonalFolderRemoveItem removeItem = (IMProtos.PersonalFolderRemoveItem)i$.next();
                  if (TextUtils.equals(FolderMembersFragment.this.folderId, removeItem.getFolderId())) {
                     FolderMembersFragment.this.removeMembers(removeItem.getSessionIdsList());
                  }
               }
            }

            FolderMembersFragment.this.updateMembers(updateItems);
         }

      }

      // Pushed removals for this folder drop the listed rows; ids not in the list are ignored by
      // the adapter.
      public void Notify_DeleteMemberFromFolder(String folderId, List<String> sessionIds) {
         if (TextUtils.equals(FolderMembersFragment.this.folderId, folderId)) {
            FolderMembersFragment.this.removeMembers(sessionIds);
         }

      }
   };

   /**
    * Starts this fragment inside SimpleActivity. The bundle keys are the same strings as
    * ARG_FOLDER_ID and ARG_FOLDER_NAME, which onActivityCreated reads back, and action is handed
    * to startFragment unchanged.
    */
   public static void show(ZMActivity parentActivity, @NonNull String folderId, @NonNull String folderName, int action) {
      Bundle bundle = new Bundle();
      bundle.putString("folder_id", folderId);
      bundle.putString("folder_name", folderName);
      SimpleActivity.startFragment(parentActivity, FolderMembersFragment.class.getName(), bundle, action, false);
   }

   public FolderMembersFragment() {
   }

   /**
    * Opens the chat behind a tapped row. Each lookup that can fail (messenger, session, group,
    * group id, buddy) is checked in turn, and a failure is logged and ends the click. Nothing is
    * opened for a null item or a context that is not a ZMActivity.
    */
   private void onMemberClick(@Nullable SessionInfo item) {
      if (item != null && this.getContext() instanceof ZMActivity) {
         ZMActivity activity = (ZMActivity)this.getContext();
         if (activity == null) {
            ZMLog.e("MMFolderMembersFragment", "onItemClick, activity is null");
         } else {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
               ZMLog.e("MMFolderMembersFragment", "onItemClick, cannot get messenger");
            } else {
               ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(item.getSessionId());
               if (zoomChatSession == null) {
                  ZMLog.e("MMFolderMembersFragment", "onItemClick, cannot get session");
               } else if (zoomChatSession.isGroup()) {
                  ZoomGroup group = zoomChatSession.getSessionGroup();
                  if (group == null) {
                     ZMLog.e("MMFolderMembersFragment", "onItemClick, cannot get group");
                  } else {
                     String groupId = group.getGroupID();
                     if (StringUtils.isEmpty(groupId)) {
                        ZMLog.e("MMFolderMembersFragment", "onItemClick, group ID invalid");
                     } else {
                        this.openGroupChat(activity, groupId);
                     }
                  }
               } else {
                  // A one-to-one session with no session buddy is accepted only when its session
                  // id equals the user's own jid; in that case the user's own buddy is opened. If
                  // getMyself returns null, the click ends without a log.
                  ZoomBuddy buddy = zoomChatSession.getSessionBuddy();
                  if (buddy == null) {
                     buddy = zoomMessenger.getMyself();
                     if (buddy != null) {
                        if (!TextUtils.equals(buddy.getJid(), zoomChatSession.getSessionId())) {
                           ZMLog.e("MMFolderMembersFragment", "onItemClick, cannot get session buddy");
                           return;
                        }
                        this.openBuddyChat(activity, buddy);
                     }
                  } else {
                     this.openBuddyChat(activity, buddy);
                  }
               }
            }
         }
      }

   }

   /**
    * On tablets the chat is shown through the fragment manager returned for type 1, so this
    * screen's activity stays in front. On phones a separate chat activity is started.
    */
   public void openBuddyChat(ZMActivity activity, ZoomBuddy buddy) {
      if (DefaultValues.isTablet(activity)) {
         ChatLauncher.showBuddyChat(this.getFragmentManagerByType(1), buddy.getJid(), (String)null);
      } else {
         MMChatActivity.startChat(activity, buddy);
      }

   }

   public void openGroupChat(ZMActivity activity, String groupId) {
      if (DefaultValues.isTablet(activity)) {
         ChatLauncher.showGroupChat(this.getFragmentManagerByType(1), groupId);
      } else {
         MMChatActivity.startChat(activity, groupId);
      }

   }

   /**
    * On tablets the screen does not finish itself. It posts a close route as a fragment result
    * under the tablet chats route key, and if no fragment manager is returned nothing happens. On
    * phones the fragment is finished.
    */
   public void dismiss() {
      if (DefaultValues.isTablet(this.getActivity())) {
         FragmentManager fm = this.getFragmentManagerByType(1);
         if (fm != null) {
            Bundle args = new Bundle();
            args.putString("route_action", "fragment_route_close");
            fm.setFragmentResult("tablet_chats_fragment_route", args);
         }

      } else {
         this.finishFragment(true);
      }
   }

   /**
    * Builds a two-entry menu: edit with action 0, and delete with action 1 drawn in the
    * destructive color. These match MenuItem2's ACTION_EDIT and ACTION_DELETE. Nothing is shown if
    * the activity or the fragment manager is missing.
    */
   private void showContextMenu() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ContextMenuAdapter contextMenuAdapter = new ContextMenuAdapter(activity);
         List<MenuItem2> items = new ArrayList();
         items.add(new MenuItem2(0, this.getString(R.string.zm_mm_edit_folder_357393)));
         items.add(new MenuItem2(1, this.getString(R.string.zm_mm_delete_folder_357393), this.getResources().getColor(R.color.zm_v2_txt_desctructive)));
         contextMenuAdapter.addAll(items);
         FragmentManager fm = this.getFragmentManager();
         if (fm != null) {
            ContextMenuDialogBuilder.builder(activity).setAdapter(contextMenuAdapter, new ContextMenuClickListener() {
               public void onContextMenuClick(View v, int position) {
                  // The tapped position indexes the adapter built just above, so it resolves to
                  // one of the two MenuItem2 entries.
                  FolderMembersFragment.MenuItem2 item = (FolderMembersFragment.MenuItem2)contextMenuAdapter.getItem(position);
                  if (item != null) {
                     FolderMembersFragment.this.handleMenuAction(item);
                  }

               }
            }).build().show(fm);
         }
      }
   }

   /**
    * Delete opens a confirmation dialog; edit hands the editor the current member session ids and
    * the highest member index.
    */
   private void handleMenuAction(@NonNull FolderMembersFragment.MenuItem2 item) {
      if (this.getActivity() != null) {
         if (item.getAction() == 1) {
            DeleteFolderDialogFragment.newInstance(this.folderId, this.folderName).show(this.getActivity().getSupportFragmentManager(), DeleteFolderDialogFragment.class.getName());
         } else if (item.getAction() == 0) {
            // Example: members with indexes 1, 4 and 2 give three session ids and maxIndex 4; an
            // empty folder gives an empty list and maxIndex 0.
            ArrayList<String> sessionIds = new ArrayList();
            int maxIndex = 0;
            if (!CollectionUtils.isEmpty((Collection)this.members)) {
               Iterator i$ = this.members.iterator();

               while(i$.hasNext()) {
                  FolderMembersFragment.MemberItem m = (FolderMembersFragment.MemberItem)i$.next();
                  sessionIds.add(m.getSession().getSessionId());
                  if (m.getIndex() > maxIndex) {
                     maxIndex = m.getIndex();
                  }
               }
            }

            // Tablets show the member selector as a dialog, while phones open FolderEditFragment
            // as a child screen.
            if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
               MemberSelectDialog.show(this.getFragmentManagerByType(1), "MMFolderMembersFragment", this.folderId, this.folderName, sessionIds, maxIndex, 0);
            } else {
               FolderEditFragment.startForFragment(this, this.folderId, this.folderName, sessionIds, maxIndex, 0);
            }
         }

      }
   }

   private boolean onIndicateMessageReceived(String sessionId, String messageGuid, String messageId) {
      // A call from a non-UI thread is logged and ignored. Only UI-thread calls refresh the row.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         ZMLog.i("MMFolderMembersFragment", "onIndicateMessageReceived, called from no UI thread , ignore");
         return false;
      }

      // The return value is false on both paths.
      this.refreshSession(sessionId);
      return false;
   }

   private void refreshSession(String sessionId) {
      this.updateSessionItem(sessionId);
   }

   /**
    * A buddy list change can alter any row, so the whole folder is reloaded instead of patching
    * single rows.
    */
   private void onIndicateBuddyListUpdated() {
      this.loadMembers();
   }

   /**
    * Adds rows for sessions not yet in the list. Items whose session or SessionInfo cannot be
    * built are skipped, and duplicates are dropped by the adapter's addMember. The adapter null
    * check matters because listeners are registered in onCreateView, before onActivityCreated
    * creates the adapter.
    */
   private void addMembers(List<IMProtos.PersonalFolderItem> items) {
      if (!CollectionUtils.isEmpty((Collection)items)) {
         if (this.adapter != null) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
               Iterator i$ = items.iterator();

               while(i$.hasNext()) {
                  IMProtos.PersonalFolderItem item = (IMProtos.PersonalFolderItem)i$.next();
                  ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
                  if (session != null) {
                     SessionInfo sessionInfo = SessionInfo.fromChatSession(session, zoomMessenger, this.getContext(), true);
                     if (sessionInfo != null) {
                        this.adapter.addMember(new FolderMembersFragment.MemberItem(sessionInfo, item.getIndex()));
                     }
                  }
               }

               // One notify after the whole batch, which also re-sorts by index so new rows land
               // at their folder position.
               this.adapter.notifyDataSetChanged();
            }
         }
      }
   }

   /**
    * Replaces existing rows with fresh SessionInfo and the index carried by each item, so a
    * changed index moves the row when the list is re-sorted. Ids not in the list are ignored.
    */
   private void updateMembers(List<IMProtos.PersonalFolderItem> items) {
      if (!CollectionUtils.isEmpty((Collection)items)) {
         if (this.adapter != null) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
               Iterator i$ = items.iterator();

               while(i$.hasNext()) {
                  IMProtos.PersonalFolderItem item = (IMProtos.PersonalFolderItem)i$.next();
                  ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
                  if (session != null) {
                     SessionInfo sessionInfo = SessionInfo.fromChatSession(session, zoomMessenger, this.getContext(), true);
                     if (sessionInfo != null) {
                        this.adapter.updateMember(new FolderMembersFragment.MemberItem(sessionInfo, item.getIndex()));
                     }
                  }
               }

               this.adapter.notifyDataSetChanged();
            }
         }
      }
   }

   /**
    * Removes each id that is present and ignores unknown ids; the list is re-sorted and redrawn
    * once at the end.
    */
   private void removeMembers(List<String> sessionIds) {
      if (!CollectionUtils.isEmpty((Collection)sessionIds)) {
         if (this.adapter != null) {
            Iterator i$ = sessionIds.iterator();

            while(i$.hasNext()) {
               String id = (String)i$.next();
               this.adapter.removeMember(id);
            }

            this.adapter.notifyDataSetChanged();
         }
      }
   }

   /**
    * Refreshes one row from the messenger's current session state. An empty id, a missing
    * messenger or adapter, or an unknown session ends without a redraw. A session outside this
    * folder still triggers a redraw, since updateMember simply finds no row.
    */
   private void updateSessionItem(String sessionId) {
      if (!StringUtils.isEmpty(sessionId)) {
         ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            if (this.adapter != null) {
               ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
               if (chatSession == null) {
                  return;
               }

               SessionInfo sessionInfo = SessionInfo.fromChatSession(chatSession, zoomMessenger, this.getContext(), true);
               if (sessionInfo != null) {
                  // -1 keeps the member's current position
                  this.adapter.updateMember(new FolderMembersFragment.MemberItem(sessionInfo, -1));
               }

               this.adapter.notifyDataSetChanged();
            }

         }
      }
   }

   /**
    * Rebuilds the shared list from the folder manager's stored members, in whatever order it
    * returns them, then lets the adapter sort and redraw. It runs from onStart, after
    * onActivityCreated has set folderId, and again on buddy list updates.
    */
   private void loadMembers() {
      if (!StringUtils.isEmpty(this.folderId)) {
         ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
            if (folderMgr != null) {
               // Clearing happens only once the folder manager is available, so a missing
               // messenger or manager leaves the previous rows in place. A null or empty member
               // list leaves the list empty.
               this.members.clear();
               IMProtos.PersonalFolderItemList items = folderMgr.getFolderMembers(this.folderId);
               if (items != null) {
                  List<IMProtos.PersonalFolderItem> folderItems = items.getFoldersList();
                  if (!CollectionUtils.isEmpty((Collection)folderItems)) {
                     Iterator i$ = folderItems.iterator();

                     while(i$.hasNext()) {
                        IMProtos.PersonalFolderItem item = (IMProtos.PersonalFolderItem)i$.next();
                        ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
                        if (session != null) {
                           SessionInfo sessionInfo = SessionInfo.fromChatSession(session, zoomMessenger, this.getContext(), true);
                           if (sessionInfo != null) {
                              this.members.add(new FolderMembersFragment.MemberItem(sessionInfo, item.getIndex()));
                           }
                        }
                     }
                  }
               }

               // The list is filled even without an adapter; an adapter built later over the same
               // list shows it.
               if (this.adapter != null) {
                  this.adapter.notifyDataSetChanged();
               }

            }
         }
      }
   }

   private void updateTitle() {
      if (this.titleView != null) {
         this.titleView.setText(this.folderName);
      }

   }

   /**
    * Arguments are read here; missing keys become empty strings, and an empty folderId makes
    * loadMembers do nothing.
    */
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle args = this.getArguments();
      if (args != null) {
         this.folderId = args.getString("folder_id", "");
         this.folderName = args.getString("folder_name", "");
      }

      this.updateTitle();
      // The adapter receives the fragment's own list rather than a copy, which keeps the positions
      // used by the click listener below in step with the rows.
      this.adapter = new MemberAdapter(this.getContext(), this.members);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            FolderMembersFragment.MemberItem item = FolderMembersFragment.this.members.get(position);
            FolderMembersFragment.this.onMemberClick(item.getSession());
         }
      });
   }

   /**
    * Inflates the layout and wires the buttons. On tablets it restyles the title bar and, in
    * landscape, swaps the back button for the close button. The close button gets a click listener
    * only on tablets.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.zm_mm_folder_members, container, false);
      this.backButton = (ImageButton)view.findViewById(R.id.btnBack);
      this.moreButton = (ImageButton)view.findViewById(R.id.moreBtn);
      this.titleView = (TextView)view.findViewById(R.id.txtTitle);
      this.listView = (ListView)view.findViewById(R.id.zm_mm_folder_members_listView);
      this.closeButton = (Button)view.findViewById(R.id.btnClose);
      if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
         View panel = view.findViewById(R.id.panelTitleBar);
         panel.setBackgroundColor(this.getResources().getColor(R.color.zm_white));
         TextView tv = (TextView)view.findViewById(R.id.txtTitle);
         tv.setTextColor(this.getResources().getColor(R.color.zm_v2_txt_primary));
         this.moreButton.setImageDrawable(this.getResources().getDrawable(R.drawable.zm_ic_more_title_tablet));
         if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
         }

         if (this.backButton != null) {
            this.backButton.setImageDrawable(this.getResources().getDrawable(R.drawable.zm_ic_back_tablet));
         }

         // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; visibility 0 is VISIBLE and 8 is
         // GONE.
         boolean isLandscape = this.getResources().getConfiguration().orientation == 2;
         if (isLandscape) {
            if (this.closeButton != null) {
               this.closeButton.setVisibility(0);
            }

            if (this.backButton != null) {
               this.backButton.setVisibility(8);
            }
         }
      }

      if (this.backButton != null) {
         this.backButton.setOnClickListener(this);
      }

      if (this.moreButton != null) {
         this.moreButton.setOnClickListener(this);
      }

      // These three registrations are undone in onDestroyView, so each created view holds one
      // registration per listener. Callbacks can arrive before the adapter exists, which is why
      // the update helpers check for it.
      ZoomPersonalFolderUI.getInstance().addListener(this.folderListener);
      ZoomMessengerUI.getInstance().addListener(this.messengerListener);
      ZMBuddySyncInstance.getInsatance().addListener(this.buddyListListener);
      return view;
   }

   public void onDestroyView() {
      ZoomPersonalFolderUI.getInstance().removeListener(this.folderListener);
      ZoomMessengerUI.getInstance().removeListener(this.messengerListener);
      ZMBuddySyncInstance.getInsatance().removeListener(this.buddyListListener);
      super.onDestroyView();
   }

   /**
    * Back and close both close the screen, the more button opens the folder menu, and any other id
    * is ignored.
    */
   public void onClick(View v) {
      int id = v.getId();
      if (id != R.id.btnBack && id != R.id.btnClose) {
         if (id == R.id.moreBtn) {
            this.showContextMenu();
         }
      } else {
         this.dismiss();
      }

   }

   /**
    * Reloads the full list each time the fragment starts, replacing whatever rows listener events
    * had built up.
    */
   public void onStart() {
      super.onStart();
      this.loadMembers();
   }

   /**
    * Repeats the landscape rule from onCreateView at runtime. Unlike onCreateView, it also
    * restores back and hides close in portrait or on phones.
    */
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if (this.getContext() != null) {
         if (DefaultValues.isTablet(this.getContext()) && newConfig.orientation == 2) {
            if (this.backButton != null) {
               this.backButton.setVisibility(8);
            }

            if (this.closeButton != null) {
               this.closeButton.setVisibility(0);
            }
         } else {
            if (this.backButton != null) {
               this.backButton.setVisibility(0);
            }

            if (this.closeButton != null) {
               this.closeButton.setVisibility(8);
            }
         }

      }
   }

   /**
    * Menu entry whose action number tells handleMenuAction what to do.
    */
   static class MenuItem2 extends SimpleMenuItem {
      public static final int ACTION_EDIT = 0;
      public static final int ACTION_DELETE = 1;

      public MenuItem2(int action, String label) {
         super(action, label);
      }

      public MenuItem2(int action, String label, int color) {
         super(action, label, color);
      }
   }

   /**
    * One row: the session shown and its index, which is the sort key for the folder's order. An
    * index below zero in an update means keep the existing index.
    */
   static class MemberItem {
      private SessionInfo session;
      private int index;

      public MemberItem(SessionInfo session, int index) {
         this.session = session;
         this.index = index;
      }

      public SessionInfo getSession() {
         return this.session;
      }

      public int getIndex() {
         return this.index;
      }

      public void setSession(SessionInfo session) {
         this.session = session;
      }

      public void setIndex(int index) {
         this.index = index;
      }
   }

   /**
    * ListView adapter over the fragment's member list. Every change goes through
    * notifyDataSetChanged, which sorts before redrawing.
    */
   class MemberAdapter extends BaseAdapter {
      private List<FolderMembersFragment.MemberItem> members = new ArrayList();
      private Context context;

      public MemberAdapter(Context context, List<FolderMembersFragment.MemberItem> members) {
         this.context = context;
         this.members = members;
      }

      /**
       * Appends only when no row has the same session id, so repeated add events keep one row; a
       * member without session info is dropped.
       */
      public void addMember(FolderMembersFragment.MemberItem member) {
         SessionInfo item = member.getSession();
         if (item != null) {
            int index = this.indexOf(item.getSessionId());
            if (index < 0) {
               this.members.add(member);
            }

         }
      }

      /**
       * Replaces the row with the same session id in place. For example, a row at index 3 updated
       * with index -1 keeps 3, while an update carrying 5 moves it on the next sort. No row is
       * added when the id is absent.
       */
      public void updateMember(FolderMembersFragment.MemberItem member) {
         SessionInfo item = member.getSession();
         if (item != null) {
            int index = this.indexOf(item.getSessionId());
            if (index >= 0) {
               if (member.getIndex() < 0) {
                  member.setIndex(this.members.get(index).getIndex());
               }

               this.members.set(index, member);
            }

         }
      }

      public void removeMember(String sessionId) {
         int index = this.indexOf(sessionId);
         if (index >= 0) {
            this.members.remove(index);
         }

      }

      public int getCount() {
         return this.members.size();
      }

      public Object getItem(int position) {
         return this.members.get(position);
      }

      /**
       * Ids are positions, so they change when the list is re-sorted.
       */
      public long getItemId(int position) {
         return (long)position;
      }

      /**
       * Recycled views are cast straight to MMChatsListItemView, which holds because this adapter
       * only ever creates that view type.
       */
      public View getView(int position, View convertView, ViewGroup parent) {
         View v = convertView;
         if (convertView == null) {
            v = new MMChatsListItemView(this.context);
         }

         FolderMembersFragment.MemberItem item = (FolderMembersFragment.MemberItem)this.getItem(position);
         ((MMChatsListItemView)v).bindItem(item.getSession());
         return v;
      }

      /**
       * Linear scan returning the first row whose session id matches, or -1; rows without session
       * info never match.
       */
      public int indexOf(String sessionId) {
         for(int i = 0; i < this.members.size(); ++i) {
            FolderMembersFragment.MemberItem m = this.members.get(i);
            SessionInfo item = m.getSession();
            if (item != null && TextUtils.equals(sessionId, item.getSessionId())) {
               return i;
            }
         }

         return -1;
      }

      /**
       * Sorting here means every refresh path, including the fragment's own loadMembers, leaves
       * the shared list in index order before the ListView reads it.
       */
      public void notifyDataSetChanged() {
         this.sortMembers();
         super.notifyDataSetChanged();
      }

      private void sortMembers() {
         Collections.sort(this.members, new Comparator<FolderMembersFragment.MemberItem>() {
            public int compare(FolderMembersFragment.MemberItem lhs, FolderMembersFragment.MemberItem rhs) {
               // Ascending by index; for example, 5, 2, 9 becomes 2, 5, 9. Collections.sort is
               // stable, so rows with equal index keep their previous relative order.
               return lhs != null && rhs != null ? lhs.getIndex() - rhs.getIndex() : 0;
            }
         });
      }
   }
}
