/*
 * Shows a bottom action sheet for one meeting participant: the participant's screen name, a list
 * of actions built for that participant, and an identity-verification panel. show() builds the
 * action list first and only opens the sheet when it is non-empty, passing the ids and instance
 * type as fragment arguments that onViewCreated copies into mCurrentId, mUserId and userInstType.
 * While resumed, the sheet registers two weakly-held handlers and an attention listener, and
 * conference events flow through them into private methods. Those methods either rebuild the
 * actions with refresh() or dismiss the sheet when the participant is matched by a leave,
 * promotion or role event. onPause undoes exactly what onResume registers, so the two must stay
 * paired.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.AttentionTrackEventSinkUI;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.handler.ConfInnerHandler;
import com.belrozo.videobox.conference.model.handler.ConfUiCmdHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.fragment.BaseActionSheetFragment;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.ChatMessage2;
import us.zoom.proguard.ConfStatus;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.ConfInnerMsg;
import us.zoom.proguard.ActionSheetBuilder;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ExternalLinkUtils;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.UserEvent;
import us.zoom.proguard.UIListenerHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.FragmentHelper;
import us.zoom.videomeetings.R;

public class PListItemActionSheet extends BaseActionSheetFragment {
   private static final int ACTION_MENU_OFFSET = 200;
   /**
    * Argument keys; show() and onViewCreated use the same literal strings, so these values must
    * stay equal to them.
    */
   protected static final String ARG_CURRENTID = "currentId";
   protected static final String ARG_ISUSERINGR = "isUserInGR";
   protected static final String ARG_USERID = "userId";
   private static final int MAX_COUNT_UPDATE_ACTION_USERS = 100;
   private static final String TAG = "PListItemActionSheet";
   private TextView header;
   private TextView btnLearnMore;
   private View panelIdpVerify;
   private View panelIdpVerifyInfo;
   private View panelIdpVerifyLoading;
   private TextView txtIdpVerifyInfoEmail;
   private TextView txtIdpVerifyInfoName;
   private TextView txtIdpVerifyInfoType;
   /**
    * Id of the participant whose events this sheet watches; dismissForUserId and dismissForUserIds
    * do nothing while it is -1.
    */
   private long mCurrentId;
   /**
    * Participant id used for the screen name, the identity panel and the action list; onResume
    * dismisses the sheet unless it is positive.
    */
   private long mUserId;
   /**
    * Static sets filled once in the static initializer and shared by every instance; they are the
    * event types passed when registering and unregistering the handlers.
    */
   private static final HashSet<ZmConfUICmdType> mMonitorConfUICmdTypes = new HashSet();
   private static final HashSet<ZmConfInnerMsgType> mMonitorConfInnerMsgTypes = new HashSet();
   /**
    * Handlers are kept across pause and resume and retargeted with setTarget instead of being
    * recreated each time.
    */
   private MyWeakConfUIExternalHandler mWeakConfUIExternalHandler;
   private MyWeakConfInnerHandler mWeakConfInnerHandler;
   /**
    * Instance type read from the "isUserInGR" argument; it is passed to the action builder and
    * used as one side of the isSameUser comparisons.
    */
   private int userInstType = 0;
   /**
    * Added in onResume and removed in onPause, so attention changes are only delivered while the
    * sheet is resumed.
    */
   private AttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener mAttentionTrackEventSinkUIListener = new AttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {
      public void OnUserAttentionStatusChanged(int instType, boolean isPanelist) {
         PListItemActionSheet.this.OnUserAttentionStatusChanged(instType);
      }
   };

   /**
    * Compares the given id with mUserId, both under instance type 1, and refreshes on a match;
    * when there is no status object nothing happens.
    */
   private void OnUserAttentionStatusChanged(long userId) {
      ConfStatus status = ConfInstManager.getInstance().getConfContext().getConfStatusObj();
      if (status != null && status.isSameUser(1, userId, 1, mUserId)) {
         onCurrentUserChange(false);
      }

   }

   public PListItemActionSheet() {
      // A cancelable dialog can be closed by the user, for example with the back key.
      this.setCancelable(true);
   }

   /**
    * Looks the sheet up by the same tag that show() uses and returns what FragmentHelper reports.
    */
   public static boolean dismiss(FragmentManager fragmentManager) {
      return FragmentHelper.dismiss(fragmentManager, "PListItemActionSheet");
   }

   public static void show(FragmentManager fragmentManager, long currentId, long userId, int instType) {
      // Proceeds only when FragmentHelper allows a sheet with this tag to be shown; otherwise the
      // call does nothing.
      if (FragmentHelper.shouldShow(fragmentManager, "PListItemActionSheet", (Bundle)null)) {
         PListItemActionSheet fragment = new PListItemActionSheet();
         // Nothing to show when no action applies to this user
         ArrayList<ActionSheetItem> itemsList = ActionSheetBuilder.buildItems(instType, currentId, userId, false);
         if (itemsList.size() == 0) {
            return;
         }

         // Values go into the arguments bundle rather than fields so that onViewCreated can read
         // them back when the view is built.
         Bundle bundle = new Bundle();
         bundle.putLong("currentId", currentId);
         bundle.putLong("userId", userId);
         bundle.putInt("isUserInGR", instType);
         fragment.setArguments(bundle);
         // showNow commits the transaction at once, so the fragment is attached before this method
         // returns.
         fragment.showNow(fragmentManager, "PListItemActionSheet");
      }

   }

   /**
    * Dismisses when a PROMOTE_OR_DOWNGRADE message names mCurrentId, with both ids compared under
    * instance type 1, and returns whether the sheet was dismissed.
    */
   private boolean dismissForUserId(long userId) {
      if (this.mCurrentId != -1L && ConfHelper.isSameUserId(1, this.mCurrentId, 1, userId)) {
         this.dismiss();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Filters user status codes: 28 returns true, the eleven codes 11, 14, 17, 18, 20, 67, 45, 41,
    * 42, 30 and 31 return false, and any other code returns true. For example, 5 gives true and 31
    * gives false. It is protected, so a subclass may override it.
    */
   protected boolean isConcernUserCmd(int cmd) {
      if (cmd == 28) {
         return true;
      } else if (cmd == 11) {
         return false;
      } else if (cmd == 14) {
         return false;
      } else if (cmd == 17) {
         return false;
      } else if (cmd == 18) {
         return false;
      } else if (cmd == 20) {
         return false;
      } else if (cmd == 67) {
         return false;
      } else if (cmd == 45) {
         return false;
      } else if (cmd == 41) {
         return false;
      } else if (cmd == 42) {
         return false;
      } else if (cmd == 30) {
         return false;
      } else {
         return cmd != 31;
      }
   }

   /**
    * Returns false when mCurrentId is -1, when there is no status object for instType, or when no
    * event matches, which includes an empty list. On the first event whose user matches
    * mCurrentId, compared under userInstType against instType, it dismisses and returns true.
    */
   private boolean dismissForUserIds(int instType, List<UserEvent> userEvents) {
      ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(instType);
      if (this.mCurrentId != -1L && confStatus != null) {
         Iterator iterator = userEvents.iterator();

         UserEvent event;
         // hasNext is tested at the top of each pass, so the loop exits cleanly on an empty or
         // exhausted list.
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            event = (UserEvent)iterator.next();
         } while(!confStatus.isSameUser(this.userInstType, this.mCurrentId, instType, event.getUserId()));

         this.dismiss();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Large groups, or batches of more than 100 messages, refresh without checking any message and
    * return true. Smaller batches refresh only when a sender or receiver matches mCurrentId. For
    * example, 150 messages refresh at once, while 3 messages that do not involve the participant
    * return false.
    */
   private boolean onChatMessagesReceived(boolean isLargeGroup, List<ChatMessage2> list) {
      if (!isLargeGroup && list.size() <= 100) {
         ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(1);
         if (confStatus != null) {
            Iterator iterator = list.iterator();
            ChatMessage2 msg;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               msg = (ChatMessage2)iterator.next();
               // A sender match breaks out to the refresh below, and the loop condition covers a
               // receiver match; together, either side of a message counts.
               if (confStatus.isSameUser(1, msg.getSenderId(), this.userInstType, this.mCurrentId)) {
                  break;
               }
            } while(!confStatus.isSameUser(1, msg.getReceiverId(), this.userInstType, this.mCurrentId));

            this.refresh();
            return true;
         } else {
            return false;
         }
      } else {
         this.refresh();
         return true;
      }
   }

   /**
    * Action code 1 is sent to the dismiss check and code 2 to the action update; any other code is
    * ignored and returns false.
    */
   private boolean onUserEvents(int instType, boolean isLargeGroup, int action, List<UserEvent> userEvents) {
      if (action == 1) {
         return this.dismissForUserIds(instType, userEvents);
      } else {
         return action == 2 ? this.updateUserAction(instType, isLargeGroup, userEvents) : false;
      }
   }

   private boolean onUserStatusChanged(int instType, int status, long userId) {
      // Codes 1, 50, 51 and 27 take the role branch below; 97 rebuilds only the identity panel;
      // every other code goes through isConcernUserCmd.
      if (status != 1 && status != 50 && status != 51 && status != 27) {
         if (status == 97) {
            this.refreshPanelIdpVerify();
            return true;
         } else if (this.isConcernUserCmd(status)) {
            this.updateUserAction(userId);
            return true;
         } else {
            return false;
         }
      } else {
         CmmUser myself = ConfInstManager.getInstance().getConfContext(instType).getMyself();
         // A missing local user or status object still returns true, so the event counts as
         // handled even though nothing changed.
         if (myself == null) {
            return true;
         } else {
            ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(instType);
            if (confStatus == null) {
               return true;
            } else {
               // The local-user check runs first, so if the local user is also the watched
               // participant, onMySelfHostCoHostChanged handles it; both paths dismiss.
               if (confStatus.isSameUser(instType, myself.getNodeId(), instType, userId)) {
                  this.onMySelfHostCoHostChanged();
               } else if (confStatus.isSameUser(this.userInstType, this.mCurrentId, instType, userId)) {
                  this.onCurrentUserChange(true);
               }

               return true;
            }
         }
      }
   }

   /**
    * Status codes that pass isConcernUserCmd trigger a rebuild for the listed users; codes that
    * fail it return false without any work.
    */
   private boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int status, List<Long> userIds) {
      if (this.isConcernUserCmd(status)) {
         this.updateUserActionForUserList(instType, isLargeGroup, userIds);
         return true;
      } else {
         return false;
      }
   }

   private boolean updateUserAction(int instType, boolean isLargeGroup, List<UserEvent> userEvents) {
      // Same threshold of 100 as the chat path. Beyond it, or in a large group, the sheet
      // refreshes without checking and returns false; otherwise it refreshes and returns true only
      // when some event's user matches mCurrentId.
      if (!isLargeGroup && userEvents.size() <= 100) {
         ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(instType);
         if (confStatus != null) {
            Iterator iterator = userEvents.iterator();

            while(iterator.hasNext()) {
               UserEvent userEvent = (UserEvent)iterator.next();
               if (confStatus.isSameUser(instType, userEvent.getUserId(), this.userInstType, this.mCurrentId)) {
                  this.refresh();
                  return true;
               }
            }
         }

         return false;
      } else {
         this.refresh();
         return false;
      }
   }

   private boolean updateUserAction(long userId) {
      // Refreshes only when the changed user is mCurrentId, with both ids compared under instance
      // type 1.
      if (ConfHelper.isSameUserId(1, userId, 1, this.mCurrentId)) {
         this.refresh();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Void form of the list check: at most one refresh happens, because the loop returns after the
    * first matching id.
    */
   private void updateUserActionForUserList(int instType, boolean isLargeGroup, List<Long> userIds) {
      if (!isLargeGroup && userIds.size() <= 100) {
         ConfStatus confStatus = ConfInstManager.getInstance().getConfStatus(instType);
         if (confStatus != null) {
            Iterator iterator = userIds.iterator();

            while(iterator.hasNext()) {
               long uid = (Long)iterator.next();
               if (confStatus.isSameUser(instType, uid, this.userInstType, this.mCurrentId)) {
                  this.refresh();
                  return;
               }
            }
         }

      } else {
         this.refresh();
      }
   }

   protected int onGetlayout() {
      return R.layout.zm_plist_item_action_sheet;
   }

   /**
    * The adapter is only created while a context is available; setData skips its work when the
    * adapter is null.
    */
   protected void initDataSet() {
      Context theContext = this.getContext();
      if (theContext == null) {
         return;
      }

      this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter(theContext);
   }

   /**
    * Rebuilds the whole item list from the current conference state each time, so a refresh always
    * reflects the latest roles and statuses.
    */
   protected void setData(Context theContext) {
      if (this.mMenuAdapter != null) {
         ArrayList<ActionSheetItem> listAction = ActionSheetBuilder.buildItems(this.userInstType, this.mCurrentId, this.mUserId, false);
         this.mMenuAdapter.setData(listAction);
      }

   }

   /**
    * Items of any other type are not handled; the fragment itself is passed so the builder can act
    * on it, for example by closing it.
    */
   public boolean onActionClick(Object item) {
      if (!(item instanceof ActionSheetItem)) {
         return false;
      } else {
         ActionSheetItem actionItem = (ActionSheetItem)item;
         return ActionSheetBuilder.handleItemClick(actionItem, this, this.userInstType, this.mUserId, this.mCurrentId);
      }
   }

   public Dialog onCreateDialog(Bundle savedInstanceState) {
      return super.onCreateDialog(savedInstanceState);
   }

   /**
    * true closes the sheet; false keeps it open and rebuilds the name and actions.
    */
   public void onCurrentUserChange(boolean isLeaveEvent) {
      if (isLeaveEvent) {
         this.dismiss();
      } else {
         this.refresh();
      }

   }

   /**
    * A change to the local user's role closes the sheet instead of refreshing it.
    */
   public void onMySelfHostCoHostChanged() {
      this.dismiss();
   }

   /**
    * Null checks cover a pause that happens before the handlers were ever created.
    */
   public void onPause() {
      super.onPause();
      if (this.mWeakConfUIExternalHandler != null) {
         UIListenerHelper.unregisterListener(this, ZmUISessionType.Dialog, this.mWeakConfUIExternalHandler, mMonitorConfUICmdTypes);
      }

      if (this.mWeakConfInnerHandler != null) {
         UIListenerHelper.unregisterListener(this, ZmUISessionType.Dialog, this.mWeakConfInnerHandler, mMonitorConfInnerMsgTypes);
      }

      AttentionTrackEventSinkUI.getInstance().removeListener(this.mAttentionTrackEventSinkUIListener);
   }

   /**
    * Handlers are registered before refresh(), so events that arrive after the refresh are not
    * missed.
    */
   public void onResume() {
      if (this.mWeakConfUIExternalHandler == null) {
         this.mWeakConfUIExternalHandler = new MyWeakConfUIExternalHandler(this);
      } else {
         this.mWeakConfUIExternalHandler.setTarget(this);
      }

      UIListenerHelper.registerListener(this, ZmUISessionType.Dialog, this.mWeakConfUIExternalHandler, mMonitorConfUICmdTypes);
      if (this.mWeakConfInnerHandler == null) {
         this.mWeakConfInnerHandler = new MyWeakConfInnerHandler(this);
      } else {
         this.mWeakConfInnerHandler.setTarget(this);
      }

      UIListenerHelper.registerListener(this, ZmUISessionType.Dialog, this.mWeakConfInnerHandler, mMonitorConfInnerMsgTypes);
      AttentionTrackEventSinkUI.getInstance().addListener(this.mAttentionTrackEventSinkUIListener);
      // Bundle.getLong returns 0 for a missing key, so a sheet created without a userId argument
      // closes here instead of showing empty actions.
      if (this.mUserId > 0L) {
         this.refresh();
      } else {
         this.dismiss();
      }

      // The base class's onResume runs last, after the data has been refreshed or the sheet
      // dismissed.
      super.onResume();
   }

   /**
    * Fragments run onViewCreated before onResume, so the ids are set before onResume checks
    * mUserId. If the arguments or activity are missing, the ids stay 0 and onResume dismisses the
    * sheet.
    */
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FragmentActivity activity = this.getActivity();
      Bundle arg = this.getArguments();
      if (arg != null && activity != null) {
         this.mCurrentId = arg.getLong("currentId");
         this.mUserId = arg.getLong("userId");
         this.userInstType = arg.getInt("isUserInGR");
         this.initHeader(view);
      }
   }

   /**
    * Any view may be absent from the layout. btnLearnMore gets a listener only when present, and
    * refreshPanelIdpVerify does nothing unless all seven panel views exist.
    */
   private void initHeader(View view) {
      this.header = (TextView)view.findViewById(R.id.header);
      this.panelIdpVerify = view.findViewById(R.id.panelIdpVerify);
      this.panelIdpVerifyLoading = view.findViewById(R.id.panelIdpVerifyLoading);
      this.panelIdpVerifyInfo = view.findViewById(R.id.panelIdpVerifyInfo);
      this.txtIdpVerifyInfoType = (TextView)view.findViewById(R.id.txtIdpVerifyInfoType);
      this.txtIdpVerifyInfoName = (TextView)view.findViewById(R.id.txtIdpVerifyInfoName);
      this.txtIdpVerifyInfoEmail = (TextView)view.findViewById(R.id.txtIdpVerifyInfoEmail);
      this.btnLearnMore = (TextView)view.findViewById(R.id.btnLearnMore);
      if (this.btnLearnMore != null) {
         this.btnLearnMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               PListItemActionSheet.this.onClickLearnMore();
            }
         });
         this.btnLearnMore.setContentDescription(this.getString(R.string.zm_accessibility_learn_more_link_164409));
      }

      this.refreshScreenName();
      this.refreshPanelIdpVerify();
   }

   /**
    * Reads the user from the instance type 1 context; if the user is not found, the header keeps
    * its previous text.
    */
   private void refreshScreenName() {
      CmmUser user = ConfInstManager.getInstance().getConfContext(1).getUserById(this.mUserId);
      if (user != null && this.header != null) {
         this.header.setText(user.getScreenName());
      }

   }

   /**
    * Updates the name first, then the actions; the action rebuild is skipped while the fragment
    * has no activity.
    */
   public void refresh() {
      this.refreshScreenName();
      if (this.getActivity() != null) {
         this.setData(this.getActivity());
      }

   }

   /**
    * Static nested class reaching the fragment only through mRef, so a collected fragment makes
    * every call return false. Only PROMOTE_OR_DOWNGRADE is handled, and it returns true even when
    * the data is not a Long id.
    */
   private static class MyWeakConfInnerHandler extends ConfInnerHandler<PListItemActionSheet> {
      private static final String TAG = "MyWeakConfInnerHandler in ZMUserDialogFragment";

      public MyWeakConfInnerHandler(PListItemActionSheet theTarget) {
         super(theTarget);
      }

      public <T> boolean handleInnerMsg(ConfInnerMsg<T> msg) {
         ZMLog.d("MyWeakConfInnerHandler in ZMUserDialogFragment", "handleInnerMsg msg=%s mRef=" + this.mRef, msg.toString());
         if (this.mRef == null) {
            return false;
         } else {
            PListItemActionSheet target = (PListItemActionSheet)this.mRef.get();
            if (target == null) {
               return false;
            } else {
               ZmConfInnerMsgType type = msg.getType();
               T data = msg.getData();
               if (type == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                  if (data instanceof Long) {
                     target.dismissForUserId((Long)data);
                  }

                  return true;
               } else {
                  return false;
               }
            }
         }
      }
   }

   /**
    * Holds the fragment through mRef. A status-change command refreshes only for status 159, 29 or
    * 30, and an identity result rebuilds the panel. The remaining callbacks forward to the
    * fragment's private methods and return their results.
    */
   private static class MyWeakConfUIExternalHandler extends ConfUiCmdHandler<PListItemActionSheet> {
      private static final String TAG = "MyWeakConfUIExternalHandler in ZMUserDialogFragment";

      public MyWeakConfUIExternalHandler(PListItemActionSheet theTarget) {
         super(theTarget);
      }

      public <T> boolean handleUICommand(UICommand<T> cmd) {
         ZMLog.d("MyWeakConfUIExternalHandler in ZMUserDialogFragment", "handleUICommand cmd=%s", cmd.toString());
         if (this.mRef == null) {
            return false;
         } else {
            PListItemActionSheet target = (PListItemActionSheet)this.mRef.get();
            if (target == null) {
               return false;
            } else {
               ZmConfUICmdType type = cmd.getCommandInfo().getType();
               T data = cmd.getData();
               if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                  if (data instanceof ConfStatusEvent) {
                     int status = ((ConfStatusEvent)data).getStatus();
                     if (status == 159 || status == 29 || status == 30) {
                        target.refresh();
                        return true;
                     }
                  }
               } else if (type == ZmConfUICmdType.ON_IDP_VERIFY_RESULT) {
                  target.refreshPanelIdpVerify();
                  return true;
               }

               return false;
            }
         }
      }

      public boolean onChatMessagesReceived(int instType, boolean isLargeGroup, List<ChatMessage2> list) {
         ZMLog.d("MyWeakConfUIExternalHandler in ZMUserDialogFragment", "onChatMessagesReceived isLargeGroup=%b", new Object[]{isLargeGroup});
         if (this.mRef == null) {
            return false;
         } else {
            PListItemActionSheet target = (PListItemActionSheet)this.mRef.get();
            return target == null ? false : target.onChatMessagesReceived(isLargeGroup, list);
         }
      }

      /**
       * The trailing userInstType argument is not passed on; the fragment compares ids against its
       * own userInstType field.
       */
      public boolean onUserStatusChanged(int instType, int status, long userId, int userInstType) {
         if (this.mRef == null) {
            return false;
         } else {
            PListItemActionSheet target = (PListItemActionSheet)this.mRef.get();
            return target == null ? false : target.onUserStatusChanged(instType, status, userId);
         }
      }

      public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int status, List<Long> userIds) {
         if (this.mRef == null) {
            return false;
         } else {
            PListItemActionSheet target = (PListItemActionSheet)this.mRef.get();
            return target == null ? false : target.onUsersStatusChanged(instType, isLargeGroup, status, userIds);
         }
      }

      public boolean onUserEvents(int instType, boolean isLargeGroup, int action, List<UserEvent> userEvents) {
         if (this.mRef == null) {
            return false;
         } else {
            PListItemActionSheet target = (PListItemActionSheet)this.mRef.get();
            return target == null ? false : target.onUserEvents(instType, isLargeGroup, action, userEvents);
         }
      }
   }

   private void refreshPanelIdpVerify() {
      // In Android, visibility 8 is GONE and 0 is VISIBLE. The panel is hidden first, so a missing
      // user or one who does not share an identity leaves it hidden.
      if (this.panelIdpVerify != null && this.panelIdpVerifyInfo != null && this.panelIdpVerifyLoading != null && this.txtIdpVerifyInfoType != null && this.txtIdpVerifyInfoName != null && this.txtIdpVerifyInfoEmail != null && this.btnLearnMore != null) {
         this.panelIdpVerify.setVisibility(8);
         CmmUser user = ConfInstManager.getInstance().getConfContext().getUserById(this.mUserId);
         if (user == null) {
            return;
         }

         if (!user.isIdpIdentitySharing()) {
            return;
         }

         this.panelIdpVerify.setVisibility(0);
         ConfAppProtos.CmmIdpIdentity info = user.getIdpIdentity();
         // A valid identity fills the rows. Otherwise the loading view is shown and the identity
         // is requested; the answer comes back through ON_IDP_VERIFY_RESULT or status 97, both of
         // which call this method again.
         if (info != null && info.getIsValid()) {
            this.panelIdpVerifyLoading.setVisibility(8);
            this.panelIdpVerifyInfo.setVisibility(0);
            // The type and adn are inserted into an HTML string resource and parsed with
            // Html.fromHtml, so the resource's markup is rendered as styled text.
            CharSequence infoType = Html.fromHtml(this.getResources().getString(R.string.zm_idp_verify_info_display_291884, new Object[]{StringUtils.safeString(info.getType()), StringUtils.safeString(info.getAdn())}));
            this.txtIdpVerifyInfoType.setText(infoType);
            String name = info.getName();
            // An empty name hides the row instead of leaving a blank line; the email row below
            // follows the same rule.
            if (StringUtils.isEmpty(name)) {
               this.txtIdpVerifyInfoName.setVisibility(8);
            } else {
               this.txtIdpVerifyInfoName.setVisibility(0);
               this.txtIdpVerifyInfoName.setText(name);
               // The accessibility label is the resource prefix followed directly by the name.
               this.txtIdpVerifyInfoName.setContentDescription(this.getString(R.string.zm_accessibility_verified_identity_user_291884) + name);
            }

            String email = info.getEmail();
            if (StringUtils.isEmpty(email)) {
               this.txtIdpVerifyInfoEmail.setVisibility(8);
            } else {
               this.txtIdpVerifyInfoEmail.setVisibility(0);
               this.txtIdpVerifyInfoEmail.setText(email);
               this.txtIdpVerifyInfoEmail.setContentDescription(this.getString(R.string.zm_accessibility_verified_identity_email_291884) + email);
            }
         } else {
            // Identity not available yet: show loading and request it
            this.panelIdpVerifyLoading.setVisibility(0);
            this.panelIdpVerifyInfo.setVisibility(8);
            ConfInstManager.getInstance().getIdpController().requestUserIdpInfo(this.mUserId);
         }

      }
   }

   /**
    * Opens the link only when the identity is valid, the URL is not empty and the host is a
    * ZMActivity, then closes the sheet. In every other case the click does nothing.
    */
   private void onClickLearnMore() {
      CmmUser user = ConfInstManager.getInstance().getConfContext().getUserById(this.mUserId);
      if (user != null) {
         ConfAppProtos.CmmIdpIdentity info = user.getIdpIdentity();
         if (info != null && info.getIsValid()) {
            String learnmore = MeetingUtils.getLearnMoreUrl();
            if (StringUtils.isEmpty(learnmore)) {
               return;
            }

            if (!(this.getActivity() instanceof ZMActivity)) {
               return;
            }

            ExternalLinkUtils.openUrl((ZMActivity)this.getActivity(), learnmore, this.getString(R.string.zm_idp_verify_ax_291884));
            this.dismiss();
         }
      }
   }

   static {
      // Six UI command types and one inner message type; these are the sets handed over at
      // registration, so a new handler branch must also have its type added here.
      mMonitorConfUICmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
      mMonitorConfUICmdTypes.add(ZmConfUICmdType.USER_EVENTS);
      mMonitorConfUICmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
      mMonitorConfUICmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
      mMonitorConfUICmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
      mMonitorConfUICmdTypes.add(ZmConfUICmdType.ON_IDP_VERIFY_RESULT);
      mMonitorConfInnerMsgTypes.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
   }
}
