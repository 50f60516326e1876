/*
 * Android view for the notification settings screen, implementing the screen contract by showing
 * and hiding sections of an inflated binding. Input flows one way into the presenter: toolbar
 * save, error refresh and four channel switches each call one presenter method, and the
 * confirmation dialog calls confirmAction. Lifecycle callbacks attach and detach the presenter.
 * Each channel's show method writes its value and switch state, then reveals that section.
 */
package com.syrefen.profile.ui.notifications

import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.toolbar.menu.ProgressMenuView
import com.syrefen.view.animateView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.SettingsBinding
import app.net.Connectivity
import res.DrawableRes
import res.MenuRes
import res.ResourceIds
import res.StringRes

internal class NotificationsSettingsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NotificationsSettingsScreen, ViewLifecycleListener,
    BackPressHandler, ScreenNamed {

    /**
     * Passes this layout as the parent for the inflated views.
     */
    private val binding = SettingsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Action view of the save menu item, used to show and hide progress on that item.
     */
    private val progressMenu: ProgressMenuView

    /**
     * Must be set before the view appears or any listener fires; the navigation key assigns it
     * right after construction.
     */
    lateinit var presenter: NotificationsPresenter

    override val screenName = "Profile: Notifications settings"

    init {
        orientation = VERTICAL
        fitsSystemWindows = true

        binding.toolbar.inflateMenu(MenuRes.notificationsSettings)
        // Returns true only for save, so other items fall through to default handling.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ResourceIds.save -> {
                    presenter.save()
                    true
                }

                else -> false
            }
        }
        // The cast throws if the save item's action view is not a ProgressMenuView.
        progressMenu = binding.toolbar.menu.findItem(ResourceIds.save)
            .actionView as ProgressMenuView

        binding.errorView.setOnRefreshListener { presenter.refresh() }
        // Switch mapping: four is SMS, one is email, two is pushes, three is question pushes; the
        // show methods below set these same switches.
        binding.switchFour.setOnCheckedChangeListener { _, isChecked ->
            presenter.setSmsEnabled(
                isChecked
            )
        }
        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            presenter.setEmailEnabled(
                isChecked
            )
        }
        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPushesEnabled(
                isChecked
            )
        }
        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            presenter.setQuestionPushesEnabled(
                isChecked
            )
        }
    }

    /**
     * The presenter's result alone decides whether the back press is consumed.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    override fun onViewAppeared() = presenter.attach(this)

    override fun onViewDisappeared() = presenter.detach()

    override fun showNetworkError() {
        binding.errorView.setIcon(DrawableRes.networkError)
        // The title depends on the current network type, which is read from the system
        // ConnectivityManager on each call.
        binding.errorView.setTitle(Connectivity.describeError(
            Connectivity.getNetworkType(ContextCompat.getSystemService(context, ConnectivityManager::class.java)),
            context
        ))
        binding.errorView.isVisible = true
    }

    override fun showGenericError() {
        binding.errorView.setIcon(DrawableRes.genericError)
        binding.errorView.setTitle(StringRes.genericError)
        binding.errorView.isVisible = true
    }

    override fun hideErrorView() {
        binding.errorView.isVisible = false
    }

    /**
     * Calls hide before show so each call starts from the hidden state, then forces the view
     * visible.
     */
    override fun showLoading() {
        binding.loadingView.hide()
        binding.loadingView.show()
        binding.loadingView.isVisible = true
    }

    /**
     * Setting isChecked fires the email switch listener when the state changes, so the presenter
     * also receives setEmailEnabled with this value.
     */
    override fun showEmail(email: String, isEnabled: Boolean) {
        binding.messageView.text = email
        binding.switchOne.isChecked = isEnabled

        binding.contentLayout.isVisible = true
    }

    override fun showPhone(phone: String, isEnabled: Boolean) {
        // The phone number goes into emptyView, and its switch is switchFour.
        binding.emptyView.text = phone
        binding.switchFour.isChecked = isEnabled

        binding.sectionThreeLayout.isVisible = true
    }

    override fun showPushes(isEnabled: Boolean) {
        binding.switchTwo.isChecked = isEnabled

        binding.sectionOneLayout.isVisible = true
    }

    override fun showQuestionPushes(isEnabled: Boolean) {
        binding.switchThree.isChecked = isEnabled

        binding.sectionTwoLayout.isVisible = true
    }

    override fun hideLoading() {
        binding.loadingView.isVisible = false
    }

    /**
     * Hide methods only collapse the section; the switch keeps its last state.
     */
    override fun hideEmail() {
        binding.contentLayout.isVisible = false
    }

    override fun hidePhone() {
        binding.sectionThreeLayout.isVisible = false
    }

    override fun hideQuestionPushes() {
        binding.sectionTwoLayout.isVisible = false
    }

    override fun showMenuProgress() {
        progressMenu.showProgress()
    }

    override fun hideMenuProgress() {
        progressMenu.hideProgress()
    }

    /**
     * Only the positive button reaches the presenter; cancel, back or a tap outside just dismisses
     * the dialog.
     */
    override fun showConfirmation() {
        MaterialAlertDialogBuilder(context).apply {
            setMessage(StringRes.confirmationMessage)

            setPositiveButton(StringRes.confirm) { _, _ ->
                presenter.confirmAction()
            }

            setNegativeButton(StringRes.cancel, null)

            setCancelable(true)
        }.create()
            .show()
    }

    /**
     * Informational dialog; OK only dismisses it.
     */
    override fun showMessage(message: CharSequence) {
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(StringRes.ok, null)
            .create()
            .show()
    }

    override fun playAnimation() {
        binding.headerLayout.animateView()
    }
}
