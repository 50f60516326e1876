/*
 * A custom ConstraintLayout screen that inflates its layout, forwards menu button clicks to a
 * StreamsViewModel, and binds that model's flows to the header, advertisement banner, menu state,
 * error dialog and partners view. Its lifecycle and view model store come from delegates, and
 * every collector is launched in that lifecycleScope. setViewModel must be called before any click
 * is handled. zoomUi must be set before a RunActionEffect is collected. The one piece of mutable
 * UI state is the error dialog, which is replaced on each effect and dropped when the view is
 * about to disappear.
 */
package com.syrefen.streams.ui.streams

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.applyImePadding
import com.syrefen.zoom.ZoomDialogFactory
import com.squareup.picasso.Picasso
import activity.ActivityRefFactory
import app.util.IntentUtils
import resources.Texts
import databinding.HeaderBinding
import databinding.MenuBinding
import databinding.StreamsBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class StreamsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ScreenNamed,
    ViewLifecycleListener,
    LifecycleOwner by FlowLifecycleOwner(),
    ViewModelStoreOwner by FlowViewModelStoreOwner() {

    override val screenName = "Broadcasts: My broadcasts"

    private val binding: StreamsBinding
    private val headerBinding: HeaderBinding
    private val menuBinding: MenuBinding

    /**
     * Set only through setViewModel; the click listeners registered in init read it, so a click
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: StreamsViewModel

    /**
     * Assigned from outside; the loading collector uses it to build the error dialog.
     */
    lateinit var zoomUi: ZoomDialogFactory

    /**
     * At most one dialog is referenced at a time: the previous one is dismissed before a new one
     * is stored.
     */
    private var dialog: Dialog? = null

    init {
        val inflater = LayoutInflater.from(context)

        // The two-argument inflate adds the layout's children directly to this ConstraintLayout.
        binding = StreamsBinding.inflate(inflater, this)
        headerBinding = binding.header.binding
        menuBinding = binding.menu.binding

        applyImePadding()

        // Each listener only forwards to the view model; the clicked view argument is not used by
        // any handler.
        menuBinding.joinButton.setOnClickListener { onEventsClick(context, it) }
        menuBinding.streamSelector.setOnClickListener { onProfileClick(context, it) }
        menuBinding.retryButton.setOnClickListener { onHelpClick(it) }
        binding.advertisement.root.setOnClickListener { onAdvertisementClick(context, it) }
    }

    private fun onEventsClick(context: Context, view: View) {
        viewModel.detach(context)
    }

    private fun onProfileClick(context: Context, view: View) {
        viewModel.attach(context)
    }

    private fun onHelpClick(view: View) {
        viewModel.refresh()
    }

    private fun onAdvertisementClick(context: Context, view: View) {
        // Running inside lifecycleScope lets fetchTitle suspend, and the job is cancelled with
        // this view's lifecycle; its result is opened as the browser address.
        lifecycleScope.launch {
            val activity = ActivityRefFactory.create(context)
            val title = viewModel.fetchTitle()

            IntentUtils.openInBrowserString(activity, title)
        }
    }

    override fun onViewWillDisappear() {
        // Dismissing and dropping the reference means the next effect builds a fresh dialog rather
        // than reusing a stale one.
        dialog?.dismiss()
        dialog = null
    }

    fun setViewModel(viewModel: StreamsViewModel) {
        this.viewModel = viewModel

        // The toolbar title is read once here and is not observed afterwards.
        binding.toolbar.setTitle(viewModel.title)

        with(binding) {
            // flowWithLifecycle uses its default STARTED state, so collection stops below STARTED
            // and resumes afterwards; distinctUntilChanged skips rebinding when equal branding
            // arrives again.
            viewModel.observeBranding()
                .distinctUntilChanged()
                .flowWithLifecycle(lifecycle)
                .onEach { branding ->
                    headerBinding.title.text = branding.title

                    // A null logo hides the banner, as does a logo whose isVisible is false.
                    advertisement.root.isVisible = branding.syrefenMenuLogo?.isVisible ?: false

                    with(advertisement) {
                        // Only TALENT_ROCKS gets its own texts; any other type, or a null logo,
                        // falls back to the default texts.
                        when (branding.syrefenMenuLogo?.type) {
                            EventSettings.Branding.SyrefenMenuLogo.Type.TALENT_ROCKS -> {
                                title.setText(Texts.talentRocksTitle)
                                subtitle.setText(Texts.talentRocksSubtitle)
                            }

                            else -> {
                                title.setText(Texts.defaultTitle)
                                subtitle.setText(Texts.defaultSubtitle)
                            }
                        }
                    }

                    val url = branding.topMenuLogo?.image

                    // Cancelling first keeps an earlier, slower load from overwriting the newer
                    // image or the cleared state.
                    Picasso.get().cancelRequest(headerBinding.image)

                    if (url.isNullOrEmpty()) {
                        headerBinding.image.setImageDrawable(null)
                    } else {
                        // fit() scales into the view's measured bounds, and centerInside keeps the
                        // aspect ratio.
                        Picasso.get()
                            .load(url)
                            .centerInside()
                            .fit()
                            .into(headerBinding.image)
                    }
                }
                .launchIn(lifecycleScope)

            viewModel.observeState()
                .flowWithLifecycle(lifecycle)
                .onEach { menu.showState(it) }
                .launchIn(lifecycleScope)

            viewModel.observeLoading()
                .flowWithLifecycle(lifecycle)
                .onEach {
                    // Other effects are ignored here.
                    if (it is StreamsEffect.RunActionEffect) {
                        dialog?.dismiss()
                        dialog = zoomUi.createErrorDialog(context, it.action)
                    }
                }
                .launchIn(lifecycleScope)

            // Visibility is set before distinctUntilChanged, so it runs on every emission: for A,
            // A, null it is true, true, false, while setPartner gets only A and null.
            viewModel.observeErrors()
                .onEach {
                    partners.isVisible = it != null
                }
                .distinctUntilChanged()
                .flowWithLifecycle(lifecycle)
                .onEach {
                    partners.setPartner(it)
                }
                .launchIn(lifecycleScope)

            // The value the partners view reports on a click is passed on with this view's context
            // to openStream.
            partners.clickAction = {
                viewModel.openStream(context, it)
            }
        }
    }
}
