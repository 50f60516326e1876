package com.syrefen.quests

import com.syrefen.QuestNavigator
import com.syrefen.quests.common.DefaultQuestStageInteractor
import com.syrefen.quests.completion.QuestCompleteViewModel
import com.syrefen.quests.quest.QuestViewModel
import com.syrefen.quests.scorm.ScormViewModel
import app.koin.module
import app.quests.QuestDataStore

/**
 * Модуль квестов.
 */
val questsModule = module {
    // One shared instance, since the navigator holds no state.
    single<QuestNavigator> { QuestNavigatorImpl() }
    // A new instance is built on each request. questData comes from the resolution parameters, so
    // callers must pass it.
    factory<QuestDataStore> {
        DefaultQuestStageInteractor(
            questData = it.get(),
            questApi = get(),
            coursesApi = get(),
            viewNavigator = get(),
            mainNavigator = get(),
            analytics = get()
        )
    }
    // config must be passed as a parameter. The other dependencies are resolved from the
    // container.
    factory {
        QuestViewModel(
            config = it.get(),
            questApi = get(),
            coursesApi = get(),
            renderer = get(),
            analytics = get(),
            profileRepository = get(),
            eventIdStore = get(),
            authService = get(),
            navigator = get()
        )
    }
    factory {
        QuestCompleteViewModel(
            params = it.get(),
            analytics = get()
        )
    }
    factory {
        ScormViewModel(
            params = it.get(),
            apiConfig = get(),
            questApi = get(),
            navigator = get(),
            analytics = get()
        )
    }
}
