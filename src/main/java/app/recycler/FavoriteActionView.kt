/*
 * Lets an item view receive the callback run with a content item and a flag, or drop it with null.
 */
package app.recycler

import app.agenda.AgendaItem

interface FavoriteActionView {
  fun setFavoriteAction(favoriteAction: ((AgendaItem.ContentItem, Boolean) -> Unit)?)
}
