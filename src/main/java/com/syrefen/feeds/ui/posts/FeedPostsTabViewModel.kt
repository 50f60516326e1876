/*
 * Keeps one feed tab's posts in a StateFlow, fills it from FeedApi pages and turns every non-null
 * list into a PostsState for the UI. Three paths change the list: the first load and older pages
 * through requestPosts, FeedsService events in onFeedUpdated, and a repeating poll in updatePosts
 * that merges created, updated and removed posts. A Mutex guards pendingRequests and
 * isRequestingMore so a page already in flight is not fetched twice and paging stops after a short
 * page, and refresh clears that stop. The scroll position drives the unread count, its reference
 * date and when older pages load.
 */
package com.syrefen.feeds.ui.posts

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.TickerMode
import com.syrefen.api.FeedApi
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.feeds.FeedEvent
import com.syrefen.feeds.FeedStyle
import com.syrefen.feeds.FeedsService
import com.syrefen.feeds.ui.posts.adapter.PostItem
import com.syrefen.ticker
import com.syrefen.opengraph.OpenGraphData
import com.syrefen.opengraph.OpenGraphRepository
import com.syrefen.profile.data.ProfileRepository
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger

internal class FeedPostsTabViewModel(

	internal val params: PostsParams,
	private val mapper: FeedPostsMapper,

	internal val service: FeedsService,
	internal val api: FeedApi,
	internal val profiles: ProfileRepository,
	private val openGraph: OpenGraphRepository,
	private val router: PostActions

) : ViewModel(), PostsViewModel {

	/**
	 * Every paged getPosts call uses this size, and a reply shorter than it sets isRequestingMore.
	 */
	internal val pageSize = 30
	private val feedId = params.theme.feedId
	private val feedStyle = params.theme.style

	/**
	 * True while the newest list came from an older page; feed events are ignored then, and the
	 * posts collector clears it after building each state.
	 */
	internal var isLoadingMore = false
	/**
	 * Newest post date taken when the user first scrolls away from the top; posts published after
	 * it count as unread, and it is null again at the top.
	 */
	private var lastRequestedDate: Date? = null
	/**
	 * Once true, requestPosts and onRepliedPostClicked fetch no more older pages; only refresh
	 * sets it back to false.
	 */
	internal var isRequestingMore: Boolean = false

	override val state = MutableStateFlow<PostsState>(PostsState.Loading)
	private val events = MutableSharedFlow<PostsEvent>()

	private val scrolled = MutableStateFlow(false)
	private val repliedPostLoading = MutableStateFlow(false)
	private val newPostsCount = MutableStateFlow(0)

	/**
	 * Null until the first page arrives, and onFeedUpdated and updatePosts do nothing while it is
	 * null.
	 */
	internal val posts = MutableStateFlow<List<Feed.Post>?>(null)
	/**
	 * Holds the before-date of each page in flight, so a second call for the same date returns at
	 * once.
	 */
	internal val pendingRequests = HashSet<PostsRequest>()

	internal val mutex = Mutex()

	init {

		service.observeEvents(params.style)
			.onEach(::onFeedUpdated).flowOn(Dispatchers.IO)
			.launchIn(viewModelScope)

		// Runs updatePosts on every tick of the ticker flow.
		ticker(15000, 15000, TickerMode.FIXED_DELAY)
			.onEach { updatePosts() }
			// an update error ends the ticker without crashing the scope
			.catch { }
			.launchIn(viewModelScope)

		// isLoadingMore is cleared only after the state is built, so only the state made from an
		// older page skips scrolling to the start.
		posts.filterNotNull()
			.onEach {
				state.value = toState(it)
				isLoadingMore = false
			}
			.flowOn(Dispatchers.IO)
			.launchIn(viewModelScope)

		refresh()
	}

	private suspend fun onFeedUpdated(event: FeedEvent) = withContext(Dispatchers.IO) {

		if(isLoadingMore) { return@withContext }
		if(posts.value == null) { return@withContext }

		when (event) {
			is FeedEvent.PostAdded -> {
				val currentPosts = posts.value!!
				// distinctBy keeps the first copy, so a post whose id is already listed stays as
				// it was.
				posts.value = (currentPosts + event.post).distinctBy { it.id }.sortedByDescending { it.publishedDate }
			}
			is FeedEvent.PostUpdated -> {
				// Only likes and isUserLike come from the event, and only for the post with the
				// same id.
				posts.value = posts.value!!.map { oldPost ->
					event.takeIf { it.postId == oldPost.id }?.let { updatedPost ->
						oldPost.copy(
							likes = updatedPost.likes,
							isUserLike = updatedPost.isUserLike
						)
					} ?: oldPost
				}
			}
			is FeedEvent.PostRemoved -> {
				posts.value = posts.value!!.filter { it.id != event.postId }.sortedByDescending { it.publishedDate }
			}
		}.let {}
	}

	override fun observeOptions(): MutableSharedFlow<PostsEvent> {
		return events
	}

	override fun observeUnreadCount(): MutableStateFlow<Int> {
		return newPostsCount
	}

	override fun observeLoading(): MutableStateFlow<Boolean> {
		return scrolled
	}

	override fun observeUpdating(): MutableStateFlow<Boolean> {
		return repliedPostLoading
	}


	private suspend fun requestPosts(date: Date? = null) = withContext(Dispatchers.IO) {

		val request = PostsRequest(date)

		// The check and the registration share one lock, so two calls for the same date cannot
		// both go on.
		val isNewRequest = mutex.withLock {
			!isRequestingMore && pendingRequests.add(request)
		}

		if(!isNewRequest) { return@withContext }

		try {
			val theme = params.theme
			// A null date asks for the newest page, any other date for the page up to that date.
			val older = api.getPosts(
				eventId = theme.feedId,
				itemId = theme.themeId,
				limit = pageSize,
				to = date,
				ascending = params.fromOrganizersOnly
			)

			mutex.withLock {
				// For example, 12 posts back with a page size of 30 means there are no older posts
				// left.
				if (older.size < pageSize) {
					isRequestingMore = true
				}
			}

			// Set before posts changes so the collector's toState call already sees it.
			isLoadingMore = date != null
			posts.value = if (date == null) {
				older
			} else {
				(posts.value ?: emptyList())
					.plus(older)
					.distinctBy { it.id }
					.sortedByDescending { it.publishedDate }
			}
		} finally {
			// In finally so a failed request does not block later requests for the same date.
			mutex.withLock {
				pendingRequests -= request
			}
		}
	}

	/**
	 * Returns Empty when the mapped list is empty, even if the server list was not.
	 */
	private suspend fun toState(serverPosts: List<Feed.Post>): PostsState {

		val uiPosts = mapper.map(serverPosts)

		if (uiPosts.isEmpty()) {
			return PostsState.Empty
		}

		// Scrolls to the start only when the user is at the top and this list is not an older
		// page.
		val scrollToStart = !scrolled.value && !isLoadingMore
		val oldestPostDate = serverPosts.minOfOrNull { it.publishedDate }
		val youngestPostDate = serverPosts.maxOfOrNull { it.publishedDate }
		return PostsState.Loaded(uiPosts, scrollToStart, oldestPostDate, youngestPostDate)
	}

	override fun onLikeButtonClicked(context: Context, item: PostItem) {
		viewModelScope.launch(Dispatchers.IO) {
			toggleLike(this@FeedPostsTabViewModel, item)
		}
	}

	override fun onLinkDataRequested(url: String) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				openGraph.prefetch(url)
				val currentPosts = posts.value ?: return@launch
				// Rebuilds the state from the current posts after the prefetch; errors are logged,
				// while cancellation is rethrown so the coroutine still ends normally.
				state.value = toState(currentPosts)
			} catch (cancellation: CancellationException) {
				throw cancellation
			} catch (throwable: Throwable) {
				Logger.error("FeedPosts", "Unable to fetch OpenGraph data", throwable)
			}
		}
	}

	override fun onLinkPreviewClicked(context: Context, data: OpenGraphData) {
		viewModelScope.launch(Dispatchers.IO) {
			router.loadLinkPreview(context, data)
		}
	}

	override fun openUrl(context: Context, imageUrl: String) {
		router.openLink(context, imageUrl)
	}

	override fun editPost(context: Context, item: PostItem) {
		router.addToCalendar(context, params.theme.eventId, item.author.id, item.author.name)
	}

	override fun onPostClicked(item: PostItem) {
		params.onReply(item)
	}

	override fun onDeleteButtonClicked(context: Context, item: PostItem) {
		viewModelScope.launch {
			// The delete runs only when whoever collects events invokes this callback; with no
			// buffer, emit hands it only to collectors present at that moment.
			events.emit(PostsEvent.ConfirmEvent {
				viewModelScope.launch(Dispatchers.IO) {
					deletePost(this@FeedPostsTabViewModel, item)
				}
			})
		}
	}

	override fun refresh() {
		viewModelScope.launch(Dispatchers.IO) {

			state.value = PostsState.Loading

			try {

				// Cleared first so paging can start again after a short page ended it.
				mutex.withLock { isRequestingMore = false }
				requestPosts()

				if (posts.value.isNullOrEmpty()) {
					state.value = PostsState.Empty
				}

				val youngest = posts.value?.maxOfOrNull(Feed.Post::publishedDate)
				// The newest loaded date is saved as the last read date.
				youngest?.let { service.setLastReadDate(params.style, it) }

			} catch (cancellation: CancellationException) {
				throw cancellation
			} catch (exception: Exception) {
				// Any failure of the first page shows Failed.
				state.value = PostsState.Failed(exception)
			}
		}
	}

	private suspend fun updatePosts() = withContext(Dispatchers.IO) {

		val currentPosts = posts.value ?: return@withContext
		val youngest = currentPosts.maxOfOrNull(Feed.Post::publishedDate)
		val theme = params.theme

		// The three queries run in parallel; with an empty list there is no youngest or
		// updatedDate, so the other two give empty lists.
		val addedPosts = async {
			api.getPosts(
				eventId = theme.feedId,
				itemId = theme.themeId,
				from = youngest,
				ascending = params.fromOrganizersOnly
			)
		}
		val updatedPosts = async { currentPosts.maxOfOrNull { it.updatedDate }?.let { api.getUpdatedPosts(theme.feedId, theme.themeId, it, params.fromOrganizersOnly) }.orEmpty() }
		val deletedPosts = async { youngest?.let { api.getNewPostIds(theme.feedId, theme.themeId, it, params.fromOrganizersOnly) }.orEmpty() }

		val createdList = addedPosts.await()
		val updatedList = updatedPosts.await()
		val deletedList = deletedPosts.await()

		if (createdList.isEmpty() && updatedList.isEmpty() && deletedList.isEmpty()) { return@withContext }

		// Builds a new list from a snapshot and stores it with compareAndSet, which compares by
		// equality; if an event or page changed posts in between, the loop rebuilds from the new
		// value.
		while (true) {

			val posts = posts.value
			val updated = ArrayList<Feed.Post>()

			if(createdList.isNotEmpty()){
				// Fetched posts go first, so distinctBy keeps the fetched copy of any duplicate
				// id.
				updated += createdList
			}

			if(posts !== null) {
				updated += posts
			}

			if(updatedList.isNotEmpty()) {
				// Copies image, text, both dates and likes from the matching post, while
				// isUserLike stays as it was.
				updated.replaceAll { oldPost ->
					updatedList.find { it.id == oldPost.id }?.let { updatedPost ->
						oldPost.copy(
							image = updatedPost.image,
							text = updatedPost.text,
							updatedDate = updatedPost.updatedDate,
							publishedDate = updatedPost.publishedDate,
							likes = updatedPost.likes
						)
					} ?: oldPost
				}
			}

			if(deletedList.isNotEmpty()) {
				updated.removeAll { it.id in deletedList }
			}

			val updatedPosts = updated
				.distinctBy { it.id }
				.sortedByDescending { it.publishedDate }

			// For example, with lastRequestedDate at 10:00 and three posts published later the
			// count is 3; with no date it is 0.
			this@FeedPostsTabViewModel.newPostsCount.value = lastRequestedDate
				?.let { updatedPosts.count { post -> post.publishedDate > it } } ?: 0

			if(this@FeedPostsTabViewModel.posts.compareAndSet(posts, updatedPosts)) {
				break
			}
		}
	}

	override fun scrollTo(position: Int, count: Int) {

		scrolled.value = position > 0

		if(position == 0) {
			newPostsCount.value = 0
		}

		val loadedState = state.value as? PostsState.Loaded
			?: return

		if(position > 0) {
			// Captured once per scroll away from the top and cleared on return.
			if (lastRequestedDate === null) {
				lastRequestedDate = loadedState.newestPostDate
			}
		} else {
			lastRequestedDate = null
		}

		// For example, 40 loaded items with count 32 leaves 8, below 10, so older posts are
		// requested.
		val min = loadedState.posts.size - count

		val oldMax = loadedState.oldestPostDate

		// The date dedupe in requestPosts means repeated scroll calls with the same oldest date
		// fetch only once.
		if (oldMax !== null && min < 10) {
			viewModelScope.launch {
				try {
					requestPosts(oldMax)
				} catch (throwable: Throwable) {
					Logger.warn("FeedPosts", "Unable to request posts before $oldMax: ${throwable.message}")
				}
			}
		}
	}

	override val style: FeedStyle get() {
		return feedStyle
	}

	override fun onRepliedPostClicked(post: Feed.Post.RepliedPost) {
		viewModelScope.launch(Dispatchers.IO) {

			var currentPosts = posts.value ?: emptyList()
			var index = currentPosts.indexOfFirst { it.id == post.id }

			// Pages back from the oldest loaded post until the replied post appears, paging ends
			// or a fetch fails, working on a local list.
			while (!isRequestingMore && index < 0) {

				repliedPostLoading.value = true
				val oldest = currentPosts.minOfOrNull(Feed.Post::publishedDate)
				val theme = params.theme
				val older = try {
					api.getPosts(
						eventId = theme.feedId,
						itemId = theme.themeId,
						limit = pageSize,
						to = oldest,
						ascending = params.fromOrganizersOnly
					)
				} catch (cancellation: CancellationException) {
					throw cancellation
				} catch (throwable: Throwable) {
					Logger.error("FeedPosts", "Unable to load older posts", throwable)
					break
				}

				currentPosts = currentPosts
					.plus(older)
					.distinctBy(Feed.Post::id)
					.sortedByDescending { it.publishedDate }

				index = currentPosts.indexOfFirst { it.id == post.id }

				mutex.withLock {
					if (older.size < pageSize) {
						isRequestingMore = true
					}
				}
			}

			// The list is published even if the post was not found, but the position is emitted
			// only when it was.
			posts.value = currentPosts
			repliedPostLoading.value = false

			if(index >= 0) {
				events.emit(PostsEvent.CountEvent(index))
			}
		}
	}

	override fun onCleared() {
		val youngest = posts.value?.maxOfOrNull(Feed.Post::publishedDate)
		// Stores the newest loaded date as the last sync date when the view model is cleared.
		youngest?.let { service.setLastSyncDate(params.style, it) }
	}

	/**
	 * Equal requests share a beforeDate, which makes it the key used by pendingRequests.
	 */
	internal data class PostsRequest(private val beforeDate: Date? = null)

	companion object { }
}
