/*
 * Binds the install-card list items to their layouts through a sealed ViewHolder type, one
 * subclass per item kind: a text field, a text field with a photo strip and delete button, and a
 * title with a photo strip. Each bind casts the item to the subtype its holder expects, sets it as
 * the binding variable, and wires the views. It then gives the item the shared lastActiveItem
 * field and the optional callback. The adapter creating these holders must pair each item subtype
 * with the matching holder, or the cast throws ClassCastException.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.view_holder

import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ru.peltera.config.databinding.EtInstallCardBinding
import ru.peltera.config.databinding.EtWithRecyclerInstallCardBinding
import ru.peltera.config.databinding.TitleWithRecyclerInstallCardBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.CardViewEtWithRecyclerCallback
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem

sealed class CardViewInstallCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: CardViewInstallCardRecyclerItem)

    class EtViewHolder(
        private val binding: EtInstallCardBinding,
        private val lastActiveItem: ObservableField<CardViewInstallCardRecyclerItem>,
        private val photoLentaCallback: CardViewEtWithRecyclerCallback?
    ) : CardViewInstallCardViewHolder(binding.root) {


        private lateinit var etInput: AppCompatEditText

        override fun bind(item: CardViewInstallCardRecyclerItem) {
            // The cast smart-casts item for the rest of bind and fails if the wrong subtype
            // arrives.
            item as CardViewInstallCardRecyclerItem.CardViewEt
            binding.recyclerItem = item

            // Reassigned on every bind, so it always refers to this holder's current binding.
            // Being lateinit, it must not be read before the first bind.
            etInput = binding.etInput

            etInput.apply {
                // Done on the IME together with a raw text input type makes the keyboard offer a
                // Done action for this field.
                imeOptions = EditorInfo.IME_ACTION_DONE
                overScrollMode = View.OVER_SCROLL_ALWAYS
                scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                isVerticalScrollBarEnabled = true
                setRawInputType(InputType.TYPE_CLASS_TEXT)
                // Done clears focus and hides the keyboard, returning true so the action is
                // consumed. Any other action returns false and falls back to default handling.
                this.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            this.clearFocus()
                            binding.root.hideKeyboard()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }

                // Lets the field scroll its own text while inside a scrolling parent
                this.setOnTouchListener { v, event ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // ACTION_MASK strips the pointer-index bits, so the check also holds for
                    // multi-touch events. On finger lift the parent may intercept touches again.
                    // Returning false leaves the event to the field's own handling.
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }
            }
            // All holders receive the same lastActiveItem instance, so every item shares one
            // field. The callback may be null.
            item.setLastActiveItem(lastActiveItem)
            item.attachCallback(photoLentaCallback)
        }
    }


    class EtWithRecyclerViewHolder(
        private val binding: EtWithRecyclerInstallCardBinding,
        private val lastActiveItem: ObservableField<CardViewInstallCardRecyclerItem>,
        private val photoLentaCallback: CardViewEtWithRecyclerCallback?
    ) : CardViewInstallCardViewHolder(binding.root) {
        override fun bind(item: CardViewInstallCardRecyclerItem) {
            item as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler
            binding.recyclerItem = item

            val recycler: RecyclerView = binding.recyclerView
            // A new horizontal LayoutManager is created on every bind because holders are reused
            // for different items.
            val layoutManager = LinearLayoutManager(recycler.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recycler.layoutManager = layoutManager
            // The picture adapter belongs to the item, not the holder, so a recycled holder shows
            // the new item's photos.
            recycler.adapter = item.pictureAdapter
            (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            item.setLastActiveItem(lastActiveItem)
            item.attachCallback(photoLentaCallback)

            // adapterPosition is read when the click happens, not at bind time, so it reflects
            // later moves. It can be RecyclerView.NO_POSITION (-1) once the holder is no longer
            // attached to an item.
            binding.btnDelete.setOnClickListener {
                item.onBtnDeleteCardViewClick(adapterPosition)
            }

        }

    }

    /**
     * Wired the same way as EtWithRecyclerViewHolder, but has no delete button.
     */
    class TitleWithRecyclerViewHolder(
        private val binding: TitleWithRecyclerInstallCardBinding,
        private val lastActiveItem: ObservableField<CardViewInstallCardRecyclerItem>,
        private val photoLentaCallback: CardViewEtWithRecyclerCallback?
    ) : CardViewInstallCardViewHolder(binding.root) {

        override fun bind(item: CardViewInstallCardRecyclerItem) {
            item as CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler
            binding.recyclerItem = item

            // The strip setup matches the other recycler holder: a new horizontal layout, the
            // item's own adapter, and change animations turned off so in-place updates do not
            // cross-fade.
            val recycler: RecyclerView = binding.recyclerView
            val layoutManager = LinearLayoutManager(recycler.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recycler.layoutManager = layoutManager
            recycler.adapter = item.pictureAdapter
            (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            item.setLastActiveItem(lastActiveItem)
            item.attachCallback(photoLentaCallback)

        }

    }

}
