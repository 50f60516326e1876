package com.syrefen.chats

import com.syrefen.ViewFactory
import com.syrefen.app.ApiConfig
import com.syrefen.chats.data.ChatDatabase
import com.syrefen.chats.data.ChatsRepository
import com.syrefen.chats.service.ChatAuthInterceptor
import com.syrefen.chats.service.ChatInterceptor
import com.syrefen.chats.service.ChatNotificationListener
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.service.ChatSyncer
import com.syrefen.chats.service.ChatUrlResolver
import com.syrefen.chats.service.DefaultChatNotificationHandler
import com.syrefen.chats.service.GarneVanService
import com.syrefen.chats.ui.ChatSettingsUseCase
import com.syrefen.chats.ui.ChatTypesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The chat database and its daos, the chat service that keeps one session per event, and what the
 * chat screens ask for. The database file name comes from the Koin property "chats.db.name".
 */
val chatsModule = module {
    single { ChatDatabase.build(androidContext(), getProperty("chats.db.name")) }
    single { get<ChatDatabase>().roomsDao }
    single { get<ChatDatabase>().messagesDao }
    single { get<ChatDatabase>().usersDao }
    single { get<ChatDatabase>().attachmentsDao }
    single { get<ChatDatabase>().settingsDao }
    single { get<ChatDatabase>().serviceDao }
    single { get<ChatDatabase>().organizerDao }

    single<ChatSessionProvider> {
        GarneVanService(
            get<ApiConfig>().chatUrl, get(), get(), get(), get(), get(), get(), get(), get()
        )
    } bind ChatSyncer::class

    single { ChatUrlResolver(get<ApiConfig>().chatUrl) }
    // The event menu's chat component opens the chat list through this factory.
    single<ViewFactory> { ChatMessagesScreenFactory() }
    single<ChatInterceptor> { ChatAuthInterceptor(get<ApiConfig>().chatUrl, get()) }
    single { ChatsRepository(get(), get()) }
    factory { ChatSettingsUseCase(get(), get()) }
    factory { ChatTypesUseCase(get(), get()) }

    single<ChatNotificationListener> {
        DefaultChatNotificationHandler(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}
