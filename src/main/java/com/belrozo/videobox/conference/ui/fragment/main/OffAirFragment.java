/*
 * Shows the meeting's start time and topic from the default conference context, and switches to a
 * PiP-only topic view when the conference status reports picture-in-picture mode.
 * updateMeetingInfo runs once the views are found and again on each resume, after fixed scene UI
 * info is pushed to ConfSubModel. A tap anywhere toggles the toolbar.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.proguard.TimeFormatUtils;
import us.zoom.proguard.TimeUtils;
import us.zoom.videomeetings.R;

public class OffAirFragment extends BaseConfFragment {

  private static final String LOG_TAG = "ZmOffAirFragment";
  
  private TextView timeText;

  private TextView topicText;

  private TextView topicPipText;

  public static OffAirFragment newInstance() {
    OffAirFragment fragment = new OffAirFragment();
    return fragment;
  }

  /**
   * Does nothing until all three views exist and both the context and the meeting item are
   * available.
   */
  private void updateMeetingInfo() {

    if (timeText == null || topicText == null || topicPipText == null) {
      return;
    }

    ConfInstManager confInstManager = ConfInstManager.getInstance();

    IDefaultConfContext confContext = confInstManager.getDefaultConfContext();

    if (confContext == null) {
      return;
    }
    MeetingInfoProtos.MeetingInfoProto meeting = confContext.getMeetingItem();
    if (meeting == null) {
      return;
    }
    Context context = timeText.getContext();
    // The start time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic for
    // the formatters. For example, 3,000,000 s becomes 3,000,000,000 ms, which is past the int
    // maximum of 2,147,483,647.
    String timeStartDate = TimeFormatUtils.formatDate(context, meeting.getStartTime() * 1000L, true);
    String timeStartTime = TimeFormatUtils.formatTime(context, meeting.getStartTime() * 1000L);
    // Both arguments are in seconds. A result above 12, such as 13, shows date and time, while 12
    // or less shows only the time.
    if (TimeUtils.hoursBetween(System.currentTimeMillis() / 1000L, meeting.getStartTime()) > 12) {
      timeText.setText(String.format(context.getString(R.string.zm_gr_backstage_webinar_start_date_time_267913),
          timeStartDate, timeStartTime));
    } else {
      timeText.setText(String.format(context.getString(R.string.zm_gr_backstage_webinar_start_time_267913),
          timeStartTime));
    }
    topicText.setText(meeting.getTopic());
    topicPipText.setText(meeting.getTopic());
    // PiP mode keeps only the PiP topic; otherwise the topic and time show and the PiP topic is
    // hidden.
    if (ConfInstManager.getInstance().getConfStatus().isPipMode()) {
      topicText.setVisibility(View.GONE);
      topicPipText.setVisibility(View.VISIBLE);
      timeText.setVisibility(View.GONE);
    } else {
      topicText.setVisibility(View.VISIBLE);
      topicPipText.setVisibility(View.GONE);
      timeText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected String getTAG() {
    return LOG_TAG;
  }

  /**
   * No live data is observed; the texts refresh only on view creation and on resume.
   */
  @Override
  protected void initLiveData() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ZMLog.d(LOG_TAG, "onCreateView: ");
    View v = inflater.inflate(R.layout.zm_backstage_offair_mode_view, container, false);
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
      // Fixed scene info values for this screen, set before the texts are refreshed.
      confModel.setSceneUIInfo(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo(6, null)));
    }
    updateMeetingInfo();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    timeText = view.findViewById(R.id.txtTime);
    topicText = view.findViewById(R.id.txtTopic);
    topicPipText = view.findViewById(R.id.txtTopicPip);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchToolbar();
      }
    });
    updateMeetingInfo();
  }

  @Override
  public boolean recreateOnConfigChange() {
    return true;
  }

  @Override
  protected void registerUIs() {

  }

  @Override
  protected void unRegisterUIs() {

  }

}
