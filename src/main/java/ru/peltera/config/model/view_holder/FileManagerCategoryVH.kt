/*
 * Binds a file manager category card: icon, title, a forward arrow and an optional count of child
 * files. The count label is shared by the full bind and by the UPDATE_PART_OF_CONTENT partial
 * bind, so a count change only needs a payload notification. Taps pass the bound category to the
 * adapter's communication interface.
 */
package ru.peltera.config.model.view_holder

import android.view.View

import ru.peltera.config.R
import ru.peltera.config.databinding.FileManagerCategoryItemBinding
import ru.peltera.config.model.menu.FileManagerCategory
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

import timber.log.Timber

class FileManagerCategoryVH(private val binding: FileManagerCategoryItemBinding)
    : BaseRecyclerViewVH<FileManagerCategory>(binding.root) {

    // Update child files count of category
    private fun updateChildCount(childCount: Int?) {
        // Null and zero are treated alike, and GONE hides the label so it takes no layout space.
        if (childCount == null || childCount == 0) {
            binding.tvChildCount.apply {
                text = null
                visibility = View.GONE
            }
        } else {
            binding.tvChildCount.apply {
                // The count is passed as text into the formatted resource, so for example 5 fills
                // the string's placeholder with "5".
                text = context.getString(R.string.files_count_with_value, childCount.toString())
                visibility = View.VISIBLE
            }
        }
    }

    override fun bind(item: FileManagerCategory,
                      communicationInterface: BaseRecyclerAdapter.CommunicationInterface<FileManagerCategory>,
                      notifyInterface: BaseRecyclerAdapter.NotifyInterface) {

        Timber.d( "call bind")

        binding.apply {
            ivCategory.setImageResource(item.imageRes)
            tvCategory.setText(item.title)
            ivNav.apply {
                setImageResource(R.drawable.arrow_back_black)
                // The back-arrow drawable is turned half a turn so it points forward into the
                // category.
                rotation = 180f
            }

            updateChildCount(item.childCount)

            // Click listener passes the category item to the communication interface.
            cardViewCategory.apply {
                // The lambda captures this item, so each rebind replaces the listener and the tap
                // reports the current category.
                setOnClickListener {
                    communicationInterface.clickListener(item)
                }
            }
        }
    }

    override fun bindWithPayload(payloads: MutableList<Any>,
                                 item: FileManagerCategory,
                                 communicationInterface: BaseRecyclerAdapter.CommunicationInterface<FileManagerCategory>,
                                 notifyInterface: BaseRecyclerAdapter.NotifyInterface) {
        // Only the first payload is read, so an empty payload list would throw here; unknown
        // payloads leave the card unchanged.
        when(payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT -> {
                Timber.d("call bindWithPayload")

                // Getting a child count of specific category item.
                Timber.d("item.childCount = ${item.childCount}")
                // And update text.
                updateChildCount(item.childCount)

                // The listener is set again so that it captures the item given with this partial
                // update and not the one from the earlier bind.
                binding.cardViewCategory.setOnClickListener {
                    communicationInterface.clickListener(item)
                }
            }
            else -> {}
        }
    }
}
