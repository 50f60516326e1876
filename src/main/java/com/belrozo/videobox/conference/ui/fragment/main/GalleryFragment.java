/*
 * Hosts one page of a paged video gallery by wiring a ZmUserVideoGalleryView to the SceneViewModel
 * and ConfSubModel, which are fetched per activity from ConfViewModelManager at each use.
 * registerUIs reads the page index and loop flag from the arguments and hands the view to a
 * RenderViewProxy. onRealResume obtains a Subscription, converts the page index to a content index
 * and starts the view; onRealPause reverses that, and unRegisterUIs releases everything. A
 * per-fragment state entry in SceneViewModel, keyed by this.hashCode(), holds the subscription
 * proxy and the resumed flag. For pages that isPageUnavailable reports, the user source, scene
 * callbacks, observers, resume work and visibility changes all return early.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfSubModel;
import com.belrozo.videobox.conference.viewmodel.model.DialogModel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.RenderViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.proguard.ProxyCallback;
import us.zoom.proguard.SceneCallback;
import us.zoom.proguard.Subscription;
import us.zoom.videomeetings.R;

public class GalleryFragment extends BaseConfFragment {

  private static final String LOG_TAG = "ZmGalleryFragment";
  
  private static final String PAGE_INDEX_KEY = "KEY_PAGE_INDEX";
  private static final String SUPPORT_LOOP_KEY = "KEY_SUPPORT_LOOP";

  /**
   * Replaced on each resume of an available page by SceneViewModel.obtainSubscription and stopped
   * on pause; it stays null until the first such resume.
   */
  protected Subscription subscription;
  /**
   * Found in onViewCreated under R.id.galleryView and may stay null, so every use checks it first.
   */
  protected ZmUserVideoGalleryView galleryView;

  /**
   * Both this and supportLoop are overwritten from the arguments in registerUIs; until then the
   * defaults 0 and true make isPageUnavailable return true.
   */
  private int pageIndex = 0;
  private boolean supportLoop = true;//该页面是否可以无限循环滑动

  /**
   * Bit flags OR-ed into pageChangeReason: performStop sets FLAG_ONE when the view shows a stale
   * content index, and orientation changes while not resumed toggle FLAG_TWO.
   */
  private static final int FLAG_ONE = 1;
  private static final int FLAG_TWO = 2;

  /**
   * Any nonzero value hides the gallery in applyVisibility; it is cleared on resume when the view
   * exists and in unRegisterUIs. Example: starting from 0, an orientation change while paused
   * gives 2 (hidden) and a second change gives 0 (visible); if performStop had set 1 first, the
   * values run 1, 3, 1 and the view stays hidden.
   */
  private int pageChangeReason = 0;
  /**
   * Seeded in onViewCreated, so onConfigurationChanged reacts only when the orientation really
   * differs.
   */
  private int orientation = Configuration.ORIENTATION_UNDEFINED;

  /**
   * Gets the gallery view in registerUIs, lifecycle binding on resume, PiP changes, pause and
   * release; it is also the target that subscriptionProxy forwards to.
   */
  private RenderViewProxy<ZmUserVideoGalleryView> renderViewProxy =
      new RenderViewProxy<>("ZmGalleryFragment");

  /**
   * Stored in this fragment's SceneViewModel state by registerUIs; updateSubscription calls reach
   * renderViewProxy while it is the target and are dropped whenever getTarget returns null.
   */
  private ProxyCallback<RenderViewProxy<ZmUserVideoGalleryView>, GalleryFragment> subscriptionProxy =
      new ProxyCallback<RenderViewProxy<ZmUserVideoGalleryView>, GalleryFragment>() {
        @Override
        public void updateSubscription() {
          RenderViewProxy<ZmUserVideoGalleryView> targetValue = getTarget();
          ZMLog.d(LOG_TAG, " updateSubscription targetValue=" + targetValue);
          if (targetValue == null) {
            return;
          }
          targetValue.updateSubscription();
        }
      };

  /**
   * 提供一个静态初始化对象的方法
   * */
  public static GalleryFragment newInstance(int pageIndex, boolean supportLoop) {
    // Both values are read back in registerUIs, which falls back to 0 and true when a key is
    // missing.
    Bundle args = new Bundle();
    GalleryFragment fragment = new GalleryFragment();
    args.putInt(PAGE_INDEX_KEY, pageIndex);
    args.putBoolean(SUPPORT_LOOP_KEY, supportLoop);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Supplies the gallery view with users for a range. An unavailable page yields an empty list,
   * and so does a missing SceneViewModel, which is also reported.
   */
  private ZmUserVideoGalleryView.IUserSource userSource = new ZmUserVideoGalleryView.IUserSource() {
    @Override
    public List<CmmUser> getDisplayUsers(int from, int to) {
      if (isPageUnavailable()) {
        return new ArrayList<>();
      }
      SceneViewModel sceneConfModel = (SceneViewModel) ConfViewModelManager.getInstance()
          .getViewModel(getActivity(), SceneViewModel.class.getName());
      if (sceneConfModel != null) {
        return sceneConfModel.getDisplayUsers(from, to);
      } else {
        ErrorReporter.report("getDisplayUsers");
        return new ArrayList<>();
      }
    }
  };

  /**
   * Handed to the Subscription on resume; both callbacks relay to SceneViewModel unless the page
   * is unavailable, and report when the model is missing.
   */
  private SceneCallback sceneCallback = new SceneCallback() {
    @Override
    public void updateContentSubscription() {
      if (isPageUnavailable()) {
        return;
      }
      SceneViewModel sceneConfModel = (SceneViewModel) ConfViewModelManager.getInstance()
          .getViewModel(getActivity(), SceneViewModel.class.getName());
      if (sceneConfModel != null) {
        sceneConfModel.updateContentSubscription();
      } else {
        ErrorReporter.report("updateContentSubscribtion");
      }
    }

    @Override
    public void updateSubscriptionOrSwitchScene() {
      if (isPageUnavailable()) {
        return;
      }
      SceneViewModel sceneConfModel = (SceneViewModel) ConfViewModelManager.getInstance()
          .getViewModel(getActivity(), SceneViewModel.class.getName());
      if (sceneConfModel != null) {
        sceneConfModel.updateSubscriptionOrSwitchScene();
      } else {
        ErrorReporter.report("updateSubscriptionOrSwitchScene");
      }
    }
  };

  /**
   * Registers through the base class's mAddOrRemoveConfLiveDataImpl using this fragment's
   * lifecycle owner; onRealPause removes all these observers again.
   */
  private void observeSceneUiPos() {
    if (isPageUnavailable()) {
      return;
    }

    HashMap<ZmSceneLiveDataType, Observer> map = new HashMap<>();

    map.put(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean value) {
        // A null value throws instead of refreshing; any non-null value, true or false, triggers a
        // refresh.
        if (value == null) {
          throw new NullPointerException(
              "SCENE_UIPOS_INFO_CHANGED");
        }
        refreshGalleryPage();
      }
    });

    mAddOrRemoveConfLiveDataImpl.addSceneObservers(this.getActivity(), UiUtils.getLifecycleOwner(this), map);
  }

  /**
   * Without looping every index is available. The result depends on fields set in registerUIs, so
   * calls made before it see the defaults.
   */
  private boolean isPageUnavailable() {
    if (supportLoop) {//如果支持循环，角标0和角标4不可用
      return pageIndex == 0 || pageIndex == 4;
    }
    return false;
  }

  /**
   * Called from registerUIs before initPageContentIndex and setRenderView, so the view is set up
   * with the gallery renderer type before it receives content.
   */
  protected void initView(ZmUserVideoGalleryView galleryView) {
    galleryView.init(
        VideoBoxApplication.getNonNullInstance(),
        VideoRenderer.Type.GalleryVideo,
        true,
        true
    );
  }

  /**
   * Shows the view only when no pageChangeReason flag is set; INVISIBLE rather than GONE keeps its
   * layout space.
   */
  private void applyVisibility() {
    if (isPageUnavailable()) {
      return;
    }
    ZMLog.d(LOG_TAG, "onPageChangReason mPageChangReason=%d", pageChangeReason);
    if (galleryView == null) {
      return;
    }
    if (pageChangeReason > 0) {
      galleryView.setVisibility(View.INVISIBLE);
    } else {
      galleryView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Runs on each SCENE_UIPOS_INFO_CHANGED event. It re-applies this page's content index to the
   * model and the view and restarts rendering, like the view part of onRealResume, but leaves
   * visibility, the page tracker and pageChangeReason untouched.
   */
  private void refreshGalleryPage() {
    ConfSubModel confModel = (ConfSubModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), ConfSubModel.class.getName());
    if (confModel == null) {
      ErrorReporter.report("onSceneUIPosInfoChanged sceneConfModel is null");
      return;
    }
    SceneViewModel galleryViewModel = (SceneViewModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ErrorReporter.report("initLiveData galleryViewModel is null");
      return;
    }
    ZMLog.d(LOG_TAG, "onSceneUIPosInfoChanged start");
    // The model lookups and reports come first, so an unavailable page still reports missing
    // models.
    if (isPageUnavailable()) {
      return;
    }
    if (galleryView != null) {
      ZMLog.d(LOG_TAG, "onSceneUIPosInfoChanged onPageIndexChanged");
      // The model records the converted index before the view is told about it.
      int realIndex = confModel.getPageIndexConverter().toContentIndex(pageIndex);
      galleryViewModel.setCurrentContentIndex(realIndex);
      galleryView.onPageContentIndexChanged(realIndex);
      galleryView.startRunning();
      galleryView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
    }
  }

  @Override
  protected String getTAG() {
    return LOG_TAG;
  }

  @Override
  protected void initLiveData() {
    observeSceneUiPos();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    ZMLog.d(LOG_TAG,
        "onConfigurationChanged mOrientation = %d newConfig.orientation=%d mResumed=%b mPageChangReason=%d",
        orientation, newConfig.orientation, mResumed, pageChangeReason);

    // Only a real orientation change counts, and only while the fragment is not resumed; a resumed
    // page keeps its visibility.
    if (orientation != newConfig.orientation) {
      orientation = newConfig.orientation;// record the new orientation
      if (!mResumed) {
        // The flag is switched between 0 & 2：0000(which is 00) & 0010(which is 02)
        if ((pageChangeReason & FLAG_TWO) == FLAG_TWO) {
          pageChangeReason = pageChangeReason & ~FLAG_TWO;
        } else {
          pageChangeReason = pageChangeReason | FLAG_TWO;
        }
        // Applies the toggled flag at once; the next resume clears all flags and shows the view
        // again.
        applyVisibility();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    ZMLog.d(LOG_TAG, "onCreateView: ");
    View view = inflater.inflate(R.layout.zm_fragment_gallery_view_layout, container, false);
    return view;
  }

  @Override
  public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    // Keeps the render proxy's PiP state in step with the activity's.
    renderViewProxy.setPipMode(isInPictureInPictureMode);
  }

  /**
   * Reverses onRealResume: stops the subscription, pauses rendering, detaches all live-data
   * observers and marks this fragment's state as not resumed. It also runs for unavailable pages,
   * where the null checks cover state that was never created.
   */
  @Override
  protected void onRealPause() {
    super.onRealPause();
    if (subscription != null) {
      subscription.stop();
    }
    renderViewProxy.pause();
    if (galleryView != null) {
      galleryView.stopRunning(false);
    }
    mAddOrRemoveConfLiveDataImpl.removeAllObservers();
    SceneViewModel sceneConfModel = (SceneViewModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), SceneViewModel.class.getName());
    if (sceneConfModel != null) {
      sceneConfModel.getFragmentState(this.hashCode()).setResumed(false);
    }
  }

  /**
   * Order matters here. The subscription must exist before the scene info is read from it, and the
   * fragment state is marked resumed last, after the view points at its content.
   */
  @Override
  protected void onRealResume() {
    super.onRealResume();
    FragmentActivity activity = getActivity();

    if (activity == null) {
      ErrorReporter.report("onResume");
      return;
    }

    SceneViewModel galleryViewModel = (SceneViewModel) ConfViewModelManager.getInstance()
        .getViewModel(activity, SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ErrorReporter.report("initLiveData galleryViewModel is null");
      return;
    }

    ConfSubModel confModel = (ConfSubModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), ConfSubModel.class.getName());

    if (confModel == null) {
      ErrorReporter.report("initLiveData sceneConfModel is null");
      return;
    }
    ZMLog.d(getTAG(), "onResumeView mPageIndex =%s", pageIndex);
    // Unavailable pages stop after the model checks, leaving subscription, render binding and
    // visibility as they were.
    if (isPageUnavailable()) {
      return;
    }
    // The previous subscription, possibly null, is passed in and replaced by the returned one.
    subscription = galleryViewModel.obtainSubscription(subscription);
    subscription.bindFragment(this);
    subscription.setSceneCallback(sceneCallback);
    renderViewProxy.bindLifecycle(activity, getViewLifecycleOwner());
    int realIndex = confModel.getPageIndexConverter().toContentIndex(pageIndex);
    // The tracker receives both the converted content index and the raw page index.
    confModel.getPageTracker().update(realIndex, pageIndex);
    if (galleryView != null) {
      galleryViewModel.setCurrentContentIndex(realIndex);
      galleryView.onPageContentIndexChanged(realIndex);
      galleryView.startRunning();
      galleryView.setBacksplash(MeetingBackgroundHelper.getBacksplash());
      //初始化时不可见，定位到当前屏才可见
      if (galleryView.getVisibility() != View.VISIBLE) {
        // Runs later on the UI thread; the check inside skips it if the view was released or
        // detached in the meantime.
        galleryView.post(new Runnable() {
          @Override
          public void run() {
            if(galleryView == null || !galleryView.isAttachedToWindow()){
              return;
            }
            galleryView.setVisibility(View.VISIBLE);
          }
        });
      }
      // Clears every pending hide reason, but only when galleryView exists.
      pageChangeReason = 0;
    }

    // Publishes this page's main scene info to ConfSubModel, wrapped by ZmSceneUIInfo.create.
    confModel.setSceneUIInfo(ZmSceneUIInfo.create(subscription.getMainSceneUIInfo()));

    DialogModel dialogModel = (DialogModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), DialogModel.class.getName());

    if (dialogModel != null) {
      if (dialogModel.shouldSwitchToolbar()) {
        switchToolbar();
      }
    }
    // Uses the same hashCode key as registerUIs and onRealPause.
    galleryViewModel.getFragmentState(this.hashCode()).setResumed(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Seeds orientation so the first onConfigurationChanged compares against the real starting
    // value instead of UNDEFINED.
    int tempOrientation = UiUtils.getOrientation(VideoBoxApplication.getNonNullInstance());
    orientation = tempOrientation;
    ZMLog.d(LOG_TAG, "mOrientation = %d", tempOrientation);
    // Looked up before super.onViewCreated so it is already set for anything the super call runs.
    galleryView = view.findViewById(R.id.galleryView);
    super.onViewCreated(view, savedInstanceState);

    if (galleryView == null) {
      ErrorReporter.report("onViewCreated");
      return;
    }
    //hide view if the page is unavailable
    galleryView.setVisibility(isPageUnavailable() ? View.INVISIBLE : View.VISIBLE);
    galleryView.setUserSource(userSource);
    // A single tap toggles the toolbar; a double tap pins the user only when SceneViewModel allows
    // pinning in the gallery.
    galleryView.setOnUserActionListener(new ZmUserVideoGalleryView.IOnUserActionListener() {
      @Override
      public void onClick() {
        switchToolbar();
      }

      @Override
      public void onDoubleClickUser(int index, long userId) {
        FragmentActivity activity = getActivity();
        SceneViewModel galleryViewModel = (SceneViewModel) ConfViewModelManager.getInstance()
            .getViewModel(activity, SceneViewModel.class.getName());
        if (galleryViewModel == null) {
          ErrorReporter.report("onDoubleClickUser");
          return;
        }
        if (!galleryViewModel.canPinInGallery()) {
          ZMLog.d(LOG_TAG, "can not Pin In GalleryView");
          return;
        }
        ConfSubModel confModel = (ConfSubModel) ConfViewModelManager.getInstance()
            .getViewModel(activity, ConfSubModel.class.getName());
        if (confModel != null) {
          confModel.pinUser(userId);
        }
      }
    });
  }

  /**
   * Returns super's result for unavailable pages. Otherwise, when super returns false, it checks
   * whether the view still shows this page's content index; if not, FLAG_ONE hides the view until
   * the next resume. For example, with the page mapped to content 2 while the view shows 1, the
   * flag becomes 1. It then returns true, or false when ConfSubModel is missing.
   */
  @Override
  public boolean performStop() {
    if (isPageUnavailable()) {
      return super.performStop();
    }

    if (!super.performStop()) {
      ConfSubModel confModel = (ConfSubModel) ConfViewModelManager.getInstance()
          .getViewModel(getActivity(), ConfSubModel.class.getName());
      if (confModel == null) {
        ErrorReporter.report("performStop sceneConfModel is null");
        return false;
      }
      int realIndex = confModel.getPageIndexConverter().toContentIndex(pageIndex);
      ZMLog.d(LOG_TAG, "performStop contentPageIndex=%d oldPageIndex=%d", realIndex,
          galleryView == null ? -1 : galleryView.getPageContentIndex());
      if (galleryView != null && galleryView.getPageContentIndex() != realIndex) {
        pageChangeReason = pageChangeReason | FLAG_ONE;
        applyVisibility();
      }
    }
    return true;
  }

  /**
   * Sets up in the order the rest depends on: register subscriptionProxy in the fragment state,
   * point it at renderViewProxy, read the arguments, then initialise the view with its starting
   * content index and hand it to renderViewProxy. Each missing piece is reported and stops the
   * steps after it.
   */
  @Override
  protected void registerUIs() {
    SceneViewModel galleryViewModel = (SceneViewModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ErrorReporter.report("registerUIs");
      return;
    }
    galleryViewModel.getFragmentState(this.hashCode()).setProxy(subscriptionProxy);
    subscriptionProxy.setTarget(renderViewProxy);
    subscriptionProxy.setOwner(this);

    Bundle bundle = getArguments();
    if (bundle == null) {
      ErrorReporter.report("registerUIs");
      return;
    }
    // Until this point pageIndex and supportLoop hold their field defaults.
    pageIndex = bundle.getInt(PAGE_INDEX_KEY, 0);
    supportLoop = bundle.getBoolean(SUPPORT_LOOP_KEY, true);
    ConfSubModel confModel = (ConfSubModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), ConfSubModel.class.getName());
    if (galleryView == null || confModel == null) {
      ErrorReporter.report("registerUIs");
      return;
    }
    initView(galleryView);
    galleryView.initPageContentIndex(confModel.getPageIndexConverter().toContentIndex(pageIndex));
    renderViewProxy.setRenderView(galleryView);
  }

  /**
   * Clears the hide flags, releases the render proxy and the view, then drops this fragment's
   * state and clears subscriptionProxy. When SceneViewModel is missing, those last two steps are
   * skipped.
   */
  @Override
  protected void unRegisterUIs() {
    pageChangeReason = 0;
    renderViewProxy.release();
    if (galleryView != null) {
      galleryView.release();
    }
    SceneViewModel galleryViewModel = (SceneViewModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), SceneViewModel.class.getName());
    if (galleryViewModel == null) {
      ErrorReporter.report("registerUIs");
      return;
    }
    galleryViewModel.removeFragmentState(this.hashCode());
    subscriptionProxy.clear();
  }

}
