/*
 * Shows the app-update dialog: when UpdateManager reports status 1 it offers a new-version prompt
 * with a release note, otherwise it shows download progress or, for status 3, a failure prompt
 * with a redownload button. While building a download dialog the fragment registers as a download
 * listener, and it unregisters in onDestroy. Status callbacks are posted to the fragment's handler
 * and then rebuild the dialog, move the progress bar, or dismiss it. A retained headless fragment
 * keeps the UpdateAction across activity recreation. Static fields track the latest fragment and
 * whether destroying the dialog should also finish a MinVersionForceUpdateActivity host.
 */
package com.belrozo.videobox.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.MinVersionForceUpdateActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.AppUpdateUtils;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.NetworkUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.UpdateManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.BaseRetainedFragment;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Receives download callbacks from UpdateManager through DownloadListener and reacts to them in
 * onDownloadStatusChanged.
 */
public class VersionUpdateFragment extends DialogFragmentUtils implements UpdateManager.DownloadListener {
    /** 
     * Fragment : version update dialog
     */

    private static final String VERSION_KEY = "version";
    private static final String NOTE_KEY = "note";

    /**
     * Every constructor call stores the new fragment here, and onDestroy of any fragment sets it
     * back to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static VersionUpdateFragment instance;
    
    /**
     * Read in onDestroy: true means destroying this dialog also finishes a
     * MinVersionForceUpdateActivity host. show() sets it to true, and the paths that replace the
     * dialog set it to false just before dismissing, so the host survives the swap.
     */
    private static boolean finishActivityOnDestroy = true;
    /**
     * newInstance reuses this fragment instead of creating a new one; showIfNeeded and onDestroy
     * set it to null so the next newInstance builds a fresh fragment.
     */
    @SuppressLint("StaticFieldLeak")
	private static VersionUpdateFragment currentInstance;
    
    /**
     * Download callbacks are posted here before they touch views; onDestroy removes every pending
     * post.
     */
    private Handler handler = new Handler();
    
    /**
     * Assigned only when the download layout is built and stays null for the new-version prompt,
     * which is how a progress callback knows the dialog must be rebuilt.
     */
    private ProgressBar progressBar;


    private RetainedStateFragment retainedStateFragment;

    private UpdateAction updateAction;

    /**
     * Returns the cached holder, otherwise looks it up by its class-name tag in the activity's
     * fragment manager. It returns null when nothing is found or when the tag maps to another
     * type. It is called from onCreate, while the activity is attached.
     */
    @Nullable
    private RetainedStateFragment getRetainedStateFragment() {
        if (retainedStateFragment != null) {
            return retainedStateFragment;
        }
        FragmentManager fm1 = getActivity().getSupportFragmentManager();
        if (fm1 == null) {
            return null;
        }
        Fragment fragment = fm1.findFragmentByTag(RetainedStateFragment.class.getName());
        if (!(fragment instanceof RetainedStateFragment)) {
            return null;
        }
        return (RetainedStateFragment) fragment;
    }

    /**
     * On first creation it adds a new holder that carries the current updateAction. After
     * recreation it finds the existing holder, and that holder's non-null action replaces this
     * fragment's field, so the callback outlives the dialog. The cast requires the host context to
     * be a ZMActivity.
     */
    private void initRetainedFragment() {
        retainedStateFragment = getRetainedStateFragment();
        if (retainedStateFragment == null) {
            retainedStateFragment = new RetainedStateFragment();
            retainedStateFragment.setUpdateAction(updateAction);
            FragmentManager fm = ((ZMActivity)getContext()).getSupportFragmentManager();;
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(retainedStateFragment, RetainedStateFragment.class.getName());
            ft.commit();
        } else {
            UpdateAction action = retainedStateFragment.getUpdateAction();
            if (action != null) {
                updateAction = action;
            }
        }
    }

    /**
     * Headless holder whose setRetainInstance(true) keeps the same object across activity
     * recreation, so the UpdateAction it stores survives.
     */
    public static class RetainedStateFragment extends BaseRetainedFragment {

        private UpdateAction updateAction;
        
        public RetainedStateFragment() {
            super();
            setRetainInstance(true);
        }

        public void setUpdateAction(@Nullable UpdateAction updateAction) {
            this.updateAction = updateAction;
        }

        @Nullable
        public UpdateAction getUpdateAction() {
            return updateAction;
        }
    }

    /**
     * The framework's no-argument re-creation also passes through here, so it too updates the
     * static instance reference.
     */
    public VersionUpdateFragment() {
        super();
        
        this.setCancelable(true);
        setInstance(this);
    }
    
    /**
     * Redownload button of the failed dialog. A host that is not a ZMActivity is reported and the
     * dialog stays open. With no network it shows the toast and returns before
     * redownloadNewVersion, leaving the dialog up for another try.
     */
    private DialogInterface.OnClickListener redownloadListener = new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            if (getActivity() == null) {
                return;
            }

            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(
                        new ClassCastException("ZMDialogFragment-> redownloadClick: " + getActivity()));
                return;
            }

            ZMActivity zmActivity = (ZMActivity) getActivity();
            
            UpdateManager.getInstance(zmActivity).startDownload(zmActivity);
            
            if (!NetworkUtil.isNetworkAvailable(zmActivity)) {
                showDisconnectedMessage();
                return;
            }
            
            AppUpdateUtils.redownloadNewVersion(zmActivity);
            
            // Dismissal happens only after the redownload was started.
            arg0.dismiss();
        }
    };
    
    /**
     * Cancel button of both download variants; it asks UpdateManager to cancel and does nothing
     * while detached.
     */
    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            UpdateManager.getInstance(activity).cancelDownload();
        }
    };
    
    /**
     * Download-in-background button; it does no work of its own and leaves UpdateManager
     * untouched.
     */
    private DialogInterface.OnClickListener backgroundListener = new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            return;
        }
    };
    
    /**
     * Long toast shared by the Update and Redownload buttons when no network is available; it
     * stays silent while detached.
     */
    private void showDisconnectedMessage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMToast.show(activity, R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
    }
    
    /**
     * Swaps this dialog for a fresh fragment under the same tag, and the new fragment's
     * onCreateDialog picks its layout from the current status. The new fragment gets no arguments,
     * so on a status-1 reshow the note is empty and the note view is hidden. Its UpdateAction
     * comes from the retained holder in onCreate when one is stored.
     */
    private void reshowDialog() {
        getNonNullEventTaskManagerOrThrowException().post(new EventAction() {

            @Override
            public void run(@NonNull IUIElement listener) {
                VersionUpdateFragment fragment = (VersionUpdateFragment) listener;
                // This must come before dismiss, because the dismissed fragment's onDestroy reads
                // the flag; show() on the replacement sets it back to true.
                finishActivityOnDestroy = false;            
                fragment.dismiss();
                // A detached fragment has no manager, so the replacement is not shown.
                FragmentManager ft = fragment.getFragmentManager();
                if (ft == null) {
                    return;
                }
                VersionUpdateFragment fr = new VersionUpdateFragment();
                fr.show(ft, VersionUpdateFragment.class.getName());
            }});
    }
    
    public static VersionUpdateFragment getCurrentInstance() {
        return currentInstance;
    }
    
    /**
     * While a fragment is already cached, repeated calls overwrite that fragment's action and
     * arguments instead of creating another.
     */
    public static VersionUpdateFragment newInstance(String version, String note, UpdateAction updateAction) {
        if (currentInstance == null) {
            currentInstance = new VersionUpdateFragment();
        }
        currentInstance.setUpdateAction(updateAction);
        Bundle args = new Bundle();
        args.putString(VERSION_KEY, version);
        args.putString(NOTE_KEY, note);
        currentInstance.setArguments(args);
        return currentInstance;
    }

    /**
     * Acts only while the status is downloading or failed. It dismisses any cached dialog without
     * finishing the host, clears the static reference so newInstance builds a new fragment, and
     * shows that fragment with an empty version and note.
     */
    public static void showIfNeeded(@Nullable ZMActivity activity, @Nullable UpdateAction updateAction) {
        if (activity == null) {
            return;
        }

        // status 2: downloading, status 3: download failed
        if (UpdateManager.getInstance(activity).getStatus() == 2 
                    || UpdateManager.getInstance(activity).getStatus() == 3) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                VersionUpdateFragment fragment = VersionUpdateFragment.getCurrentInstance();
                if (fragment != null){
                    finishActivityOnDestroy = false;            
                    fragment.dismiss();
                    currentInstance = null;
                }
                VersionUpdateFragment newFr = VersionUpdateFragment.newInstance("", "", updateAction);
                newFr.show(fm, VersionUpdateFragment.class.getName());
            }
        }
    }
    
    private static void setInstance(VersionUpdateFragment instance) {
        VersionUpdateFragment.instance = instance;
    }
    
    public static VersionUpdateFragment getInstance() {
        return instance;
    }
    
    /**
     * All work runs on the handler. Status 1 rebuilds the dialog, status 4 refreshes the progress,
     * and status 5 dismisses through the event task manager; other statuses are ignored.
     */
    @Override
    public void onDownloadStatusChanged(final int status, final int retryCount, final int successPrior) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (status == 1) {
                    reshowDialog();
                } else if (status == 4) {

                // No progress bar means this dialog was built as the prompt, so a progress update
                // rebuilds it as the download dialog instead.
                if (progressBar == null) {
                    reshowDialog();
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    long downloadedBytes = UpdateManager.getInstance(activity).getDownloadedBytes();
                    long totalBytes = UpdateManager.getInstance(activity).getTotalBytes();

                    // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                    // Multiplying before dividing stops the percentage from truncating to 0, and
                    // the long product is narrowed only after division. Requiring both counts to
                    // be positive also rules out dividing by zero.
                    if (downloadedBytes > 0 && totalBytes > 0) {
                        progressBar.setProgress((int) (downloadedBytes * 100 / totalBytes));
                    }
                } else if (status == 5) {
                    getNonNullEventTaskManagerOrThrowException().post(new EventAction() {

                        @Override
                        public void run(@NonNull IUIElement listener) {
                            ((VersionUpdateFragment) listener).dismiss();
                        }
                    });
                }
            }
        });
    }
    
	/**
	 * Runs before onCreateDialog, so updateAction is already restored from the holder when the
	 * Update button is wired.
	 */
	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRetainedFragment();
    }

    /**
     * Note view of the prompt layout, kept so updateVersionInfo can change it after the dialog is
     * built; it stays null for the download dialog.
     */
    private View contentView = null;
    
	@NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    	
        // The empty dialog comes from the base class and is used when no activity is attached.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        ZMAlertDialog.Builder builder = null;
        Dialog ret = null;
    	
        // status 1 shows the new-version prompt, any other status the download dialog
		if (UpdateManager.getInstance(activity).getStatus() == 1) {
    		
		    View view = LayoutInflater.from(getActivity())
		    		.inflate(R.layout.zm_new_version, null, false);
		    TextView txtNote = (TextView) view.findViewById(R.id.txtNote);

		    // Missing arguments and a missing note both fall back to an empty string, which later
		    // hides the note view.
		    Bundle args = getArguments();
			String note = "";
			if (args != null) {
				note = args.getString(NOTE_KEY);
			}
			if (note == null) {
			    note = "";
			}
			
		    txtNote.setText(note);
		    
		    builder = new ZMAlertDialog.Builder(activity)
		    		.setTitle(R.string.zm_title_new_version_ready)
		    		.setView(view)
		    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
		        
		        // The Cancel button of the prompt runs no code of its own.
		        @Override
		        public void onClick(DialogInterface arg0, int arg1) {
		        }
		    })
		    .setPositiveButton(R.string.zm_btn_update, new DialogInterface.OnClickListener() {
		        
		        // Checks the host type, then the network, then storage permission, in that order.
		        // With permission it starts the download directly; otherwise it hands over to
		        // updateAction when one is set.
		        @Override
		        public void onClick(DialogInterface arg0, int arg1) {
		            if (getActivity() == null) {
		                return;
		            }

		            if (!(getActivity() instanceof ZMActivity)) {
		                ErrorReporter.report(
		                        new ClassCastException(
		                                "ZMDialogFragment-> onCreateDialog: " + getActivity()));
		                return;
		            }
		            
		            ZMActivity zmActivity = (ZMActivity) getActivity();
					
					if (!NetworkUtil.isNetworkAvailable(zmActivity)) {
	                    showDisconnectedMessage();
	                    return;
	                }
					
		            if (hasStoragePermission()) {
		            	AppUpdateUtils.downloadNewVersion(zmActivity);
		            } else {
		                if (updateAction != null) {
		                    updateAction.execute();
                        }
					}
		        }
		    });
		    
		    // This hides the whole inflated view, not only the note text.
		    if (StringUtils.isEmpty(note)) {
		        view.setVisibility(View.GONE);
		    }
		    contentView = view;
            ret = builder.create();
    	} else {
    		// Any status other than 1 gets the download layout.
    		View view = LayoutInflater.from(activity).inflate(R.layout.zm_version_download, null, false);
    		
    		progressBar = (ProgressBar)view.findViewById(R.id.down_pre);
    		long downloadedBytes = UpdateManager.getInstance(activity).getDownloadedBytes();
		    long totalBytes = UpdateManager.getInstance(activity).getTotalBytes();
		    
		    // Holds a title string resource, and its final value also chooses the positive button
		    // below.
		    int buildType = R.string.zm_downloading;
    		// Example: with status 2 and 5 of 20 bytes the bar shows 25. An unknown total of 0
    		// shows 0 instead of dividing.
    		if (UpdateManager.getInstance(activity).getStatus() == 2) {
    			if (totalBytes > 0) {
    			    progressBar.setProgress((int) (downloadedBytes * 100 / totalBytes));
    			} else {
    			    progressBar.setProgress(0);
    			}
    		} else {
    		    progressBar.setProgress(0);
    		}
    		
    		
    		
    		// The failed variant leaves out the progress view entirely, so only the title and
    		// buttons appear.
    		if (UpdateManager.getInstance(getActivity()).getStatus() == 3) {
    		    buildType = R.string.zm_download_failed_82691;
    			builder = new ZMAlertDialog.Builder(activity)
    			.setTitle(buildType)
    			.setNegativeButton(R.string.zm_btn_cancel, cancelListener);
    		} else {
    		    // The max of 100 matches the percentage scale used for every setProgress call.
    		    progressBar.setMax(100);
    			builder = new ZMAlertDialog.Builder(activity)
    			.setTitle(buildType)
    			.setView(view)
    			.setNegativeButton(R.string.zm_btn_cancel, cancelListener);
    		}
    		
    		
	        // Downloading gets the download-in-background button and failed gets the redownload
	        // button.
	        if (buildType == R.string.zm_downloading) {
	            builder.setPositiveButton(R.string.zm_btn_download_in_background, backgroundListener);
			} else if (buildType == R.string.zm_download_failed_82691) {
			    builder.setPositiveButton(R.string.zm_btn_redownload, redownloadListener);
			}
    		// Only the download variant registers here; onDestroy removes the listener again.
    		UpdateManager.getInstance(activity).addListener(this);

            ret = builder.create();
    	}
        
        if (ret != null ) {
        	// Neither variant can be dismissed by touching outside it.
        	ret.setCanceledOnTouchOutside(false);
        } 
        
        return (ret != null) ? ret : createEmptyDialog();
    }
    
    /**
     * Pending handler posts are removed first so none runs against a destroyed fragment. Both
     * static references are then cleared. When detached, the application context is used so an
     * UpdateManager can still be obtained to remove this listener. The host is finished only if it
     * is a MinVersionForceUpdateActivity and the flag is still true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        

        handler.removeCallbacksAndMessages(null);
        
	        setInstance(null);
			currentInstance = null;
		    ContextWrapper activity = this.getActivity();
		    if (activity == null) {
		    	activity = VideoBoxApplication.getInstance();
		    }
		    UpdateManager.getInstance(activity).removeListener(this);
	        if (getActivity() instanceof MinVersionForceUpdateActivity
	                && finishActivityOnDestroy) {
	            getActivity().finish();
	            
	        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    /**
     * Stored arguments change only if a bundle exists. The visible note changes only when the
     * prompt view exists: it is shown for a non-empty note and hidden otherwise. The call has no
     * visual effect on the download dialog.
     */
    public void updateVersionInfo(String version, String note) {
    	Bundle args = getArguments();
    	if (args != null) {
    		args.putString(VERSION_KEY, version);
    		args.putString(NOTE_KEY, note);
    	}
    	
    	if (contentView != null) {
    	    TextView txtNote = (TextView) contentView.findViewById(R.id.txtNote);
    	    if (txtNote != null) {
    	        txtNote.setText(note);
    	    }
    	    
    	    contentView.setVisibility(StringUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
    	}
    }
    
    public void setUpdateAction(UpdateAction updateAction) {
        this.updateAction = updateAction;
    }
    
    /**
     * Below API 23 permissions are granted at install time, so it returns true; from API 23 it
     * checks WRITE_EXTERNAL_STORAGE at runtime.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        boolean hasWriteStorage = 
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        return hasWriteStorage;
    }

    /**
     * Run by the Update button when storage permission is missing; the retained holder keeps it
     * across recreation.
     */
    public interface UpdateAction {

        void execute();
    }

    /**
     * Each normal show turns finish-on-destroy back on, so the replacing paths must clear it only
     * right before they dismiss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        finishActivityOnDestroy = true;
        super.show(manager, tag);
    }
}
