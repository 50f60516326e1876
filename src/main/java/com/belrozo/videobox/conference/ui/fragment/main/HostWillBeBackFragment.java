/*
 * Shows a notice from ConfActivityHelper in one of two text views, chosen by whether the
 * conference status reports picture-in-picture mode. The notice is refreshed when the view is
 * created, on each resume, and when user-command events arrive through the base class's live-data
 * helper. Key 1 always refreshes, while keys 50 and 51 refresh only when ConfHelper.isMyself
 * matches the event's user. Resuming also publishes fixed scene UI info to ConfSubModel, and a tap
 * anywhere on the view toggles the toolbar.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.UserStatusInfo;
import us.zoom.videomeetings.R;

public class HostWillBeBackFragment extends BaseConfFragment {

  private static final String LOG_TAG = "ZmHostWillBeBackFragment";
  
  /**
   * Shown only outside PiP mode.
   */
  private TextView noticeText;

  /**
   * Shown only in PiP mode.
   */
  private TextView noticePipText;

  public static HostWillBeBackFragment newInstance() {
    HostWillBeBackFragment fragment = new HostWillBeBackFragment();
    return fragment;
  }

  /**
   * Reads the notice and mode before touching the views. A missing noticeText leaves both views
   * unchanged, while a missing noticePipText still lets the main text update. In PiP mode the main
   * text is GONE and the PiP text VISIBLE; otherwise it is the reverse.
   */
  private void refreshNotice() {
    String notice = ConfActivityHelper.getHostWillBeBackNotice();
    // isHost holds the PiP-mode flag from the conference status.
    boolean isHost = ConfInstManager.getInstance().getConfStatus().isPipMode();
    if(noticeText == null){
      return;
    }
    noticeText.setText(notice);
    noticeText.setVisibility(isHost? View.GONE:View.VISIBLE);
    if(noticePipText == null){
      return;
    }
    noticePipText.setText(notice);
    noticePipText.setVisibility(isHost? View.VISIBLE:View.GONE);
  }

  @Override
  protected String getTAG() {
    return LOG_TAG;
  }

  @Override
  protected void initLiveData() {
    // Keys are command ids passed to addUserCmdObservers with this fragment as lifecycle owner;
    // each observer reports a null payload and ignores it.
    SparseArray<Observer> map =
        new SparseArray<>();
    // host changed
    map.put(1,
        new Observer<UserStatusInfo>() {
          @Override
          public void onChanged(UserStatusInfo supportQaMessage) {
            if (supportQaMessage == null) {
              ErrorReporter.report("CMD_HOST_CHANGED");
              return;
            }
            refreshNotice();
          }
        });
    // co-host revoked
    map.put(51,
        new Observer<UserStatusInfo>() {
          @Override
          public void onChanged(UserStatusInfo supportQaMessage) {
            if (supportQaMessage == null) {
              ErrorReporter.report("CMD_USER_REVOKECOHOST");
              return;
            }
            // Events about other users are ignored.
            if(com.belrozo.videobox.conference.helper.ConfHelper.isMyself(supportQaMessage)){
              refreshNotice();
            }

          }
        });

    // co-host assigned
    map.put(50,
        new Observer<UserStatusInfo>() {
          @Override
          public void onChanged(UserStatusInfo supportQaMessage) {
            if (supportQaMessage == null) {
              ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
              return;
            }
            if(com.belrozo.videobox.conference.helper.ConfHelper.isMyself(supportQaMessage)){
              refreshNotice();
            }
          }
        });

    mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), HostWillBeBackFragment.this, map);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ZMLog.d(LOG_TAG, "onCreateView: ");
    View v = inflater.inflate(R.layout.zm_backstage_host_will_be_back_view, container, false);
    return v;
  }

  @Override
  protected void onRealResume() {
    super.onRealResume();
    FragmentActivity activity = getActivity();
    if (activity == null) {
      ErrorReporter.report("onRealResume");
      return;
    }
    ConfSubModel confModel = (ConfSubModel)ConfViewModelManager.getInstance()
        .getViewModel(activity, ConfSubModel.class.getName());
    if (confModel != null) {
      // Fixed scene info values for this screen, set on every resume before the notice is
      // refreshed.
      confModel.setSceneUIInfo(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo(7, null)));
    }
    refreshNotice();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchToolbar();
      }
    });
    noticeText = view.findViewById(R.id.tvNotice);
    noticePipText = view.findViewById(R.id.tvNoticePip);
    // Fills the views right after they are found; onRealResume refreshes them again.
    refreshNotice();
  }

  @Override
  public boolean recreateOnConfigChange() {
    return true;
  }

  /**
   * Nothing to register, because the views are bound in onViewCreated.
   */
  @Override
  protected void registerUIs() {

  }

  @Override
  protected void unRegisterUIs() {

  }

}
