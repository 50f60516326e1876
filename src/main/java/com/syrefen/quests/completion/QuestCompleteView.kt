/*
 * Shows the completion screen as a vertical layout whose title and text come from the view model.
 * The toolbar's close item or the button closes it. Closing first reports the completion through
 * the view model, then steps back in the Flow history.
 */
package com.syrefen.quests.completion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelStoreOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import app.quests.R
import w5.QuestCompleteBinding

class QuestCompleteView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : LinearLayout(context, set), ViewModelStoreOwner by FlowViewModelStoreOwner() {

    private val binding = QuestCompleteBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var viewModel: QuestCompleteViewModel

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        binding.toolbar.inflateMenu(R.menu.quest_complete)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.button.setOnClickListener(::onNavigateClick)
    }

    /**
     * Returns true, marking the click as handled, only for the close item. Any other item returns
     * false and leaves the screen open.
     */
    private fun onMenuItemClick(menuItem: MenuItem) = (menuItem.itemId == R.id.closeItem)
        .also { if (it) closeView() }

    private fun onNavigateClick(v: View) = closeView()

    private fun closeView() {
        viewModel.trackCompletion()
        flow.Flow.get(context).goBack()
    }

    /**
     * This must run before any close action, because closeView reads the lateinit viewModel.
     */
    fun setViewModel(viewModel: QuestCompleteViewModel) {
        this.viewModel = viewModel
        binding.title.text = viewModel.params.title
        binding.text.text = viewModel.params.text
    }
}
