// Stand-in for the video-meeting SDK (not to be had here): the meeting screen.
package us.zoom.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No video or audio is rendered; it shows the meeting's state and a leave button, and closes once the meeting
 * is left. While the meeting waits for its host it starts, for result (request code 1019), the app's activity
 * whose intent filter has the action "us.zoom.sdk.action.WAITING_FOR_HOST", if the manifest declares one.
 */
public class MeetingActivity extends AppCompatActivity {
    private static final String WAITING_FOR_HOST_ACTION = "us.zoom.sdk.action.WAITING_FOR_HOST";
    private static final int WAITING_FOR_HOST_REQUEST = 1019;

    private TextView statusView;
    private boolean waitingScreenShown;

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
        if (status == MeetingStatus.MEETING_STATUS_WAITINGFORHOST && !waitingScreenShown && !isFinishing()) {
            Intent waiting = new Intent(WAITING_FOR_HOST_ACTION).setPackage(getPackageName());
            if (waiting.resolveActivity(getPackageManager()) != null) {
                waitingScreenShown = true;
                startActivityForResult(waiting, WAITING_FOR_HOST_REQUEST);
            }
        } else if (status != MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
            waitingScreenShown = false;
        }
    }
}
