/*
 * Shows a confirmation dialog for deleting a personal folder, using the folder id and name that
 * newInstance stores in the argument bundle. When the user confirms, the messenger's connection is
 * checked first. With a good connection the folder is deleted through the personal folder manager;
 * otherwise a network-failure message dialog is shown instead.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPersonalFolderMgr;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class DeleteFolderDialogFragment extends DialogFragmentUtils {
   /**
    * Keys for the argument bundle; newInstance and onCreateDialog write and read the same strings
    * as literals, so the two must stay equal.
    */
   private static final String ARG_FOLDER_ID = "folder_id";
   private static final String ARG_FOLDER_NAME = "folder_name";

   /**
    * Does nothing, without telling the user, when the messenger or folder manager is unavailable
    * or the id is null or empty.
    */
   private void deleteFolder(String folderId) {
      ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
      if(zoomMessenger != null) {
         ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
         if(folderMgr != null) {
            if(StringUtils.isEmptyOrNull(folderId)) {
               return;
            }

            folderMgr.deleteFolder(folderId);
         }
      }

   }

   /**
    * Storing id and name as fragment arguments lets onCreateDialog read them again if the fragment
    * is recreated; setCancelable(true) lets the user dismiss the dialog without choosing a button.
    */
   public static DeleteFolderDialogFragment newInstance(String folderId, String folderName) {
      DeleteFolderDialogFragment fragment = new DeleteFolderDialogFragment();
      fragment.setCancelable(true);
      Bundle args = new Bundle();
      args.putString("folder_id", folderId);
      args.putString("folder_name", folderName);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      BaseBundle arguments = getArguments();
      if(arguments != null && getActivity() != null) {
         // Declared final so the anonymous click listener below can capture it.
         final String folderId = arguments.getString("folder_id");
         String folderName = arguments.getString("folder_name");
         ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity())
               .setMessage(getString(R.string.zm_mm_delete_folder_dialog_message_357393, folderName));
         // One string resource serves as both the title and the positive button label.
         int deleteFolderRes = R.string.zm_mm_delete_folder_357393;
         return builder.setTitle(deleteFolderRes)
               .setPositiveButton(deleteFolderRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
               if(zoomMessenger == null) {
                  return;
               }
               if(zoomMessenger.isConnectionGood()) {
                  DeleteFolderDialogFragment.this.deleteFolder(folderId);
               } else if(DeleteFolderDialogFragment.this.getActivity() != null) {
                  // Without a good connection, tell the user instead of deleting
                  SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393)
                        .show(DeleteFolderDialogFragment.this.getActivity().getSupportFragmentManager(), "deleteFolderNetwork");
               }
            }
         }).setNegativeButton(R.string.zm_btn_cancel_160917, null).create();
      }
      // Reached when the arguments or the activity are missing, so an empty dialog is returned
      // instead of the confirmation.
      return createEmptyDialog();
   }
}
