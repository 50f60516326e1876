/*
 * Holds one choice question: its text, an optional header image inside a card, and a nested option
 * list. The nested adapter has three modules. Two of them pass an option's image URL to
 * openImageViewer when the URL is not empty, and the third gets no click action here. setImage and
 * setText toggle visibility, so a recycled holder does not show leftovers from an earlier
 * question. The header image loads at pre-draw, so it can use the laid-out height of the view.
 */
package com.syrefen.polls.ui.results.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import bindings.PollQuestionBinding
import com.syrefen.polls.ui.common.PollResultAdapterModule
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import decorations.AdapterItemDecoration
import resources.ColorResources

internal class QuestionResultViewHolder(
    parent: ViewGroup,
    private val openImageViewer: (String) -> Unit
) :
    BindingViewHolder<PollQuestionBinding>(
        PollQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {

    /**
     * This data source feeds the nested option list, and setItems replaces its contents as a
     * whole.
     */
    private val adapter = DiffDataSource<ModularItem>()

    init {
        val recycler = binding.optionList
        // The image URL in ResultsAdapterModule items can be null, so it gets a null-or-empty
        // check. StrokedItemModule's URL only needs an empty check, and its position argument is
        // ignored.
        recycler.setAdapter(
            buildAdapter(
                adapter, *arrayOf(
                    ResultsAdapterModule { item ->
                        if (!item.imageUrl.isNullOrEmpty()) {
                            openImageViewer.invoke(item.imageUrl)
                        }
                    },
                    StrokedItemModule { item, _ ->
                        if (item.imageUrl.isNotEmpty()) {
                            openImageViewer.invoke(item.imageUrl)
                        }
                    },
                    PollResultAdapterModule()
                )
            )
        )
        // The decoration receives the same data source that backs the adapter.
        recycler.addItemDecoration(AdapterItemDecoration(adapter))
    }

    fun setImage(s: String?) {
        // The listener is cleared when there is no URL, so a recycled card cannot open the
        // previous question's image.
        if (!s.isNullOrEmpty()) {
            binding.cardView.setOnClickListener {
                openImageViewer.invoke(s)
            }
        } else {
            binding.cardView.setOnClickListener(null)
        }
        // A null or empty URL hides the whole card, and any other URL shows it.
        binding.cardView.setVisibility(if (s.isNullOrEmpty()) View.GONE else View.VISIBLE)

        val image = binding.headerIcon
        // The height passed to loadImage is read at the next pre-draw, after layout, instead of
        // now when it may still be 0. Each call to setImage registers another one-shot listener.
        image.doOnPreDraw {
            val imageView = binding.headerIcon
            imageView.loadImage(
                url = s,
                placeholderRes = ColorResources.questionImagePlaceholder,
                fit = false,
                centerInside = false,
                height = imageView.getHeight()
            )
        }
    }

    fun setItems(items: List<ModularItem>) {
        adapter.replaceItems(items)
    }

    fun setText(s: String?) {
        // Whitespace-only text counts as blank and hides the view, but the text is still assigned.
        binding.questionText.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.questionText.text = s
    }

    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.optionList.setRecycledViewPool(viewPool)
    }
}
