/*
 * A full-screen questions screen that draws a reversed list of questions with an input bar below
 * it and implements the view contract its presenter drives. The presenter pushes list states,
 * input states, dialogs and tooltips into the view through the contract methods. Taps, text edits,
 * pull-to-refresh and retries set up in init go back to the presenter. The presenter must be
 * assigned before the view is attached or any control is tapped. Flow callbacks then register
 * listeners on appear and remove them on disappear, and onViewDestroyed clears the pending handler
 * work and the app bar listener.
 */
package com.syrefen.ui.session.questions

import com.syrefen.ui.session.questions.SessionQuestionsViewContract.ViewState
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeLayout

import appbar.AppBarController
import appbar.configure

import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.flow.handleViewAdded
import com.syrefen.flow.handleViewWillDisappear
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.hide
import com.syrefen.view.fadeIn as show
import dalbezo.core.view.awaitNextLayout
import com.google.android.material.appbar.AppBarLayout
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem

import app.ui.binding2.SessionQuestionsBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder

import res.R

import tooltip.Tooltip
import tooltip.TooltipManager

import java.util.concurrent.TimeUnit

class SessionQuestionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  ConstraintLayout(context, attrs, defStyle),
  SessionQuestionsViewContract, ViewLifecycleListener, BackPressHandler, AppBarController, LifecycleOwner {

  /**
   * Backs the lifecycle property below, so anything observing this view as a LifecycleOwner
   * follows the flow-driven lifecycle.
   */
  private val lifecycleOwner = FlowLifecycleOwner()
  private val binding = SessionQuestionsBinding.inflate(LayoutInflater.from(context), this)
  private val dataSource = ListDataSource<ModularItem>()

  /**
   * Shared by both tooltip methods and dismissed, by the anonymous button as anchor, from back
   * press, text edits, taps and layout changes.
   */
  private val tooltips = TooltipManager()
  /**
   * Runs the delayed tooltip hides on the main thread. onViewDestroyed clears all of its
   * callbacks.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * lateinit, so reading it before assignment throws. onAttachedToWindow and every click listener
   * read it.
   */
  lateinit var presenter: SessionQuestionsPresenterContract

  override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

  /**
   * Becomes true once the app bar reaches full collapse, so onViewAppeared can repeat the
   * presenter call when the view appears again.
   */
  private var appBarCollapsed = false

  /**
   * Null until setAppBar runs, and reset to null after onViewDestroyed invokes it.
   */
  private var appBarCleanup: (() -> Unit)? = null

  /**
   * The tooltip is anchored to the anonymous button and offset by 4dp, converted to pixels with
   * the system display metrics. At density 2.0 that gives 8 pixels.
   */
  override fun showAnonymousTooltip(messageRes: Int) {
    val anchor = binding.anonymousButton
    val tooltip = Tooltip.Builder(context, anchor, this, context.resources.getString(R.string.session_questions_anonymous_tooltip), 0)
        .setElevation(5f)
        .setOffsetY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt())
        .setBackgroundColor(messageRes)
        .setAlign(2)
        .setGravity(0)
        .build()
    val tooltipView = tooltips.show(tooltip)
    // If the view is destroyed first, the removal in onViewDestroyed drops this pending hide.
    handler.postDelayed({ tooltips.hide(tooltipView, false) }, HIDE_DELAY_MS)
  }

  override suspend fun completeProgress() = binding.progress.complete()
  override suspend fun hideProgress() = binding.progress.hide()

  override fun showProgress() = binding.progress.show()
  override fun setAnonymousHintEnabled(anonymous: Boolean) {
    binding.inputView.setHint(if (anonymous) R.string.session_questions_hint_anonymous else R.string.session_questions_hint)
  }

  override fun setAnonymousButtonEnabled(enabled: Boolean) {
    binding.anonymousButton.isSelected = enabled
  }

  override fun setSendButtonEnabled(enabled: Boolean) {
    binding.sendButton.isEnabled = enabled
  }

  /**
   * The listener is also a Handler, so the presenter call runs as a posted message rather than
   * inside the offset callback. Full collapse means the offset equals the negated scroll range,
   * for example range 200 and offset -200. The hasMessages check stops repeated offset events from
   * queuing a second message before the first is handled.
   */
  override fun setAppBar(appBar: AppBarLayout, animate: Boolean) {
    appBarCollapsed = false
    // Notifies the presenter once the app bar has been scrolled to its fully collapsed position.
    val listener = object : Handler(Looper.getMainLooper()), AppBarLayout.OnOffsetChangedListener {
      override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (appBarLayout.totalScrollRange == -verticalOffset && !hasMessages(1)) {
          sendEmptyMessage(1)
        }
      }

      override fun handleMessage(msg: Message) {
        when (msg.what) {
          1 -> {
            // Unregistering here means each setAppBar call notifies the presenter at most once.
            appBar.removeOnOffsetChangedListener(this)
            presenter.onSendClicked()
            appBarCollapsed = true
          }
        }
      }
    }

    appBar.addOnOffsetChangedListener(listener)
    // The cleanup lambda lets onViewDestroyed unregister the listener and drop a queued message.
    appBarCleanup = {
      appBar.removeOnOffsetChangedListener(listener)
      listener.removeCallbacksAndMessages(null)
    }
    // Collapsing starts the offset changes that the listener waits for.
    appBar.setExpanded(false, animate)
    configure(appBar, false)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Runs on every attach, handing this view to the presenter again each time it returns to a
    // window.
    presenter.attachView(this)
  }

  /**
   * Returning false leaves the back press unconsumed; only the tooltip is dismissed.
   */
  override fun onBackPressed(): Boolean {
    tooltips.dismissFor(binding.anonymousButton)
    return false
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    presenter.onAnonymousHintClicked()
  }

  override fun onViewAdded() = handleViewAdded(this)
  override fun onViewAppeared() {
    presenter.onViewAppeared()
    // This listener is paired with its removal in onViewDisappeared.
    binding.contentLayout.addOnLayoutChangeListener(layoutChangeListener)

    if (appBarCollapsed) {
      presenter.onSendClicked()
    }
  }

  override fun onViewDestroyed() {
    // This drops every pending tooltip hide posted on this handler, so none runs after
    // destruction. The listener created in setAppBar is unregistered and its messages cleared.
    handler.removeCallbacksAndMessages(null)
    appBarCleanup?.invoke()
    appBarCleanup = null
    presenter.onViewDestroyed()
  }

  override fun onViewDisappeared() {
    binding.contentLayout.removeOnLayoutChangeListener(layoutChangeListener)
    presenter.onViewDisappeared()
    // Hides the keyboard as the view leaves.
    clearInput()
  }

  override fun onViewWillDisappear() = handleViewWillDisappear(this)
  override fun clearInput() {
    // From API 30 the window insets controller hides the IME. It can be null when no window is
    // attached, and the call is then skipped. Older versions ask InputMethodManager to hide the
    // keyboard for this view's window token.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
      val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
      inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }
  }

  override fun setState(state: ViewState) {
    when (state) {
      is ViewState.Content -> {
        binding.stateView.hideError()
        binding.stateView.hideProgress()
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = true
        binding.recyclerView.isVisible = true
        binding.emptyView.isVisible = false

        // The callback runs after the items are applied. Because the layout is reversed, position
        // 0 sits at the bottom, so scrolling there shows the newest end of the list.
        dataSource.submitItems(state.items) {
          if (state.scrollToBottom) {
            binding.recyclerView.smoothScrollToPosition(0)
          }
        }
      }
      is ViewState.Loading -> {
        binding.stateView.hideError()
        binding.stateView.hideProgress()
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.isVisible = false
        binding.emptyView.isVisible = true

        // Clears the list, so a later Error or Empty state sees a count of zero.
        dataSource.setItems(emptyList())
      }
      is ViewState.Error -> {
        binding.swipeRefresh.isRefreshing = false
        binding.stateView.hideProgress()

        // Already shown items stay on screen. Only with an empty list does the error view replace
        // the list.
        if (dataSource.getItemCount() == 0) {
          binding.recyclerView.isVisible = false
          binding.stateView.showError(state.message)
          binding.swipeRefresh.isEnabled = false
          binding.emptyView.isVisible = false
        }
      }
      is ViewState.Empty -> {
        binding.stateView.hideError()

        if (dataSource.getItemCount() == 0) {
          binding.recyclerView.isVisible = false
          binding.emptyView.isVisible = false

          // When pull-to-refresh is already spinning, the state view's progress is not added next
          // to it.
          if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isEnabled = false
            binding.stateView.showProgress()
          }
        }
      }
    }
  }

  /**
   * A null negative listener only dismisses the dialog. onConfirm runs only from the positive
   * button.
   */
  override fun confirmAnonymousSending(onConfirm: () -> Unit) {
    val builder = MaterialDialogBuilder(context, 0)
    builder.setMessage(R.string.session_questions_anonymous_confirmation)
    builder.setPositiveButton(R.string.session_questions_anonymous_send) { _, _ ->
      onConfirm()
    }
    builder.setNegativeButton(R.string.session_questions_anonymous_cancel, null)
    builder.create().show()
  }

  override fun showDeleteConfirmation(questionId: Long, onConfirm: () -> Unit) {
    val builder = MaterialDialogBuilder(context, 0)
    builder.setMessage(R.string.session_questions_delete_confirmation)
    builder.setPositiveButton(R.string.session_questions_delete) { _, _ ->
      onConfirm()
    }
    builder.setNegativeButton(R.string.session_questions_delete_cancel, null)
    builder.create().show()
  }

  /**
   * Built the same way as showAnonymousTooltip, with the likes text and the same four-second
   * auto-hide.
   */
  override fun showCount(count: Int) {
    val anchor = binding.anonymousButton
    val tooltip = Tooltip.Builder(context, anchor, this, context.resources.getString(R.string.session_questions_likes_tooltip), 0)
        .setElevation(5f)
        .setOffsetY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt())
        .setBackgroundColor(count)
        .setAlign(2)
        .setGravity(0)
        .build()
    val tooltipView = tooltips.show(tooltip)
    handler.postDelayed({ tooltips.hide(tooltipView, false) }, HIDE_DELAY_MS)
  }

  override fun showErrorRes(messageRes: Int) {
    Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
  }

  override fun showMessage(message: CharSequence) {
    val builder = MaterialDialogBuilder(context, 0)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.session_questions_message_ok, null)
    builder.create().show()
  }

  override fun hideAnonymousButton() {
    // Cancelling first stops a running fade. A withEndAction runs only when its animation ends
    // normally, so a cancelled hide does not later set GONE.
    binding.anonymousButton.animate().cancel()
    binding.anonymousButton.animate().withEndAction { binding.anonymousButton.visibility = View.GONE }.alpha(0f)
  }

  override fun showAnonymousButton() {
    binding.anonymousButton.animate().cancel()
    // The view is made visible at the start so the fade to full alpha can be seen.
    binding.anonymousButton.animate().withStartAction { binding.anonymousButton.visibility = View.VISIBLE }.alpha(1f)
  }

  override fun clearInputText() {
    binding.inputView.text = null
  }

  override fun showEmptyState() {
    binding.recyclerView.isVisible = false
    binding.emptyView.isVisible = true
  }

  /**
   * Position 0 is drawn at the bottom of the reversed list.
   */
  override fun scrollToTop() = binding.recyclerView.scrollToPosition(0)

  override suspend fun awaitLayout() = binding.contentLayout.awaitNextLayout()

  override suspend fun awaitKeyboard() = binding.inputView.awaitNextLayout()

  override fun setInputHint(hintRes: Int) = binding.inputView.setHint(hintRes)

  override fun showSignInDialog(action: () -> Unit) {
    val builder = MaterialDialogBuilder(context, 0)
    builder.setMessage(R.string.session_questions_sign_in_message)
    builder.setPositiveButton(R.string.session_questions_sign_in) { _, _ ->
      action()
    }
    builder.setNegativeButton(R.string.session_questions_anonymous_cancel, null)
    builder.create().show()
  }

  /**
   * HIDDEN hides the input; INPUT shows the input and send button; LOADING shows the input and
   * progress but not the send button.
   */
  override fun setState(state: SessionQuestionsViewContract.InputState) {
    binding.inputView.isVisible = state != SessionQuestionsViewContract.InputState.HIDDEN
    binding.sendButton.isVisible = state == SessionQuestionsViewContract.InputState.INPUT
    binding.progress.isVisible = state == SessionQuestionsViewContract.InputState.LOADING
  }

  override fun setLoading(isLoading: Boolean) {
    binding.anonymousButton.isSelected = isLoading
  }

  // Dismisses the tooltip whenever the bottom edge of the content moves.
  private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
    if (bottom != oldBottom) {
      // Only a change of the bottom edge counts, such as the keyboard resizing the content. Width
      // changes alone leave the tooltip in place.
      tooltips.dismissFor(binding.anonymousButton)
    }
  }

  init {
    // Makes the view fill its parent in both directions.
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    binding.swipeRefresh.setColorSchemeResources(R.color.session_questions_refresh)
    // Pulling from the bottom matches the reversed list, where position 0 is at the bottom.
    binding.swipeRefresh.setPullPosition(SwipeLayout.PullPosition.BOTTOM)

    val recyclerView = binding.recyclerView
    // With reverseLayout, item 0 is placed at the bottom and the list grows upward.
    recyclerView.layoutManager = createLinearLayoutManager(context = context, reverseLayout = true)
    recyclerView.adapter = buildAdapter(dataSource, SessionQuestionsAdapter(
        likeAction = { id, liked -> presenter.like(id, liked) },
        deleteAction = { id -> presenter.deleteQuestion(id) },
        attendeeAction = { id -> presenter.openAttendee(id) }
    ))

    recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      // New items inserted at position 0 are followed only if position 0 was already visible. A
      // user scrolled up into older items is not moved.
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart != 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (firstVisibleItemPosition == 0) {
          binding.recyclerView.scrollToPosition(0)
        }
      }
    })

    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Refresh is allowed only while position 0, the bottom item, is fully visible, so
        // scrolling elsewhere does not trigger a pull.
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        binding.swipeRefresh.isEnabled = firstVisibleItemPosition == 0
      }
    })

    binding.inputView.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Trimming keeps whitespace-only text, such as "  ", from marking the send button
        // selected.
        val editable = s.toString().trim()
        binding.sendButton.isSelected = editable.isNotEmpty()
        tooltips.dismissFor(binding.anonymousButton)
      }
    })
    binding.sendButton.setOnClickListener { presenter.onTextChanged(binding.inputView.text.toString()) }
    binding.anonymousButton.setOnClickListener {
      tooltips.dismissFor(binding.anonymousButton)
      presenter.refreshQuestions()
    }

    // The state view retry, the retry button and pull-to-refresh all reload through the same
    // presenter call.
    binding.stateView.setRetryAction { presenter.loadQuestions() }
    binding.retryButton.setOnClickListener { presenter.loadQuestions() }
    binding.swipeRefresh.setOnRefreshListener { presenter.loadQuestions() }
  }

  companion object {
    /**
     * Four seconds, or 4000 ms, before each shown tooltip is hidden.
     */
    private val HIDE_DELAY_MS = TimeUnit.SECONDS.toMillis(4)
  }
}
