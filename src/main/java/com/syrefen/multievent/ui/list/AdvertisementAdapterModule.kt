/*
 * Shows an EventsAdvertisement as a list row. createViewHolder inflates AdvertisementItemBinding
 * and gives its root full-width layout params with a 10dp top margin. bindItem then sets the
 * advertisement's two string resource ids on the prefix and companyName views. For diffing, any
 * two advertisements count as the same item and are compared only by equality, so a changed
 * advertisement is rebound in place rather than removed and inserted.
 */
package com.syrefen.multievent.ui.list

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.AdvertisementItemBinding

class AdvertisementAdapterModule(
    clickAction: (EventsAdvertisement, Int) -> Unit
) : AdapterModule<BindingViewHolder<AdvertisementItemBinding>, EventsAdvertisement>(clickAction) {

    override fun areContentsTheSame(oldItem: EventsAdvertisement, newItem: EventsAdvertisement) =
        oldItem == newItem

    /**
     * Returning true for every pair means the list treats any old and new advertisement as one
     * entry, and areContentsTheSame alone decides whether it rebinds.
     */
    override fun areItemsTheSame(oldItem: EventsAdvertisement, newItem: EventsAdvertisement) = true

    override fun bindItem(
        holder: BindingViewHolder<AdvertisementItemBinding>,
        item: EventsAdvertisement
    ) = with(holder.binding) {
        prefix.setText(item.prefix)
        companyName.setText(item.companyName)
    }

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(
            AdvertisementItemBinding.inflate(LayoutInflater.from(parent.context))
                .apply {
                    root.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 10dp is converted with the system display metrics and truncated, so at
                        // density 2.0 the top margin is 20 px.
                        val verticalMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10F,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        setMargins(0, verticalMargin, 0, 0)
                    }
                }
        )
}
