/*
 * Shows catalog items of one subtype as a row with a fixed, theme-tinted icon and the item's name.
 * Each nested module sets only the item class and the icon. createViewHolder sets the icon and its
 * tint once per holder, and bindItem only writes the text when a holder is reused. Rows match by
 * id, and data-class equality decides whether a matched row is rebound.
 */
package app.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.catalog.Item.File
import app.catalog.Item.Link
import app.catalog.Item.Media
import app.catalog.Item.Poll
import app.catalog.Item.YoutubeLink
import app.ui.binding3.IconTextItemBinding
import app.ui.theme.AppDrawables
import app.ui.theme.ColorAttrs
import app.ui.util.resolveAttributeResId
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

/**
 * iconRes is applied in createViewHolder, not in bindItem, so every holder of one module shows the
 * same icon whatever item is bound to it.
 */
abstract class IconAdapterModule<I : Item>(
    override val itemType: Class<I>,
    @DrawableRes private val iconRes: Int,
    clickAction: (I, Int) -> Unit,
) : AdapterModule<BindingViewHolder<IconTextItemBinding>, I>(clickAction) {


    /**
     * An item whose id is unchanged counts as the same row even if its name changed;
     * areContentsTheSame then decides whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconTextItemBinding> {
        val top = IconTextItemBinding.inflate(LayoutInflater.from(parent.context))
        top.icon.setImageResource(iconRes)
        // Tint the icon with the color state list referenced by the theme attribute
        val tintRes = parent.context.resolveAttributeResId(ColorAttrs.iconTint)
        // getColorStateList returns null when no color state list exists for the id. That null
        // becomes an exception, so a theme without a usable iconTint fails when a holder is
        // created.
        val tint = ContextCompat.getColorStateList(parent.context, tintRes)
            ?: throw NoSuchElementException("ColorStateList for id = $tintRes not found")
        ImageViewCompat.setImageTintList(
            top.icon,
            tint,
        )
        return BindingViewHolder(top)
    }

    override fun bindItem(holder: BindingViewHolder<IconTextItemBinding>, item: I) {
        // Only the name depends on the item, so this is all that changes when a holder is
        // recycled.
        holder.binding.text.text = item.name
    }

    class FileModule(
        clickAction: (File, Int) -> Unit,
    ) : IconAdapterModule<File>(
        itemType = File::class.java,
        iconRes = AppDrawables.fileIcon,
        clickAction = clickAction,
    )

    class MediaModule(
        clickAction: (Media, Int) -> Unit,
    ) : IconAdapterModule<Media>(
        itemType = Media::class.java,
        iconRes = AppDrawables.mediaIcon,
        clickAction = clickAction,
    )

    class PollModule(
        clickAction: (Poll, Int) -> Unit,
    ) : IconAdapterModule<Poll>(
        itemType = Poll::class.java,
        iconRes = AppDrawables.pollIcon,
        clickAction = clickAction,
    )

    class LinkModule(
        clickAction: (Link, Int) -> Unit,
    ) : IconAdapterModule<Link>(
        itemType = Link::class.java,
        iconRes = AppDrawables.linkIcon,
        clickAction = clickAction,
    )

    /**
     * YouTube links reuse the media icon, not the link icon.
     */
    class YoutubeLinkModule(
        clickAction: (YoutubeLink, Int) -> Unit,
    ) : IconAdapterModule<YoutubeLink>(
        itemType = YoutubeLink::class.java,
        iconRes = AppDrawables.mediaIcon,
        clickAction = clickAction,
    )
}
