/*
 * A Koin module that keeps one CoursesKeyFactory, makes a new CoursesRouterImpl at each injection,
 * and builds CoursesViewModel from five injected dependencies.
 */
package com.syrefen.courses

import com.syrefen.StringKeyFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val coursesModule = module {

    single<StringKeyFactory> {
        CoursesKeyFactory()
    }

    factory<CoursesRouter> {
        CoursesRouterImpl(
                get(),
                get()
        )
    }

    viewModel {
        CoursesViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
        )
    }
}
