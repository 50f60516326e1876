// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile
import us.zoom.proguard.MMFileItem

/**
 * Its constructor arguments and updateItems are ignored and getItemCount is zero, so a
 * RecyclerView never creates or binds a holder here.
 */
class MMFilesAdapter(
    currentUserJid: String,
    isImageGrid: Boolean,
    listener: MMFilesAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class Items {
        class ListItem(
            val type: Int,
            val headerText: String? = null,
            val item: MMFileItem? = null,
            val loadingMore: Boolean = false
        )
    }

    interface MMFilesAdapterListener {
        fun onFileClick(zoomFile: MMZoomFile)
        fun onFileLongClick(zoomFile: MMZoomFile): Boolean
        fun onFolderClick(folder: ZmFolder)
        fun onFolderLongClick(folder: ZmFolder): Boolean
    }

    fun updateItems(items: List<Items.ListItem>) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = 0
}
