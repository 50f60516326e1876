/*
 * Shows a two-button alert asking the user to rate the app. The confirm button passes the host
 * activity to ZoomRateHelper to open the store page, and the decline button does nothing in its
 * own handler. Callers use the static show method, which builds an instance with an empty argument
 * bundle and adds it to the given FragmentManager under the class name as tag.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.confhelper.ZoomRateHelper;

import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

/**
 * A dialog let user rate app on google play
 */
public class RateOnGooglePlayDialog extends DialogFragmentUtils {

  /**
   * Default constructor. Dialog is not cancelable.
   */
  public RateOnGooglePlayDialog() {
    super();
    setCancelable(false);
  }

  public static void show(FragmentManager fragmentManager) {
     Bundle args = new Bundle();

     RateOnGooglePlayDialog instance = new RateOnGooglePlayDialog();
     instance.setArguments(args);

     // The fully qualified class name is the tag, so the shown dialog can be found again through
     // the same FragmentManager by that name.
     instance.show(fragmentManager, RateOnGooglePlayDialog.class.getName());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new ZMAlertDialog.Builder(getActivity())
      .setMessage(R.string.zm_alert_rate_on_googleplay_content_58802)
      .setTitle(R.string.zm_alert_rate_on_googleplay_title_58802)
      .setNegativeButton(R.string.zm_btn_rate_on_googleplay_no_58802, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
      })
      .setPositiveButton(R.string.zm_btn_rate_on_googleplay_yes_58802, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // The activity is read when the button is clicked, not when the dialog is built.
          ZoomRateHelper.launchGooglePlayAppDetail(getActivity());
        }
      })
      .create();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

}
