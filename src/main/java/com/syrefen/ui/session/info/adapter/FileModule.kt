/*
 * Shows file attachment rows and keeps each row's download state up to date while it is on screen.
 * The module inflates the file layout, gives each holder the cancel callback and passes bind,
 * attach and detach events on to it. On bind the holder fills in the name and file info, cancels
 * any collection left from the previous item and asks statusBinder for a status flow. That flow is
 * collected in the holder's own scope only between attach and detach, and each status value sets
 * the buttons, status text and progress indicator. The attached flag lets a bind that happens
 * while the row is visible start collecting at once.
 */
package com.syrefen.ui.session.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.AttrIds
import app.ui.ColorIds
import app.ui.DrawableIds
import app.ui.LayoutIds
import app.ui.StringIds
import app.ui.binding2.ProgressActionBinding
import app.ui.util.resolveAttributeResId
import com.syrefen.downloader.FileDownloader
import com.syrefen.ioScope
import com.syrefen.view.hideProgress
import com.syrefen.view.resetProgress
import com.syrefen.view.setIndeterminateAnimated
import com.brarotix.adapter.AdapterModule
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * clickAction goes straight to the base module. statusBinder is called on every bind to get the
 * flow for that item, and cancelAction is handed to every holder this module creates.
 */
internal class FileModule(
    clickAction: (item: AttachmentItem, position: Int) -> Unit,
    private val statusBinder: (item: AttachmentItem.File) -> Flow<FileDownloader.Status>,
    private val cancelAction: (item: AttachmentItem) -> Unit
) : AdapterModule<FileModule.ViewHolder, AttachmentItem.File>(clickAction) {

    /**
     * Rows are matched by id alone, so a file whose name or info changes keeps its holder and is
     * rebound. areContentsTheSame then compares every data class field.
     */
    override fun areItemsTheSame(
        oldItem: AttachmentItem.File,
        newItem: AttachmentItem.File
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: AttachmentItem.File,
        newItem: AttachmentItem.File
    ) = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutIds.fileItem, parent, false)
        return ViewHolder(view, cancelAction)
    }

    /**
     * Each bind calls statusBinder for this item, so a rebound holder always gets a fresh flow for
     * its new item.
     */
    override fun bindItem(holder: ViewHolder, item: AttachmentItem.File) =
        holder.bind(item, statusBinder)

    /**
     * Attach and detach start and stop status collection, so rows that are off screen collect
     * nothing.
     */
    override fun onViewAttached(holder: ViewHolder) = holder.onAttach()

    override fun onViewDetached(holder: ViewHolder) = holder.onDetach()

    internal class ViewHolder(val view: View, private val cancelAction: (item: AttachmentItem) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val binding = ProgressActionBinding.bind(view)

        // Per-holder scope whose children are the status collections. They are cancelled on rebind
        // and on detach, while the scope itself stays usable for the next launch.
        private val scope = ioScope()

        // True between onAttach and onDetach. bind reads it to decide whether to start collecting
        // right away.
        private var attached = false

        // Stays null until the first bind, and onAttach launches nothing while it is null.
        private var statusFlow: Flow<FileDownloader.Status>? = null

        // Kept so the Idle, Canceled and Error states can restore the file details after the
        // status text was replaced by a status word.
        private var fileInfo: String = ""

        init {
            // The background is resolved from the theme attribute once per holder, not on every
            // bind.
            view.setBackgroundResource(view.context.resolveAttributeResId(AttrIds.itemBackground))
        }

        fun bind(
            item: AttachmentItem.File,
            status: (item: AttachmentItem.File) -> Flow<FileDownloader.Status>
        ) {
            binding.detail.text = item.name
            fileInfo = item.fileInfo
            binding.statusView.text = fileInfo
            // Empty file info hides the status line, although the empty text is still set.
            binding.statusView.isVisible = fileInfo.isNotEmpty()
            // Reset on every bind because the lambda captures the item. A listener left over from
            // an earlier bind would cancel the previous item.
            binding.cancelButton.setOnClickListener { cancelAction(item) }
            // Stop collecting the status of the previously bound item
            scope.coroutineContext.cancelChildren()
            // Collection starts in onAttach, or here when the holder is already attached, so
            // nothing runs for a holder that is bound but never attached.
            statusFlow = status(item)
            if (attached) onAttach()
        }

        fun onAttach() {
            attached = true
            // Each status value sets button visibility, status text and progress for its state.
            // The launched job becomes a child of scope, so the next bind or onDetach cancels it.
            statusFlow?.onEach { downloadStatus ->
                when (downloadStatus) {
                    is FileDownloader.Status.Idle -> {
                        val progress = binding.downloadProgressIndicator
                        val text = binding.statusView.text
                        binding.downloadButton.setImageResource(DrawableIds.download)
                        // A missing color state list throws NoSuchElementException instead of
                        // leaving the button untinted.
                        val tint = ContextCompat.getColorStateList(itemView.context, ColorIds.accent)
                            ?: throw NoSuchElementException("ColorStateList for id = ${ColorIds.accent} not found")
                        ImageViewCompat.setImageTintList(binding.downloadButton, tint)
                        binding.downloadButton.isVisible = true
                        binding.cancelButton.isInvisible = true
                        binding.statusView.text = fileInfo
                        progress.hide()
                    }

                    is FileDownloader.Status.Completed, is FileDownloader.Status.Paused -> {
                        // Completed and Paused share one layout and differ only in the status
                        // word. Both hide both buttons and show an indeterminate progress
                        // indicator.
                        if (downloadStatus is FileDownloader.Status.Completed) {
                            binding.statusView.text = view.context.getText(StringIds.completed)
                        } else {
                            binding.statusView.text = view.context.getText(StringIds.paused)
                        }
                        binding.downloadButton.isInvisible = true
                        binding.cancelButton.isInvisible = true
                        binding.downloadProgressIndicator.setIndeterminateAnimated(true)
                        binding.downloadProgressIndicator.show()
                    }

                    is FileDownloader.Status.Running -> {
                        binding.downloadButton.isInvisible = true
                        binding.cancelButton.isVisible = true
                        binding.statusView.text = view.context.getText(StringIds.downloading)
                        // A null or zero percent falls back to indeterminate mode. For example, 40
                        // shows a determinate bar at 40, while 0 or null keeps it spinning.
                        downloadStatus.percent?.takeIf { it > 0 }?.let {
                            // Leaves any indeterminate mode set by an earlier status before
                            // showing the percent.
                            binding.downloadProgressIndicator.isIndeterminate = false
                            binding.downloadProgressIndicator.setProgressCompat(it, true)
                        } ?: binding.downloadProgressIndicator.setIndeterminateAnimated(true)
                        binding.downloadProgressIndicator.show()
                    }

                    is FileDownloader.Status.Canceled -> {
                        // Canceled shows a retry icon in the inactive color, where Idle and Error
                        // show the download icon in the accent color.
                        binding.downloadButton.setImageResource(DrawableIds.retry)
                        val tint = ContextCompat.getColorStateList(itemView.context, ColorIds.inactive)
                            ?: throw NoSuchElementException("ColorStateList for id = ${ColorIds.inactive} not found")
                        ImageViewCompat.setImageTintList(binding.downloadButton, tint)
                        binding.downloadButton.isVisible = true
                        binding.cancelButton.isInvisible = true
                        binding.statusView.text = fileInfo
                        binding.downloadProgressIndicator.hideProgress()
                    }

                    is FileDownloader.Status.Error -> {
                        binding.downloadButton.setImageResource(DrawableIds.download)
                        val tint = ContextCompat.getColorStateList(itemView.context, ColorIds.accent)
                            ?: throw NoSuchElementException("ColorStateList for id = ${ColorIds.accent} not found")
                        ImageViewCompat.setImageTintList(binding.downloadButton, tint)
                        binding.downloadButton.isVisible = true
                        binding.cancelButton.isInvisible = true
                        binding.statusView.text = fileInfo
                        binding.downloadProgressIndicator.resetProgress()
                    }

                    // Pending leaves the views as the previous status set them.
                    FileDownloader.Status.Pending -> Unit
                }
            }?.launchIn(scope)
        }

        fun onDetach() {
            attached = false
            // Cancels the collection but keeps statusFlow, so the next onAttach collects the same
            // flow again without a rebind.
            scope.coroutineContext.cancelChildren()
        }
    }
}
