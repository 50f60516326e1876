/*
 * Moves a view by dragging one of its child views and parks it at a corner of its parent. onTouch
 * records the finger offset at down, classifies the first move as an edge swipe, a vertical swipe
 * or a free drag, and clamps later moves to the parent. On release the gesture becomes a tap, a
 * slide off the side, a flip to the opposite top or bottom corner, or a snap to the nearest
 * quadrant. The corner lives in gravity; computePosition turns it into coordinates and animateTo
 * moves the view there.
 */
package com.syrefen.mediaviewer.pip

import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

// Флаги положения View, из которых складывается gravity
private const val GRAVITY_LEFT = 1
/**
 * Each flag is its own bit, so one side and one end combine; for example, GRAVITY_TOP or
 * GRAVITY_RIGHT is 6.
 */
private const val GRAVITY_RIGHT = 2
private const val GRAVITY_TOP = 4
private const val GRAVITY_BOTTOM = 8

/**
 *    Dragging states:
 *    DRAG_NONE: не свайпается
 *    DRAG_HORIZONTAL: свайпается по горизонталь до конца
 *    DRAG_VERTICAL: свайпается вертикально в рамках видимости
 *    Примечание: по вертикали НЕ может быть edge drag
 */
private const val DRAG_NONE = 0
private const val DRAG_HORIZONTAL = 1
private const val DRAG_VERTICAL = 2

/**
 * Перемещение View перетаскиванием с привязкой к углам родителя
 */
public class DragController(
    public val view: View,
    handleId: Int,
    initialGravity: Int
) : View.OnTouchListener {

    /**
     * 10 dp in pixels from the system display metrics, for example 30 px at density 3. It is the
     * gap kept between the view and the parent's edges.
     */
    private val edgeMargin = TypedValue
        .applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        )
        .toInt()

    /**
     * Resolved once on first use and cached; if the view has no View parent, maxX and maxY fall
     * back to 0.
     */
    private val parentView: View? by lazy {
        this.view.parent as? View
    }

    /**
     * The parent's right edge, read on each use. For example, a parent at x 0 with width
     * 1080 gives 1080.
     */
    private val maxX: Int
        get() = (parentView?.x?.toInt() ?: 0) + (parentView?.width ?: 0)

    private val maxY: Int
        get() = (parentView?.y?.toInt() ?: 0) + (parentView?.height ?: 0)
    /**
     * Offset from the finger to the view's corner at down. It is added to each raw finger position
     * so the view does not jump under the finger.
     */
    private var touchOffsetX = 0
    private var touchOffsetY = 0

    private var downTime = 0L
    private var lastEventTime = 0L
    /**
     * Holds the view's position at down, not the finger's.
     */
    private var downPosition = Point(0, 0)
    private var gestureDuration = 0L
    private var velocity = 0.0
    private var horizontalSwipe = false
    private var verticalSwipe = false
    private var edgeSwipeX = false
    /**
     * Null until the first down. The first move after a down sees ACTION_DOWN here, and that is
     * the only time a gesture is classified.
     */
    private var lastAction: Int? = null
    /**
     * Null until the insets listener runs; until then, positions treat all insets as 0.
     */
    private var windowInsets: WindowInsetsCompat? = null

    private var dragState = DRAG_NONE
    private var lockedY = false
    private var lockedX = false
    /**
     * One Point reused by computePosition and hiddenPosition, so each call overwrites the last
     * result.
     */
    private var position = Point(0, 0)

    /**
     * Вызывается при наличии поля при TAP
     */
    private var onTapListener: ((MotionEvent) -> Unit)? = null

    private var onDragEnd: (() -> Unit)? = null

    /** Текущий угол View, комбинация флагов GRAVITY_* */
    private var gravity: Int = initialGravity

    private var viewX: Int
        set(value) {
            this@DragController.view.x = value.toFloat()
        }
        get() = this@DragController.view.x.toInt()

    private var viewY: Int
        set(value) {
            this@DragController.view.y = value.toFloat()
        }
        get() = this@DragController.view.y.toInt()

    /**
     * Picks the quadrant holding the view's center. For example, with maxX 1080, width 300 and
     * viewX 200, centerX is 350, below 540, so the result is on the left.
     */
    private fun computeSnapGravity(): Int {
        val centerX = viewX + view.width / 2
        val centerY = viewY + view.height / 2

        return when {
            //Верхняя левая четверть
            centerX < maxX / 2 && centerY < maxY / 2 -> GRAVITY_TOP or GRAVITY_LEFT

            //Нижняя левая четверть
            centerX < maxX / 2 && centerY >= maxY / 2 -> GRAVITY_BOTTOM or GRAVITY_LEFT

            //Верхняя правая четверть
            centerX >= maxX / 2 && centerY < maxY / 2 -> GRAVITY_TOP or GRAVITY_RIGHT

            else -> GRAVITY_BOTTOM or GRAVITY_RIGHT
        }

    }


    /**
     *  Возвращает позицию в рамках видимости окна
     *
     *  @param gravity Gravity для которого требуется рассчитать позицию.
     */
    private fun computePosition(gravity: Int): Point {

        val insets = windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())

        // For example, with edgeMargin 30, maxX 1080, width 300 and no insets, left gives 30 and
        // right gives 750; with neither flag set, the coordinate is 0.
        position.x = when {
            (gravity and GRAVITY_LEFT) == GRAVITY_LEFT -> edgeMargin + (insets?.left ?: 0)
            (gravity and GRAVITY_RIGHT) == GRAVITY_RIGHT -> maxX - view.width - edgeMargin - (insets?.right ?: 0)
            else -> 0
        }

        position.y = when {
            (gravity and GRAVITY_TOP) == GRAVITY_TOP -> edgeMargin + (insets?.top ?: 0)
            (gravity and GRAVITY_BOTTOM) == GRAVITY_BOTTOM -> maxY - view.height - edgeMargin - (insets?.bottom ?: 0)
            else -> 0
        }

        return position
    }

    /**
     * Puts x fully past the side in gravity, for example -300 for width 300 on the left or maxX +
     * 1 on the right; y stays as last computed.
     */
    private fun hiddenPosition(gravity: Int): Point {
        position.x = when {
            (gravity and GRAVITY_LEFT) == GRAVITY_LEFT -> -view.width

            (gravity and GRAVITY_RIGHT) == GRAVITY_RIGHT -> maxX + 1

            else -> position.x
        }

        return position
    }

    private fun animateTo(
        point: Point,
        duration: Long,
        action: (() -> Unit)?,
        animate: Boolean
    ) {


        // The running animation is cancelled first so the new target replaces it. The action runs
        // only on this path, once the animation ends.
        if (animate) {
            view.animate().cancel()

            view.animate()
                    .x(point.x.toFloat())
                    .y(point.y.toFloat())
                    .setDuration(duration)
                    .withEndAction { action?.invoke() }
                    .start()
        } else {
            viewX = point.x
            viewY = point.y
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.actionMasked) {

            ACTION_DOWN -> {
                // Stops any snap in progress so it does not fight the finger, then resets every
                // per-gesture flag.
                this.view.animate().cancel()
                touchOffsetX = viewX - event.rawX.toInt()
                touchOffsetY = viewY - event.rawY.toInt()
                downPosition.x = viewX
                downPosition.y = viewY
                dragState = DRAG_NONE
                horizontalSwipe = false
                verticalSwipe = false
                edgeSwipeX = false
                lockedY = false
                lockedX = false
                downTime = event.eventTime
                lastAction = event.action
            }

            ACTION_MOVE -> {
                var hasX = false
                val y = event.rawY.toInt() + touchOffsetY
                var x = event.rawX.toInt() + touchOffsetX

                val dx = x - viewX
                val dy = y - viewY
                // Returns before lastAction is updated, so the next real move still counts as the
                // first.
                if (dx == 0 && dy == 0) return true
                val lastAction = lastAction
                if (lastAction != null) {
                    gestureDuration = event.eventTime - downTime
                    velocity = downPosition.distance(x, y) / gestureDuration

                    // True whenever the step leans to one axis with the other under 50 px,
                    // whichever axis that is. For example, dx 40 and dy 10 give true, while dx 60
                    // and dy 55 give false.
                    horizontalSwipe = ((abs(dx) > abs(dy)) && (abs(dy) < 50)) || (abs(dy) > abs(dx) && abs(dx) < 50)


                    // During an edge swipe, set when the target moves back inward from the side in
                    // gravity, such as rightward for a left corner; this ends the edge swipe
                    // below.
                    hasX = dragState == DRAG_HORIZONTAL &&
                            ((gravity and GRAVITY_LEFT) == GRAVITY_LEFT && downPosition.x < x
                                    || (gravity and GRAVITY_RIGHT) == GRAVITY_RIGHT && downPosition.x > x)

                    lockedX = hasX

                    // During a vertical swipe, set when the target is back at or past the down
                    // position toward its own top or bottom edge.
                    lockedY =
                        dragState == DRAG_VERTICAL &&
                                ((gravity and GRAVITY_TOP) == GRAVITY_TOP && downPosition.y >= y
                                || (gravity and GRAVITY_BOTTOM) == GRAVITY_BOTTOM && downPosition.y <= y)

                    // After 350 ms lockedY is forced on, so any vertical swipe ends on the next
                    // move.
                    if (!lockedY && gestureDuration > 350) {
                        lockedY = true
                    }

                    // Runs on the first move only. For example, dx -40 and dy 5 with a left
                    // gravity and velocity over 0.1 give DRAG_HORIZONTAL.
                    if (lastAction == ACTION_DOWN && horizontalSwipe && velocity > 0.1) {
                        // A vertical swipe moves away from the gravity's own edge: downward for a
                        // top corner, upward for a bottom one.
                        verticalSwipe = abs(dy) > abs(dx) && (
                                dy > 0 && ((gravity and GRAVITY_TOP) == GRAVITY_TOP)
                                        || dy < 0 && ((gravity and GRAVITY_BOTTOM) == GRAVITY_BOTTOM)
                                )
                        edgeSwipeX = abs(dx) > abs(dy) && (
                                dx > 0 && ((gravity and GRAVITY_RIGHT) == GRAVITY_RIGHT)
                                        || dx < 0 && ((gravity and GRAVITY_LEFT) == GRAVITY_LEFT)
                        )

                        dragState = if (edgeSwipeX)
                            DRAG_HORIZONTAL
                        else if (verticalSwipe)
                            DRAG_VERTICAL
                        else DRAG_NONE

                    } else if (dragState == DRAG_VERTICAL && lockedY) {
                        dragState = DRAG_NONE
                    } else if (dragState == DRAG_HORIZONTAL && hasX) {
                        dragState = DRAG_NONE
                    }
                }

                // Edge swipes leave x free so the view can cross the side, and vertical swipes
                // hold x. Other moves are clamped between edgeMargin and maxX - width -
                // edgeMargin, so x 5 becomes 30 with a 30 px margin.
                x = when {
                    dragState == DRAG_VERTICAL -> {
                        viewX
                    }
                    dragState == DRAG_HORIZONTAL -> {
                        x
                    }
                    x < edgeMargin || x > maxX - view.width - edgeMargin -> {
                        if (x < edgeMargin) edgeMargin else (maxX - view.width - edgeMargin)
                    }
                    else -> {
                        x
                    }
                }

                viewX = x

                val y2 = when {
                    dragState == DRAG_HORIZONTAL -> {
                        viewY
                    }

                    y < edgeMargin || y > maxY - view.height - edgeMargin -> {
                        if (y < edgeMargin) edgeMargin else (maxY - view.height - edgeMargin)
                    }

                    else -> {
                        y
                    }
                }

                viewY = y2

                lastEventTime = event.eventTime
                this.lastAction = event.action
            }

            ACTION_UP -> {
                // A tap lasts under 150 ms and leaves the view under 10 from downPosition by
                // distance(). It is passed on through dispatchTouch, then to onTapListener.
                if (event.eventTime - downTime < 150 && downPosition.distance(viewX, viewY) < 10) {
                    event.dispatchTouch(this.view)
                    onTapListener?.invoke(event)
                } else {
                    when {
                        dragState == DRAG_HORIZONTAL -> {
                            animateTo(
                                point = hiddenPosition(gravity),
                                duration = 50,
                                action = onDragEnd,
                                animate = true
                            )
                        }

                        dragState == DRAG_VERTICAL -> {
                            var rawGravity = gravity

                            // Swaps top and bottom and keeps the side, so top right (6) becomes
                            // bottom right (10).
                            if ((rawGravity and GRAVITY_TOP) == GRAVITY_TOP) {
                                rawGravity = (rawGravity and (GRAVITY_LEFT or GRAVITY_RIGHT)) or
                                        GRAVITY_BOTTOM
                            } else if ((rawGravity and GRAVITY_BOTTOM) == GRAVITY_BOTTOM) {
                                rawGravity = (rawGravity and (GRAVITY_LEFT or GRAVITY_RIGHT)) or
                                        GRAVITY_TOP
                            }

                            gravity = rawGravity

                            animateTo(
                                computePosition(gravity),
                                200,
                                null,
                                animate = true
                            )
                        }

                        else -> {
                            // A free drag snaps to the corner of the quadrant holding the view's
                            // center.
                            gravity = computeSnapGravity()
                            animateTo(computePosition(gravity), 200, null, animate = true)
                        }

                    }
                }
            }
        }

        return true
    }


    public fun setOnDragEnd(action: () -> Unit) {
        onDragEnd = action
    }

    public fun setOnTapListener(action: (MotionEvent) -> Unit) {
        this.onTapListener = action
    }

    /**
     * Declared after every property because Kotlin initializes in order, and computePosition needs
     * edgeMargin and position set. handleId must name a view within view, and the first placement
     * jumps without animation.
     */
    init {
        view.findViewById<View>(handleId).setOnTouchListener(this)
        animateTo(computePosition(gravity), 200, null, false)

        // Each inset change moves the view to its corner clear of the system bars, and the insets
        // are returned as received.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            windowInsets = insets
            animateTo(computePosition(gravity), 200, null, true)
            insets
        }
    }
}
