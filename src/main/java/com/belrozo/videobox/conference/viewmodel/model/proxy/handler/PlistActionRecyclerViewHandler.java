/*
 * Keeps the action sheet for one participant-list entry in step with conference events. The owner
 * sets a filter (type, user id, session id) and a view-only flag, attaches a RecyclerView, and
 * calls observeLiveData. Some observers refresh on every value; others first check whether the
 * change touches the filtered user or the local user. A refresh rebuilds the whole action list
 * through ActionSheetBuilder and hands it to the adapter. The view is held weakly and the
 * observers by a LiveDataHolder, so detachView and releaseLiveData undo the two halves separately.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEventsInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.ActionSheetBuilder;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ChatMessage2;
import us.zoom.proguard.ChatMessagesReceived;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.UsersStatusInfo;

public class PlistActionRecyclerViewHandler {

  private final static String TAG = "ZmPlistActionRecyclerViewHandler";

  /**
   * A weak reference, so this handler does not keep the list view reachable. attachView replaces
   * it and detachView clears it.
   */
  private WeakReference<RecyclerView> recyclerView;
  private LiveDataHolder             liveData    = new LiveDataHolder();
  /**
   * The filter fields start at 0, the same values resetFilter restores. They are passed unchanged
   * to ActionSheetBuilder and ConfHelper.isSameUser.
   */
  private int                        filterType  = 0;
  private long                       filterUserId = 0;
  private long                       filterSessionId = 0;
  /**
   * Forwarded to ActionSheetBuilder on every rebuild; changing it does not trigger a rebuild by
   * itself.
   */
  private boolean                    viewOnly;

  /**
   * Registers three observer groups against the same activity and owner. Events that arrive before
   * attachView are dropped by updateAdapter, not deferred.
   */
  public void observeLiveData(@NonNull FragmentActivity fragment,
      @NonNull LifecycleOwner lifecycleOwner) {
    observeMainLiveData(fragment, lifecycleOwner);
    observeCmdLiveData(fragment, lifecycleOwner);
    observePrivilegeLiveData(fragment, lifecycleOwner);
  }

  /**
   * Does nothing when no view is attached, the view has been collected, or its adapter is not a
   * ZmBaseMenuActionSheetAdapter. Otherwise the full list is rebuilt from the current filter and
   * view-only flag, so the latest setFilter values always win.
   */
  private void updateAdapter() {
    if (recyclerView == null) {
      return;
    }
    RecyclerView rv = recyclerView.get();
    if (rv == null) {
      return;
    }
    RecyclerView.Adapter adapter = rv.getAdapter();
    if (!(adapter instanceof ZmBaseMenuActionSheetAdapter)) {
      return;
    }
    ArrayList<ActionSheetItem> actionList = ActionSheetBuilder.buildActions(
        filterType, filterUserId, filterSessionId, viewOnly);
    // An empty action list still replaces the adapter's previous data, so it is cleared.
    if (actionList.size() == 0) {
      ((ZmBaseMenuActionSheetAdapter) adapter).setData(actionList);
      return;
    }
    ZmBaseMenuActionSheetAdapter plistActionAdapter =
        (ZmBaseMenuActionSheetAdapter) adapter;
    plistActionAdapter.setData(actionList);
  }

  /**
   * Only clears the reference. Observers stay registered and keep calling updateAdapter, which
   * then returns early.
   */
  public void detachView() {
    ZMLog.d(TAG, "dettachView");
    if (recyclerView != null) {
      recyclerView.clear();
    }
  }

  /**
   * Any previous reference is cleared first, so only the newest view receives updates.
   */
  public void attachView(RecyclerView rv) {
    if (this.recyclerView != null) {
      this.recyclerView.clear();
    }
    this.recyclerView = new WeakReference<>(rv);
    ZMLog.d(TAG, "attachView view=" + rv);
  }

  /**
   * Drops the observers registered through observeLiveData.
   */
  public void releaseLiveData() {
    liveData.clear();
  }

  /**
   * ON_IDP_VERIFY_RESULT refreshes on any non-null code. As in every observer here, a null value
   * is reported and ignored.
   */
  private void observeMainLiveData(@NonNull FragmentActivity fragment,
      @NonNull LifecycleOwner lifecycleOwner) {
    HashMap<ZmConfLiveDataType, Observer> mainLiveData = new HashMap<>();
    mainLiveData.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer code) {
        if (code == null) {
          ErrorReporter.reportNullValue("ON_IDP_VERIFY_RESULT");
          return;
        }
        updateAdapter();
      }
    });
    mainLiveData.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEventsInfo>() {
      @Override
      public void onChanged(@Nullable UserUiEventsInfo userEventsInfo) {
        if (userEventsInfo == null) {
          ErrorReporter.reportNullValue("ON_USER_UI_EVENTS");
          return;
        }
        // Only UI events of type 2 are forwarded. ConfPipUserModel.handleUserEvent publishes that
        // type only for non-empty batches.
        if (userEventsInfo.getEventType() == 2) {
          onUserIdsChanged(userEventsInfo.getConfInstType(), userEventsInfo.getUserIds());
        }
      }
    });
    mainLiveData.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ChatMessagesReceived>() {
      @Override
      public void onChanged(@Nullable ChatMessagesReceived messagesInfo) {
        if (messagesInfo == null) {
          ErrorReporter.reportNullValue("CHAT_MESSAGES_RECEIVED");
          return;
        }
        LinkedList<ChatMessage2> lstMessages = messagesInfo.getMessages();
        // Batches over 100 messages refresh at once without scanning. Smaller batches refresh at
        // most once: with three messages where the second is received by the filtered user, the
        // loop refreshes and stops there.
        if (lstMessages.size() > 100) {
          updateAdapter();
        } else {
          int contentType = messagesInfo.getConfInstType();
          for (ChatMessage2 msg : lstMessages) {
            boolean isFromChange = ConfHelper.isSameUser(contentType, msg.getSenderId(),
                PlistActionRecyclerViewHandler.this.filterType, filterUserId);
            if (isFromChange || ConfHelper.isSameUser(contentType, msg.getReceiverId(),
                PlistActionRecyclerViewHandler.this.filterType, filterUserId)) {
              updateAdapter();
              break;
            }
          }
        }
      }
    });
    liveData.addConfObservers(fragment, lifecycleOwner, mainLiveData);
  }

  /**
   * Stores the filter without refreshing. The new values take effect on the next event that
   * reaches updateAdapter.
   */
  public void setFilter(int filterType, long userId, long sessionId) {
    this.filterType = filterType;
    this.filterUserId = userId;
    this.filterSessionId = sessionId;
  }

  /**
   * Keys are user-command numbers. Key 1 refreshes on every value, while 50, 51 and 27 refresh
   * only when the change concerns the local user. Keys 97, 28, 41 and 42 refresh only when the
   * changed user matches the filter. Keys 5 and 10 carry id lists, which are checked through
   * onUserIdsChanged.
   */
  private void observeCmdLiveData(@NonNull FragmentActivity fragment,
      @NonNull LifecycleOwner lifecycleOwner) {
    SparseArray<Observer> confLiveData = new SparseArray<>();
    confLiveData.put(1, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_HOST_CHANGED");
          return;
        }
        updateAdapter();
      }
    });

    confLiveData.put(50, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_USER_ASSIGNCOHOST");
          return;
        }
        if (ConfHelper.isMyself(userStatusInfo.getConfInstType(), userStatusInfo.getUserId())) {
          updateAdapter();
        }
      }
    });
    confLiveData.put(51, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_USER_REVOKECOHOST");
          return;
        }
        if (ConfHelper.isMyself(userStatusInfo.getConfInstType(), userStatusInfo.getUserId())) {
          updateAdapter();
        }
      }
    });
    confLiveData.put(27, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_BO_MODERATOR_CHANGED");
          return;
        }
        if (ConfHelper.isMyself(userStatusInfo.getConfInstType(), userStatusInfo.getUserId())) {
          updateAdapter();
        }
      }
    });
    confLiveData.put(97, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_USER_IDP_IDENTITY_CHANGED");
          return;
        }
        onUserChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
      }
    });
    confLiveData.put(28, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_CC_PRIVILEGE_CHANGED");
          return;
        }
        onUserChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
      }
    });
    confLiveData.put(5, new Observer<UsersStatusInfo>() {
      @Override
      public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
        if (usersStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_VIDEO_STATUS");
          return;
        }
        onUserIdsChanged(usersStatusInfo.getConfInstType(), usersStatusInfo.getUserIds());
      }
    });
    confLiveData.put(10, new Observer<UsersStatusInfo>() {
      @Override
      public void onChanged(@Nullable UsersStatusInfo usersStatusInfo) {
        if (usersStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_AUDIO_STATUS");
          return;
        }
        onUserIdsChanged(usersStatusInfo.getConfInstType(), usersStatusInfo.getUserIds());
      }
    });
    confLiveData.put(41, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_USER_RAISE_HAND");
          return;
        }
        onUserChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
      }
    });
    confLiveData.put(42, new Observer<UserStatusInfo>() {
      @Override
      public void onChanged(@Nullable UserStatusInfo userStatusInfo) {
        if (userStatusInfo == null) {
          ErrorReporter.reportNullValue("CMD_USER_LOWER_HAND");
          return;
        }
        onUserChanged(userStatusInfo.getConfInstType(), userStatusInfo.getUserId());
      }
    });
    liveData.addUserCmdObservers(fragment, lifecycleOwner, confLiveData);
  }

  /**
   * Sets the filter back to zero without touching viewOnly and without refreshing.
   */
  public void resetFilter() {
    this.filterType = 0;
    this.filterUserId = 0;
    this.filterSessionId = 0;
  }


  public void setViewOnly(boolean viewOnly) {
    this.viewOnly = viewOnly;
  }

  /**
   * More than 100 ids refresh without checking; otherwise the loop stops at the first id that
   * matches the filter. For ids [7, 9] with the filter on 9, the first check gives false, the
   * second true, and one refresh follows. An empty list refreshes nothing.
   */
  private void onUserIdsChanged(final int contentType, final List<Long> userIds) {
    if (userIds.size() > 100) {
      updateAdapter();
    } else {
      boolean needRefresh = false;
      for (long userId : userIds) {
        needRefresh = ConfHelper.isSameUser(contentType, userId,
            PlistActionRecyclerViewHandler.this.filterType, this.filterUserId);
        if (needRefresh) {
          break;
        }
      }
      if (needRefresh) {
        updateAdapter();
      }
    }
  }

  /**
   * Single-user counterpart of onUserIdsChanged: refreshes only when this user matches the filter.
   */
  private void onUserChanged(int contentType, long userId) {
    if (ConfHelper.isSameUser(contentType, userId,
        PlistActionRecyclerViewHandler.this.filterType, this.filterUserId)) {
      updateAdapter();
    }
  }

  /**
   * Conf commands 159, 29 and 30 refresh on any non-null Boolean, whether it is true or false.
   */
  private void observePrivilegeLiveData(@NonNull FragmentActivity fragment,
      @NonNull LifecycleOwner lifecycleOwner) {
    SparseArray<Observer> confLiveData = new SparseArray<>();
    confLiveData.put(159,
        new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean isAllow) {
            if (isAllow == null) {
              ErrorReporter.reportNullValue("CMD_CONF_ALLOW_PARTICIPANT_RENAME_STATUS_CHANGED");
              return;
            }
            updateAdapter();
          }
        });
    confLiveData.put(29,
        new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean isAllow) {
            if (isAllow == null) {
              ErrorReporter.reportNullValue("CMD_CONF_MEETING_CHAT_PRIVILEGE_STATUS_CHANGED");
              return;
            }
            updateAdapter();
          }
        });
    confLiveData.put(30,
        new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean isAllow) {
            if (isAllow == null) {
              ErrorReporter.reportNullValue("CMD_CONF_MEETING_PANELIST_CHAT_PRIVILEGE_STATUS_CHANGED");
              return;
            }
            updateAdapter();
          }
        });
    liveData.addConfCmdObservers(fragment, lifecycleOwner, confLiveData);
  }
}
