/*
 * Shows and hides overlay panels inside this container's root view: captions, language
 * interpretation, legal transcription, a live-webinar prompt and an IdP verify panel. When the
 * view group attaches and an activity exists, it registers observers for conference live data,
 * conference command ids, UI commands and scene changes. Most observers inflate, refresh or remove
 * one panel through the shared ContainerFactory. One Handler owns a delayed runnable that clears
 * the caption panel once new text stops arriving. Caption text and the last message are kept in
 * CaptionViewModel, so refreshCaption can redraw them after a scene change.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.ui.bottomsheet.BottomSheetHelper;
import com.belrozo.videobox.conference.ui.container.AbstractContainer;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CaptionViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.DialogModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.dialog.conf.LanguageIncorrectDialog;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.tips.TipType;
import com.belrozo.videobox.view.tips.TipsHelper;

import java.util.HashMap;

import us.zoom.business.BusinessConstants;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.lifecycle.ZmLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmActivityUtils;
import us.zoom.proguard.CcMessageUIInfo;
import us.zoom.proguard.ContainerLifecycle;
import us.zoom.proguard.LanguageIncorrectInfo;
import us.zoom.proguard.ShareUserInfo;
import us.zoom.proguard.TipHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.view.CaptionView;
import us.zoom.videomeetings.R;

/**
 * The container is also a ContainerLifecycle, so outside callers can reach the factory through
 * removeLayout and inflateView. onDestroy cancels the delayed caption work.
 */
public class DynamicControlContainers extends AbstractContainer implements ContainerLifecycle {

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs this
     * container. Its only posted work here is resetCaptionRunnable, and onDestroy clears all of
     * it.
     */
    private Handler handler = new Handler();


    /**
     * Keeps the panels that have been inflated, keyed by layout resource id. Every show, remove
     * and lookup in this class goes through this factory, so a given layout id maps to one panel
     * at a time.
     */
    private ContainerFactory viewGroupFactory = new ContainerFactory(){

        // Gives the factory the container's root view, which is the parent for every dynamic
        // panel.
        @Override
        protected ViewGroup getRootView() {
            return DynamicControlContainers.this.rootView;
        }

        @Override
        protected String getFactoryTag() {
            return "ZmDynamicControlContainerFactory in ZmDynamicControlContainers";
        }

        // Resolves the parent for a layout id. The id must have a nonzero entry in
        // registeredLayouts, or the error is reported and null is returned. Each of the five known
        // panel layouts resolves to the container's rootView.
        @Override
        protected ViewGroup getViewGroup(int viewlayoutId) {
            boolean exist = registeredLayouts.get(viewlayoutId) != 0;
            if (!exist) {
                ErrorReporter.report("ZmDynamicControlContainerFactory getViewGroup");
                return null;
            }
            ViewGroup root = null;
            if (viewlayoutId == R.layout.zm_dynamic_conf_language_interpretation) {
                return DynamicControlContainers.this.rootView;
            } else if (viewlayoutId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
                return DynamicControlContainers.this.rootView;
            } else if (viewlayoutId == R.layout.zm_dynamic_caption_panel) {
                return DynamicControlContainers.this.rootView;
            } else if (viewlayoutId == R.layout.zm_dynamic_live_webinar) {
                return DynamicControlContainers.this.rootView;
            } else if (viewlayoutId == R.layout.zm_dynamic_idp_verify_panel) {
                return DynamicControlContainers.this.rootView;
            } else {
                ErrorReporter.report("ZmDynamicControlContainerFactory getViewGroup");
            }
            return root;
        }

    };

    @Override
    protected String getTag() {
        return "ZmDynamicControlContainers";
    }

    /**
     * super runs first, then the observers are registered against the activity. With no activity,
     * nothing is observed. The first caption and webinar refresh is handed to
     * ConfActivityHelper.runWhenReady rather than run at once, so both panels are rebuilt from
     * view-model state after attach.
     */
    @Override
    public void onViewGroupAttached(ViewGroup viewGroup) {
        super.onViewGroupAttached(viewGroup);
        ZMActivity zmActivity = getActivity();
        if (zmActivity != null) {
            observeSparseLiveData(zmActivity);
            observeConfLiveData(zmActivity);
            observeConfUiCmds(zmActivity);
            observeSceneLiveData(zmActivity);
            ConfActivityHelper.runWhenReady(zmActivity, new Runnable() {
                @Override
                public void run() {
                    refreshCaption();
                    refreshWebinarView();
                }
            });
        }
    }

    /**
     * Maps each conference live-data type to its observer and hands the whole map to
     * observerHelper, passing the activity for both of its first two arguments. The IdP observers
     * capture zmActivity directly instead of calling getActivity() again.
     */
    private void observeConfLiveData(final ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();

        map.put(ZmConfLiveDataType.REFRESH_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                onInterpretationChange();
            }
        });

        map.put(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onCcOptionChange(aBoolean);
            }
        });

        // A null value is ignored. Both start and stop close any bottom sheet. A stop also resets
        // the interpretation tip state and dismisses that tip, so the tip can appear again the
        // next time interpretation starts.
        map.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isStarted) {
                ZMActivity activity = getActivity();
                if (isStarted == null || activity == null) {
                    return;
                }
                if (isStarted) {
                    BottomSheetHelper.dismiss(activity.getSupportFragmentManager());
                } else {
                    TipsHelper.resetInterpretationTipState();
                    TipHelper.dismiss(activity.getSupportFragmentManager(), TipType.TIP_INTERPRETATION.name());
                    BottomSheetHelper.dismiss(activity.getSupportFragmentManager());
                }
            }
        });

        // Only a switch to CONF_VIEW re-evaluates interpretation and the IdP panel. Every other
        // mode is ignored.
        map.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode mode) {
                if (mode == null) {
                    return;
                }
                if (mode == ZmConfViewMode.CONF_VIEW) {
                    onInterpretationChange();
                    refreshIdpVerifyPanel(zmActivity);
                }
            }
        });

        map.put(ZmConfLiveDataType.SPEAKING_LANGUAGE_INCORRECT, new Observer<LanguageIncorrectInfo> () {
            @Override
            public void onChanged(LanguageIncorrectInfo languageIncorrectInfo) {
                ZMActivity activity = getActivity();
                if (languageIncorrectInfo != null && activity != null ) {
                    LanguageIncorrectDialog.show(activity, languageIncorrectInfo);
                }
            }
        });

        map.put(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED, new Observer<CcMessageUIInfo> () {
            @Override
            public void onChanged(CcMessageUIInfo ccMessageUIInfo) {
                if (ccMessageUIInfo == null) {
                    return;
                }
                onClosedCaptionMessage(ccMessageUIInfo);
            }
        });

        // When the conference is ready, sets the IdP panel mode to 1 if verification is needed and
        // 0 otherwise. refreshIdpVerifyPanel then removes the panel for 0 and shows it for 1.
        map.put(ZmConfLiveDataType.CONF_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                ConfDataHelper.getInstance().setIdpVerifyPanelMode(ConfHelper.isIdpVerifyNeeded() ? 1 : 0);
                refreshIdpVerifyPanel(zmActivity);
            }
        });

        // A verify result stores mode 3 if verification is still needed and 2 if not. Both values
        // are nonzero, so after any result the panel stays inflated and is resumed instead of
        // removed.
        map.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ConfDataHelper.getInstance().setIdpVerifyPanelMode(ConfHelper.isIdpVerifyNeeded() ? 3 : 2);
                refreshIdpVerifyPanel(zmActivity);
            }
        });

        observerHelper.addConfLiveDataObservers(zmActivity, zmActivity, map);
    }

    /**
     * A true option redraws from cached caption state. A false option clears the cache, removes
     * the panel and cancels the pending hide.
     */
    private void onCcOptionChange(boolean cc) {
        if (cc) {
            refreshCaption();
        } else {
            hideCaption();
        }
    }

    /**
     * Runs CAPTION_HIDE_DELAY after the latest caption text. It does nothing if the activity is
     * gone, destroyed or in picture-in-picture. Otherwise it clears the cached text and removes
     * the panel. The cached CcMessageUIInfo is not cleared, so a later refreshCaption can still
     * redraw it.
     */
    private Runnable resetCaptionRunnable = new Runnable() {
        @Override
        public void run() {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (ZmActivityUtils.isInPipMode(activity)) {
                return;
            }
            CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelManager.getInstance()
                    .getViewModel(activity, CaptionViewModel.class.getName());
            if (captionViewModel != null) {
                captionViewModel.setCacheText((String) null);
            }
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_caption_panel);
        }
    };

    /**
     * Same clearing as resetCaptionRunnable, without the activity checks. It also cancels any
     * pending reset so that a stale timer cannot act on a later panel.
     */
    private void hideCaption() {
        CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        if (captionViewModel != null) {
            captionViewModel.setCacheText((String) null);
        }
        viewGroupFactory.removeLayout(R.layout.zm_dynamic_caption_panel);
        handler.removeCallbacks(resetCaptionRunnable);
    }

    /**
     * Null or empty text takes the same path as hideCaption. Otherwise the caption panel is
     * inflated, or reused if already present, and the CaptionView is found under rootView. The
     * method returns quietly if either lookup fails.
     */
    private void showCaption(String text, boolean announceImmediately) {
        if (StringUtils.isEmptyOrNull(text)) {
            CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelManager.getInstance()
                    .getViewModel(getActivity(), CaptionViewModel.class.getName());
            if (captionViewModel != null) {
                captionViewModel.setCacheText((String) null);
            }
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_caption_panel);
            handler.removeCallbacks(resetCaptionRunnable);
        } else {
            viewGroupFactory.inflateView(getActivity(), R.layout.zm_dynamic_caption_panel);
            if (rootView == null) {
                return;
            }
            CaptionView captionView = (CaptionView) rootView
                    .findViewById(R.id.dynamicClosedCaption);
            if (captionView == null) {
                return;
            }
            // Passes true for the flag that renderCaption fills from isFinished().
            captionView.setCaption(text, true);
            // Setting the content description makes accessibility services read the text.
            // refreshCaption passes false, so redrawn cached text is not announced again.
            if (announceImmediately) {
                captionView.setContentDescription(text);
            }
        }
    }

    /**
     * Returns true only when an InterpretationMgr exists, the user is an interpreter and an
     * activity is available. An existing panel is resumed. Otherwise the panel is inflated and
     * resumed if the factory returns an InterpretationContainer. onInterpretationChange uses a
     * false result to remove a panel left from earlier.
     */
    public boolean ensureInterpretationPanel() {
        InterpretationMgr interpretationMgr = ConfInstManager.getInstance().getConfInst().getInterpretationObj();
        if (interpretationMgr == null) {
            return false;
        }

        // A non-interpreter re-arms the interpreter tip flag, so the tip shows on a later call
        // once the user becomes an interpreter.
        if (!MeetingUtils.isInterpreter(interpretationMgr)) {
            interpretationMgr.setNeedShowInterpreterTip(true);
            return false;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // The flag is cleared before the tip is shown, so repeated calls show the tip only once
        // per arming.
        if (interpretationMgr.isNeedShowInterpreterTip()) {
            interpretationMgr.setNeedShowInterpreterTip(false);
            DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                    .getViewModel(activity, DialogModel.class.getName());
            if (dialogModel != null) {
                dialogModel.showInterpreterTip();
            }
        }

        AbstractContainer transcriptionLayout = viewGroupFactory.getContainer(R.layout.zm_dynamic_conf_language_interpretation);
        if (transcriptionLayout != null) {
            transcriptionLayout.onResume();
            return true;
        }
        viewGroupFactory.inflateView(activity, R.layout.zm_dynamic_conf_language_interpretation);
        transcriptionLayout = viewGroupFactory.getContainer(R.layout.zm_dynamic_conf_language_interpretation);
        if (transcriptionLayout instanceof InterpretationContainer) {
            transcriptionLayout.onResume();
        }
        return true;
    }

    /**
     * Does nothing in silent mode or for view-only users. Otherwise it first sets
     * INTERPRETATION_CHANGE to TRUE so other observers can react. Then it either tears down the
     * panel and tip, or makes sure the panel is in place and may show the interpretation tip.
     */
    private void onInterpretationChange() {
        if (ConfHelper.isInSilentMode()) {
            return;
        }
        if (MeetingUtils.isViewOnlyUser()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmBaseConfViewModel confViewModel = ConfViewModelManager.getInstance()
                    .getConfViewModel(activity);
            if (confViewModel != null) {
                ZmLiveData liveData = confViewModel
                        .getLiveDataHolder()
                        .getLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE);
                if (liveData != null) {
                    liveData.setValue(Boolean.TRUE);
                }
            }
            // If interpretation is not enabled for the value 1, the tip and panel are removed
            // together.
            boolean hasInterpreter = MeetingUtils.isInterpretationEnabled(1);
            if (!hasInterpreter) {
                TipHelper.dismiss(activity.getSupportFragmentManager(), TipType.TIP_INTERPRETATION.name());
                viewGroupFactory.removeLayout(R.layout.zm_dynamic_conf_language_interpretation);
            } else {
                // A false result means the panel must not stay, so any existing container is
                // removed.
                boolean insured = ensureInterpretationPanel();
                if (!insured) {
                    AbstractContainer transcriptionLayout = viewGroupFactory.getContainer(R.layout.zm_dynamic_conf_language_interpretation);
                    if (transcriptionLayout != null) {
                        viewGroupFactory.removeLayout(R.layout.zm_dynamic_conf_language_interpretation);
                    }
                }

                // The tip is marked as showing in DialogModel before it is shown. A missing model
                // is reported, but the tip is still shown. The backstage-change tip is dismissed
                // first, and the interpretation tip is anchored to btnMore.
                if (TipsHelper.shouldShowInterpretationTip(activity.getSupportFragmentManager())) {
                    DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
                            .getViewModel(activity, DialogModel.class.getName());
                    if (dialogModel != null) {
                        dialogModel.setInterpretationTipShowing(true);
                    } else {
                        ErrorReporter.report("onInterpretationChange");
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    TipHelper.dismiss(fragmentManager, TipMessageType.TIP_BACKSTAGE_CHANGE.name());

                    TipHelper.show(fragmentManager,
                            R.id.btnMore,
                            TipType.TIP_INTERPRETATION.name());
                }
            }
        }
    }

    /**
     * Registers observers keyed by raw conference command ids in a SparseArray, so lookup is by
     * int and not by enum.
     */
    private void observeSparseLiveData(ZMActivity zmActivity) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // A null flag is reported and ignored. Otherwise the current MeetingUtils state decides
        // the panel, not the flag: it is removed when live transcription is off and shown through
        // showLegalTranscriptView when it is on.
        sparseArray.put(166, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag == null) {
                    ErrorReporter.report("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }

                if (!MeetingUtils.isLiveTranscriptionOn()) {
                    viewGroupFactory.removeLayout(R.layout.zm_dynamic_conf_legal_transcription_panel);
                } else {
                    showLegalTranscriptView();
                }
            }
        });

        // The boolean value is not read. Every notification refreshes the legal transcription
        // panel and dialog.
        sparseArray.put(89, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean callerAuthEnabled) {
                refreshLegalTranscript();
            }
        });
        observerHelper.addConfCmdObservers(zmActivity, zmActivity, sparseArray);
    }

    /**
     * Refreshes an existing legal transcription panel in place. If the dialog with id 4 is open,
     * it is resized to MeetingUtils.getDialogWidthAndHeight(), where index 0 is width and index 1
     * is height.
     */
    private void refreshLegalTranscript() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AbstractContainer legalContainer = viewGroupFactory.getContainer(R.layout.zm_dynamic_conf_legal_transcription_panel);
        if (legalContainer instanceof LegalTranscriptionContainer) {
            ((LegalTranscriptionContainer) legalContainer).refreshLayout();
        }

        if (DialogFragmentUtils.findDialog(activity.getSupportFragmentManager(), 4) != null) {
            int[] widthAndHeight = MeetingUtils.getDialogWidthAndHeight();
            DialogFragmentUtils.updateDialogSize(activity.getSupportFragmentManager(), 4,
                    widthAndHeight[0], widthAndHeight[1]);
        }
    }

    /**
     * Removes the panel when there is no conference context or no legal notice. It also removes it
     * while the dialog with id 4 is open, so panel and dialog are not shown together. Otherwise it
     * inflates the panel and resumes its container.
     */
    private void showLegalTranscriptView() {
        ZMLog.i(getTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView");

        IDefaultConfContext context = ConfInstManager.getInstance().getDefaultConfContext();
        if (context == null || !context.isClosedCaptionLegalNoticeAvailable()) {
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_conf_legal_transcription_panel);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (DialogFragmentUtils.findDialog(activity.getSupportFragmentManager(), 4) != null) {
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_conf_legal_transcription_panel);
            return;
        }

        ZMLog.i(getTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView 1");
        viewGroupFactory.inflateView(activity, R.layout.zm_dynamic_conf_legal_transcription_panel);
        AbstractContainer legalContainer = viewGroupFactory.getContainer(R.layout.zm_dynamic_conf_legal_transcription_panel);
        if (legalContainer != null) {
            legalContainer.onResume();
        }

    }


    /**
     * A message is drawn only if it asks to be shown and either caption translation is off or
     * getShowCaption() is 1. For example, with translation enabled and getShowCaption() at 0,
     * nothing is drawn.
     */
    private void onClosedCaptionMessage(CcMessageUIInfo ccMessageUIInfo) {
        ZMLog.i(getTag(), "onRealtimeClosedCaptionMessageReceived handleClosedCaptionMessageReceived, ccMessageUIInfo=%s",
                ccMessageUIInfo.toString());

        if (ccMessageUIInfo.isNeedShow()) {
            if (!MeetingUtils.isCaptionTranslationEnabled() || ConfDataHelper.getInstance().getShowCaption() == 1) {
                showCaptionMessage(ccMessageUIInfo);
            }
        }

        // The manual-caption wait flag is cleared on any received message, whether or not it was
        // drawn.
        if (ConfDataHelper.getInstance().isWaitReceiveManuelCC()) {
            ConfDataHelper.getInstance().setWaitReceiveManuelCC(false);
        }
    }


    /**
     * Draws first, then handles the hide timer. The caption stays on screen as long as non-empty
     * text keeps arriving within CAPTION_HIDE_DELAY.
     */
    private void showCaptionMessage(CcMessageUIInfo ccMessageInfo) {

        renderCaption(ccMessageInfo);

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String ccText = ccMessageInfo.getText();

        // Hide the caption panel again after a delay unless new text arrives.
        if (!StringUtils.isEmptyOrNull(ccText) && !ZmActivityUtils.isInPipMode(activity)) {
            // Removing before posting keeps at most one reset pending, so each new message
            // restarts the full delay. Empty text and picture-in-picture leave any existing timer
            // as it was.
            handler.removeCallbacks(resetCaptionRunnable);
            handler.postDelayed(resetCaptionRunnable, BusinessConstants.CAPTION_HIDE_DELAY);
        }

    }

    /**
     * A message with isShowPanel() false hides the panel the same way as hideCaption. Otherwise
     * the panel is inflated and both the CaptionView and the LTT manager must exist before
     * anything is drawn.
     */
    private void renderCaption(CcMessageUIInfo ccMessageUIInfo) {
        if (!ccMessageUIInfo.isShowPanel()) {

            CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelManager.getInstance()
                    .getViewModel(getActivity(), CaptionViewModel.class.getName());
            if (captionViewModel != null) {
                captionViewModel.setCacheText((String) null);
            }
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_caption_panel);
            handler.removeCallbacks(resetCaptionRunnable);

            return;
        }

        viewGroupFactory.inflateView(getActivity(), R.layout.zm_dynamic_caption_panel);
        if (rootView == null) {
            return;
        }
        CaptionView captionView = (CaptionView) rootView.findViewById(R.id.dynamicClosedCaption);

        CmmConfLTTMgr confLTTMgr = ConfInstManager
                .getInstance()
                .getConfInst()
                .getConfLTTMgr();

        if (captionView != null && confLTTMgr != null) {

            // In both-lines mode, the view is forced to original-only only when no translation
            // language is set. Otherwise the mode is left as it is. In single-line mode, the
            // translation language decides between original-only and translated-only.
            if (confLTTMgr.isShowOriginalAndTranslated()) {
                if (StringUtils.isEmptyOrNull(CaptionHelper.getTranslationLanguage(confLTTMgr))) {
                    captionView.showOriginalOnly();
                }
            } else {
                if (StringUtils.isEmptyOrNull(CaptionHelper.getTranslationLanguage(confLTTMgr))) {
                    captionView.showOriginalOnly();
                } else {
                    captionView.showTranslatedOnly();
                }
            }

            String ccText = ccMessageUIInfo.getText();

            // With translation off, the text goes to the original line and the translated line is
            // cleared. It is announced only in single-line mode.
            if (!MeetingUtils.isCaptionTranslationEnabled()) {
                captionView.setCaption(ccText, ccMessageUIInfo.isFinished());
                captionView.clearTranslatedCaption();
                if (!confLTTMgr.isShowOriginalAndTranslated() && ccMessageUIInfo.isNeedAnnounce()) {
                    captionView.setContentDescription(ccText);
                }
            } else {
                // A translation status of 1 puts the zm_translation_not_supported_tips string,
                // filled with the source and target language names, on the translated line. The
                // message text is not used.
                if (ccMessageUIInfo.getTranslationStatus() == 1) {
                    captionView.setTranslatedCaption(null,
                            captionView.getContext()
                                .getString(R.string.zm_translation_not_supported_tips_319814,
                            CaptionHelper.getLanguageName((int) ccMessageUIInfo.getSourceLanguage()),
                            CaptionHelper.getLanguageName((int) ccMessageUIInfo.getTargetLanguage())),
                            ccMessageUIInfo.isFinished());

                } else {
                    // Target language 400 or 401 sends the text to the original line, announced
                    // only in single-line mode.
                    if (ccMessageUIInfo.getTargetLanguage() == 400 || ccMessageUIInfo.getTargetLanguage() == 401) {

                        captionView.setCaption(ccText, ccMessageUIInfo.isFinished());
                        if (!confLTTMgr.isShowOriginalAndTranslated() && ccMessageUIInfo.isNeedAnnounce()) {
                            captionView.setContentDescription(ccText);
                        }
                    } else {
                        // Targets from 0 to 399 go to the translated line, announced only in
                        // both-lines mode. For example, target 12 fills the translated line and
                        // target 400 fills the original line. Targets below 0 or above 401 draw no
                        // text.
                        if (ccMessageUIInfo.getTargetLanguage() >= 0 && ccMessageUIInfo.getTargetLanguage() < 400) {

                            captionView.setTranslatedCaption(null, ccText, ccMessageUIInfo.isFinished());
                            if (confLTTMgr.isShowOriginalAndTranslated() && ccMessageUIInfo.isNeedAnnounce()) {
                                captionView.setContentDescription(ccText);
                            }
                        }
                    }
                }

            }
        }
    }
    /**
     * Both UI commands redraw the webinar panel. A null payload is reported and skipped.
     */
    private void observeConfUiCmds(ZMActivity zmActivity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();

        map.put(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag == null) {
                    ErrorReporter.report("initConfUICmdLiveData ON_REFRESH_PRESENTING_AND_WATCHWEBINAR");
                    return;
                }
                refreshWebinarView();
            }
        });

        map.put(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED, new Observer<ShareUserInfo>() {
            @Override
            public void onChanged(ShareUserInfo shareUserInfo) {
                if (shareUserInfo == null) {
                    ErrorReporter.report("SHARE_ACTIVE_USER_CHANGED");
                    return;
                }

                refreshWebinarView();
            }
        });
        observerHelper.addConfUICmdObservers(zmActivity, zmActivity, map);
    }

    /**
     * Publishes the panel height to DialogModel. The height is 0 whenever the panel is not shown.
     * With GR disabled it returns right after publishing 0.
     */
    private void refreshWebinarView() {
        if (!GRMgr.getInstance().isGREnable()) {
            setWebinarHeight(0);
            return;
        }

        if (MeetingUtils.isLiveWebinarEnabled()) {
            ConfSubModel confSubModel = (ConfSubModel) ConfViewModelManager.getInstance()
                    .getViewModel(getActivity(), ConfSubModel.class.getName());
            if (confSubModel != null) {
                ZmSceneUIInfo sceneUIInfo = confSubModel.getSceneHelper().getSceneUIInfo();
                // The panel appears only when live webinar is enabled, ConfSubModel and scene info
                // exist, and the scene is not the normal one. Any failed condition falls through
                // to height 0 and removal.
                if (sceneUIInfo != null && !sceneUIInfo.isNormalScene()) {
                    View webinarPromptPanel = viewGroupFactory.inflateView(getActivity(), R.layout.zm_dynamic_live_webinar);
                    if (webinarPromptPanel != null) {
                        // A freshly inflated panel may not have been laid out and can report
                        // height 0. It is then measured with AT_MOST Integer.MAX_VALUE specs, so
                        // the measured height is the content's own size.
                        int panelHeight = webinarPromptPanel.getHeight();
                        if (panelHeight == 0) {
                            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
                            webinarPromptPanel.measure(widthMeasureSpec, heightMeasureSpec);
                            panelHeight = webinarPromptPanel.getMeasuredHeight();
                        }

                        setWebinarHeight(panelHeight);
                    }
                    // Returns even when inflation gave null. In that case no height is published.
                    return;
                }
            }
        }
        setWebinarHeight(0);
        viewGroupFactory.removeLayout(R.layout.zm_dynamic_live_webinar);
    }

    /**
     * The height is dropped if no DialogModel exists for the activity.
     */
    private void setWebinarHeight(int height) {
        DialogModel dialogModel = (DialogModel) ConfViewModelManager
                .getInstance()
                .getViewModel(getActivity(), DialogModel.class.getName());
        if (dialogModel != null) {
            dialogModel.setLiveWebinarHeight(height);
        }
    }

    /**
     * Before each scene change, the caption and webinar panels are redrawn from view-model state.
     * A null flag is reported and skipped.
     */
    private void observeSceneLiveData(ZMActivity zmActivity) {
        HashMap<ZmSceneLiveDataType, Observer> map = new HashMap<>();

        map.put(ZmSceneLiveDataType.ON_SCENE_CHANGING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag == null) {
                    ErrorReporter.report("ON_SCENE_CHANGING");
                    return;
                }
                refreshCaption();
                refreshWebinarView();
            }
        });

        observerHelper.addSceneObservers(zmActivity, zmActivity, map);
    }

    /**
     * Removes the panel if the conference is not connected, in silent mode, the user is view-only,
     * or the stored mode is 0. Any nonzero mode (1, 2 or 3 from the observers above) inflates the
     * panel and resumes its container.
     */
    private void refreshIdpVerifyPanel(ZMActivity zmActivity) {
        ZMLog.i(getTag(), "refreshIdpVerifyPanel");
        if (!ConfInstManager.getInstance().getConfInst().isConfConnected()) {
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_idp_verify_panel);
        } else if (ConfHelper.isInSilentMode()) {
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_idp_verify_panel);
        } else if (MeetingUtils.isViewOnlyUser()) {
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_idp_verify_panel);
        } else {
            if (ConfDataHelper.getInstance().getIdpVerifyPanelMode() == 0) {
                viewGroupFactory.removeLayout(R.layout.zm_dynamic_idp_verify_panel);
            } else {
                viewGroupFactory.inflateView(zmActivity, R.layout.zm_dynamic_idp_verify_panel);
                AbstractContainer container = viewGroupFactory.getContainer(R.layout.zm_dynamic_idp_verify_panel);
                if (container != null) {
                    container.onResume();
                }
            }
        }
    }

    /**
     * The last CcMessageUIInfo in the view model wins. Failing that, cached text is redrawn
     * without an announcement. With neither, the panel is removed. The hide timer is not touched
     * here.
     */
    private void refreshCaption() {
        CaptionViewModel captionViewModel = (CaptionViewModel) ConfViewModelManager.getInstance()
                .getViewModel(getActivity(), CaptionViewModel.class.getName());
        String cacheText = null;
        CcMessageUIInfo ccMessageUIInfo = null;
        if (captionViewModel != null) {
            cacheText = captionViewModel.getCacheText();
            ccMessageUIInfo = captionViewModel.getCcMessageUIInfo();
        }
        if (ccMessageUIInfo != null) {
            renderCaption(ccMessageUIInfo);
        } else if (StringUtils.isEmptyOrNull(cacheText)) {
            viewGroupFactory.removeLayout(R.layout.zm_dynamic_caption_panel);
        }else {
            showCaption(cacheText, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message on this handler, so resetCaptionRunnable
        // cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Body is empty. Each panel is resumed on its own when it is inflated or re-shown.
     */
    @Override
    public void onResume() {

    }



    /**
     * Delegates to the factory so outside callers remove panels from the same registry this class
     * uses.
     */
    @Override
    public void removeLayout(int layout) {
        viewGroupFactory.removeLayout(layout);
    }

    /**
     * Returns whatever the factory returns for the layout, which callers here treat as possibly
     * null.
     */
    @Override
    public View inflateView(Context context, int layout) {
        return viewGroupFactory.inflateView(context, layout);
    }

    /**
     * Removes every panel the factory holds. The handler's pending callbacks are left as they are.
     */
    public void clearContainers() {
        viewGroupFactory.removeAllLayouts();
    }

}
