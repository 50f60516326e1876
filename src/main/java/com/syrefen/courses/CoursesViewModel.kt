/*
 * Holds the courses screen state and fills one StateFlow from CourseApi. Every entry point (init,
 * refresh, reload, onResume) goes through requestCourses. That method adjusts the visible state
 * for its operation, fetches, and publishes Loaded or Empty, or maps an error into the state. Each
 * request's body is handed to one ControlledRunner through joinPreviousOrRun. onAuthorizeClicked
 * and onResume share flags, so the resume after authorization does a full reload.
 */
package com.syrefen.courses

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.ControlledRunner
import com.syrefen.api.CourseApi
import com.syrefen.app.EventIdStore
import com.syrefen.app.ResourceHelper
import com.syrefen.courses.module.toCourseSections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CoursesViewModel(
    params: Params,
    private val resources: ResourceHelper,
    private val api: CourseApi,
    private val preferences: EventIdStore,
    private val router: CoursesRouter,
) : ViewModel(), CoursesModel {
    data class Params(val title: String?)

    override val title: String? = params.title

    /**
     * Starts at Idle, and init immediately begins a RELOAD, so Idle means loading.
     */
    override val state = MutableStateFlow<CoursesState>(CoursesState.Idle)

    /**
     * Shared by every requestCourses call. The state adjustment and fetch run only inside its
     * block.
     */
    private val runner = ControlledRunner<Unit>()

    /** Первый `onResume` пропускается: загрузка уже запущена в `init`. */
    private var initialResume = true

    /**
     * Авторизация завершена — полная перезагрузка откладывается до следующего
     * `onResume`.
     */
    private var pendingReload = false

    init {
        // При первом показе курсы всегда загружаются полностью (reload-поведение).
        requestCourses(Courses.Operation.RELOAD)
    }

    override fun refresh() {
        requestCourses(Courses.Operation.REFRESH)
    }

    override fun openQuest(context: Context, courseId: Long, courseTitle: String?) {
        router.openQuest(context, courseId, courseTitle)
    }

    override fun reload() {
        requestCourses(Courses.Operation.RELOAD)
    }

    override suspend fun onAuthorizeClicked(context: Context) {
        // pendingReload is set only after authorize returns, so a throwing authorization schedules
        // no reload.
        router.authorize(context, preferences.currentEventId)
        pendingReload = true
    }

    /**
     * The first call after init only clears initialResume. After authorization it does a RELOAD
     * that clears data to Idle. Otherwise it does a SILENT refetch that keeps shown data.
     */
    override fun onResume() {
        if (initialResume) {
            initialResume = false
        } else if (pendingReload) {
            pendingReload = false
            requestCourses(Courses.Operation.RELOAD)
        } else {
            requestCourses(Courses.Operation.SILENT)
        }
    }

    private fun requestCourses(operation: Courses.Operation) {
        viewModelScope.launch(Dispatchers.Main) {
            runner.joinPreviousOrRun {
                try {
                    when (operation) {
                        // Loaded keeps its items with refreshing set. Failed or Empty fall back to
                        // Idle so a new failure is shown. Idle and AuthRequired stay unchanged.
                        Courses.Operation.REFRESH -> state.update { current ->
                            if (current is CoursesState.Loaded) {
                                current.copy(refreshing = true)
                            } else if (current is CoursesState.Failed || current is CoursesState.Empty) {
                                CoursesState.Idle
                            } else {
                                current
                            }
                        }
                        Courses.Operation.RELOAD ->
                            state.update { CoursesState.Idle }

                        // Loaded stays without the refreshing flag, so a failed silent fetch
                        // leaves the screen untouched.
                        Courses.Operation.SILENT ->
                            state.update { current ->
                                if (current is CoursesState.Failed || current is CoursesState.Empty) {
                                    CoursesState.Idle
                                } else {
                                    current
                                }
                            }
                    }

                    val courses = api.getCourses()
                    // Success always ends refreshing. An empty list gives Empty rather than Loaded
                    // with no items.
                    state.value = if (courses.isNotEmpty()) {
                        CoursesState.Loaded(
                            items = courses.toCourseSections(resources),
                            refreshing = false,
                        )
                    } else {
                        CoursesState.Empty
                    }
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation is not turned into an error state.
                    throw e
                } catch (e: Throwable) {
                    state.update { current ->
                        when {
                            // Only an Idle screen shows the error. For example, an unauthorized
                            // failure after RELOAD gives AuthRequired. After REFRESH on data, the
                            // items stay and only refreshing is cleared.
                            current == CoursesState.Idle -> e.mapError()
                            current is CoursesState.Loaded && current.refreshing -> current.copy(refreshing = false)
                            else -> current
                        }
                    }
                }
            }
        }
    }
}
