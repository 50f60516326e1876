// Stand-in for the video-meeting SDK (not to be had here): the meeting screen. No video or audio is rendered;
// it shows the meeting's state and a leave button, and closes once the meeting is left.
package us.zoom.sdk;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MeetingActivity extends AppCompatActivity {
    private TextView statusView;

    private final MeetingServiceListener statusListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
            showStatus(status);
            if (status == MeetingStatus.MEETING_STATUS_IDLE || status == MeetingStatus.MEETING_STATUS_FAILED) {
                finish();
            }
        }

        @Override
        public void onMeetingParameterNotification(MeetingParameter parameter) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        statusView = new TextView(this);
        Button leave = new Button(this);
        leave.setText("Leave");
        leave.setOnClickListener(v -> onClickLeave());
        root.addView(statusView);
        root.addView(leave);
        setContentView(root);

        MeetingService service = ZoomSDK.getInstance().getMeetingService();
        if (service != null) {
            service.addListener(statusListener);
            showStatus(service.getMeetingStatus());
        }
    }

    /** The leave button: leaves the meeting (the screen closes when it is left). */
    public void onClickLeave() {
        MeetingService service = ZoomSDK.getInstance().getMeetingService();
        if (service != null && service.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            service.leaveCurrentMeeting(false);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MeetingService service = ZoomSDK.getInstance().getMeetingService();
        if (service != null) {
            service.removeListener(statusListener);
        }
    }

    private void showStatus(MeetingStatus status) {
        if (statusView != null) {
            statusView.setText(status.name());
        }
    }
}
