/*
 * Koin module that builds the network layer as lazily created singletons. One OkHttpClient is
 * configured from the ApiSession, and the MobileApi and ContentApi Retrofit services both use it
 * with the session's base URL. The remaining bindings wrap those services in feature-specific
 * interfaces, each resolving its constructor arguments by type through get(). ApiSession must be
 * resolvable when the first of these singletons is requested.
 */
package com.syrefen.api

import app.content.api.ContentApi
import org.koin.dsl.module
import apiconfig.ApiSession
import apiconfig.MobileApi
import com.syrefen.api.common.HttpLogger
import com.syrefen.api.common.configureClient
import com.syrefen.api.common.createCache
import com.syrefen.api.common.setTimeouts
import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val apiModule = module {
    single {
        val session = get<ApiSession>()
        // When storageDir is null, cache(null) leaves the client without an HTTP response cache,
        // but requests still work.
        OkHttpClient.Builder()
            .cache(session.storageDir?.let { createCache(it) })
            .setTimeouts()
            .configureClient(session)
            .addInterceptor(HttpLogger(HttpLogger.Level.BODY) { Logger.d("API", it) })
            .build()
    }
    // Shares the single OkHttpClient, so both services use the same cache, timeouts and session
    // configuration. Retrofit rejects a baseUrl whose path does not end in a slash.
    single<MobileApi> {
        val session = get<ApiSession>()
        val client = get<OkHttpClient>()
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .baseUrl(session.baseUrl)
            .build()
            .create(MobileApi::class.java)
    }
    // Built the same way as MobileApi but as its own Retrofit instance with its own Gson
    // converter.
    single<ContentApi> {
        val session = get<ApiSession>()
        val client = get<OkHttpClient>()
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .baseUrl(session.baseUrl)
            .build()
            .create(ContentApi::class.java)
    }
    // Each get() is resolved by the constructor parameter's type, so the argument types decide
    // which singletons are injected.
    single<FileApi> { DefaultFilesApi(get()) }
    single<AttendeeStatus> { CompositeApi(get(), get()) }
    single<MobileAuthApi> { DefaultAuthApi(get()) }
    single<EventApi> { DefaultEventsApi(get(), get()) }
    single<AttendeeApi> { DefaultAttendeesApi(get(), get()) }
    single<QuestionApi> { DefaultQuestionsApi(get()) }
    single<SessionApi> { DefaultSessionsApi(get(), get()) }
    single<ProfileApi> { DefaultProfileApi(get(), get()) }
    single<FavoritesApi> { DefaultFavoritesApi(get()) }
    single<MeetingApi> { DefaultMeetingsApi(get()) }
    single<IndoorMapApi> { DefaultMapsApi(get()) }
    single<TagApi> { DefaultTagsApi(get()) }
    single<MarkerApi> { MobileApiHolder(get()) }
    single<ServerTimeApi> { DefaultTimeApi(get()) }
    single<ChatRoomApi> { DefaultChatsApi(get()) }
    single<ExternalLoginApi> { DefaultStorageApi(get()) }
    single<FeatureStatusApi> { DefaultFeaturesApi(get()) }
    single<FeedApi> { DefaultFeedsApi(get()) }
    single<FeedbackApi> { DefaultMetricsApi(get()) }
    single<QuestApi> { DefaultQuestsApi(get()) }
    single<CourseApi> { DefaultCoursesApi(get()) }
    single<StreamApi> { DefaultStreamsApi(get()) }
    single<PartnersApi> { DefaultPartnersApi(get()) }
    single<CatalogApi> { DefaultCatalogsApi(get()) }
    single<PollApi> { DefaultPollsApi(get(), get()) }
    single<YoutubeApi> { DefaultYoutubeApi(get()) }
}
