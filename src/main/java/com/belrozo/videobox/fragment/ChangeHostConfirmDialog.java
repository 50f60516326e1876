/*
 * Asks for confirmation before handing the host role to another participant, who is identified by
 * a user ID stored in the fragment arguments under "userId". show() builds those arguments and
 * attaches the dialog. onCreateDialog looks the user up in the conference user list. It then
 * either builds a yes/no alert naming that user or falls back to an empty dialog. Choosing yes
 * runs changeHost, which reads the ID again and sends the user command. onResume closes the dialog
 * when the lookup has left targetUserId at 0.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.fragment.meeting.MeetingBaseDialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;

public class ChangeHostConfirmDialog extends MeetingBaseDialog
{
  public ChangeHostConfirmDialog()
  {
    setCancelable(true);
  }
  
  public static void show(@NonNull ZMActivity activity, long userID) {
    ChangeHostConfirmDialog changeHostDialog = new ChangeHostConfirmDialog();
    Bundle args = new Bundle();
    args.putLong("userId", userID);
    changeHostDialog.setArguments(args);
    // The class name is used as the fragment tag.
    changeHostDialog.show(activity.getSupportFragmentManager(), ChangeHostConfirmDialog.class.getName());
  }
  
  /**
   * Looks the user up again at tap time, so no command is sent if the participant is no longer in
   * the list when yes is chosen.
   */
  private void changeHost() {
    Bundle args = getArguments();
    if (args == null) {
      return;
    }
    long userID = args.getLong("userId");
    CmmUser user = ConfInstManager.getInstance().getUserList().getUserById(userID);
    if (user == null) {
      return;
    }
    // Command 34 hands the host role to the given user.
    ConfInstManager.getInstance().getUserList().handleUserCmd(34, userID);
  }
  



  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Bundle args = getArguments();
    if (args == null) {
      return createEmptyDialog();
    }
    targetUserId = args.getLong("userId");
    
    CmmUser user = ConfInstManager.getInstance().getUserList().getUserById(targetUserId);
    if (user == null)
    {
      // Zeroing the ID is the signal onResume uses to dismiss the placeholder dialog.
      targetUserId = 0L;
      return createEmptyDialog();
    }
    
    // Fills the participant's screen name into the localised confirmation string.
    String confirm = getString(us.zoom.videomeetings.R.string.zm_alert_change_host_confirm, new Object[] { user.getScreenName() });
    
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return createEmptyDialog();
    }
    
    ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity);
    builder.setMessage(confirm).setCancelable(true).setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_no, new DialogInterface.OnClickListener()
    {
      // The no button only lets the alert close; no command is sent.
      @Override
      public void onClick(DialogInterface dialog, int which) {}
    }).setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_yes, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        changeHost();
      }
    });
    return builder.create();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    if (targetUserId == 0L) {
      dismiss();
    }
  }
}
