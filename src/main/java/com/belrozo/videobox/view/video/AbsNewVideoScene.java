/*
 * Abstract base for a scene that draws video on a GL surface: it owns an ordered list of render
 * units and drives their lifecycle through creation, layout, start and stop, pause and resume, and
 * teardown. Subclasses supply the create, layout, start, stop, refresh and release hooks, and this
 * class calls them as its created, started, paused and running flags change. Work that needs the
 * GL renderer goes through runOnGLThread, which queues tasks until the renderer reports
 * initialized; the queue is drained when the surface size arrives while the scene is still
 * zero-sized. Units can be handed to another scene's movedUnits list, and that scene destroys them
 * in releaseUnits or resetScene.
 */
package com.belrozo.videobox.view.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.model.render.RenderUnit;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.unit.UserUnit;
import com.belrozo.videobox.confapp.GLButton;
import com.belrozo.videobox.confapp.GLImage;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.utils.meeting.MeetingBackgroundHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.ImageUtils;
import us.zoom.proguard.BackgroundUnitFactory;
import us.zoom.proguard.IConfUserListListener;
import us.zoom.proguard.IVideoSceneAccessibility;
import us.zoom.proguard.IVideoSceneGestureListener;
import us.zoom.proguard.RenderUnitInfo;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class AbsNewVideoScene implements IVideoSceneAccessibility, IConfUserListListener, IVideoSceneGestureListener {
    private static final String TAG = "AbsNewVideoScene";
    public static final int DEFAULT_FPS = 45;
    protected final SceneHost host;
    protected GLImage background;
    /**
     * Units in insertion order; the order decides which unit gets a touch first and the order of
     * pause, resume and destroy calls.
     */
    private List<RenderUnit> units;
    /**
     * Units handed over by another scene through addUnit(AbsNewVideoScene); when this is
     * non-empty, hasUsers is true and resetScene releases these units first.
     */
    private List<RenderUnit> movedUnits;
    /**
     * Tasks deferred by runOnGLThread while the renderer is not initialized; they run in FIFO
     * order in onGLSurfaceChanged.
     */
    private LinkedList<Runnable> glTasks;
    private int offsetX = 0;
    private int offsetY = 0;
    private int width = 0;
    private int height = 0;
    /**
     * When true, reconstruct does a full stop, reset, re-size and start instead of doing nothing.
     */
    private boolean forced = false;
    private boolean started = false;
    /**
     * Set by updateSize once units exist, and cleared only by resetScene; while it is true,
     * updateSize ignores every call.
     */
    private boolean created = false;
    private boolean paused = false;
    /**
     * Set by preload; resetScene(false) builds the scene again through preload only while this is
     * true.
     */
    private boolean running = false;
    private boolean dirty = false;
    /**
     * Makes loadBackground a one-shot decode; cleared by releaseBackground and resetScene so the
     * image is decoded again afterwards.
     */
    private boolean backgroundLoaded = false;

    public AbsNewVideoScene(SceneHost host) {
        this.units = new ArrayList<>();
        this.movedUnits = new ArrayList<>();
        this.glTasks = new LinkedList<>();
        this.host = host;
    }

    @Override
    public void onAccessibilityEnabled() {

    }

    @Override
    public void onAccessibilityDisabled() {

    }

    public void onDetach() {

    }

    @Override
    public void onUsersJoined(int confInstType, List<Long> list) {

    }

    @Override
    public void onUsersLeft(int confInstType, List<Long> list) {

    }

    @Override
    public void getAccessibilityVisibleVirtualViews(List<Integer> virtualViewIds) {

    }

    @Override
    public void onAccessibilityClick(int virtualViewId) {

    }

    protected void onVisibilityChanged(boolean visibility) {

    }

    @Override
    public void onUserVideoStatusChanged(int confInstType, List<Long> list) {
        // Only the video object is null-checked; the list is matched against units through it.
        VideoSessionMgr vsm = ConfInstManager.getInstance().getConfInstance(confInstType).getVideoObj();
        if (vsm == null) {
            ZMLog.e(TAG, "onUserVideoStatusChanged: videoMgr is null");
            return;
        }
        // An empty list returns only after the video-object check, so a missing video object is
        // still logged.
        if (list.isEmpty()) {
            return;
        }
        // Large batches refresh every video unit instead of matching users one by one.
        if (list.size() > 100) {
            for (RenderUnit unit : this.units) {
                if (unit instanceof VideoUnit) {
                    ((VideoUnit) unit).onUserVideoStatus();
                }
            }
        } else {
            // For 1 to 100 ids, each id is checked against every VideoUnit, so a unit that matches
            // two ids in the batch is refreshed twice.
            for (long rosterId : list) {
                for (RenderUnit unit : this.units) {
                    if (unit instanceof VideoUnit) {
                        VideoUnit userUnit = (VideoUnit) unit;
                        boolean isSameVideo = vsm.isSameVideo(userUnit.getUser(), rosterId);
                        if (isSameVideo) {
                            userUnit.onUserVideoStatus();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onUserAudioStatusChanged(int confInstType, List<Long> list) {

    }

    @Override
    public void onUserNetworkStatusChanged(int confInstType, List<Long> list) {

    }

    @Override
    public void onUserNameChanged(int type, List<Long> userIds) {

    }

    @Override
    public void onUserAvatarChanged(int mode, List<Long> list) {

    }

    public void onUserEvent(int eventType, long userId) {

    }

    /**
     * An indexed loop with a null check; null entries in units are skipped.
     */
    public void onIdleUnits() {
        for (int i = 0; i < this.units.size(); ++i) {
            RenderUnit unit = this.units.get(i);
            if (unit != null) {
                unit.onIdle();
            }
        }
    }

    protected abstract void onLayoutUnits();

    protected abstract void onCreateUnits();

    protected abstract void onReleaseResources();

    protected void onUsersRemoved() {

    }

    protected void onPaused() {

    }

    protected void onResumed() {

    }

    protected void onAttach() {

    }

    protected abstract void onStart();

    protected void onStartScene() {

    }

    protected abstract void onStopScene();

    protected abstract void refreshScene();

    protected void onInit() {

    }

    public void onRelayout() {
        ZMLog.i(TAG, "onRelayout");
        this.relayoutIfCreated();
    }

    /**
     * Runs at most once while a background exists. It is built from the current offset and size,
     * so call it after the size is known; adding it to units lets pause, resume, touch dispatch
     * and resetScene reach it.
     */
    protected void createBackground() {
        if (this.background != null) {
            return;
        }

        VideoSessionMgr vsm = ConfInstManager.getInstance().getDefaultConfInstance().getVideoObj();
        if (vsm == null) {
            return;
        }
        GLImage bk = BackgroundUnitFactory.createBackgroundUnit(vsm, this.createSceneInfo(), this.getWidth2(), this.getHeight2());

        this.background = bk;
        if (this.background != null) {
            this.background.setUnitName("VideoBackground");
            this.background.setVideoScene(this);
            this.background.setKeepOriBgRatio(true);
            this.background.setBgFitScreen(true);
            this.addUnit(this.background);
            this.background.onCreate();
        }
    }

    /**
     * The unit is taken out of units before it is destroyed, so later loops over units never reach
     * it; clearing the loaded flag lets a new background decode again.
     */
    protected void releaseBackground() {
        if (this.background == null) {
            return;
        }
        this.removeUnit(this.background);
        this.background.onDestroy();
        this.background = null;
        this.backgroundLoaded = false;
    }

    /**
     * bgPath must not be null because isEmpty is called on it. An empty path hides the background
     * without setting the loaded flag, so a later call with a real path still decodes.
     */
    protected void loadBackground(String bgPath) {
        if (this.backgroundLoaded) {
            return;
        }

        if (this.background == null) {
            return;
        }

        if (bgPath.isEmpty()) {
            this.background.setVisible(false);
            return;
        }

        // The product of the unit's width and height is passed to the decoder, for example 1280 by
        // 720 gives 921600.
        Bitmap bm = ImageUtils.decodeFile(bgPath, this.background.getWidth() * this.background.getHeight(), true, false);
        // A failed decode leaves backgroundLoaded false, so the next call tries again.
        if (bm == null) {
            return;
        }

        this.background.setBackground(bm);
        this.background.setVisible(true);
        this.backgroundLoaded = true;
    }

    /**
     * Pushes the current offset and size into the background and shows it, even if loadBackground
     * hid it for an empty path.
     */
    protected void updateBackground() {

        if (this.background == null) {
            return;
        }

        this.background.updateUnitInfo(createSceneInfo());

        this.background.setVisible(true);
    }

    @Override
    public int getAccessibilityVirtualViewAt(float x, float y) {
        return -1;
    }

    public void onSceneActivated() {

    }

    public void setForced(boolean forced) {
        this.forced = forced;
        this.refreshScene();
    }

    /**
     * Offsets are stored in any case, but units are laid out again only when the scene is created
     * and both sizes are positive; otherwise the next layout picks them up.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        if (this.isCreated() && this.width > 0 && this.height > 0) {
            this.onLayoutUnits();
        }

    }

    /**
     * Adds to the current offset; an x offset of 100 followed by addOffset(-40, 0) gives 60.
     */
    public void addOffset(int offsetX, int offsetY) {
        this.offsetX += offsetX;
        this.offsetY += offsetY;
        if (this.isCreated() && this.width > 0 && this.height > 0) {
            this.onLayoutUnits();
        }
    }

    public void onDestroyView() {
    }

    /**
     * Unlike updateSize, this neither checks created nor creates units; it only stores the size
     * and lays out when both sizes are positive.
     */
    protected void applySize(int width, int height) {
        this.width = width;
        this.height = height;

        if (width > 0 && height > 0) {
            this.onLayoutUnits();
        }

    }

    /**
     * Passes forceUpdate as true, so the offset goes back to 0,0 before the scene is created.
     */
    public void initSize(int width, int height) {
        this.updateSize(width, height, true);
    }

    public void relayoutIfCreated() {
        if (!this.created) {
            return;
        }
        this.onLayoutUnits();
    }

    /**
     * Has no effect once the scene is created, so resizing a created scene must go through
     * applySize. A zero width or height stores the size but leaves the scene uncreated.
     */
    public void updateSize(int width, int height, boolean forceUpdate) {
        if (this.created) {
            return;
        }
        if (forceUpdate) {
            this.offsetX = 0;
            this.offsetY = 0;
        }
        this.width = width;
        this.height = height;
        if (width > 0 && height > 0) {
            this.onCreateUnits();
            this.created = true;
            // start() may run before the units exist, in which case its onStart ran on an empty
            // scene, so onStart is called again now that units are created.
            if (this.isStarted()) {
                ZMLog.i(TAG, "onCreateUnits, call onStart again for it has been started");
                this.onStart();
            }
        }

    }

    protected boolean isActivityActive() {
        ZMActivity act = this.host.getActivity();
        return act != null && act.isActive();
    }

    /**
     * The scene rectangle in surface terms: an offset of 100,0 and a size of 800 by 600 give a
     * unit at x 100 covering 800 by 600.
     */
    protected RenderUnitInfo createSceneInfo() {
        return new RenderUnitInfo(this.getOffsetX(), this.getOffsetY(), this.getWidth2(), this.getHeight2());
    }

    public void addUnit(RenderUnit unit) {
        this.units.add(unit);
    }

    public void removeUnit(RenderUnit unit) {
        this.units.remove(unit);
    }

    public boolean containsUnit(RenderUnit unit) {
        return this.units.indexOf(unit) >= 0;
    }

    public boolean hasUnits() {
        return this.units.size() > 0;
    }

    /**
     * Moves this scene's non-null units to the end of the other scene's movedUnits and empties
     * this list without destroying anything; the other scene then owns them.
     */
    public void addUnit(AbsNewVideoScene scene) {
        List<RenderUnit> rus = scene.movedUnits;

        for (RenderUnit unit : this.units) {
            if (unit != null) {
                rus.add(unit);
            }
        }

        this.units.clear();
    }

    public void onUnitEvent(int actionKey, long unitId, int state) {

    }

    public boolean isRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunningAndPaused() {
        return this.isRunning() && this.paused;
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Does nothing when the scene is already started or the helper blocks video scenes, in which
     * case started stays false. The flag is set before refreshScene so the refresh sees the
     * started state.
     */
    public void start() {
        if (this.started) {
            return;
        }
        if (ConfHelper.shouldBlockVideoScene()) {
            return;
        }
        this.started = true;
        this.refreshScene();
        this.onStart();
    }

    /**
     * The flag is cleared before refreshScene and onStopScene so both see the stopped state.
     */
    public void stop() {
        if (!this.started) {
            return;
        }
        this.started = false;
        this.refreshScene();
        this.onStopScene();
    }

    public void reconstruct() {
        ZMLog.d(TAG, "reconstruct");

        // A running, paused scene is only reset with its background kept, so it is left uncreated
        // and not preloaded.
        if (this.isRunningAndPaused()) {
            this.resetScene(true);
        } else if (this.isForced()) {
            this.stop();
            // Width and height are read before resetScene sets them to zero, so the scene can be
            // rebuilt at the same size.
            int width = this.getWidth2();
            int height = this.getHeight2();
            this.resetScene(true);
            this.initSize(width, height);
            this.start();
        }
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * The flag is set before units are paused, and from then on dispatchTouchEvent ignores
     * touches.
     */
    public void pause() {
        this.paused = true;

        for (RenderUnit unit : this.units) {
            if (unit != null) {
                unit.pause();
            }
        }

        this.onPaused();
    }

    public void resume() {
        this.paused = false;

        for (RenderUnit unit : this.units) {
            if (unit != null) {
                unit.resume();
            }
        }

        this.onResumed();
    }

    /**
     * Skipped while any unit exists. Otherwise it marks the scene running and, on the GL thread or
     * once the renderer initializes, sets a horizontal offset, creates units at the renderer's
     * size with that offset kept (forceUpdate is false), and leaves the scene started but paused.
     */
    public void preload() {
        ZMLog.i(TAG, "preload");
        if (this.hasUnits()) {
            return;
        }

        this.setRunning(true);
        this.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AbsNewVideoScene.this.setOffset(MeetingBackgroundHelper.getSceneOffsetX(), 0);
                AbsNewVideoScene.this.updateSize(AbsNewVideoScene.this.getRenderer().getWidth(), AbsNewVideoScene.this.getRenderer().getHeight(), false);
                AbsNewVideoScene.this.pause();
                AbsNewVideoScene.this.start();
            }
        });
    }

    public void onGLSurfaceChanged(GLRenderer renderer, int width, int height) {
        // A zero size means the scene has not been sized since creation or reset. Queued tasks
        // such as preload's run first; initSize then creates units at this size unless a task
        // already created them, because updateSize ignores calls once created.
        if (this.getWidth2() == 0 && this.getHeight2() == 0) {
            runQueuedTasks();
            this.initSize(width, height);
        } else {
            // On later size changes, each unit is told about the new surface size before the scene
            // lays itself out again.
            for (RenderUnit unit : this.units) {
                if (unit != null) {
                    unit.onGLViewSizeChanged(width, height);
                }
            }

            this.applySize(width, height);
        }

    }

    /**
     * Only GLButton and GLImage units can take a touch, and the first one in list order that
     * handles it ends the dispatch; the background is a GLImage, so it takes part.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.isPaused()) {
            return false;
        }

        for (RenderUnit unit : this.units) {
            if (unit instanceof GLButton) {
                if (((GLButton) unit).onTouchEvent(motionEvent)) {
                    return true;
                }
            } else if (unit instanceof GLImage) {
                if (((GLImage) unit).onTouchEvent(motionEvent)) {
                    return true;
                }
            }
        }

        return false;
    }

    public ConfActivity getActivity() {
        return this.host.getActivity();
    }

    public GLRenderer getRenderer() {
        return this.host.getRenderer();
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    /**
     * Offset plus width: an offset of 100 and a width of 800 give 900.
     */
    public int getRightEdge() {
        return this.offsetX + this.width;
    }

    public int getWidth2() {
        return this.width;
    }

    public int getHeight2() {
        return this.height;
    }

    /**
     * Does nothing before units are created; only VideoUnits refresh their avatar.
     */
    public void updateAvatars() {
        if (!this.isCreated()) {
            return;
        }

        for (RenderUnit unit : this.units) {
            if (unit instanceof VideoUnit) {
                VideoUnit user = (VideoUnit) unit;
                user.updateAvatar();
            }
        }

    }

    @Override
    public void onDown(MotionEvent motionEvent) {

    }

    @Override
    public void onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {

    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }

    @Override
    public void onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {

    }

    @Override
    public CharSequence getAccessibilityVirtualViewDescription(int virtualViewId) {
        return "";
    }

    @Override
    public boolean onVideoViewSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    public SceneHost getHost() {
        return this.host;
    }

    public void reset() {
        this.resetScene(false);
    }

    /**
     * Does nothing unless the scene is created. Moved units go first, then every own unit is
     * destroyed and the list cleared before the subclass releases its resources.
     */
    public void resetScene(boolean keepBackground) {
        if (!this.isCreated()) {
            return;
        }

        if (this.hasUsers()) {
            this.releaseUnits();
        }

        if (this.units.size() > 0) {
            for (RenderUnit unit : this.units) {
                if (unit != null) {
                    unit.onDestroy();
                }
            }

            this.units.clear();
        }

        this.onReleaseResources();
        this.created = false;
        this.started = false;
        this.backgroundLoaded = false;
        // refreshScene runs after created and started are cleared, so it sees a stopped scene; the
        // zero size set next makes the next surface change take the initial sizing path.
        this.refreshScene();
        this.offsetX = 0;
        this.offsetY = 0;
        this.width = 0;
        this.height = 0;

        // Only a full reset of a running scene whose activity is active rebuilds it; units are now
        // empty, so preload goes ahead.
        if (!keepBackground && this.isRunning()) {
            ZMActivity act = this.getActivity();
            if (act != null && act.isActive()) {
                this.preload();
            }
        }

    }

    public boolean hasUsers() {
        return this.movedUnits.size() > 0;
    }

    /**
     * Two passes: every UserUnit removes its user before any moved unit is destroyed. The list is
     * then cleared and the subclass is told.
     */
    public void releaseUnits() {
        for (RenderUnit unit : this.movedUnits) {
            if (unit instanceof UserUnit) {
                UserUnit user = (UserUnit) unit;
                user.removeUser();
            }
        }

        for (RenderUnit unit : this.movedUnits) {
            if (unit != null) {
                unit.onDestroy();
            }
        }

        this.movedUnits.clear();
        this.onUsersRemoved();
    }

    private void queueGlTask(Runnable task) {
        this.glTasks.add(task);
    }

    // Runs the task now if the renderer is ready, otherwise queues it until the surface is set up.
    public void runOnGLThread(Runnable task) {
        if (task == null) {
            return;
        }

        // A null task or a missing renderer drops the task; nothing is queued in either case.
        GLRenderer renderer = this.getHost().getRenderer();
        if (renderer == null) {
            ZMLog.e(TAG, "runOnGLThread: mRenderer is null");
            return;
        }

        if (renderer.isInitialized()) {
            task.run();
        } else {
            this.queueGlTask(task);
        }

    }

    /**
     * Runs every queued task in the order it was added and only then empties the queue.
     */
    private void runQueuedTasks() {
        Iterator iterator = this.glTasks.iterator();

        while (iterator.hasNext()) {
            Runnable task = (Runnable) iterator.next();
            task.run();
        }

        this.glTasks.clear();
    }


    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isCreated() {
        return this.created;
    }

    /**
     * Because stop does nothing on a scene that was not started, this also starts a stopped scene.
     */
    public void restart() {
        this.stop();
        this.start();
    }

    /**
     * Only VideoUnits in this scene's own list are restarted; moved units are not touched.
     */
    public void restartUnits() {
        for (RenderUnit ru : this.units) {
            if (ru instanceof VideoUnit) {
                ((VideoUnit) ru).restartUnit();
            }
        }
    }

    @Override
    public void performAccessibilityAction(int virtualViewId, int action) {

    }

    @Override
    public Rect getAccessibilityVirtualViewBounds(int virtualViewId) {
        return new Rect();
    }
}
