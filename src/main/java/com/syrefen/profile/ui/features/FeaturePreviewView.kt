/*
 * Shows one switch row per FeaturePreview value and keeps each row in step with that feature's
 * enabled state. The init block combines every feature's observeEnabled flow into one list of Item
 * on Dispatchers.Default. That list is collected only while the lifecycle is at least STARTED and
 * is pushed into dataSource, which both the adapter and SpacingDecoration read. Toggling a switch
 * only calls setEnabled; the new state reaches the row back through the same combined flow.
 */
package com.syrefen.profile.ui.features

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.FeaturePreview
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import app.binding.RecyclerToolbarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import res.DrawableRes
import viewholder.BindingViewHolder

/**
 * A view listing feature previews with a switch to toggle each of them.
 */
class FeaturePreviewView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LifecycleOwner, ViewModelStoreOwner {

    /**
     * lifecycleScope below is bound to this lifecycle, so the collecting coroutine and toggle
     * coroutines are cancelled when it is destroyed.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle
    override val viewModelStore: ViewModelStore get() = viewModelStoreOwner.viewModelStore

    private val binding = RecyclerToolbarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Shared by the adapter and SpacingDecoration, so spacing is computed from the same item count
     * the list shows.
     */
    private val dataSource = DiffDataSource<ModularItem>()

    init {

        orientation = VERTICAL
        fitsSystemWindows = true

        with(binding.recyclerView) {

            addItemDecoration(SpacingDecoration(dataSource))
            layoutManager = createLinearLayoutManager(this.context)
            // The switch callback does not edit dataSource; it launches setEnabled in
            // lifecycleScope and waits for the observed flow to emit the changed Item.
            adapter = buildAdapter(dataSource,
                FeatureSwitchModule { item, checked ->
                    lifecycleScope.launch { item.feature.setEnabled(context, checked) }
                }
            )
        }

        // combine emits only after every feature's flow has emitted once, then a full fresh list
        // on each later emission; with three features and one toggled, only that Item differs by
        // areContentsTheSame.
        FeaturePreview.values()
            .map { feature -> feature.observeEnabled(context).map { Item(feature, it) } }
            .let { combine(*it.toTypedArray()) { items -> items.toList() }.flowOn(Dispatchers.Default) }
            .flowWithLifecycle(lifecycle)
            .onEach { dataSource.replaceItems(it) }
            .launchIn(lifecycleScope)
    }

    private data class Item(val feature: FeaturePreview, val enabled: Boolean) : ModularItem

    private class FeatureSwitchModule(private val checkAction: (Item, Boolean) -> Unit) : AdapterModule<BindingViewHolder<SwitchMaterial>, Item>() {

        /**
         * Rows match by feature identity alone, so a row keeps its position when only enabled
         * changes.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.feature === newItem.feature

        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem

        /**
         * Bit 1 flags a changed feature and bit 2 a changed enabled value; for the same feature
         * going from false to true this gives 0 or 2 = 2, so only isChecked is rebound.
         */
        override fun getChangePayload(oldItem: Item, newItem: Item) =
            (if (oldItem.feature === newItem.feature) 0 else 1) or
                (if (oldItem.enabled == newItem.enabled) 0 else 2)

        override fun createViewHolder(parent: ViewGroup) =

            BindingViewHolder<SwitchMaterial>(
                SwitchMaterial(parent.context).apply {
                    textSize = 16f
                    setBackgroundResource(DrawableRes.list_item_background)
                }
            )

        override fun bindItem(holder: BindingViewHolder<SwitchMaterial>, item: Item) {

            holder.view.text = item.feature.title
            // Detaching the listener first keeps the isChecked assignment on a recycled view from
            // firing checkAction with the previous item.
            holder.view.setOnCheckedChangeListener(null)
            holder.view.isChecked = item.enabled

            // The lambda captures this item, and bindItem replaces it on every full bind.
            holder.view.setOnCheckedChangeListener { _, isChecked -> checkAction(item, isChecked) }
        }

        override fun bindWithPayloads(holder: BindingViewHolder<SwitchMaterial>, item: Item, payloads: List<Any?>) {

            for (payload in payloads) {

                // Each payload is expected to be the Int built by getChangePayload; any other type
                // throws ClassCastException here.
                val flags = payload as Int

                if (flags and 1 == 1) holder.view.text = item.feature.title
                if (flags and 2 == 2) holder.view.isChecked = item.enabled
            }
        }
    }

    private class SpacingDecoration(private val dataSource: ModularAdapter.DataSource<ModularItem>) : RecyclerView.ItemDecoration() {

        /**
         * These values convert dp to pixels with the system display metrics; at density 2.0, 12dp
         * gives 24 px.
         */
        private val sideSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
        private val smallSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
        private val largeSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            val count = dataSource.items.size
            if (count == 0) return

            // getChildAdapterPosition returns NO_POSITION (-1) for views that are being removed,
            // and the range check leaves their offsets unset.
            when (val position = parent.getChildAdapterPosition(view)) {

                in 0 until count -> when (position) {

                    // With count 1 this branch wins, so a single row gets a large top and a small
                    // bottom; with count 3, rows 0, 1 and 2 get large-small, small-small and
                    // small-large.
                    0 -> outRect.set(sideSpacing, largeSpacing, sideSpacing, smallSpacing)
                    count - 1 -> outRect.set(sideSpacing, smallSpacing, sideSpacing, largeSpacing)
                    else -> outRect.set(sideSpacing, smallSpacing, sideSpacing, smallSpacing)
                }
            }
        }
    }
}
