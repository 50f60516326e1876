/*
 * Inflates a bottom sheet layout, fills in its title and vertical list, and shows it at once; the
 * caller gets back the visible dialog so it can dismiss it later.
 */
package com.syrefen.mediaviewer.settings

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetBinding

internal fun Context.showBottomSheet(title: Int, adapter: RecyclerView.Adapter<*>): Dialog =
    BottomSheetDialog(this).also { dialog ->
        BottomSheetBinding.inflate(LayoutInflater.from(this))
            .also {
                it.title.setText(title)
                it.recycler.layoutManager = createLinearLayoutManager(this)
                it.recycler.adapter = adapter
            }
            .also { dialog.setContentView(it.root) }
            .also { dialog.show() }
    }
