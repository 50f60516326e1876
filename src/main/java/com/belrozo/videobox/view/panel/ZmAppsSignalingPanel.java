/*
 * Image button that opens the meeting's apps list. It is visible only while the toolbar is shown
 * and the conference app list has been seen as updated. On attach it registers a UI command
 * handler and an inner-message handler, which reach the panel through mRef and forward app-list
 * request results, app-list updates, one status change and toolbar visibility changes to it; both
 * are unregistered on detach. Several reactions are posted through the host activity's event task
 * manager, and the posted task finds the panel again by R.id.imgViewApps. A click requests the
 * list, showing a waiting dialog until the request-result command opens AppsListFragment or an
 * error alert.
 */
package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfAppListHelper;
import com.belrozo.videobox.conference.helper.ConfStateHelper;
import com.belrozo.videobox.conference.model.handler.ConfInnerMsgHandler;
import com.belrozo.videobox.conference.model.handler.ConfUiCmdHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.viewmodel.model.ui.TipModel;
import com.belrozo.videobox.util.EditTextHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.AppsListFragment;
import com.belrozo.videobox.view.tips.TipsHelper;

import java.util.HashSet;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ConfInnerMsg;
import us.zoom.proguard.TipHelper;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.UIListenerHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

public class ZmAppsSignalingPanel extends AppCompatImageView implements View.OnClickListener {

	private final static String TAG = "ZmAppsSignalingPanel";

	/**
	 * showWaitingDialog and dismissWaitingDialog find the same dialog through this tag.
	 */
	public static final String WAITING_DIALOG_TAG = "ZmAppsSignalingPanel_WaitingDialog";

	private PanelUICommandHandler uiCommandHandler;

	@Nullable
	private PanelInnerMsgHandler innerMsgHandler;

	/**
	 * Copy of the manager's isConfAppListUpdated flag, written only in updateAppsEntry. Because
	 * updateVisibility also requires it, a toolbar change cannot show the button before an update
	 * pass has seen the list as updated.
	 */
	private boolean confAppListUpdated = false;

	/**
	 * Static and shared by every instance, so registration and unregistration always use the same
	 * type sets; the handlers below answer only these types.
	 */
	private static final HashSet<ZmConfUICmdType> uiCommandTypes = new HashSet<>();
	private static final HashSet<ZmConfInnerMsgType> innerMsgTypes;

	static {
		uiCommandTypes.add(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST);
		uiCommandTypes.add(ZmConfUICmdType.ON_CONF_APP_LIST_UPDATED);
		uiCommandTypes.add(ZmConfUICmdType.CONF_STATUS_CHANGED);

		innerMsgTypes = new HashSet<>();
		innerMsgTypes.add(ZmConfInnerMsgType.TOOLBAR_VISIBILITY_CHANGED);
	}

	public ZmAppsSignalingPanel(Context context) {
		this(context, null);
	}

	public ZmAppsSignalingPanel(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ZmAppsSignalingPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initListeners();
	}

	/**
	 * Looks the dialog up by tag and closes it only if it is a DialogFragmentUtils. Allowing state
	 * loss lets the close happen even after the activity has saved its state.
	 */
	private void dismissWaitingDialog() {
		FragmentActivity activityBase = EditTextHelper.getZMActivity(this);

		if (activityBase == null) {
			return;
		}

		FragmentManager fragmentManager = activityBase.getSupportFragmentManager();

		if (fragmentManager == null) {
			return;
		}

		Fragment fragment = fragmentManager.findFragmentByTag(WAITING_DIALOG_TAG);
		if (fragment instanceof DialogFragmentUtils) {
			((DialogFragmentUtils) fragment).dismissAllowingStateLoss();
		}
	}

	private void onToolbarVisibilityChanged(@Nullable Boolean toolbarVisible) {
		ZMActivity activityBase = EditTextHelper.getZMActivity(this);
		if (activityBase == null) {
			return;
		}
		
		activityBase.getNonNullEventTaskManagerOrThrowException().scheduleTask("ZmAppsSignalingPanel-sinkToolbarVisibilityChanged", new EventAction("ZmAppsSignalingPanel-sinkToolbarVisibilityChanged") {
			@Override
			public void run(IUIElement iUIElement) {
				if (!(iUIElement instanceof ZMActivity)) {
					return;
				}
				
				ZMActivity parent = (ZMActivity) iUIElement;
				ZmAppsSignalingPanel imgApps = (ZmAppsSignalingPanel) parent.findViewById(R.id.imgViewApps);
				if (imgApps != null && toolbarVisible != null) {
					imgApps.updateVisibility(toolbarVisible.booleanValue());
				}
			}
		});
	}

	private void showAppsTip(ZMActivity parent) {
		TipHelper.refreshTip(parent.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name());
	}

	/**
	 * With no app manager the button is always hidden. When the toolbar hides, the apps tip is
	 * refreshed. Visibility needs both flags: toolbar visible but list not yet updated gives GONE.
	 */
	private void updateVisibility(boolean toolbarVisible) {
		com.belrozo.videobox.confapp.CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getConfInst().getConfAppMgr();
		if (confAppMgr == null) {
			setVisibility(GONE);
			return;
		}

		if (!toolbarVisible) {
			ZMActivity parent = EditTextHelper.getZMActivity(this);
			if (parent != null) {
				showAppsTip(parent);
			}
		}

		setVisibility(toolbarVisible && confAppListUpdated ? View.VISIBLE : View.GONE);
	}

	/**
	 * A success reported by the command is checked again here: a missing manager or a failed parse
	 * turns it into a failure. The waiting dialog is closed before either outcome is shown.
	 */
	private void showAppsList(boolean isSuccess) {
		FragmentActivity activityBase = EditTextHelper.getZMActivity(this);
		if (activityBase == null) {
			return;
		}

		boolean success = isSuccess;

		if (success) {
			com.belrozo.videobox.confapp.CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getConfInst().getConfAppMgr();
			if (confAppMgr == null) {
				success = false;
			} else {
				success = ConfAppListHelper.parseConfAppList(false);
			}
			ZMLog.i(TAG, "Performance, data parse");
		}

		dismissWaitingDialog();

		if (success) {
			AppsListFragment.show(activityBase.getSupportFragmentManager());
		} else {
			dismissWaitingDialog();

			// The alert's OK button has no listener, so it only closes the alert.
			new ZMAlertDialog.Builder(activityBase).setMessage(R.string.zm_third_app_notice_load_failed_133459).setPositiveButton(R.string.zm_btn_ok, null).show();
		}
	}

	/**
	 * Runs only with a host activity, a connected conference and outside GR. It acts only when the
	 * list becomes updated while the button is not visible: it shows the toolbar and schedules its
	 * hiding, makes the button visible and may show the tip. If the button is already visible,
	 * none of this repeats.
	 */
	private void updateAppsEntry() {
		ZMActivity parent = EditTextHelper.getZMActivity(this);
		if (parent == null) {
			return;
		}

		if (!ConfInstManager.getInstance().getConfInst().isConfConnected()) {
			return;
		}

		if (GRMgr.getInstance().isInGR()) {
			//Don't show apps inside GR
			return;
		}

		com.belrozo.videobox.confapp.CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getConfInst().getConfAppMgr();
		if (confAppMgr == null) {
			showAppsTip(parent);

			setVisibility(GONE);

			return;
		}

		// Written on every pass, so a list that is no longer marked updated sets the flag back to
		// false.
		confAppListUpdated = confAppMgr.isConfAppListUpdated();
		if (confAppListUpdated && getVisibility() != View.VISIBLE) {
			if (parent instanceof ConfActivity) {
				ConfActivity confActivity = (ConfActivity) parent;
				confActivity.showToolbar(true, false);
				confActivity.hideToolbarDefaultDelayed();
			}

			setVisibility(VISIBLE);

			// show tips
			if (confAppMgr.canShow() && !ConfStateHelper.isConfRestricted() && !MeetingUtils.isSpecialMeetingMode() && !MeetingUtils.isRestrictedUi()) {
				showAppsTip(parent);

				// The tip is keyed by the same TIP_ACCESS_APPS_DES name that showAppsTip
				// refreshes, and it is anchored on this button's id.
				TipModel tipModel = new TipModel.Builder(
						TipMessageType.TIP_ACCESS_APPS_DES.name(), 0L
				).setAnchorId(R.id.imgViewApps)
				 .setMessage(parent.getString(R.string.zm_third_app_notice_tip_285462))
				 .setType(1)
				 .build();
				TipsHelper.showTip(parent.getSupportFragmentManager(), tipModel);
				confAppMgr.setTipShowed(true);
			}
		}
	}

	/**
	 * The request result is handed to the activity's task manager. The task finds the panel again
	 * by id before showing the list, so nothing happens if the layout no longer holds it.
	 */
	private void onRequestConfAppList(final boolean isSuccess) {
		ZMActivity parent = EditTextHelper.getZMActivity(this);
		if (parent == null) {
			return;
		}

		parent.getNonNullEventTaskManagerOrThrowException().runTask("sinkOnRequestConfAppList", new EventAction("sinkOnRequestConfAppList") {
			@Override
			public void run(IUIElement iUIElement) {
				ZMLog.i(TAG, "data get");

				if (!(iUIElement instanceof ZMActivity)) {
					return;
				}

				ZMActivity parent = (ZMActivity) iUIElement;
				ZmAppsSignalingPanel imgApps = parent.findViewById(R.id.imgViewApps);
				if (imgApps == null) {
					return;
				}

				imgApps.showAppsList(isSuccess);
			}
		}, false);
	}

	private void showWaitingDialog() {
		FragmentActivity activityBase = EditTextHelper.getZMActivity(this);
		if (activityBase == null) {
			return;
		}

		FragmentManager fragmentManager = activityBase.getSupportFragmentManager();
		if (fragmentManager == null) {
			return;
		}

		WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
		// The dialog is cancelable, but cancelling it does not stop the request; the later result
		// still opens the list or the alert.
		waitingDialog.setCancelable(true);
		waitingDialog.show(fragmentManager, WAITING_DIALOG_TAG);
	}

	/**
	 * Called at construction and again on list-update and status commands. The scheduled task runs
	 * updateAppsEntry on the panel found in the activity's layout.
	 */
	private void subscribeConfAppListUpdated() {
		ZMActivity parent = EditTextHelper.getZMActivity(this);
		if (parent == null) {
			return;
		}
		
		parent.getNonNullEventTaskManagerOrThrowException().scheduleTask("sinkOnConfAppListUpdated", new EventAction("sinkOnConfAppListUpdated") {
			@Override
			public void run(IUIElement iUIElement) {
				if (!(iUIElement instanceof ZMActivity)) {
					return;
				}
				
				ZMActivity parent = (ZMActivity) iUIElement;
				ZmAppsSignalingPanel imgApps = (ZmAppsSignalingPanel) parent.findViewById(R.id.imgViewApps);
				if (imgApps != null) {
					imgApps.updateAppsEntry();
				}
			}
		});
	}

	protected void initListeners() {
		// In the layout editor there is no host activity or conference, so the click listener and
		// subscription are skipped.
		if (isInEditMode()) {
			return;
		}
		setOnClickListener(this);

		subscribeConfAppListUpdated();
	}

	/**
	 * The handlers survive detach and reattach; on reattach they are pointed at this panel again
	 * and registered for the View session with the static type sets.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		PanelUICommandHandler panelUICommandHandler = this.uiCommandHandler;
		if (panelUICommandHandler == null) {
			this.uiCommandHandler = new PanelUICommandHandler(this);
		} else {
			panelUICommandHandler.setTarget(this);
		}

		if (this.uiCommandHandler != null) {
			UIListenerHelper.registerUICommandHandler(this, ZmUISessionType.View, this.uiCommandHandler, uiCommandTypes);
		}

		PanelInnerMsgHandler panelInnerMsgHandler = this.innerMsgHandler;
		if (panelInnerMsgHandler == null) {
			this.innerMsgHandler = new PanelInnerMsgHandler(this);
		} else {
			panelInnerMsgHandler.setTarget(this);
		}

		UIListenerHelper.registerInnerMsgHandler(this,  ZmUISessionType.View, this.innerMsgHandler, innerMsgTypes);
	}

	@Override
	public void onClick(View v) {
		if (v != this) {
			return;
		}

		// With no app manager a click does nothing.
		com.belrozo.videobox.confapp.CmmConfAppMgr confAppMgr = ConfInstManager.getInstance().getConfInst().getConfAppMgr();
		if (confAppMgr == null) {
			return;
		}

		// If no request was started, the list is shown at once; showAppsList still parses it and
		// can fail. If a request started, the waiting dialog stays until ON_REQUEST_CONF_APP_LIST
		// arrives.
		if (!confAppMgr.requestConfAppList()) {
			showAppsList(true);
		} else {
			showWaitingDialog();
		}
	}

	/**
	 * Unregisters with the same sets used on attach. The handler objects are kept so
	 * onAttachedToWindow can reuse them.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		PanelUICommandHandler panelUICommandHandler = this.uiCommandHandler;
		if (panelUICommandHandler != null) {
			UIListenerHelper.unregisterUICommandHandler(this,  ZmUISessionType.View, panelUICommandHandler, uiCommandTypes, true);
		}
		PanelInnerMsgHandler panelInnerMsgHandler = this.innerMsgHandler;
		if (panelInnerMsgHandler != null) {
			UIListenerHelper.unregisterInnerMsgHandler(this,  ZmUISessionType.View, panelInnerMsgHandler, innerMsgTypes, true);
		}
	}

	/**
	 * Returns true for the commands it acts on, and false when the panel is gone or the command is
	 * not handled.
	 */
	private static class PanelUICommandHandler extends ConfUiCmdHandler<ZmAppsSignalingPanel> {
		public PanelUICommandHandler(ZmAppsSignalingPanel panel) {
			super(panel);
		}

		@Override
		public <T> boolean handleUICommand(final UICommand<T> uiCommand) {
			ZMLog.d(this.getClass().getName(), "handleUICommand cmd=%s", uiCommand.toString());

			if (this.mRef == null) {
				return false;
			}

			ZmAppsSignalingPanel panel = (ZmAppsSignalingPanel) this.mRef.get();
			if (panel == null) {
				return false;
			}

			ZmConfUICmdType cmd = uiCommand.getCmdKey().getCmdType();
			T data = uiCommand.getData();
			if (cmd == ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST) {
				if (data instanceof Boolean) {
					// The request result is forwarded only when the data is a Boolean; other data
					// is dropped, but the command still counts as handled.
					panel.onRequestConfAppList(((Boolean) data).booleanValue());
				}
			} else if (cmd == ZmConfUICmdType.ON_CONF_APP_LIST_UPDATED) {
				panel.subscribeConfAppListUpdated();
			} else if (cmd == ZmConfUICmdType.CONF_STATUS_CHANGED && data instanceof Integer
					&& ((Integer) data).intValue() == 15) {
				// A status change re-runs the entry update only when the data is the Integer 15;
				// any other status falls through to the false return.
				panel.subscribeConfAppListUpdated();
			} else {
				return false;
			}

			return true;
		}
	}

	/**
	 * Handles only TOOLBAR_VISIBILITY_CHANGED. It returns true for that type even when the data is
	 * not a Boolean and nothing is updated.
	 */
	private static class PanelInnerMsgHandler extends ConfInnerMsgHandler<ZmAppsSignalingPanel> {
		private static final String logTag = "MyWeakConfInnerHandler in ZmAppsSignalingPanel";

		public PanelInnerMsgHandler(ZmAppsSignalingPanel panel) {
			super(panel);
		}

		@Override
		public <T> boolean handleInnerMsg(@Nullable final ConfInnerMsg<T> innerMsg) {
			ZMLog.d(logTag, "handleInnerMsg msg=%s mRef=" + this.mRef, innerMsg.toString());

			if (this.mRef == null) {
				return false;
			}

			ZmAppsSignalingPanel panel = (ZmAppsSignalingPanel) this.mRef.get();
			if (panel == null) {
				return false;
			}

			ZmConfInnerMsgType type = innerMsg.getMsgType();
			T data = innerMsg.getData();
			switch (type) {
				case TOOLBAR_VISIBILITY_CHANGED: {
					if (data instanceof Boolean) {
						panel.updateVisibility(((Boolean) data).booleanValue());
					}
					return true;
				}
			}
			return false;
		}
	}
}
