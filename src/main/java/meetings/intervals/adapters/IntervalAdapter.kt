/*
 * Shows one day per row with a weekday name, the day of month, a status background and a selection
 * state. getChangePayload packs the changed fields into bit flags, and bindWithPayloads rebinds
 * only the parts whose bits are set, while bindItem binds all three. One GMT calendar is shared by
 * every bindDate call.
 */
package meetings.intervals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import com.syrefen.meetings.ui.intervals.DayItem
import com.syrefen.meetings.ui.intervals.MeetingsIntervalsSettings.Status
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.IntervalBinding
import resources.ColorRes
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * An adapter that shows a day.
 */
internal class IntervalAdapter(
    clickAction: (DayItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<IntervalBinding>, DayItem>(clickAction) {

    /**
     * Reused across binds and mutated by bindDate; because it uses GMT, the weekday and day of
     * month come from the date's UTC instant, not from the device zone.
     */
    private val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

    override fun areContentsTheSame(oldItem: DayItem, newItem: DayItem) =
        oldItem.date == newItem.date &&
                oldItem.status == newItem.status &&
                oldItem.isSelected == newItem.isSelected

    override fun areItemsTheSame(oldItem: DayItem, newItem: DayItem) =
        oldItem.id == newItem.id

    /**
     * Example: if only status and selection differ, the payload is 0 or 2 or 4 = 6, so the
     * background and indicator alpha are rebound but the date text is not.
     */
    override fun getChangePayload(
        oldItem: DayItem,
        newItem: DayItem
    ) =
        (if (oldItem.date != newItem.date) FLAG_DATE else 0) or
                (if (oldItem.status != newItem.status) FLAG_STATUS else 0) or
                (if (oldItem.isSelected != newItem.isSelected) FLAG_SELECTION else 0)

    override fun bindItem(holder: BindingViewHolder<IntervalBinding>, item: DayItem) {
        bindDate(holder.binding, item.date)
        bindStatus(holder.binding, item.status)
        bindSelection(holder.binding, item.isSelected)
    }

    override fun bindWithPayloads(
        holder: BindingViewHolder<IntervalBinding>,
        item: DayItem,
        payloads: List<Any?>
    ) {
        // Several payloads may arrive for one bind; each is cast to Int and checked separately, so
        // a bit set in any of them triggers its rebind, and a non-Int payload throws
        // ClassCastException.
        payloads.forEach { flags ->
            flags as Int

            if (flags and FLAG_DATE == FLAG_DATE) {
                bindDate(holder.binding, item.date)
            }

            if (flags and FLAG_STATUS == FLAG_STATUS) {
                bindStatus(holder.binding, item.status)
            }

            if (flags and FLAG_SELECTION == FLAG_SELECTION) {
                bindSelection(holder.binding, item.isSelected)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IntervalBinding> {
        val binding = IntervalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    private fun bindDate(binding: IntervalBinding, date: Date) {
        calendar.apply { time = date }
        binding.dayOfWeekView.text = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        binding.dayOfMonthView.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
    }

    private fun bindSelection(binding: IntervalBinding, isSelected: Boolean) {
        binding.root.isSelected = isSelected
        // Selected rows dim the indicator to 30% opacity; unselected rows show it fully.
        binding.indicatorView.alpha = if (isSelected) 0.3f else 1f
    }

    private fun bindStatus(binding: IntervalBinding, status: Status) {
        ViewCompat.setBackground(binding.root, AppCompatResources.getDrawable(binding.root.context, when (status) {
            Status.EMPTY -> ColorRes.dayEmptyBackground
            else -> ColorRes.dayDefaultBackground
        }))
    }

    private companion object {

        const val FLAG_DATE = 1
        const val FLAG_STATUS = 2
        const val FLAG_SELECTION = 4
    }
}
