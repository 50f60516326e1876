/*
 * Hosts the quick sign-in card: it inflates the loading-form layout into itself, sends taps and
 * toolbar menu picks to a QuickstartPresenterApi, and carries out that presenter's QuickstartView
 * calls by toggling visibility, spinners and clickability. The presenter is attached when the view
 * appears and detached when it is about to disappear. The presenter must be assigned before any
 * tap, back press or appearance event, because every handler reads it.
 */
package com.syrefen.auth.quckstart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.applyImePadding
import com.syrefen.view.fadeIn
import com.syrefen.view.setIconResourceAndEnabled
import com.syrefen.view.showSpinner
import app.auth.databinding.LoadingFormBinding
import resources.DrawableIds
import app.auth.ResourceIds

class QuickstartLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr), QuickstartView,
    BackPressHandler, ViewLifecycleListener, ScreenNamed {

    override val screenName: String
        get() = "Auth: Sign in as"

    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: QuickstartPresenterApi
    /**
     * Inflated with this layout as the parent, so the form's views live directly inside this
     * ConstraintLayout.
     */
    private val binding = LoadingFormBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyImePadding()

        binding.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
        // The login and edit buttons both confirm and differ only in the ConfirmSource passed,
        // ENTER or EDIT.
        binding.cardLoginButton.setOnClickListener { presenter.onConfirm(Quickstart.ConfirmSource.ENTER) }
        binding.cardEditButton.setOnClickListener { presenter.onConfirm(Quickstart.ConfirmSource.EDIT) }
        binding.cardChangeUserButton.setOnClickListener { presenter.onClose() }
        // A tap on the loading view calls the presenter's onResume.
        binding.loadingView.setOnClickListener { presenter.onResume() }
    }

    /**
     * Empty and null text give the same result: "" or null sets GONE so the row takes no space,
     * while "Acme" sets VISIBLE and shows it.
     */
    private fun bindOptionalText(view: TextView, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun setName(name: String) {
        binding.hintText.text = name
    }

    override fun showEditProfile() = binding.cardEditButton.showSpinner()

    /**
     * Restores the edit icon that showEditProfile replaced with a spinner.
     */
    override fun hideEditProgress() = binding.cardEditButton.setIconResourceAndEnabled(DrawableIds.editIcon)

    override fun setEditButtonEnabled(enabled: Boolean) {
        // Only clickability changes, not isEnabled, so the button keeps its look while taps are
        // not delivered to the listener.
        binding.cardEditButton.isClickable = enabled
    }

    override fun setImage(url: String?) {
        binding.cardPhotoView.loadImage(url, DrawableIds.photoPlaceholder)
    }

    override fun showError() {
        // showError and showLoading share loadingView, and either hide call sets the whole view
        // INVISIBLE, which also hides whatever the other state showed.
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.showContent()
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.show()
    }

    override fun hideError() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        binding.loadingView.visibility = View.INVISIBLE
        binding.loadingView.hideContent()
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.INVISIBLE
        binding.loadingView.hide()
    }

    override fun showMessageDialog(message: CharSequence, action: (() -> Unit)?) {
        showMessageDialog(context, message, action)
    }

    override fun hideControls() {
        binding.cardChangeUserButton.visibility = View.GONE
    }

    override fun showAuthorized() {
        binding.cardChangeUserButton.visibility = View.VISIBLE
    }

    override fun setDetails(company: String?, position: String?) {
        bindOptionalText(binding.cardCompanyView, company)
        bindOptionalText(binding.cardPositionView, position)
    }

    override fun hideContent() {
        binding.cardView.visibility = View.INVISIBLE
    }
    /**
     * Ends the spinner started by showRegisteredState, with no icon argument, unlike the edit
     * button.
     */
    override fun hideProgress() = binding.cardLoginButton.setIconResourceAndEnabled()

    override fun showConfirmedState() = binding.cardView.fadeIn()

    override fun showRegisteredState() = binding.cardLoginButton.showSpinner()


    override fun setLoginButtonEnabled(enabled: Boolean) {
        binding.cardLoginButton.isClickable = enabled
    }

    override fun setAnotherAttendeeButtonEnabled(enabled: Boolean) {
        binding.cardChangeUserButton.isClickable = enabled
    }

    /**
     * Returns true for the two known items to mark the click consumed; let discards the
     * presenter's result, and unknown items return false.
     */
    private fun handleMenuItem(item: MenuItem) = when (item.itemId) {
        ResourceIds.anotherAttendeeItem -> presenter.onAnotherAttendeeClick().let { true }
        ResourceIds.editItem -> presenter.onEditClick().let { true }
        else -> false
    }

    override fun onViewAppeared() = presenter.attachView(this)

    override fun onViewWillDisappear() = presenter.detachView()

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        binding.toolbar.setPresenter(presenter)
    }

}
