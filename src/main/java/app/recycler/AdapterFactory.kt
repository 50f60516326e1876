/*
 * Builds a FavoriteAdapter that registers the given modules in array order and raises the
 * recycled-view pool to 20 views per module. It attaches the data source only after every module
 * is added.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.agenda.AgendaItem
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

internal fun createAdapter(
  recyclerView: RecyclerView,
  dataSource: ModularAdapter.DataSource<ModularItem>,
  favoriteAction: (AgendaItem.ContentItem, Boolean) -> Unit,
  modules: Array<AdapterModule<*, *>>
): FavoriteAdapter<RecyclerView.ViewHolder, ModularItem> {
  val adapter = FavoriteAdapter<RecyclerView.ViewHolder, ModularItem>(favoriteAction).apply {
    modules.forEachIndexed { index, module ->
      addModule(module)
      // Each module's array index is the view type whose pool limit is set.
      recyclerView.recycledViewPool.setMaxRecycledViews(index, 20)
    }
    setDataSource(dataSource)
  }
  return adapter
}
