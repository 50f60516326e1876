/*
 * Binds CompanyItem rows for an AdapterModule list. Each holder wraps a freshly inflated
 * CompanyBinding, and bindItem copies the item's two Int fields into its prefix and companyName
 * views. The click callback is handed straight to AdapterModule.
 */
package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import commonbinding.CompanyBinding

class CompanyAdapter(clickAction: (CompanyItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<CompanyBinding>, CompanyItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup) = BindingViewHolder(
        CompanyBinding.inflate(LayoutInflater.from(parent.context))
    )

    override fun bindItem(holder: BindingViewHolder<CompanyBinding>, item: CompanyItem) {
        holder.binding.prefix.setText(item.prefix)
        holder.binding.companyName.setText(item.companyName)
    }

    override fun areItemsTheSame(oldItem: CompanyItem, newItem: CompanyItem) = true
    /**
     * The content counts as unchanged only when both data class fields are equal.
     */
    override fun areContentsTheSame(oldItem: CompanyItem, newItem: CompanyItem) = oldItem == newItem
}
