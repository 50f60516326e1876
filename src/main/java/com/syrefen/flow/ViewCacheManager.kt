package com.syrefen.flow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.syrefen.view.fadeIn
import com.syrefen.view.hideWithAction
import flow.History
import flow.Traversal

/**
 * Every view this class drops from viewCache receives onViewDestroyed. Insertion order of the
 * LinkedHashMap decides which view is evicted first.
 */
class ViewCacheManager(
    private val context: Context,
    private val menuView: ViewGroup,
    private val contentView: ViewGroup,
    private val backgroundView: ImageView,
    private val viewListener: FlowViewListener              // Listeners for view lifecycle events
) : ViewFactory, ViewManager {
    // Cache of created views, keyed by their ViewKey
    private val viewCache = LinkedHashMap<ViewKey, View>()

    // Checks if the top key is fading in
    private fun isTopKeyFadingIn(traversal: History?): Boolean =
        (traversal?.top<Any>() as ViewKey?)?.isFadingIn ?: false

    // Checks if the menu should be hidden in the new traversal
    private fun isMenuHide(traversal: Traversal) =
        traversal.origin.getTopKey().isMenu() &&
            traversal.destination.any { it.isMenu() }

    // Recursively checks if a key exists in backstack or grouped keys
    private fun containsKey(keys: Iterable<Any>, key: Any): Boolean {
        // Matches by equals, descending into KeyContainer keys at any depth.
        keys.forEach {
            if(it == key || (it is KeyContainer && containsKey(it.keys, key))) {
                return true
            }
        }
        return false
    }

    /**
     * A null traversal has no menu keys.
     */
    private fun hasMenuKeys(traversal: History?): Boolean {
        if (traversal == null) {
            return false
        }
        return traversal.any { it.isMenu() }
    }

    // Finds and removes a view of a specific class from the cache
    private fun removeViewOfClass(
        viewCache: LinkedHashMap<ViewKey, View>,
        clazz: Class<out ViewKey>
    ): View? =
        viewCache.entries.firstOrNull { it.key::class.java == clazz }?.let { viewCache.remove(it.key) }

    // Checks if the menu should be shown in the new traversal
    private fun isMenuShow(traversal: Traversal) =
        traversal.destination.getTopKey().isMenu()

    // Gets the top key or returns null if empty
    private fun History?.getTopKey(): Any? =
        this?.run { if (size() > 0) top<Any>() else null }

    // Creates a new view or returns a cached one
    override fun getOrCreateView(
        context: Context,
        traversal: Traversal,
        key: ViewKey
    ): View {
        // Lookup relies on the key's equals and hashCode.
        var view = viewCache[key]

        // If the key can be recreated
        if (key is RecreationAware) {
            // Recreate the view if the policy asks for it
            if (key.recreationPolicy.shouldRecreate()) {
                // Remove from cache
                viewCache.remove(key)
                // Destroy the old view
                view?.let { viewListener.onViewDestroyed(it) }
                view = null
                // consume is called only after a recreation has actually happened.
                key.recreationPolicy.consume()
            }
        }

        if (view == null) {
            // Create a new view with the context the traversal provides for the key
            view = key.createView(traversal.createContext(key, context))
            // The tag lets TransitionReplace find the key again when it detaches the view.
            view.setTag(TransitionTags.KEY, key)
            traversal.getState(key).restore(view)
            viewListener.onViewCreated(view)
            // NoCache views are never stored here, so removeStaleViews and clearViews never
            // destroy them.
            if (!key::class.java.isAnnotationPresent(NoCache::class.java)) {
                // Cache if caching is allowed for this class
                if (key::class.java.isAnnotationPresent(CacheLimit::class.java)) {
                    val limit = key::class.java.getAnnotation(CacheLimit::class.java)
                        ?.limit ?: Int.MAX_VALUE
                    // Clean the cache when the limit is reached
                    if (viewCache.keys.count { it::class.java == key::class.java } == limit) {
                        // Evicts the oldest cached view of the same class before adding the new
                        // one. Example: with limit 2 and A1, A2 cached, creating A3 destroys A1.
                        removeViewOfClass(viewCache, key::class.java)?.let(viewListener::onViewDestroyed)
                    }
                    // Add to cache
                    viewCache[key] = view
                } else {
                    // Add to cache
                    viewCache[key] = view
                }
            }
        }
        return view
    }

    // Removes views that are no longer in the backstack
    override fun removeStaleViews(traversal: Traversal) {
        // Keys nested in KeyContainer entries count as present.
        val currentKeys = traversal.destination.toList()

        // Removal goes through the iterator; removing from the map inside the loop would throw
        // ConcurrentModificationException.
        val iterator = viewCache.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (!containsKey(currentKeys, key)) {
                viewCache[key]?.let { viewListener.onViewDestroyed(it) }
                iterator.remove()
            }
        }
    }

    /**
     * Attached views get the full disappear, detach and destroy sequence. Cached views that are
     * not attached are only destroyed.
     */
    fun clearViews() {
        // 1. Взять текущие вью
        val currentChildren = (contentView.children.toList() + menuView.children.toList()).toList()

        // 2. Уведомить о начале их ухода
        currentChildren.forEach {
            viewListener.onViewWillDisappear(it)
            viewListener.onViewDisappeared(it)
        }

        // 3. Отсоединить и уничтожить
        contentView.removeAllViews()
        menuView.removeAllViews()
        currentChildren.forEach {
            viewListener.onViewRemoved(it)
            viewListener.onViewDestroyed(it)
        }
        // Attached views are removed first so the loop below does not destroy them a second time.
        viewCache.values.removeAll(currentChildren)
        // 4. Все остальные вью — сразу уничтожить
        viewCache.values.forEach {
            viewListener.onViewDestroyed(it)
        }
        viewCache.clear()
    }

    // Executes the appropriate animation transition between views
    suspend fun transitionTo(traversal: Traversal) {
        // Menu container state is settled before the transition type is chosen.
        val hasMenuInCurrent = hasMenuKeys(traversal.origin)
        val hasMenuInNew     = hasMenuKeys(traversal.destination)
        if (hasMenuInCurrent && !hasMenuInNew) {

            // Leaving the menu layout moves its views into contentView, so the transition can fade
            // them out and detach them.
            for (child in menuView.children.toList()) {
                menuView.removeView(child)
                contentView.addView(child)
            }
            menuView.visibility = View.GONE
        } else if (!hasMenuInCurrent && hasMenuInNew) {
            menuView.visibility = View.VISIBLE
        }

        if (isTopKeyFadingIn(traversal.destination)) {
            backgroundView.hideWithAction()
        } else {
            backgroundView.fadeIn()
        }
        // A menu being shown takes precedence over a menu being hidden.
        val transition = when {
            isMenuShow(traversal) -> TransitionMenuShow()
            isMenuHide(traversal) -> TransitionMenuHide(context)
            else -> TransitionReplace(context)
        }
        transition.transition(
            TraversalViews(
                traversal = traversal,
                menuView = menuView,
                contentView = contentView,
                viewFactory = this,
                viewListener = viewListener,
                viewManager = this
            )
        )
    }
}
