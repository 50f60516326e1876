/*
 * A ModularAdapter that hands the favorite callback only to item views implementing
 * FavoriteActionView, and only while those views are attached to the window.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.agenda.AgendaItem
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

internal class FavoriteAdapter<VH : RecyclerView.ViewHolder, I : ModularItem>(
  private val favoriteAction: (AgendaItem.ContentItem, Boolean) -> Unit
) : ModularAdapter<VH, I>() {
  override fun onViewAttachedToWindow(holder: VH) {
    super.onViewAttachedToWindow(holder)
    (holder.itemView as? FavoriteActionView)?.setFavoriteAction(favoriteAction)
  }

  /**
   * Clearing the callback on detach means off-screen or recycled views no longer hold it.
   */
  override fun onViewDetachedFromWindow(holder: VH) {
    super.onViewDetachedFromWindow(holder)
    (holder.itemView as? FavoriteActionView)?.setFavoriteAction(null)
  }
}
