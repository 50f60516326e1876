/*
 * Shows Catalog and Text entries as two-line rows, with the name on the first line and the body
 * text on the second. Rows match by id and are rebound when data-class equality fails. The holder
 * is inflated with no setup for any item.
 */
package app.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.catalog.Item.Catalog
import app.catalog.Item.Text
import app.ui.binding3.IconTwoTextBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule

abstract class TextAdapterModule<I : TextItem>(
    override val itemType: Class<I>,
    clickAction: (I, Int) -> Unit,
) : AdapterModule<BindingViewHolder<IconTwoTextBinding>, I>(clickAction) {

    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean =
        oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IconTwoTextBinding> =
        BindingViewHolder(IconTwoTextBinding.inflate(LayoutInflater.from(parent.context)))

    override fun bindItem(holder: BindingViewHolder<IconTwoTextBinding>, item: I) {
        holder.binding.text1.text = item.name
        holder.binding.text2.run {
            text = item.text
            // Visibility is set on every bind because holders are recycled. An empty body hides
            // the second line, and a later non-empty body must show it again.
            isVisible = item.text.isNotEmpty()
        }
    }

    class CatalogModule(
        clickAction: (Catalog, Int) -> Unit,
    ) : TextAdapterModule<Catalog>(
        itemType = Catalog::class.java,
        clickAction = clickAction,
    )

    class TextModule(
        clickAction: (Text, Int) -> Unit,
    ) : TextAdapterModule<Text>(
        itemType = Text::class.java,
        clickAction = clickAction,
    )
}
