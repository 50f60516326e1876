package app.mention

import android.view.LayoutInflater

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding4.ItemSimpleBinding

import com.syrefen.ui.widget.loadImage

class MentionAdapter(
    private val onMentionClickListener: (mention: Mention) -> Unit
): RecyclerView.Adapter<MentionAdapter.MentionViewHolder>() {

    private var mentions: List<Mention> = emptyList()


    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        val mention = mentions[position]

        holder.bind(mention)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // attachToParent is false because RecyclerView attaches the row itself.
        return MentionViewHolder(
            ItemSimpleBinding.inflate(
                inflater,
                parent,
                false
            ),
            onMentionClickListener
        )
    }


    override fun getItemCount(): Int = mentions.size


    fun setMentions(mentions: List<Mention>) {
        this.mentions = mentions

        // Keeps the given list by reference and redraws every row, since no diff is computed.
        notifyDataSetChanged()
    }


    class MentionViewHolder(
        private val binding: ItemSimpleBinding,
        private val onMentionClickListener: (mention: Mention) -> Unit
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows are recycled, so each branch sets both texts and the avatar, and the listener is
         * set again; otherwise values from an earlier mention would remain.
         */
        fun bind(mention: Mention) = with(itemView) {
            when (mention) {
                is Mention.User -> {
                    binding.heading.text = mention.fullName
                    // For users the title shows the company, which may be null.
                    binding.description.text = mention.company
                    binding.icon.loadImage(mention.thumbnail)
                }

                is Mention.All -> {
                    binding.heading.text = mention.text
                    binding.description.text = mention.hint
                    binding.icon.loadImage(null)
                }
            }

            // Rebound on every bind so a click reports the mention now in this row.
            setOnClickListener {
                onMentionClickListener(mention)
            }
        }

    }
}
