/*
 * Adapter for a list of install-card items of three kinds, each mapped to its own view type,
 * layout binding and view holder. Every holder is created with the same lastActiveItem field and
 * the photo callback. The adapter's edit-text, photo and GPS-location calls act on whichever item
 * that field holds. Removals can be undone one step back through lastRemovedItem.
 * isAllDataEnteredCorrectly asks every item whether its data is valid.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import ru.peltera.config.databinding.EtInstallCardBinding
import ru.peltera.config.databinding.EtWithRecyclerInstallCardBinding
import ru.peltera.config.databinding.TitleWithRecyclerInstallCardBinding
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.CardViewAdaptermMutableItemCallback
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.CardViewEtWithRecyclerCallback
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.view_holder.CardViewInstallCardViewHolder
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties
import timber.log.Timber

class CardViewInstallCardRecyclerAdapter : RecyclerView.Adapter<CardViewInstallCardViewHolder>() {
    /**
     * Passed to each holder when it is created, so it must be attached before holders are built;
     * holders built earlier keep the value they got.
     */
    private var photoLentaCallback: CardViewEtWithRecyclerCallback? = null
    private var mutableCardViewItemCallback: CardViewAdaptermMutableItemCallback? = null

    /**
     * getItemViewType returns these ids and onCreateViewHolder matches them; any other id falls
     * through to the plain edit-text holder.
     */
    private enum class ViewTypes(val type: Int) {
        ET_WITH_RECYCLER(1),
        TITLE_WITH_RECYCLER(2),
        ET(3),
    }

    private val itemsCard = arrayListOf<CardViewInstallCardRecyclerItem>()

    fun attachCallback(newCallback: CardViewEtWithRecyclerCallback) {
        photoLentaCallback = newCallback
    }

    fun attachCallback(newCallback: CardViewAdaptermMutableItemCallback) {
        mutableCardViewItemCallback = newCallback
    }

    /**
     * Returns the backing list itself, so changes made through it send no notify calls.
     */
    fun items(): ArrayList<CardViewInstallCardRecyclerItem> = itemsCard

    fun addItem(newItem: CardViewInstallCardRecyclerItem) {
        itemsCard.add(newItem)
        notifyItemInserted(itemsCard.lastIndex)
    }

    /**
     * The range starts at the size after adding minus the count: 3 items plus 2 new gives a size
     * of 5 and a range starting at 3 with length 2.
     */
    fun addItems(vararg newItems: CardViewInstallCardRecyclerItem) {
        itemsCard.addAll(newItems)
        notifyItemRangeInserted(
            itemsCard.size - newItems.size,
            newItems.size
        )
    }

    /**
     * indexOf finds the first element equal to the item, so the item must be in the list.
     */
    fun removeItem(removedItem: CardViewInstallCardRecyclerItem) {
        val removedItemPosition = itemsCard.indexOf(removedItem)
        // Only the most recent removal is kept; each removal overwrites the one before.
        lastRemovedItem = removedItemPosition to removedItem
        itemsCard.removeAt(removedItemPosition)
        notifyItemRemoved(removedItemPosition)
    }

    fun removeItem(removedItemPosition: Int) {
        lastRemovedItem = removedItemPosition to itemsCard[removedItemPosition]
        itemsCard.removeAt(removedItemPosition)
        notifyItemRemoved(removedItemPosition)
    }

    private var lastRemovedItem: Pair<Int, CardViewInstallCardRecyclerItem>? = null
    /**
     * Puts the item back at its old index, for example position 2 again after removing it from 5
     * items. The record is then cleared, so a second call does nothing.
     */
    fun restoreLastRemovedItem() {
        lastRemovedItem?.let { (i, item) ->
            itemsCard.add(i, item)
            notifyItemInserted(i)
        }
        lastRemovedItem = null
    }

    /**
     * Finds the position by equality and redraws that row.
     */
    fun notifyItemChanged(changedItem: CardViewInstallCardRecyclerItem) {
        notifyItemChanged(itemsCard.indexOf(changedItem))
    }

    /**
     * The same instance is given to every holder, so the item stored here is the one the calls
     * below act on.
     */
    private var lastActiveItem = ObservableField<CardViewInstallCardRecyclerItem>()

    /**
     * Only an active edit-text-with-recycler item takes the text, after which the first row is
     * redrawn. For a null item only a log line is written, and other kinds are ignored.
     */
    fun changeEditTextInputData(text: String) {
        val item = lastActiveItem.get()
        when {
            item is CardViewInstallCardRecyclerItem.CardViewEtWithRecycler -> {
                Timber.d(" is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> in CardViewInstallCardRecyclerAdapter")
                lastActiveItem.get()?.let {
                    (it as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).etValue.set(text)
                    notifyItemChanged(0)
                }
            }
            item==null -> {
                Timber.d("lastActiveItem is Null")
            }
        }
    }

    /**
     * Only the two recycler kinds accept photos; a plain edit-text item or null is ignored.
     */
    fun addPhoto(photoUri: Uri){
        val item = lastActiveItem.get()

        when{
            item is CardViewInstallCardRecyclerItem.CardViewEtWithRecycler -> {
                lastActiveItem.get()?.addPhoto(photoUri) }

            item is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> {
                lastActiveItem.get()?.addPhoto(photoUri)
            }
        }
    }

    /**
     * Only the title-with-recycler kind accepts an install location. A null item is logged and
     * other kinds are ignored.
     */
    fun addGpsTrackerInstallLocation(gpsTrackerProperties: GpsTrackerInstallLocationProperties){
        Timber.d("addGpsTrackerInstallLocation in CardViewInstallCardRecyclerAdapter")
        Timber.d("lastActiveItem is CardViewTitleWithRecycler = ${lastActiveItem.get() is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler}")
        val item = lastActiveItem.get()

        when{
            item is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> {
                Timber.d(" is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> in CardViewInstallCardRecyclerAdapter")
                lastActiveItem.get()?.addGpsTrackerInstallLocation(gpsTrackerProperties) }
            item==null ->{
                Timber.d("lastActiveItem is Null")
            }
        }
    }

    /**
     * The indices are passed on unchanged to the active recycler-kind item.
     */
    fun removePhoto(itemsIndices: ArrayList<Int>){
        val item = lastActiveItem.get()

        when{
            item is CardViewInstallCardRecyclerItem.CardViewEtWithRecycler -> {
                lastActiveItem.get()?.removePhoto(itemsIndices) }

            item is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> {
                lastActiveItem.get()?.removePhoto(itemsIndices)
            }
        }
    }

    fun restoreLastRemovedPhoto(){
        val item = lastActiveItem.get()

        when{
            item is CardViewInstallCardRecyclerItem.CardViewEtWithRecycler -> {
                lastActiveItem.get()?.restoreLastRemovedPhoto() }

            item is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> {
                lastActiveItem.get()?.restoreLastRemovedPhoto()
            }
        }
    }

    /**
     * Checks every item with no early exit; once false, result stays false. [ok, bad, ok] gives
     * false, and an empty list gives true.
     */
    fun isAllDataEnteredCorrectly(): Boolean {
        var result = true

        itemsCard.forEach {
            if (!it.allEnteredDataIsCorrect() || !result)
                result = false
        }
        return result
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewInstallCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewTypes.ET_WITH_RECYCLER.type -> {
                val binding = EtWithRecyclerInstallCardBinding.inflate(inflater, parent, false)
                CardViewInstallCardViewHolder.EtWithRecyclerViewHolder(binding, lastActiveItem, photoLentaCallback)
            }
            ViewTypes.TITLE_WITH_RECYCLER.type -> {
                val binding = TitleWithRecyclerInstallCardBinding.inflate(inflater, parent, false)
                CardViewInstallCardViewHolder.TitleWithRecyclerViewHolder(binding, lastActiveItem, photoLentaCallback)
            }
            else -> {
                val binding = EtInstallCardBinding.inflate(inflater, parent, false)
                CardViewInstallCardViewHolder.EtViewHolder(binding, lastActiveItem, photoLentaCallback)
            }
        }
    }

    /**
     * The when has no else branch, so it must cover every kind of item; each kind maps to its id
     * in ViewTypes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemsCard[position]) {
            is CardViewInstallCardRecyclerItem.CardViewEtWithRecycler -> ViewTypes.ET_WITH_RECYCLER.type
            is CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler -> ViewTypes.TITLE_WITH_RECYCLER.type
            is CardViewInstallCardRecyclerItem.CardViewEt -> ViewTypes.ET.type
        }
    }

    override fun getItemCount(): Int = itemsCard.size

    override fun onBindViewHolder(holder: CardViewInstallCardViewHolder, position: Int) {
        // The holder is chosen by view type, so it receives an item of the kind it was built for.
        holder.bind(itemsCard[position])
    }

}
