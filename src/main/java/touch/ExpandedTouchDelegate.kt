package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Hands the touches inside [bounds], a rectangle in the parent's coordinates larger than the view,
 * to [delegateView].
 */
class ExpandedTouchDelegate(bounds: Rect, delegateView: View) : TouchDelegate(bounds, delegateView)
