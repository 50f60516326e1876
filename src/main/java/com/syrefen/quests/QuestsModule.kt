/*
 * Registers the quests feature in Koin. The navigator is one shared instance, while the stage
 * interactor and the three view models are created anew on each request. Each factory takes its
 * first value from the parameters passed at injection (it.get()) and resolves everything else from
 * the container. A caller requesting these types therefore has to supply those parameters.
 */
package com.syrefen.quests

import com.syrefen.QuestNavigator
import com.syrefen.quests.common.DefaultQuestStageInteractor
import com.syrefen.quests.completion.QuestCompleteViewModel
import com.syrefen.quests.quest.QuestViewModel
import com.syrefen.quests.scorm.ScormViewModel
import org.koin.dsl.module
import app.quests.QuestDataStore

/**
 * Модуль квестов.
 */
val questsModule = module {
    single<QuestNavigator> { QuestNavigatorImpl() }
    // This is bound under the QuestDataStore interface, so resolving that type yields a
    // DefaultQuestStageInteractor.
    factory<QuestDataStore> {
        DefaultQuestStageInteractor(
            data = it.get(),
            questsApi = get(),
            coursesApi = get(),
            catalogs = get(),
            paths = get(),
            analytics = get()
        )
    }
    factory {
        QuestViewModel(
            params = it.get(),
            questsApi = get(),
            coursesApi = get(),
            richText = get(),
            analytics = get(),
            profiles = get(),
            appPreferences = get(),
            authFactory = get(),
            catalogs = get()
        )
    }
    factory {
        QuestCompleteViewModel(
            params = it.get(),
            analytics = get()
        )
    }
    // The ScormViewModel gets serverConfig and paths in addition to the API and analytics.
    factory {
        ScormViewModel(
            params = it.get(),
            serverConfig = get(),
            questsApi = get(),
            paths = get(),
            analytics = get()
        )
    }
}
