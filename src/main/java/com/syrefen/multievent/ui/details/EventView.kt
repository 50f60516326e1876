/*
 * Shows event details inside a CoordinatorLayout and implements EventDetailsView, so a presenter
 * drives it by calling the override methods. The presenter must be assigned before onViewAppeared
 * runs. That callback passes this view to presenter.attachView. Click handlers on buttons and
 * dialogs then call back into the presenter. showButtons stores each EventButton as its
 * MaterialButton's tag, and showEmptyState and close read that tag to find the highlighted
 * buttons. Layout changes of the buttons panel resize the bottom padding of the scroll view.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.forEachIndexed
import com.syrefen.Theme
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.multievent.data.Event
import com.syrefen.picasso.withRequiredTransformation
import com.syrefen.toolbar.tintNavigationIcon
import com.syrefen.view.fadeIn
import com.syrefen.view.hideWithAction
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.DetailsBinding
import com.syrefen.multievent.ui.DateRangeFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import appbar.ToolbarCollapseListener
import res.StringResources
import app.theme.getSurfaceColor as getColor
import app.ui.util.getAvailableWindowSize
import java.util.Date

internal class EventView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), EventDetailsView, ViewLifecycleListener {

    // Assigned once in init. Every view below is reached through it.
    private val binding: DetailsBinding

    private val dateFormatter = DateRangeFormatter(context)

    // It is lateinit, so reading it before it is assigned throws. It is read by button clicks,
    // dialog buttons and both lifecycle callbacks.
    lateinit var presenter: EventDetailsPresenter

    // Keeps the bottom of the scroll content clear of the buttons panel.
    class PaddingAdjuster(private val scrollView: View, private val buttonsPanel: View) : Runnable {
        /**
         * Only the bottom padding changes, and it is set to the panel's height. For example, a
         * 120px panel gives the scroll view 120px of bottom padding while the left, top and right
         * padding stay as they were.
         */
        override fun run() {
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                buttonsPanel.height
            )
        }
    }

    init {
        binding = DetailsBinding.inflate(LayoutInflater.from(context), this)

        with(binding) {
            appBarLayout.addOnOffsetChangedListener(
                ToolbarCollapseListener(
                    toolbar,
                    toolbarTitleView,
                    eventView.titleView
                )
            )
            // Lets links in the description text respond to taps.
            description.movementMethod = LinkMovementMethod.getInstance()

            // Each layout change of the panel adds a new one-shot listener. That listener runs
            // PaddingAdjuster once, just before scrollView next draws, and then removes itself.
            buttonsPanel.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                OneShotPreDrawListener.add(scrollView, PaddingAdjuster(scrollView, v))
            }
        }
    }

    fun setTheme(theme: Theme) {
        // The theme's surface colour becomes a single-colour state list used for both titles and
        // the navigation icon.
        val surfaceColor = theme.getColor(context)

        val iconColorStateList = ColorStateList.valueOf(surfaceColor)

        binding.toolbarTitleView.setTextColor(iconColorStateList)
        binding.eventView.titleView.setTextColor(iconColorStateList)
        tintNavigationIcon(binding.toolbar, iconColorStateList)
    }

    override fun setTitle(title: String?) {
        binding.toolbarTitleView.text = title
    }

    override fun showDates(startDate: Date, endDate: Date) {
        binding.dateText.text = dateFormatter.format(startDate, endDate)

        binding.dateLayout.fadeIn()
    }

    override fun showDescription(error: CharSequence) {
        // The message comes from the error argument. The positive button has a null listener, so
        // tapping it only closes the dialog.
        val builder = MaterialDialogBuilder(context, 0)
        builder.setMessage(error)
        builder.setPositiveButton(StringResources.errorDialogButton, null)
        builder.create().show()
    }

    override fun showOrganizer(image: String) {
        with(Picasso.get()) {
            // Cancels any earlier load into the same ImageView so that an older image cannot land
            // after this one.
            cancelRequest(binding.background)
            // The width is fixed to the available window width, and a height of 0 keeps the aspect
            // ratio. onlyScaleDown stops images narrower than the window from being enlarged.
            load(image)
                .resize(context.getAvailableWindowSize().width, 0)
                .withRequiredTransformation()
                .onlyScaleDown()
                .noFade()
                .into(binding.background, object : Callback {
                    // The image view is faded in on failure as well as on success, so it appears
                    // either way.
                    override fun onError(error: Exception) {
                        binding.background.fadeIn()
                    }

                    override fun onSuccess() {
                        binding.background.fadeIn()
                    }
                })
        }
        // This runs as soon as the request is queued, before the image has loaded.
        binding.background.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showLoading() {
        binding.eventLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        // Removes every child button. showButtons only appends, so without this a second list
        // would be added after the first.
        binding.eventButtonsView.removeAllViews()
    }

    override fun showLoginButton() {
        binding.dateLayout.visibility = View.GONE
    }

    override fun showSubtitle(description: CharSequence) {
        binding.description.text = description
        binding.description.fadeIn()
    }

    override fun showButtons(buttons: List<EventButton>) {
        buttons.forEach { button ->

            binding.eventButtonsView.addView(
                MaterialButton(ContextThemeWrapper(context, button.color)).apply {
                    // The tag holds the EventButton that showEmptyState and close read back.
                    tag = button
                    text = button.title
                    // Each listener captures its own EventButton, so the presenter learns which
                    // one was tapped.
                    setOnClickListener { presenter.onButtonClick(button) }
                }
            )
        }

        binding.buttonsPanel.fadeIn()
    }

    override fun hideButtons() {
        val builder = MaterialDialogBuilder(context, 0)
        builder.setTitle(StringResources.confirmDialogTitle)
        builder.setMessage(StringResources.confirmDialogMessage)
        // The positive button calls presenter.start, and the negative button calls presenter.stop.
        builder.setPositiveButton(
            StringResources.confirmDialogPositiveButton,
            DialogInterface.OnClickListener { _, _ -> presenter.start() }
        )
        builder.setNegativeButton(
            StringResources.confirmDialogNegativeButton,
            DialogInterface.OnClickListener { _, _ -> presenter.stop() }
        )
        builder.create().show()
    }

    override fun showError() {
        binding.buttonsPanel.hideWithAction()
    }

    override fun showProgress() {
        binding.progress.fadeIn()
    }

    override fun showLocation(location: String) {
        binding.locationText.text = location

        binding.eventLayout.fadeIn()
    }

    override fun showEvent(event: Event) {
        binding.eventView.setEvent(event)
        binding.eventView.fadeIn()
    }

    override fun showEmptyState() {
        // Acts only on children that are MaterialButtons tagged with a highlighted EventButton.
        // Any other child is skipped.
        binding.eventButtonsView.forEachIndexed { _, view ->
            val button = view as? MaterialButton
            val eventButton = button?.tag as? EventButton

            if (button != null && eventButton?.isHighlighted == true) {
                button.setIconResourceAndEnabled()
            }
        }
    }

    override fun close() {
        // Uses the same selection as showEmptyState, but these buttons get showSpinner instead.
        binding.eventButtonsView.forEachIndexed { _, view ->
            val button = view as? MaterialButton
            val eventButton = button?.tag as? EventButton

            if (button != null && eventButton?.isHighlighted == true) {
                button.showSpinner()
            }
        }
    }

    override fun onViewAppeared() {
        // Ties the presenter to this view whenever the view appears.
        presenter.attachView(this)
    }

    override fun onViewDisappeared() {
        // When the view disappears, this calls the presenter's onBackPressed.
        presenter.onBackPressed()
    }
}
