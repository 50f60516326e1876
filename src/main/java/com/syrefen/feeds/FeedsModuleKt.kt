/*
 * Declares the Koin dependency graph for the feed screens: view models, use cases, routers and a
 * mapper, each built by resolving constructor arguments by type with get(). The FeedKeyFactory
 * service is a singleton, the other helpers are recreated per request, and view models follow the
 * Android ViewModel lifecycle.
 */
package com.syrefen.feeds

import com.syrefen.FeedKeyFactory
import com.syrefen.feeds.ui.feed.AuthFeedRouter
import com.syrefen.feeds.ui.feed.FeedRouter
import com.syrefen.feeds.ui.feed.FeedUseCase
import com.syrefen.feeds.ui.feed.FeedViewModel
import com.syrefen.feeds.ui.posts.FeedPostsMapper
import com.syrefen.feeds.ui.posts.FeedPostsTabRouter
import com.syrefen.feeds.ui.posts.FeedPostsTabViewModel
import com.syrefen.feeds.ui.posts.FeedPostsViewModel
import com.syrefen.feeds.ui.posts.PostActions
import com.syrefen.feeds.ui.theme.FeedThemeViewModel
import com.syrefen.feeds.ui.themes.FeedThemesUseCase
import com.syrefen.feeds.ui.themes.FeedThemesViewModelImpl
import app.text3.RelativeDateFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val feedsModule = module {
    // Registered under FeedKeyFactory, so one instance is shared by everything that resolves that
    // type.
    single<FeedKeyFactory> { FeedsServiceImpl() }
    factory { FeedUseCase(get(), get(), get()) }

    viewModel { FeedPostsViewModel(get(), get(), get(), get(), get()) }

    viewModel { FeedPostsTabViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { FeedPostsMapper(get(), get(), get(), get()) }
    // The mapper's post dates.
    factory { RelativeDateFormatter(androidContext()) }

    // Consumers must request PostActions, and the router is built fresh for each resolution.
    factory<PostActions> { FeedPostsTabRouter(get(), get(), get()) }

    viewModel { FeedViewModel(get(), get(), get()) }

    factory<FeedRouter> { AuthFeedRouter(get()) }

    viewModel { FeedThemeViewModel(get(), get(), get()) }

    viewModel { FeedThemesViewModelImpl(get(), get()) }
    factory { FeedThemesUseCase(get(), get(), get()) }
}
