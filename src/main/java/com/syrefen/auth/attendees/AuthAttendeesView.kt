/*
 * Screen view that inflates a toolbar, a list, a loading view and a bottom group from
 * ListWithToolbarBinding and implements the contract the presenter drives. Clicks, back presses
 * and window attach and detach are forwarded to the presenter. The presenter calls back through
 * setItems, setProgressVisible, showMessage and setSignUpButtonVisible. setPresenter must be
 * called before the view is attached or clicked, because presenter is lateinit.
 */
package com.syrefen.auth.attendees

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.auth.R
import app.auth.databinding.ListWithToolbarBinding
import com.syrefen.auth.common.showMessageDialog
import com.syrefen.auth.common.toolbar.ToolbarPresenter
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter

class AuthAttendeesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AuthAttendeesViewContract, BackPressHandler, ScreenNamed, LifecycleOwner {

    override val screenName = "Auth: Users found"

    private val binding = ListWithToolbarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Supplies the lifecycle exposed through the LifecycleOwner property below.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    /**
     * Backs the recycler adapter; setItems replaces the list contents through this source.
     */
    private val adapter = ListDataSource<ModularItem>()

    /**
     * Reading this before setPresenter throws UninitializedPropertyAccessException, and attach or
     * a click would do that.
     */
    private lateinit var presenter: AttendeesPresenterContract

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.actionButton.setOnClickListener {
            presenter.onSignUpClicked()
        }
        // Only the refresh item is handled. The listener returns false for every item, so it never
        // reports a click as consumed.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.refresh -> presenter.onRefreshClicked()
            }
            false
        }

        binding.recyclerView.apply {
            layoutManager = createLinearLayoutManager(context)
            // The label is needed because inside apply, a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = buildAdapter(this@AuthAttendeesView.adapter,
                AuthAttendeeModule(
                    clickAction = { item, _ -> presenter.onProfileClicked(item.profile) }
                ),
                AuthAttendeesHeaderModule()
            )
        }
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override fun showMessage(message: CharSequence, onClick: (() -> Unit)?) {
        showMessageDialog(context, message, onClick)
    }

    override fun setItems(data: List<ModularItem>) {
        adapter.setItems(data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // bind runs on every attach and unbind on every detach, so the view and presenter are
        // connected only while the view is attached.
        presenter.bind(this)
    }

    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbind()
    }

    fun setPresenter(presenter: AttendeesPresenterContract) {
        this.presenter = presenter
    }

    override fun setProgressVisible(visible: Boolean) {
        // GONE takes the loading view out of the layout entirely rather than leaving empty space.
        binding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSignUpButtonVisible(visible: Boolean) {
        binding.bottomGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarPresenter(presenter: ToolbarPresenter) {
        // The toolbar gets its own presenter, separate from the screen presenter set above.
        binding.toolbar.setPresenter(presenter)
    }
}
