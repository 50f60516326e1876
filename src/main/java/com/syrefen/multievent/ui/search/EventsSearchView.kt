/*
 * A search screen view that sends typed text to the presenter through a TextWatcher, and that the
 * presenter drives back through the SearchViewContract methods for progress, empty, no-connection,
 * unlock and result-list states. presenter is lateinit, so it must be set before any click, text
 * or item callback fires. onViewAppeared focuses the input, shows the keyboard and attaches the
 * presenter; onViewDisappeared detaches it, cancels the coroutine scope and hides the keyboard.
 * Window insets pad the top of this view and the bottom of the content so the results stay clear
 * of system bars and the keyboard.
 */
package com.syrefen.multievent.ui.search

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ioScope
import com.syrefen.multievent.ui.list.EventItem
import com.syrefen.multievent.ui.list.EventItemAdapterModule
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.expandTouchArea
import com.syrefen.view.fadeIn
import com.syrefen.view.scaleOut
import com.syrefen.view.textFlow
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.EventsSearchBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import activity.findActivity

class EventsSearchView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SearchViewContract, ViewLifecycleListener, org.koin.core.component.KoinComponent {
  
  /**
   * Inflates the layout with this view as its parent, so the binding's children live inside this
   * ConstraintLayout.
   */
  private val binding = EventsSearchBinding.inflate(LayoutInflater.from(context), this)
  
  /**
   * Cancelled in onViewDisappeared; once cancelled it cannot run new work.
   */
  private val scope: CoroutineScope = ioScope()
  
  /**
   * Backing list for the RecyclerView adapter; showEvents replaces its items.
   */
  private val adapter = ListDataSource<ModularItem>()
  
  /**
   * The input container's background must be a TransitionDrawable, or this cast throws while the
   * view is being constructed.
   */
  private val inputBackground = EventsSearchInputBackground(binding.inputContainer.background as TransitionDrawable)
  
  /**
   * Reading it before assignment throws UninitializedPropertyAccessException, for example when
   * text changes or a button is clicked.
   */
  lateinit var presenter: SearchPresenter
  
  init {
    // 24dp converted with the system display metrics, for example 72 px at density 3.0, which
    // enlarges the touch area of both small buttons.
    expandTouchArea(
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
      binding.backButton,
      binding.clearButton
    )
    
    binding.backButton.setOnClickListener(::onBackClicked)
    binding.clearButton.setOnClickListener(::onClearClicked)
    binding.noConnectionView.setOnClickListener(::onInputRetained)
    
    binding.eventRecyclerView.addItemDecoration(EventsSpacingDecoration())
    
    binding.eventRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Every scroll step recomputes the banner's size and alpha from the current scroll offset.
        animateNoConnectionView(recyclerView, binding.noConnectionView, animated = true)
      }
      
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    })
    
    binding.eventRecyclerView.layoutManager = createLinearLayoutManager(context)
    
    binding.eventRecyclerView.adapter = buildAdapter(adapter,
      EventItemAdapterModule { event, _ ->
        presenter.onEventSelected(event)
      }
    )
    
    binding.inputView.addTextChangedListener(object : TextWatcher {
      
      override fun afterTextChanged(editable: Editable?) = Unit
      
      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
      
      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence becomes an empty query, so the presenter always receives a string.
        presenter.onQueryChanged(sequence?.toString().orEmpty())
      }
    })
    
    // Only the Done action hides the keyboard and consumes the event; other actions return false
    // and keep their default handling.
    binding.inputView.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        // From API 30 the IME is hidden through the WindowInsetsController; older versions use
        // InputMethodManager with this view's window token.
        if (Build.VERSION.SDK_INT >= 30) {
          windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
          ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
        }
        
        return@setOnEditorActionListener true
      }
      
      return@setOnEditorActionListener false
    }
    
    // System bar and IME insets are combined: the top inset goes on this view's padding and the
    // bottom inset on the content view, so results sit above the keyboard. Left and right padding
    // are kept, and the insets are returned unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
      val type = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
      val imeInsets = insets.getInsets(type)
      
      setPadding(
        paddingLeft,
        imeInsets.top,
        paddingRight,
        paddingBottom
      )
      
      binding.contentView.setPadding(
        binding.contentView.paddingLeft,
        binding.contentView.paddingTop,
        binding.contentView.paddingRight,
        imeInsets.bottom
      )
      
      insets
    }
  }
  
  private fun onBackClicked(view: View) {
    context.findActivity().onBackPressed()
  }
  
  private fun onClearClicked(view: View) {
    presenter.clearQuery()
  }
  
  // Setting the same text again fires the text watcher, so the query is sent once more.
  private fun onInputRetained(view: View) {
    binding.inputView.setTextKeepState(binding.inputView.text.toString())
  }
  
  // Shrinks and fades the banner as the list scrolls under it.
  private fun animateNoConnectionView(recyclerView: RecyclerView, view: TextView, animated: Boolean) {
    if (view.visibility != View.VISIBLE) return
    
    val height = view.height.toFloat()
    // When called without animation while the banner is visible, it is forced to full size;
    // otherwise the size follows how far the list has scrolled under it.
    val fraction = if (!animated && view.alpha != 0f) {
      1f
    } else {
      (height - recyclerView.computeVerticalScrollOffset()) / height
    }
    
    // With a height of 120 and a scroll offset of 30, fraction is 0.75: scale and alpha become
    // 0.75 and translationY is -15, which with the default centre pivot keeps the top edge in
    // place. An offset at or beyond the height only sets alpha to 0.
    if (fraction > 0f) {
      view.scaleX = fraction
      view.scaleY = fraction
      view.alpha = fraction
      view.translationY = height * (fraction - 1f) / 2f
    } else view.alpha = 0f
  }
  
  override fun inputTextChanges(): Flow<CharSequence> {
    return binding.inputView.textFlow()
  }
  
  override fun clearInput() {
    // Setting empty text also fires the text watcher, so the presenter receives an empty query.
    binding.inputView.setText("")
    binding.clearButton.visibility = View.INVISIBLE
  }
  
  override fun showEventUnlocked(completion: () -> Unit) {
    inputBackground.highlight()
    // The completion is handed to the scale-out started from the fade-in callback, so it runs
    // after both animation steps rather than right away.
    binding.searchFoundHiddenView.fadeIn(100L, 50L) {
      binding.searchFoundHiddenView.scaleOut(250L, 250L, completion)
    }
  }
  
  override fun hideClearButton() {
    binding.clearButton.visibility = View.INVISIBLE
  }
  
  override fun hideFoundView() {
    inputBackground.unhighlight()
    // Cancelling pending animations stops a running fade or scale from changing the view after it
    // is hidden; alpha goes back to 1 so it starts from a known state.
    binding.searchFoundHiddenView.animate().cancel()
    binding.searchFoundHiddenView.visibility = View.GONE
    binding.searchFoundHiddenView.alpha = 1f
  }
  
  override fun showClearButton() {
    // While progress is visible the call does nothing, so the presenter has to call it again after
    // hideProgress for the button to appear.
    if (binding.progressView.visibility == View.INVISIBLE) {
      binding.clearButton.visibility = View.VISIBLE
    }
  }
  
  override fun hideProgress() {
    binding.progressView.visibility = View.INVISIBLE
  }
  
  override fun showProgress() {
    binding.progressView.visibility = View.VISIBLE
  }
  
  override fun onViewAppeared() {
    // Waits for the next pre-draw so the input is laid out before it takes focus; the post then
    // shows the keyboard on a later turn of the message loop, after the focus change.
    OneShotPreDrawListener.add(binding.inputView) {
      binding.inputView.requestFocus()
      binding.inputView.post {
        if (Build.VERSION.SDK_INT >= 30) {
          binding.inputView.windowInsetsController?.show(WindowInsets.Type.ime())
        } else {
          ContextCompat.getSystemService(binding.inputView.context, InputMethodManager::class.java)?.showSoftInput(binding.inputView, 0)
        }
      }
    }
    
    presenter.attachView(this)
  }
  
  override fun onViewDisappeared() {
    // The presenter is detached before the scope is cancelled, and the keyboard is then hidden the
    // same way as for the Done action.
    presenter.detachView()
    scope.coroutineContext.cancel()
    
    if (Build.VERSION.SDK_INT >= 30) {
      windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
      ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
    }
  }
  
  override fun hideEmptyView() {
    binding.emptyView.visibility = View.GONE
    // Also resets the list's top padding to 0, removing the banner offset that showNoConnection
    // applies.
    binding.eventRecyclerView.setPadding(
      binding.eventRecyclerView.paddingLeft,
      0,
      binding.eventRecyclerView.paddingRight,
      binding.eventRecyclerView.paddingBottom
    )
  }
  
  override fun hideNoConnection() {
    binding.noConnectionView.visibility = View.GONE
  }
  
  override fun showEmpty(description: CharSequence) {
    binding.emptyView.text = description
    binding.emptyView.visibility = View.VISIBLE
  }
  
  override fun showNoConnection() {
    binding.noConnectionView.visibility = View.VISIBLE
    // The list's top padding takes the banner's current laid-out height, so the first item starts
    // below the banner.
    binding.eventRecyclerView.setPadding(
      binding.eventRecyclerView.paddingLeft,
      binding.noConnectionView.height,
      binding.eventRecyclerView.paddingRight,
      binding.eventRecyclerView.paddingBottom
    )
    // Non-animated: a banner whose alpha is not 0 is shown at full size; one whose alpha is 0 is
    // sized from the current scroll offset.
    animateNoConnectionView(
      binding.eventRecyclerView,
      binding.noConnectionView,
      animated = false
    )
  }
  
  override fun hideList() {
    binding.eventRecyclerView.visibility = View.GONE
  }
  
  override fun showEvents(events: List<EventItem>) {
    // The list is scrolled to the top and made visible only in the callback, after the new items
    // have been submitted.
    adapter.submitItems(events) {
      binding.eventRecyclerView.scrollToPosition(0)
      binding.eventRecyclerView.visibility = View.VISIBLE
    }
  }
}
