/*
 * Implemented by views that display a single agenda item of type T.
 */
package app.recycler

import app.agenda.AgendaItem

interface ItemView<T : AgendaItem> {
  fun setItem(item: T)
}
