/*
 * Fragment that hosts the cloud document annotation view inside the conference screen. It inflates
 * the layout and keeps the annotation panel view. On resume it pushes a scene description to
 * ConfSubModel, and it passes the real resume and pause events to CloudDocumentHelper. It watches
 * three conference UI commands, and it stops annotation and hides the keyboard when the view is
 * destroyed, when the document UI becomes hidden, and when the active source changes.
 */
package com.belrozo.annotate;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.newannoview.ZmNewAnnoCloudView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.fragment.main.BaseConfFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

import java.util.HashMap;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DisplayUtils;
import us.zoom.proguard.ActiveSourceInfo;
import us.zoom.proguard.CloudDocumentHelper;
import us.zoom.proguard.KeyboardUtil;
import us.zoom.videomeetings.R;

public class ZmCloudDocumentFragment extends BaseConfFragment {

    private static final String TAG = "ZmCloudDocumentFragment";

    /**
     * Set in onViewCreated; every use checks it for null.
     */
    private ZmNewAnnoCloudView view;

    public static ZmCloudDocumentFragment newInstance() {
        return new ZmCloudDocumentFragment();
    }

    @Override
    protected void initLiveData() {

    }

    @Override
    protected void registerUIs() {
        // Observers are registered here rather than in initLiveData.
        initConfUICmdLiveData();
    }

    @Override
    protected void unRegisterUIs() {
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_cloud_document_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view.findViewById(R.id.panelCloudDocumentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model is looked up by class name, and the scene update is skipped when none is
        // found.
        ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), ConfSubModel.class.getName());
        if (confSubModel != null) {
            confSubModel.updateSceneUIInfo(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<String>(
                    8, null
            )));
        }
    }

    /**
     * Hides the keyboard, then stops annotation; each step is skipped on its own when there is no
     * activity or no view.
     */
    private void annoStopAndHideKeyboard() {
        FragmentActivity a = getActivity();
        if (a != null) {
            KeyboardUtil.hideKeyboard(a);
        }
        if (view != null) {
            view.onAnnoStop();
        }
    }

    @Override
    public void onDestroyView() {
        // Annotation is stopped before the base class tears the view down.
        annoStopAndHideKeyboard();
        super.onDestroyView();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        CloudDocumentHelper.onResume();
    }

    @Override
    protected void onRealPause() {
        super.onRealPause();
        CloudDocumentHelper.onPause();
    }

    /*-----------------------------------ConfUI Cmd 初始化-----------------------------------*/
    private void initConfUICmdLiveData() {
        // Maps each command type to its observer; they are registered together under this
        // fragment's lifecycle owner.
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();

        map.put(ZmConfUICmdType.CLOUD_DOCUMENT_ON_ACTIVE_SOURCE_CHANGED,
                new Observer<ActiveSourceInfo>() {
                    @Override
                    public void onChanged(@Nullable ActiveSourceInfo activeSourceInfo) {
                        // A null payload is ignored; otherwise the payload's content is not read.
                        if (activeSourceInfo == null) {
                            return;
                        }
                        onActiveSourceChanged();
                    }
                });

        map.put(ZmConfUICmdType.DASHBOARD_UPDATE_DOC_STATUS, new Observer<Pair<String, Integer>>() {

            @Override
            public void onChanged(@Nullable Pair<String, Integer> pair) {
                if (pair == null) {
                    return;
                }
                // The pair's first and second values are passed on as the document's string and
                // integer status.
                CloudDocumentHelper.updateDocStatus(getActivity(), pair.first, pair.second);
            }
        });

        map.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isVisible) {
                        if (isVisible == null) {
                            return;
                        }
                        ZMLog.d(TAG, "onChanged: " + isVisible);
                        // Only an explicit false stops annotation; true causes no action.
                        if (!isVisible) {
                            annoStopAndHideKeyboard();
                        }
                    }
                });

        mBaseAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this),
                map);
    }

    private void onActiveSourceChanged() {
        // When the view does not exist yet, the active-source notice is not sent either.
        if (view == null) {
            return;
        }

        annoStopAndHideKeyboard();

        ZMLog.d(TAG, "onActiveSourceChanged");

        CloudDocumentHelper.notifyActiveSourceChanged();
    }
}
