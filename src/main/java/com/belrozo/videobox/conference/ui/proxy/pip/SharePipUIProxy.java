/*
 * Forwards two screen-share signals to the picture-in-picture share model: a change of the active
 * sharer, and the start of the pure computer audio view. onAttach registers both observers through
 * pipCmdBinder, keyed by share live-data type.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipLayoutModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.SharePipModel;

import java.util.HashMap;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public class SharePipUIProxy extends BaseConfUIProxy {

    @Override
    protected String getLogTag() {
        return "ZmConfSharePipUIProxy";
    }


    @Override
    public void onAttach(ZMActivity activity) {
        super.onAttach(activity);
        registerShareObservers(activity);
    }

    /**
     * Both observers cast the model registered under PipLayoutModel's name to SharePipModel. A
     * null payload or a missing model is reported to ErrorReporter under the event's name, and the
     * model call is skipped.
     */
    private void registerShareObservers(ZMActivity activity){
        HashMap<ZmShareLiveDataType,Observer> t = new HashMap<>();

        Observer<Boolean> activeShareUserLiveData = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if(status == null){
                    ErrorReporter.report("ON_SHARE_ACTIVE_USER");
                    return;
                }
               // The Boolean value only has to be non-null; onActiveUserChanged receives no
               // argument, so true and false lead to the same call.
               SharePipModel model = (SharePipModel) ConfViewModelManager.getInstance().getModel(getActivity(), PipLayoutModel.class.getName());
               if(model != null){
                   model.onActiveUserChanged();
               }else {
                   ErrorReporter.report("ON_SHARE_ACTIVE_USER");
               }

            }
        };

        Observer<Long> startShareLiveData = new Observer<Long>() {
            @Override
            public void onChanged(Long shareSourceId) {
                // The share source id only serves as a non-null signal. Its value is not passed to
                // the model.
                if(shareSourceId == null){
                    ErrorReporter.report("START_VIEW_PURE_COMPUTER_AUDIO_UI");
                    return;
                }
                SharePipModel model = (SharePipModel) ConfViewModelManager.getInstance().getModel(getActivity(), PipLayoutModel.class.getName());

                if(model != null){
                    model.onPureComputerAudioStart();
                }else {
                    ErrorReporter.report("START_VIEW_PURE_COMPUTER_AUDIO_UI");
                }
            }
        };

        t.put(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER,activeShareUserLiveData);

        t.put(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO_UI,startShareLiveData);

        pipCmdBinder.bindLiveData(activity,activity,t);

    }

}
