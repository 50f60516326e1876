package app.agenda

import android.text.StaticLayout

/**
 * Контейнер, хранящий список всех элементов списка
 * и отрендеренные заголовки для них
 */
internal class ListWithHeaders(
    val items: List<AgendaItem>,
    val headers: Map<Int, StaticLayout>
)
