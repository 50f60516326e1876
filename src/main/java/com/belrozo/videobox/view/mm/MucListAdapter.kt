/*
 * Feeds a RecyclerView with MucItem rows, each showing a name, a message with a suffix and a time.
 * Every row's layout shares one click listener and carries the item's jid as its tag, so the
 * listener can tell which row was clicked.
 */
package com.belrozo.videobox.view.mm

import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.EmojiTextView
import us.zoom.proguard.MucItem
import us.zoom.uicommon.widget.view.ZMEllipsisTextView
import us.zoom.videomeetings.R
import kotlin.math.ceil

class MucListAdapter(val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<MucListAdapter.MucViewHolder>() {

    var mucItems: List<MucItem> = arrayListOf()
        set(value) {
            // Assigning a new list redraws every row through notifyDataSetChanged.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MucViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.existing_muc_item, parent, false)
        return MucViewHolder(view)
    }

    override fun onBindViewHolder(holder: MucViewHolder, position: Int) {
        holder.bind(mucItems[position])
    }

    override fun getItemCount(): Int = mucItems.size

    inner class MucViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: ZMEllipsisTextView = view.findViewById(R.id.mucName)
        var layout: View = view.findViewById(R.id.mucLayout)
        val messageView: EmojiTextView = view.findViewById(R.id.txtMessage)
        val timeView: TextView = view.findViewById(R.id.txtTime)

        private fun setEllipsizedText(view: TextView, str: CharSequence?, strSuffix: CharSequence?) {

            // Reset to END on every bind, because a recycled holder may still carry MIDDLE from
            // the fallback branch.
            view.ellipsize = TextUtils.TruncateAt.END
            val finalString = if (!TextUtils.isEmpty(strSuffix)) {
                val textPaint: TextPaint = view.paint
                val suffixWidth = ceil(textPaint.measureText(strSuffix.toString())).toInt()
                // Width left for the message after reserving room for the suffix. For example, a
                // 300 px view with 10 px padding on each side and an 80 px suffix leaves 200 px,
                // so the message is cut to fit and the suffix stays visible.
                val maxWidth = view.width - view.paddingLeft - view.paddingRight - suffixWidth
                // With no room left, as when the view is not yet laid out and its width is 0, the
                // whole text is set and the view ellipsizes it in the middle.
                if (maxWidth <= 0) {
                    val concatStr = TextUtils.concat(str ?: "", strSuffix)
                    view.ellipsize = TextUtils.TruncateAt.MIDDLE
                    concatStr
                } else {
                    TextUtils.concat(
                        TextUtils.ellipsize(str ?: "", textPaint, maxWidth.toFloat(), TextUtils.TruncateAt.END),
                        strSuffix
                    )
                }
            } else {
                str ?: ""
            }
            view.text = finalString
        }

        fun bind(mucItem: MucItem) {
            // An empty name with a member list shows member names instead, counting members plus
            // countOther.
            if (mucItem.name.isEmpty() && mucItem.nameList != null) {
                mucItem.nameList?.let {
                    nameView.setMemberNames(it.membersList, it.membersCount + it.countOther, true, null)
                }
            } else {
                nameView.text = mucItem.name
            }
            layout.tag = mucItem.jid
            layout.setOnClickListener(clickListener)
            setEllipsizedText(messageView, mucItem.message, mucItem.messageSuffix)
            timeView.text = mucItem.time
        }
    }
}
