/*
 * Divider view for menus: a FrameLayout that inflates the menu_item_view layout into itself when
 * it is constructed.
 */
package app.menu2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.syrefen.menu.R

class MenuDividerView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        View.inflate(context, R.layout.menu_item_view, this)
    }
}
