/*
 * Wires the polls feature into Koin. One shared database is built from a named property,
 * repositories and the sync service sit on top of its query objects, use cases and mappers are
 * created fresh per injection, and view models are bound to their owners. Each get() resolves by
 * type, so every constructor argument needs a matching binding here or in another loaded module.
 */
package com.syrefen.polls

import com.syrefen.ContentNavigator
import com.syrefen.polls.PollsNavigator
import com.syrefen.polls.data.DefaultPollsRepository
import com.syrefen.polls.data.PollDataRepository
import com.syrefen.polls.data.SessionPollSource
import com.syrefen.polls.data.SessionRatingSource
import com.syrefen.polls.data.SqlSessionPollsRepository
import com.syrefen.polls.data.SqlSessionRatingsRepository
import com.syrefen.polls.service.PollsSyncService
import com.syrefen.polls.service.SessionPollsSyncService
import com.syrefen.polls.ui.common.PollResultMapper
import com.syrefen.polls.ui.poll.PollNavigator
import com.syrefen.polls.ui.poll.PollNavigatorImpl
import com.syrefen.polls.ui.poll.PollViewModel
import com.syrefen.polls.ui.poll.state.AnswerEditor
import com.syrefen.polls.ui.poll.state.GetPollStateUseCase
import com.syrefen.polls.ui.poll.state.GetQuestionsStateUseCase
import com.syrefen.polls.ui.poll.state.PollAnswerUseCase
import com.syrefen.polls.ui.poll.state.PollControls
import com.syrefen.polls.ui.poll.state.PollLoader
import com.syrefen.polls.ui.poll.state.PollStateMapper
import com.syrefen.polls.ui.polls.PollsViewModel
import com.syrefen.polls.ui.results.GetPollStatsUseCase
import com.syrefen.polls.ui.results.PollResultsViewModel
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.polls.db.PollDatabase
import app.polls.db.createDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pollsModule = module {
  // The file name comes from the Koin property "polls.db.name", which must be set before the first
  // injection. The cacheSize of 100 limits how many prepared statements the driver keeps.
  single { createDatabase(AndroidSqliteDriver(PollDatabase.schema, androidContext(), getProperty<String>("polls.db.name"), callback = NormalSyncCallback(PollDatabase.schema), cacheSize = 100)) }
  // Bound only under the interface type, so consumers must ask for ContentNavigator rather than the
  // concrete class.
  single { PollsNavigator() as ContentNavigator }
  // Both repositories take query objects from the same single database, so they share one driver.
  single { SqlSessionPollsRepository(get<PollDatabase>().pollQueries) as SessionPollSource }
  single { SqlSessionRatingsRepository(get<PollDatabase>().sessionRatingQueries) as SessionRatingSource }
  // Six dependencies are resolved by type, and both query objects are passed in directly. Only
  // PollsSyncService is registered.
  single { SessionPollsSyncService(get(), get(), get(), get(), get(), get(), get<PollDatabase>().pollQueries, get<PollDatabase>().sessionRatingQueries) as PollsSyncService }
  single { DefaultPollsRepository(get(), get()) as PollDataRepository }

  // Factories build a new instance on every request, so these objects hold no state across
  // screens.
  factory { PollLoader(get()) }
  factory { GetPollStateUseCase(get(), get(), get(), get(), get()) }
  factory { GetQuestionsStateUseCase(get(), get()) }
  factory { PollStateMapper(get(), get()) }
  factory { AnswerEditor(get()) }
  factory { PollAnswerUseCase(get()) }
  factory { PollNavigatorImpl(get(), get()) as PollNavigator }
  factory { PollResultMapper(get()) }
  factory { PollControls(get()) }
  factory { GetPollStatsUseCase(get(), get(), get(), get()) }

  // Ten constructor arguments are resolved by type. The instance lives as long as its view-model
  // owner.
  viewModel { PollViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
  viewModel { PollsViewModel(get(), get(), get(), get()) }
  viewModel { PollResultsViewModel(get(), get(), get()) }
}
