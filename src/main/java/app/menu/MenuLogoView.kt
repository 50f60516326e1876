/*
 * Renders a menu logo row as either a square icon with a title or a wide header image, inflated
 * from MenuLogoBinding into a FrameLayout. The constructor sets the view's own layout params, with
 * vertical margins that are larger on tablet widths. MenuLogoAdapter calls setLogoType to choose
 * the visible views, then setTitle, then setIcon or setImage. Each loader cancels any pending
 * Picasso load for its target before it starts a new load or clears the drawable.
 */
package app.menu

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.menu.MenuLayoutManager
import com.syrefen.menu.MenuResourceIds
import com.syrefen.picasso.withRequiredTransformation
import com.squareup.picasso.Picasso
import menubinding.MenuLogoBinding

class MenuLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MenuLogoBinding.inflate(LayoutInflater.from(context), this)

    init {
        val lp = ViewGroup.MarginLayoutParams(
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        // Dips are converted with the system display metrics and truncated by toInt. At density
        // 2.0, the 10dp top margin becomes 20px.
        val topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).toInt()

        // The bottom margin is 36dp on tablet widths and 12dp otherwise. At density 2.0 that gives
        // 72px or 24px.
        val bottomMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            when {
                MenuLayoutManager.isTabletWidth(context) -> 36f
                else -> 12f
            },
            Resources.getSystem().displayMetrics
        ).toInt()

        // The left and right margins keep the zero they have in the newly made params.
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, bottomMargin)
        layoutParams = lp
    }

    fun setLogoType(type: EventSettings.Branding.MenuLogo.Type) {
        when (type) {
            EventSettings.Branding.MenuLogo.Type.ICON -> {
                binding.image.visibility = View.GONE
                binding.icon.visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
            }
            EventSettings.Branding.MenuLogo.Type.IMAGE -> {
                binding.image.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
                binding.title.visibility = View.GONE
            }
            else -> Unit
        }
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setIcon(value: String?) {
        Picasso.get().cancelRequest(binding.icon)

        if (value.isNullOrEmpty()) {
            binding.icon.setImageDrawable(null)
        } else {
            val iconSize = resources.getDimensionPixelOffset(MenuResourceIds.iconSize)
            val creator = Picasso.get().load(value).resize(iconSize, iconSize)
            // The icon is scaled to fill an iconSize square and cropped to fit it, and the request
            // is tagged with the icon view.
            creator.withRequiredTransformation().centerCrop().tag(binding.icon).into(binding.icon)
        }
    }

    fun setImage(value: String?) {
        Picasso.get().cancelRequest(binding.image)

        if (value.isNullOrEmpty()) {
            binding.image.setImageDrawable(null)
        } else {
            val creator = Picasso.get().load(value).resize(resources.getDimensionPixelOffset(MenuResourceIds.headerImageWidth), 0)
            creator.withRequiredTransformation().into(binding.image)
        }
    }
}
