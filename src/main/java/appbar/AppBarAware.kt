package appbar

import com.google.android.material.appbar.AppBarLayout

/** A tab view that sets up its screen's app bar when it is shown. */
interface AppBarAware {
    fun setupAppBar(appBar: AppBarLayout, expanded: Boolean)

    fun setAppBarLayout(appBar: AppBarLayout, smoothScroll: Boolean) = setupAppBar(appBar, smoothScroll)
}

/** A tab view that takes its screen's app bar over when it is shown. */
interface AppBarController : AppBarAware {
    fun setAppBar(appBar: AppBarLayout, animate: Boolean)

    override fun setupAppBar(appBar: AppBarLayout, expanded: Boolean) = setAppBar(appBar, expanded)

    fun attachAppBar(appBar: AppBarLayout, animate: Boolean) = setAppBar(appBar, animate)
}

/** A tab view that expands its screen's app bar when it is shown. */
interface AppBarExpander : AppBarController {
    fun expandAppBar(appBar: AppBarLayout, animate: Boolean)

    override fun setAppBar(appBar: AppBarLayout, animate: Boolean) = expandAppBar(appBar, animate)
}

/** A tab view that configures its screen's app bar when it is shown. */
interface AppBarConfigurable : AppBarController {
    fun configureAppBar(appBarLayout: AppBarLayout, expanded: Boolean)

    override fun setAppBar(appBar: AppBarLayout, animate: Boolean) = configureAppBar(appBar, animate)
}
