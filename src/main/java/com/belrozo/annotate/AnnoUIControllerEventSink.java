/*
 * Receives callbacks from the native annotation layer and passes each one on to a single listener,
 * sometimes also storing the new value in the data manager. The constructor calls nativeInit and
 * keeps the returned handle; release() or, failing that, finalize() hands it back through
 * nativeUninit. Callbacks with plain arguments log, then forward. Callbacks that carry a byte
 * array parse a protobuf message in a private Impl method, drop empty or unparseable input, and
 * unpack the fields into listener arguments. The public wrappers send any Throwable from an Impl
 * to the default uncaught exception handler instead of letting it return to the caller.
 */
package com.belrozo.annotate;

import com.belrozo.annotate.protos.AnnotationProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.ZMLog;
import us.zoom.core.interfaces.IListener;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;

/**
 * jni接口回调类
 */
public class AnnoUIControllerEventSink implements ZmAnnotationMgr.IAnnoModule {

	/**
	 * Log tag shared by every ZMLog call in this class.
	 */
	private static final String TAG = "AnnoUIControllerEventSink";

	//对应的native指针，转递给native层使用
	private long mNativeHandle = 0;

	/**
	 * Final and created with the object, so every callback below reaches this one listener
	 * instance and it cannot be replaced later.
	 */
	private final IAnnoUIControllerEventSinkListener mListener = new AnnoUIControllerEventSinkListenerImpl();

	/**
	 * The returned handle is stored in mNativeHandle; release() and finalize() treat 0 as "nothing
	 * to free", so a handle of 0 is never passed to nativeUninit.
	 */
	private native long nativeInit();
	private native void nativeUninit(long handle);

	/**
	 * Each method receives one callback relayed by the outer class. The contextual-menu methods
	 * start with the selection rectangle (left, top, right, bottom) and color, read from the
	 * message's ContentMenuBase, followed by fields for that kind of selection.
	 */
	public interface IAnnoUIControllerEventSinkListener extends IListener {
		void onUpdateUndoRedoStatus(boolean canUndo, boolean canRedo);
		void onUpdateCurrentTool(AnnoToolType toolType);
		void onUpdateWbPageStatus(long pageId, int pageStatus);
		void onUpdateCurrentToolWidth(int toolWidth);
		void onUserJoined(int userIndex);
		void onUserLeft(int userIndex);
		void onUserRoleChanged(int userIndex);
		void onUpdateColor(int color);
		void onUpdatePageList(long[] pageIdList);
		void onUpdateCurrentPage(long pageId);
		void onUpdatePenWidth(int lineThickness);
		void onUpdateScaleFactor(int scaleInPercentage);
		void setProfileAvatarVisible(boolean visible);
		void onUpdateTitle(String title);
		void onCurrentUserUpdate();
		void onLoadBegin();
		void onLoadEnd(int loadStatus);
		void onHideScaleMenu();
		void onShowScaleMenu();
		void onHideTitleMenu();
		void onShowTitleMenu();
		void onHideToolMenu();
		void onShowToolMenu();

		void onShowContextualMenuLine(float left, float top, float right, float bottom, int color, int lineThickness, int startLineHeadType, int endLineHeadType, int dashStyle, int lineType);

		void onShowContextualMenuMulti(float left, float top, float right, float bottom, int color,
								boolean isGroup, boolean isMultiColor, int multiAlignment, int multiDistribute);

		void onShowContextualMenuNote(float left, float top, float right, float bottom, int color, int fontSize, int alignment, boolean bold, boolean italic, boolean underLine, String text);

		void onShowContextualMenuScribble(float left, float top, float right, float bottom, int color, int lineWidth);

		void onShowContextualMenuShape(float left, float top, float right, float bottom, int color, int transparency, int shapeType);

		void onShowContextualMenuText(float left, float top, float right, float bottom, int color, int fontSize, int alignment, boolean bold, boolean italic, boolean underLine, String text);

		void hideAllMenuBar();

		void onReady(long uiControllerHandle);

		/**
		 * The five values are read from a ShareLinkResponse message and passed in the order they
		 * are declared here.
		 */
		void onAsyncRespondShareLink(int requestId, int rspCode, String shareUrl, int shareScope, int shareRole);

		/**
		 * userInfos comes straight from the repeated field of a DASUserListResponse, and
		 * loginAccountName comes from its account name.
		 */
		void onAsyncRespondDASUserList(int requestId, int rspCode, List<AnnotationProtos.AnnoUserInfo> userInfos, String loginAccountName);

		void onAsyncRespondUserAvatar(int requestId, int rspCode, String avatarPath, String noteUserId);

		void onAsyncRespondQueryUsers(int requestId, String filter, List<AnnotationProtos.CloudWBContact> userList);

		void onAsyncRespondSharing(int requestId, int rspCode);

		void onAsyncRespondDASUserRemove(int requestId, int rspCode);

		void onAsyncRespondChangingDASUserRole(int requestId, int rspCode);

	}

	/**
	 * The native side is set up as soon as the object is built, so mNativeHandle is valid (or 0)
	 * before any caller can read it.
	 */
	public AnnoUIControllerEventSink() {
		init();
	}

	/**
	 * The catch covers Errors as well as Exceptions, so a native failure such as a missing library
	 * leaves mNativeHandle at 0 instead of failing construction. The object still works as a
	 * Java-side relay in that case.
	 */
	private void init() {
		try {
			ZMLog.d(TAG, "init: ");
			mNativeHandle = nativeInit();
		} catch (Throwable t) {
			ZMLog.e(TAG, "init AnnoUIControllerEventSink failed");
		}
	}

	/**
	 * Frees the handle when release() was never called. Because release() resets the field to 0, a
	 * later finalize skips nativeUninit and the handle is not freed twice.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (mNativeHandle != 0) {
			nativeUninit(mNativeHandle);
		}
		super.finalize();
	}

	@Override
	public void release() {
		// Resetting to 0 after nativeUninit makes repeated release() calls harmless and stops
		// finalize() from freeing the same handle again.
		if (mNativeHandle != 0) {
			nativeUninit(mNativeHandle);
			mNativeHandle = 0;
		}
	}

	/**
	 * Returns 0 if nativeInit failed or after release(), so callers must expect that value.
	 */
	public long getNativeHandle() {
		return mNativeHandle;
	}


	/**
	 * Does nothing when AnnoUtil has no view manager. The same applies to stopCapture.
	 */
	public void startCapture() {
		AnnoViewMgr viewMgr = AnnoUtil.getAnnoViewMgr();
		if (viewMgr != null) {
			viewMgr.onStartCapture();
		}
	}

	public void stopCapture() {
		AnnoViewMgr viewMgr = AnnoUtil.getAnnoViewMgr();
		if (viewMgr != null) {
			viewMgr.onStopCapture();
		}
	}

	//### callback functions ###
	public void userJoined(int userIndex) {
		ZMLog.i(TAG, "userJoined userIndex=%s", userIndex);
		mListener.onUserJoined(userIndex);
	}

	public void userLeft(int userIndex) {
		ZMLog.i(TAG, "userLeft userIndex=%s", userIndex);
		mListener.onUserLeft(userIndex);
	}

	public void userRoleChanged(int userIndex) {
		ZMLog.i(TAG, "userRoleChanged userIndex=%s", userIndex);
		mListener.onUserRoleChanged(userIndex);
	}

	public void updateUndoRedoStatus(boolean canUndo, boolean canRedo) {
		ZMLog.i(TAG, "updateUndoRedoStatus canUndo=" + canUndo + " canRedo=" + canRedo);
		mListener.onUpdateUndoRedoStatus(canUndo, canRedo);
	}

	/**
	 * toolType is used as an ordinal into AnnoToolType. For example, 0 selects the first declared
	 * constant, and a value outside the enum's range throws ArrayIndexOutOfBoundsException before
	 * the listener is called.
	 */
	public void updateCurrentTool(int toolType) {
		ZMLog.i(TAG, "updateCurrentTool toolType=" + toolType);
		AnnoToolType curToolType = AnnoToolType.values()[toolType];
		// The listener is notified first. If ZmAnnotationMgr has no instance, the listener still
		// sees the new tool but the stored tool type is left unchanged. updateCurrentToolWidth and
		// updateColor follow the same order.
		mListener.onUpdateCurrentTool(curToolType);

		ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
		if (mgr == null) {
			return;
		}
		mgr.getAnnoDataMgr().setCurToolType(curToolType);

	}

	public void updateCurrentToolWidth(int toolWidth) {
		mListener.onUpdateCurrentToolWidth(toolWidth);
		ZMLog.i(TAG, "updateCurrentToolWidth toolWidth=" + toolWidth);

		ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
		if (mgr == null) {
			return;
		}
		mgr.getAnnoDataMgr().setCurToolWidth(toolWidth);
	}

	public void updateColor(int annoColor) {
		ZMLog.i(TAG, "updateColor annoColor=" + annoColor);
		mListener.onUpdateColor(annoColor);

		ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
		if (mgr == null) {
			return;
		}
		mgr.getAnnoDataMgr().setCurtoolColor(annoColor);
	}

	/**
	 * A null array is dropped without any callback, while an empty array is forwarded as is.
	 */
	public void updatePageList(long[] pageIdArr) {
		if (pageIdArr == null) {
			return;
		}
		ZMLog.i(TAG, "updatePageList pageIdArr.length=" + pageIdArr.length);
		mListener.onUpdatePageList(pageIdArr);
	}

	public void updateCurrentPage(long pageId) {
		ZMLog.i(TAG, "updateCurrentPage pageId=" + pageId);
		mListener.onUpdateCurrentPage(pageId);
	}

	public void updateWbPageStatus(long pageId, int pageStatus) {
		ZMLog.i(TAG, "updateWbPageStatus pageId=" + pageId +" pageStatus=" + pageStatus);
		mListener.onUpdateWbPageStatus(pageId, pageStatus);
	}

	public void updatePenWidth(int lineThickness){
		ZMLog.i(TAG, "updatePenWidth lineThickness=" + lineThickness);
		mListener.onUpdatePenWidth(lineThickness);
	}

	public void updateScaleFactor(int scaleInPercentage){
		ZMLog.i(TAG, "updateScaleFactor scaleInPercentage=" + scaleInPercentage);
		mListener.onUpdateScaleFactor(scaleInPercentage);
	}

	//设置头像是否可见
	public void setProfileAvatarVisible(boolean visible){
		ZMLog.i(TAG, "setProfileAvatarVisible visible=%s", visible);
		mListener.setProfileAvatarVisible(visible);
	}

	public void updateTitle(String title){
		ZMLog.i(TAG, "updateTitle title=%s", title);
		mListener.onUpdateTitle(title);
	}

	public void currentUserUpdate(){
		ZMLog.i(TAG, "currentUserUpdate");
		mListener.onCurrentUserUpdate();
	}

	public void loadingBegin(){
		ZMLog.i(TAG, "loadingBegin");
		mListener.onLoadBegin();
	}

	/**
	 * Unlike the other update callbacks, the manager is checked first. When there is no instance,
	 * the method returns before onLoadEnd, so the listener is not told either.
	 */
	public void loadingEnd(int loadStatus){
		ZMLog.i(TAG, "loadingEnd=" + loadStatus);
		ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
		if (mgr == null) {
			return;
		}
		// The status is stored before the listener runs, so a listener that reads it from the data
		// manager sees the new value.
		mgr.getAnnoDataMgr().setLoadStatus(loadStatus);
		mListener.onLoadEnd(loadStatus);
	}

	//导出结果
	public void exportDone(){
		ZMLog.i(TAG, "exportDone");
	}

	public void hideScaleMenu(){
		ZMLog.i(TAG, "hideScaleMenu");
		mListener.onHideScaleMenu();
	}
	public void showScaleMenu(){
		ZMLog.i(TAG, "showScaleMenu");
		mListener.onShowScaleMenu();
	}

	public void hideTitleMenu(){
		ZMLog.i(TAG, "hideTitleMenu");
		mListener.onHideTitleMenu();
	}

	public void showTitleMenu(){
		ZMLog.i(TAG, "showTitleMenu");
		mListener.onShowTitleMenu();
	}

	public void hideToolMenu(){
		ZMLog.i(TAG, "hideToolMenu");
		mListener.onHideToolMenu();
	}

	public void showToolMenu(){
		ZMLog.i(TAG, "showToolMenu");
		mListener.onShowToolMenu();
	}

	/**
	 * Corresponds to hideAllMenuBar on the listener, which closes every contextual menu rather
	 * than one kind.
	 */
	public void hideContextualMenu(){
		ZMLog.i(TAG, "hideContextualMenu");
		mListener.hideAllMenuBar();
	}

	/**
	 * Receives the native UI controller handle and passes it to the listener as the ready signal.
	 */
	public void setUIControllerHandle(long uiControllerHandle){
		ZMLog.i(TAG, "setUIControllerHandle uiControllerHandle:%s mListener=%s", uiControllerHandle, mListener);
		// The disk cache is cleared before onReady, so any work the listener starts on ready
		// begins with an empty cache.
		ZmAnnotateDiskCacheHelper.clearCache();
		mListener.onReady(uiControllerHandle);
	}

	public void setViewOnly(boolean viewOnly){

	}

	/**
	 * All byte-array wrappers share this shape. Anything thrown while parsing or inside the
	 * listener is caught and given to the default uncaught exception handler on the current
	 * thread, so it does not propagate back to the caller.
	 */
	public void asyncRespondShareLink(byte[] data) {
		ZMLog.d(TAG, "asyncRespondShareLink: ");
		try {
			asyncRespondShareLinkImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void asyncRespondDASUserList(byte[] data) {
		ZMLog.d(TAG, "asyncRespondDASUserList: ");
		try {
			asyncRespondDASUserListImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void asyncRespondUserAvatar(byte[] data) {
		ZMLog.d(TAG, "asyncRespondUserAvatar: ");
		try {
			asyncRespondUserAvatarImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	/**
	 * Null or empty data is reported through ErrorReporter and skips the listener. A malformed
	 * message ends in the empty catch without a report, so the two failures look different in
	 * diagnostics.
	 */
	private void asyncRespondShareLinkImpl(byte[] data) {
		try {
			AnnotationProtos.ShareLinkResponse response = data == null || data.length == 0 ? null : AnnotationProtos.ShareLinkResponse.parseFrom(data);
			if (response == null) {
				ErrorReporter.report("asyncRespondShareLinkImpl");
				return;
			}
			mListener.onAsyncRespondShareLink(response.getRequestId(), response.getRspCode(), response.getShareUrl(), response.getShareScope(), response.getShareRole());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Same flow as the share-link response, with an extra guard on the user list before it is
	 * forwarded with the request id, response code and account name.
	 */
	private void asyncRespondDASUserListImpl(byte[] data) {
		try {
			AnnotationProtos.DASUserListResponse response = data == null || data.length == 0 ? null : AnnotationProtos.DASUserListResponse.parseFrom(data);
			if (response == null) {
				ErrorReporter.report("asyncRespondDASUserListImpl");
				return;
			}
			List<AnnotationProtos.AnnoUserInfo> list = response.getAnnoUserInfoListList();
			if (list == null) {
				ErrorReporter.report("asyncRespondDASUserListImpl list null");
				return;
			}
			mListener.onAsyncRespondDASUserList(response.getRequestId(), response.getRspCode(), list, response.getAccountName());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Order matters here. An empty user id stops before finishRequestAvatar, so the pending
	 * request for that id stays open. An id with an empty path finishes the request but does not
	 * notify the listener. The listener is called only after putAvatarPath returns true.
	 */
	private void asyncRespondUserAvatarImpl(byte[] data) {
		try {
			AnnotationProtos.AvatarResponse response = data == null || data.length == 0 ? null : AnnotationProtos.AvatarResponse.parseFrom(data);
			if (response == null) {
				ErrorReporter.report("asyncRespondUserAvatarImpl");
				return;
			}
			String noteUserId = response.getUserId();
			String avatarPath = response.getAvatarPath();
			ZMLog.i(TAG, "asyncRespondUserAvatarImpl userId =%s avatarPath=%s", StringUtils.safeString(noteUserId), StringUtils.safeString(avatarPath));
			if (StringUtils.isEmptyOrNull(noteUserId)) {
				return;
			}
			// Called before the path check, so a response with an id but no path still clears the
			// pending request for that id.
			ZmAnnotateGlobalInst.getInstance().finishRequestAvatar(noteUserId);
			if (StringUtils.isEmptyOrNull(avatarPath)) {
				return;
			}
			// When storing the path fails, success=false is logged and the listener is not called.
			if (!ZmAnnotateGlobalInst.getInstance().putAvatarPath(noteUserId, avatarPath)) {
				ZMLog.i(TAG, "asyncRespondUserAvatarImpl success =%b",false);
				return;
			}
			ZMLog.i(TAG, "asyncRespondUserAvatarImpl success =%b",true);
			mListener.onAsyncRespondUserAvatar(response.getRequestId(), response.getRspCode(), response.getAvatarPath(), response.getUserId());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Parses a ContextualMenuLine and forwards its rectangle, color and line-style fields.
	 */
	public void showContextualMenuLine(byte[] data) {
		ZMLog.d(TAG, "showContextualMenuLine: ");
		try {
			showContextualMenuLineImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void showContextualMenuScribble(byte[] data) {
		ZMLog.d(TAG, "asyncRespondShareLink: ");
		try {
			showContextualMenuScribbleImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void showContextualMenuMulti(byte[] data){
		ZMLog.d(TAG, "showContextualMenuMulti: ");
		try {
			showContextualMenuMultiImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void showContextualMenuText(byte[] data){
		ZMLog.d(TAG, "showContextualMenuText: ");
		try {
			showContextualMenuTextImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void showContextualMenuNote(byte[] data){
		ZMLog.d(TAG, "showContextualMenuNote: ");
		try {
			showContextualMenuNoteImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	public void showContextualMenuShape(byte[] data){
		ZMLog.d(TAG, "showContextualMenuShape: ");
		try {
			showContextualMenuShapeImpl(data);
		}catch (Throwable t){
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
		}
	}

	/**
	 * Both the message and its rect are checked. A missing rect is reported separately, so the two
	 * failures can be told apart.
	 */
	private void showContextualMenuLineImpl(byte[] data) {
		try {
			AnnotationProtos.ContextualMenuLine line = data == null || data.length == 0 ? null : AnnotationProtos.ContextualMenuLine.parseFrom(data);
			if (line == null) {
				ErrorReporter.report("showContextualMenuLineImpl");
				return;
			}
			AnnotationProtos.ContentMenuBase base = line.getRect();
			if (base == null) {
				ErrorReporter.report("showContextualMenuLineImpl rect null");
				return;
			}
			mListener.onShowContextualMenuLine(base.getLeft(), base.getTop(), base.getRight(), base.getBottom(), base.getColor(),
					line.getLineThickness(), line.getStartLineHeadType(), line.getEndLineHeadType(),
					line.getDashStyle(), line.getLineType());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Scribble forwards only the rectangle, color and line width.
	 */
	private void showContextualMenuScribbleImpl(byte[] data) {
		try {
			AnnotationProtos.ContentMenuScribble scribble = data == null || data.length == 0 ? null : AnnotationProtos.ContentMenuScribble.parseFrom(data);
			if (scribble == null) {
				ErrorReporter.report("showContextualMenuScribble");
				return;
			}
			AnnotationProtos.ContentMenuBase base = scribble.getRect();
			if (base == null) {
				ErrorReporter.report("showContextualMenuScribble rect null");
				return;
			}
			mListener.onShowContextualMenuScribble(base.getLeft(), base.getTop(), base.getRight(), base.getBottom(),  base.getColor(), scribble.getLineWidth());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * The group, multi-color, alignment and distribute values apply to a selection of several
	 * items and are passed through without conversion.
	 */
	private void showContextualMenuMultiImpl(byte[] data){
		try {
			AnnotationProtos.ContextualMenuMulti multi = data == null || data.length == 0 ? null : AnnotationProtos.ContextualMenuMulti.parseFrom(data);
			if (multi == null) {
				ErrorReporter.report("showContextualMenuMultiImpl");
				return;
			}
			AnnotationProtos.ContentMenuBase base = multi.getRect();
			if (base == null) {
				ErrorReporter.report("showContextualMenuMultiImpl rect null");
				return;
			}
			mListener.onShowContextualMenuMulti(base.getLeft(), base.getTop(), base.getRight(), base.getBottom(), base.getColor(),
					multi.getIsGroup(), multi.getIsMultiColor(), multi.getMultiAlignment(), multi.getMultiDistribute());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Text and note menus carry the same set of fields: font size, alignment, the bold, italic and
	 * underline flags, and the text itself.
	 */
	private void showContextualMenuTextImpl(byte[] data){
		try {
			AnnotationProtos.ContextualMenuText text = data == null || data.length == 0 ? null : AnnotationProtos.ContextualMenuText.parseFrom(data);
			if (text == null) {
				ErrorReporter.report("showContextualMenuTextImpl");
				return;
			}
			AnnotationProtos.ContentMenuBase base = text.getRect();
			if (base == null) {
				ErrorReporter.report("showContextualMenuTextImpl rect null");
				return;
			}
			mListener.onShowContextualMenuText(base.getLeft(), base.getTop(), base.getRight(), base.getBottom(), base.getColor(),
					text.getFontSize(), text.getAlignment(), text.getBold(), text.getItalic(), text.getUnderLine(), text.getText());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Parses the same ContextualMenuText message as the text menu and differs only in the listener
	 * method it calls, so the native side tells notes and text apart by which callback it invokes.
	 */
	private void showContextualMenuNoteImpl(byte[] data){
		try {
			AnnotationProtos.ContextualMenuText text = data == null || data.length == 0 ? null : AnnotationProtos.ContextualMenuText.parseFrom(data);
			if (text == null) {
				ErrorReporter.report("showContextualMenuNoteImpl");
				return;
			}
			AnnotationProtos.ContentMenuBase base = text.getRect();
			if (base == null) {
				ErrorReporter.report("showContextualMenuNoteImpl rect null");
				return;
			}
			mListener.onShowContextualMenuNote(base.getLeft(), base.getTop(), base.getRight(), base.getBottom(), base.getColor(),
					text.getFontSize(), text.getAlignment(), text.getBold(), text.getItalic(), text.getUnderLine(), text.getText());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * The message's getTranparency value becomes the transparency argument, followed by the shape
	 * type.
	 */
	private void showContextualMenuShapeImpl(byte[] data){
		try {
			AnnotationProtos.ContextualMenuShape shape = data == null || data.length == 0 ? null : AnnotationProtos.ContextualMenuShape.parseFrom(data);
			if (shape == null) {
				ErrorReporter.report("showContextualMenuShapeImpl");
				return;
			}
			AnnotationProtos.ContentMenuBase base = shape.getRect();
			if (base == null) {
				ErrorReporter.report("showContextualMenuShapeImpl rect null");
				return;
			}
			mListener.onShowContextualMenuShape(base.getLeft(), base.getTop(), base.getRight(), base.getBottom(), base.getColor(),
					shape.getTranparency(), shape.getShapeType());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * Unlike the other byte-array callbacks, there is no wrapper or empty-input check. The log
	 * reads data.length, so data must be non-null. An empty array parses to an empty contact list,
	 * which is still forwarded. The error code is passed as the listener's first argument.
	 */
	public void asyncRespondQueryUsers(int error, String keywords, byte[] data) {
		ZMLog.d(TAG, "asyncRespondQueryUsers() called with: rspCode = [" + error + "], filter = [" + keywords + "], data.length = [" + data.length + "]");
		try {
			AnnotationProtos.CloudWBContactList response = AnnotationProtos.CloudWBContactList.parseFrom(data);
			if (response == null) {
				return;
			}
			mListener.onAsyncRespondQueryUsers(error, keywords, response.getContactList());
		} catch (InvalidProtocolBufferException ignored) {

		}
	}

	/**
	 * The remaining responses carry no payload and only log the response code before forwarding
	 * the request id and code unchanged.
	 */
	public void asyncRespondSharing(int requestId, int rspCode) {
		ZMLog.i(TAG, "asyncRespondSharing rspCode=%s", rspCode);
		mListener.onAsyncRespondSharing(requestId, rspCode);
	}

	public void asyncRespondDASUserRemove(int requestId, int rspCode) {
		ZMLog.i(TAG, "asyncRespondDASUserRemove rspCode=%s  ", rspCode);
		mListener.onAsyncRespondDASUserRemove(requestId, rspCode);
	}

	public void asyncRespondChangingDASUserRole(int requestId, int rspCode) {
		ZMLog.i(TAG, "asyncRespondChangingDASUserRole rspCode=%s", rspCode);
		mListener.onAsyncRespondChangingDASUserRole(requestId, rspCode);
	}

}
