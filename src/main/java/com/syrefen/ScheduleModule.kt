/*
 * Wires the schedule feature into Koin by binding its sources, queries and use cases to their
 * interfaces, so screens ask for an interface and get a built object. Many data paths start at the
 * shared Database, whose schedule, locations, tags, tagsSelected and search accessors feed small
 * query objects. The endless, favorite, tag, location and search use cases combine those with the
 * device id value, the locale store and the advertisement repository. The navigator, the session
 * tracker, the questions database and its queries, the questions sync service and the notification
 * listener are singles; every other binding is a factory, so each get() builds a fresh object
 * graph.
 */
package com.syrefen

import com.syrefen.data.DefaultScheduleAdvertisementsRepository
import com.syrefen.data.DefaultScheduleSessionsRepository
import com.syrefen.data.ScheduleAdvertisementsRepository
import com.syrefen.data.SessionDataSource
import com.syrefen.data.SessionIdTracker
import com.syrefen.db.Database
import com.syrefen.domain.DefaultGetLocationNameUseCase
import com.syrefen.domain.DefaultGetProfileGroupsUseCase
import com.syrefen.domain.DefaultGetTagsCountUseCase
import com.syrefen.domain.EventSource
import com.syrefen.domain.EventTagSource
import com.syrefen.domain.FavoriteSource
import com.syrefen.domain.FavoritesDomain
import com.syrefen.domain.GetLocationNameUseCase
import com.syrefen.domain.LocationIdQuery
import com.syrefen.domain.LocationIdSource
import com.syrefen.domain.ScheduleIdsQuery
import com.syrefen.domain.TagIdsQuery
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.ui.schedule.endless.sessions.DefaultGetEndlessScheduleUseCase
import com.syrefen.ui.schedule.endless.sessions.SessionsDataSource
import com.syrefen.ui.schedule.favorites.DefaultGetFavoriteScheduleUseCase
import com.syrefen.ui.schedule.favorites.GetFavoriteScheduleUseCase
import com.syrefen.ui.schedule.modal.DefaultGetScheduleForLocationUseCase
import com.syrefen.ui.schedule.modal.DefaultGetScheduleForTagUseCase
import com.syrefen.ui.schedule.modal.DefaultGetTagNameUseCase
import com.syrefen.ui.schedule.modal.ScheduleFlowSource
import com.syrefen.ui.schedule.modal.ScheduleSource
import com.syrefen.ui.schedule.modal.ServerTimeSource
import com.syrefen.ui.schedule.modal.TitleSource
import com.syrefen.ui.schedule.search.DefaultGetSearchScheduleUseCase
import com.syrefen.ui.schedule.search.ScheduleSearchSource
import app.util.DeviceId
import com.syrefen.service.DefaultQuestionNotificationHandler
import com.syrefen.service.QuestionNotificationListener
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.syrefen.questions.db.QuestionsCountQueries
import com.syrefen.questions.db.QuestionsDatabase
import com.syrefen.questions.db.featureschedule.createQuestionsCountDatabase
import com.syrefen.questions.db.featureschedule.questionsCountSchema
import schedule.PositionStore as ScheduleStore
import schedule.ScheduleSessionsViewModel

/**
 * Koin resolves these definitions lazily, so a type this module asks for but does not define
 * (Database, DeviceId, EventLocalesStore and
 * the stores) must be defined in another loaded module, or the first get() for it fails at
 * runtime.
 */
val scheduleModule = module {
  // One navigator per Koin context: every get<SessionNavigator>() returns the same instance.
  single<SessionNavigator> { SessionNavigatorImpl() }

  // A single, so every caller asking for ScheduleSessionsViewModel shares this one
  // SessionIdTracker and whatever state it keeps.
  single<ScheduleSessionsViewModel> { SessionIdTracker() }

  // The question counts of the sessions, in the file that the Koin property "questions.db.name" names.
  single<QuestionsDatabase> {
    // The driver needs androidContext(...) declared when Koin starts, and the "questions.db.name"
    // property must be set before the first get of this database.
    QuestionsDatabase::class.createQuestionsCountDatabase(AndroidSqliteDriver(
        QuestionsDatabase::class.questionsCountSchema(), androidContext(), getProperty<String>("questions.db.name")))
  }
  // Taken from the single database, so these queries share its driver instead of opening a second
  // one.
  single<QuestionsCountQueries> { get<QuestionsDatabase>().queries }

  // A factory, so each get builds a new repository over the Database's schedule accessor.
  factory<SessionDataSource> {
    val p1 = get<Database>()
    DefaultScheduleSessionsRepository(p1.schedule())
  }
  factory<EventTagSource> {
    val p1 = get<ProfileRepository>()
    DefaultGetProfileGroupsUseCase(p1)
  }
  factory<LocationIdSource> {
    val p1 = get<Database>()
    LocationIdQuery(p1.locations())
  }
  factory<FavoriteSource> {
    val p1 = get<Database>()
    ScheduleIdsQuery(p1.schedule())
  }
  factory<GetLocationNameUseCase> {
    val p1 = get<EventLocalesStore>()
    val p2 = get<Database>()
    DefaultGetLocationNameUseCase(p1, p2.locations())
  }
  factory<EventSource> {
    val p1 = get<Database>()
    DefaultGetTagsCountUseCase(p1.tags(), p1.tagsSelected())
  }
  factory<FavoritesDomain> {
    val p1 = get<Database>()
    TagIdsQuery(p1.tagsSelected())
  }
  // The nine dependencies are resolved in turn; because EventTagSource, SessionDataSource,
  // ScheduleAdvertisementsRepository and the other sources here are factories, this use case gets
  // its own instances and shares none with the other use cases.
  factory<SessionsDataSource> {
    val p1 = get<DeviceId>()
    val p2 = get<EventLocalesStore>()
    val p3 = get<EventTagSource>()
    val p4 = get<SessionDataSource>()
    val p5 = get<ScheduleAdvertisementsRepository>()
    val p6 = get<EventSource>()
    val p7 = get<FavoritesDomain>()
    val p8 = get<EventSettingsStore>()
    val p9 = get<ScheduleStore>()
    // Only the device id's value, read at construction, is passed on, not the DeviceId itself.
    DefaultGetEndlessScheduleUseCase(p1.value, p2, p3, p4, p5, p6, p7, p8, p9)
  }
  factory<GetFavoriteScheduleUseCase> {
    val p1 = get<DeviceId>()
    val p2 = get<EventLocalesStore>()
    val p3 = get<EventTagSource>()
    val p4 = get<SessionDataSource>()
    val p5 = get<FavoriteSource>()
    val p6 = get<EventSettingsStore>()
    val p7 = get<ServerTimeSource>()
    DefaultGetFavoriteScheduleUseCase(p1.value, p2, p3, p4, p5, p6, p7)
  }
  // ScheduleFlowSource is served by the tag use case, while ScheduleSource below is served by the
  // location use case; this one alone also takes a LocationIdSource.
  factory<ScheduleFlowSource> {
    val p1 = get<DeviceId>()
    val p2 = get<EventLocalesStore>()
    val p3 = get<SessionDataSource>()
    val p4 = get<ScheduleAdvertisementsRepository>()
    val p5 = get<EventTagSource>()
    val p6 = get<LocationIdSource>()
    val p7 = get<ServerTimeSource>()
    DefaultGetScheduleForTagUseCase(p1.value, p2, p3, p4, p5, p6, p7)
  }
  factory<TitleSource> {
    val p1 = get<EventLocalesStore>()
    val p2 = get<Database>()
    DefaultGetTagNameUseCase(p1, p2.tags())
  }
  factory<ScheduleSearchSource> {
    // Database is fetched first but used for the third and fourth arguments; search() and
    // locations() both come from this same instance.
    val p3 = get<Database>()
    val p1 = get<DeviceId>()
    val p2 = get<EventLocalesStore>()
    val p5 = get<EventTagSource>()
    val p6 = get<SessionDataSource>()
    val p7 = get<ScheduleAdvertisementsRepository>()
    DefaultGetSearchScheduleUseCase(
      p1.value, p2, p3.search(), p3.locations(), p5, p6, p7
    )
  }
  factory<ScheduleSource> {
    val p1 = get<DeviceId>()
    val p2 = get<EventLocalesStore>()
    val p3 = get<SessionDataSource>()
    val p4 = get<ScheduleAdvertisementsRepository>()
    val p5 = get<EventTagSource>()
    val p6 = get<ServerTimeSource>()
    DefaultGetScheduleForLocationUseCase(p1.value, p2, p3, p4, p5, p6)
  }
  // Declared after its consumers, which is allowed because Koin resolves definitions only on
  // get(), not in declaration order.
  factory<ScheduleAdvertisementsRepository> {
    val p1 = get<Database>()
    DefaultScheduleAdvertisementsRepository(p1.schedule(), p1.advertisementLocationQueries)
  }
  // The use cases, stores and services that the schedule's screens and the start resolve, built by
  // the factory objects beside this module. The questions sync is one service for the whole app:
  // the start starts it and the questions tab reads from it.
  single(definition = QuestionsSyncServiceFactory)
  // Unlike the single above, each of these factory objects runs on every get and returns a new
  // instance.
  factory(definition = GetRegularScheduleUseCaseFactory)
  factory(definition = GetSessionInfoUseCaseFactory)
  factory(definition = SessionDataSourceFactory)
  factory(definition = AnalyticsTrackerFactory)
  factory(definition = CalendarUseCaseFactory)
  factory(definition = FavoriteSessionUseCaseFactory)
  factory(definition = GetSessionTitleUseCaseFactory)
  factory(definition = GetSelectedTagUseCaseFactory)
  factory(definition = SaveSelectedTagsUseCaseFactory)
  factory(definition = TagsDaoFactory)
  factory(definition = GetSinceDateUseCaseFactory)
  factory(definition = PositionStoreFactory)
  factory(definition = ScheduleEnabledUseCaseFactory)
  factory(definition = HasFutureFavouritesUseCaseFactory)
  // Question pushes: this device's own questions (the device id is the sender id) are not shown.
  single<QuestionNotificationListener> {
    // Ten of the get() calls take their types from the handler's constructor parameters. Since the
    // listener is a single, whatever those calls resolve, factories included, is built once and
    // kept for the listener's lifetime.
    DefaultQuestionNotificationHandler(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get<DeviceId>().value)
  }
}
