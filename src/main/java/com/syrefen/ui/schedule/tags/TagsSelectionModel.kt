/*
 * Builds a tag filter list for one event and tracks which tags the user has selected. start
 * launches two collectors that both follow the event's default locale: one loads the stored
 * selection into selectedIds, the other combines the locale's tags with selectedIds into a header
 * followed by tag items. select edits selectedIds in memory, refresh persists it, and sync saves
 * an empty selection. clear cancels the collectors.
 */
package com.syrefen.ui.schedule.tags

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import com.syrefen.domain.FavoritesDomain
import com.syrefen.events.EventLocalesStore
import com.brarotix.adapter.ModularItem
import schedule.PositionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TagsSelectionModel(
        private val context: Context,
        private val eventId: Long,
        private val multiSelectable: Boolean
) : TagsDataSource, KoinComponent {
    private val events: EventLocalesStore by inject()
    private val tagsStorage: PositionStore by inject()
    private val tagsRepository: TagsDao by inject()
    private val tagsUseCase: FavoritesDomain by inject()
    private val selectionStore: SaveSelectedTagsUseCase by inject()

    /**
     * SupervisorJob keeps one failed collector from cancelling the other or the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * replay = 1 lets a collector that subscribes after the list was built still receive the
     * latest list at once.
     */
    private val tagsFlow = MutableSharedFlow<List<ModularItem>>(replay = 1)
    /**
     * Shared state: written by start's first collector and by select, read by the list builder,
     * refresh and observeSelectedCount.
     */
    private val selectedIds = MutableStateFlow<Collection<Long>>(emptyList())

    /**
     * Each call launches two new collectors that run until clear; flatMapLatest drops the previous
     * inner flow whenever the locale changes.
     */
    override fun start() {
        events
                .observeDefaultLocale(eventId)
                .flatMapLatest { locale -> tagsUseCase.observeTagIds(eventId, locale) }
                .onEach { selectedIds.value = it }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)

        // The list is rebuilt whenever either the tags or selectedIds emit, so three tags yield
        // four items with the header first.
        events
                .observeDefaultLocale(eventId)
                .flatMapLatest { locale ->
                    tagsRepository
                            .observeTags(eventId, locale)
                            .combine(selectedIds) { tags, selected ->
                                listOf<ModularItem>(FiltersHeaderModule.HeaderItem) + tags.map {
                                    if (it.serverId != -1L) {
                                        // The checked state comes from selectedIds matched against
                                        // serverId, not from the stored tag.
                                        TagItem(it.eventId, it.serverId, it.name, it.color, selected.contains(it.serverId))
                                    } else {
                                        // A tag without a server id is shown as the "empty" filter entry
                                        TagItem(it.eventId, it.serverId, context.getString(R.string.schedule_filters_empty), ContextCompat.getColor(context, R.color.schedule_filters_empty), selected.contains(it.serverId))
                                    }
                                }
                            }
                }
                .onEach { tagsFlow.emit(it) }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)
    }

    /**
     * Consecutive lists that are equal by equals are dropped.
     */
    override fun observeTags(): Flow<List<ModularItem>> {
        return tagsFlow.distinctUntilChanged()
    }

    override suspend fun refresh() {
        withContext(Dispatchers.IO) {
            // Persists a snapshot of the selection at call time; later toggles need another
            // refresh.
            selectionStore.saveTags(eventId, selectedIds.value)
        }
    }

    /**
     * Toggles using the item's own isSelected flag: with selection [3, 7], a selected tag 7 leaves
     * [3], an unselected tag 5 gives [3, 7, 5].
     */
    override fun select(tag: TagItem) {
        if (tag.isSelected) {
            selectedIds.value = selectedIds.value.filter { it != tag.id }
        } else {
            selectedIds.value = selectedIds.value + tag.id
        }
    }

    override fun observeSelectedCount(): Flow<Int> {
        return selectedIds.map { it.size }.distinctUntilChanged()
    }

    override suspend fun sync() {
        withContext(Dispatchers.IO) {
            // tagsStorage is cleared only when saving the empty selection reports success.
            val saved = selectionStore.saveTags(eventId, emptySet())
            if (saved) {
                tagsStorage.clear(eventId)
            }
        }
    }

    override val isLoading: Boolean
        get() = multiSelectable

    override fun clear() {
        // Only the children are cancelled, so the scope stays usable for a later start().
        scope.coroutineContext.cancelChildren()
    }
}
