/*
 * Shows one partner image with its category label and cross-fades between two stacked containers
 * when a new partner is set. setPartner loads the image with Picasso. The success callback then
 * reads both containers' alpha to choose between fading in for the first time and hiding the
 * visible container before fading in the other one. The partner field is committed only after
 * that, and clicks pass it to clickAction.
 */
package com.syrefen.streams.ui.streams

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syrefen.view.fadeIn
import com.syrefen.view.hideWithAction
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.StreamsPartnersBinding

class StreamsPartnersView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding =
        StreamsPartnersBinding.inflate(LayoutInflater.from(getContext()), this)

    var clickAction: ((Partner) -> Unit)? = null

    private var partner: Partner? = null

    fun setPartner(partner: Partner) {
        // Skips only a partner that is already committed; because partner is set after a
        // successful load, repeating a call while its image is still loading starts another load.
        if (this.partner == partner) {
            return
        }

        // Load into the slot that is currently hidden, then cross-fade to it.
        Picasso.get().load(partner.imageUrl).fit().centerCrop().into(
            if (binding.firstContainer.alpha == 0f)
                binding.firstImage
            else
                binding.secondImage,
            object : Callback {
                override fun onSuccess() {
                    // Both containers hidden, as on the first call: the image went into
                    // firstImage, so the first container fades in straight away.
                    if (binding.firstContainer.alpha == 0f && binding.secondContainer.alpha == 0f) {
                        binding.firstCategory.text = partner.category
                        binding.firstContainer.fadeIn(1000)
                        this@StreamsPartnersView.partner = partner

                        if (partner.actionUrl != null) {
                            setOnClickListener(clickListener)
                        }
                    } else if (binding.firstContainer.alpha == 0f) {
                        // The click listener is removed during the cross-fade and restored inside
                        // the hide callback only when actionUrl is set, so clicks during the swap
                        // do nothing.
                        setOnClickListener(null)

                        binding.firstCategory.text = partner.category
                        binding.secondContainer.hideWithAction(1000) {
                            this@StreamsPartnersView.partner = partner

                            if (partner.actionUrl != null) {
                                setOnClickListener(clickListener)
                            }

                            binding.firstContainer.fadeIn(1000)
                        }
                    } else {
                        setOnClickListener(null)

                        binding.secondCategory.text = partner.category
                        binding.firstContainer.hideWithAction(1000) {
                            this@StreamsPartnersView.partner = partner

                            if (partner.actionUrl != null) {
                                setOnClickListener(clickListener)
                            }

                            binding.secondContainer.fadeIn(1000)
                        }
                    }
                }

                // On failure, the shown image, the partner field and the click listener stay as
                // they were.
                override fun onError(exception: Exception) {
                    Log.w("StreamPartners", "Unable to load partner image", exception)
                }
            }
        )
    }

    /**
     * Reads partner at click time, so it acts on the partner committed by the last completed swap.
     */
    private val clickListener = View.OnClickListener {
        partner?.let {
            clickAction?.invoke(it)
        }
    }
}
