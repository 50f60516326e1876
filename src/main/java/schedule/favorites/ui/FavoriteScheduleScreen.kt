/*
 * Tab screen for favorite schedules. It supplies a localized tab title and builds a
 * FavoriteScheduleView whose presenter is wired to a model for scheduleId and to the router.
 */
package schedule.favorites.ui

import android.content.Context
import com.syrefen.pager.StaticTabTitle as TabTitle
import com.syrefen.ui.schedule.common.ScheduleRouter
import com.syrefen.ui.schedule.favorites.FavoriteScheduleModel
import com.syrefen.ui.schedule.favorites.FavoriteSchedulePresenter
import com.syrefen.ui.schedule.favorites.FavoriteScheduleView
import schedule.R
import app.screen.TabScreen
import org.koin.core.component.KoinComponent

/**
 * The schedule tab screen for favorites.
 *
 * @property scheduleId The identifier passed to [FavoriteScheduleModel].
 * @property router The navigation router.
 */
internal class FavoriteScheduleScreen(
    private val scheduleId: Long,
    private val router: ScheduleRouter
) : TabScreen(), KoinComponent {

    override fun createTitle(context: Context) = TabTitle(context.getString(R.string.schedule_favorites))

    /**
     * Each call builds a new view with a new presenter and model. The presenter is set inside
     * apply, before the view is returned.
     */
    override fun createContent(context: Context) = FavoriteScheduleView(context).apply {
        presenter = FavoriteSchedulePresenter(
            FavoriteScheduleModel(context, scheduleId),
            router
        )
    }
}
