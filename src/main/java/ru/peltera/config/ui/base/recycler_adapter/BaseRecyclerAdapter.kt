/*
 * Keeps a mutable list of items for a RecyclerView, where the first entry may act as a header and
 * the last as a footer, and turns each list edit into the matching fine-grained RecyclerView
 * notification. View holders come from the injected createViewHolder factory. Every bind hands the
 * holder the adapter's communicationInterface and notifyInterface, so holder events route back to
 * the listeners attached through the attach methods. The haveHeader and haveFooter flags are set
 * by addHeader and addFooter, and also when a holder of the HEADER or FOOTER view type is created.
 * Insert methods use haveFooter to keep new items ahead of the footer, clear methods use both
 * flags to keep or drop those rows, and one single-select position can be tracked on the side.
 */
package ru.peltera.config.ui.base.recycler_adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * T is bound to Any, so items are non-null, and VH must bind items of the same T. When
 * withInitItems is given it fills items once at construction, and when getItemViewType is given it
 * decides the view type of each position.
 */
open class BaseRecyclerAdapter<T : Any, VH : BaseRecyclerViewVH<T>>
constructor(
    private val createViewHolder: (inflater: LayoutInflater, parent: ViewGroup, viewType: Int) -> VH,
    withInitItems: (() -> List<T>)? = null,
    private val getItemViewType: ((position: Int, item: T) -> Int)? = null
) : RecyclerView.Adapter<VH>() {

    /**
     * Tags passed as payloads to notifyItemChanged so that holders can do a partial rebind through
     * bindWithPayload instead of a full bind.
     */
    enum class Payload {
        UPDATE_HEADER, UPDATE_FOOTER, UPDATE_PART_OF_CONTENT, UPDATE_EXPANDED, UPDATE_CHECKED
    }

    /**
     * HEADER and FOOTER codes are matched in onCreateViewHolder to raise the header and footer
     * flags, so a getItemViewType lambda must return exactly these values for those rows.
     */
    enum class ViewType(val viewType: Int) {
        HEADER(130001),
        FOOTER(130002),
        ITEM(130003)
    }

    /**
     * Backing list in which a header, when present, sits at index 0 and a footer at lastIndex. It
     * is exposed as a mutable list, so direct edits skip the notifications the methods below send.
     */
    val items = ArrayList<T>()
    /**
     * Stored as a position rather than the item, so after later inserts or removals it refers to
     * whatever now sits at that index.
     */
    var lastSingleSelectItemPosition: Int? = null
    val itemsCountWithOutHeaderAndFooter: Int
        get() {
            // Total size minus one for each flag that is set; for example, 5 items with both
            // header and footer give 3.
            var itemCount: Int = getItemCount()
            if (haveHeader) itemCount--
            if (haveFooter) itemCount--
            return itemCount
        }

    /**
     * Raised by addHeader or by creating a HEADER holder, and reset by removeHeader and clear.
     */
    var haveHeader = false
        private set
    var haveFooter = false
        private set

    /**
     * Runs the initial loader once. The adapter has just been constructed, so no RecyclerView
     * observes this notifyDataSetChanged yet.
     */
    init {
        withInitItems?.let {
            items.addAll(it())
            notifyDataSetChanged()
        }
    }

    /**
     * True when nothing, or only a header and/or footer, remains.
     */
    fun isEmpty(): Boolean = itemsCountWithOutHeaderAndFooter == 0

    /**
     * Looks the item up by equals; an item that is not in the list leaves the previous selection
     * as it was.
     */
    fun setLastSingleSelectItem(item: T) {
        val index = indexOf(item)
        if (index >= 0) lastSingleSelectItemPosition = index
    }

    /**
     * Lets the caller reset the previously selected item, for example by clearing its checked
     * field, and rebinds only that row with UPDATE_CHECKED. The stored position is cleared whether
     * or not a block was given.
     */
    fun unSelectLastSingleSelectItem(block: ((T) -> Unit)?) {
        lastSingleSelectItemPosition?.let { lastIndex ->
            if (block != null && items.isNotEmpty()) {
                block(items[lastIndex])
                notifyItemChanged(lastIndex, Payload.UPDATE_CHECKED)
            }
        }
        lastSingleSelectItemPosition = null
    }

    /**
     * Returns null when nothing is selected or when the stored position lies past the end of the
     * list.
     */
    fun getLastSingleSelectItem(): T? = lastSingleSelectItemPosition?.let { getItemBy(it) }

    /**
     * The flags are raised here as a side effect of holder creation, so a header or footer row
     * that the RecyclerView has laid out also counts for the insert and clear logic.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        when (viewType) {
            ViewType.HEADER.viewType -> haveHeader = true
            ViewType.FOOTER.viewType -> haveFooter = true
        }
        val inflater = LayoutInflater.from(parent.context)
        return createViewHolder(inflater, parent, viewType)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Full bind, in which the holder receives the item plus both callback objects.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.bind(item, communicationInterface, notifyInterface)
    }

    /**
     * Without the lambda, every row gets the base adapter's default type, which is 0.
     */
    override fun getItemViewType(position: Int): Int =
        getItemViewType?.invoke(position, items[position]) ?: super.getItemViewType(position)

    /**
     * Non-empty payloads, such as the Payload values sent by the notify helpers, go to
     * bindWithPayload for a partial update. An empty list falls back to the base implementation,
     * which delegates to the two-argument onBindViewHolder for a full bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val item = items[position]
            holder.bindWithPayload(payloads, item, communicationInterface, notifyInterface)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Each attach method replaces the stored lambda. Holders reach it through
     * communicationInterface at event time, so attaching after binding still takes effect.
     */
    fun attachClickListener(newClickListener: (item: T) -> Unit) {
        this.onClickListener = newClickListener
    }

    fun attachLongClickListener(newLongClickListener: (position: Int, item: T) -> Unit) {
        this.onLongClickListener = newLongClickListener
    }

    fun attachCheckedListener(checkedListener: (item: T, checked: Boolean) -> Unit) {
        this.onCheckedListener = checkedListener
    }

    fun attachExpandedListener(expandedListener: (item: T, checked: Boolean) -> Unit) {
        this.onExpandedListener = expandedListener
    }

    fun attachRemoveListener(removeListener: (position: Int, item: T) -> Unit) {
        this.onRemoveListener = removeListener
    }

    fun attachOptionalItemCLickListener(clickListener: (position: Int, payload: Any) -> Unit) {
        this.onOptionalItemClickListener = clickListener
    }

    fun attachHeaderClickListener(clickListener: (position: Int, payload: T) -> Unit) {
        this.onHeaderClickListener = clickListener
    }

    fun attachFooterClickListener(clickListener: (position: Int, payload: T) -> Unit) {
        this.onFooterClickListener = clickListener
    }

    /**
     * Sets the six item-level listener slots to null, so those holder events are dropped
     * afterwards.
     */
    fun release() {
        onClickListener = null
        onLongClickListener = null
        onOptionalItemClickListener = null
        onCheckedListener = null
        onExpandedListener = null
        onRemoveListener = null
    }

    /**
     * Removes every row, header and footer included, and resets both flags. lastIndex holds the
     * old size, so the reported range covers all former rows.
     */
    fun clear() {
        val lastIndex = items.size
        items.clear()
        haveHeader = false
        haveFooter = false
        notifyItemRangeRemoved(0, lastIndex)
    }

    /**
     * Keeps the header and footer entries and removes only the content between them. For example,
     * with 6 items and both flags set, header and footer are re-added (size 2), so the removed
     * range starts at 1 with a count of 6 - 2 = 4.
     */
    fun clearWithOutHeaderAndFooter() {
        val lastIndex = items.size
        val headerItem: T? = if (haveHeader) items.first() else null
        val footerItem: T? = if (haveFooter) items.last() else null
        items.clear()
        val shiftPos = if (headerItem != null) {
            items.add(headerItem)
            1
        } else 0
        if (footerItem != null)
            items.add(footerItem)
        notifyItemRangeRemoved(shiftPos, lastIndex - items.size)
    }

    /**
     * Returns null for any index past the end of the list.
     */
    fun getItemBy(index: Int): T? = if (index > items.lastIndex) null else items[index]

    /**
     * Matches by equals and returns -1 for null or for an absent item.
     */
    fun indexOf(item: T?): Int = if (item == null) -1 else items.indexOf(item)

    /**
     * Both notify helpers tag the change with UPDATE_PART_OF_CONTENT, so holders get a payload
     * bind rather than a full one.
     */
    fun notifyPositionUpdateChanges(itemPosition: Int) {
        notifyItemChanged(itemPosition, Payload.UPDATE_PART_OF_CONTENT)
    }

    fun notifyItemsUpdateChanges(count: Int, positionStart: Int = 0) {
        notifyItemRangeChanged(positionStart, count, Payload.UPDATE_PART_OF_CONTENT)
    }

    /**
     * Applies changes to the first matching item and rebinds it; returns false when no item
     * matches.
     */
    fun findAndNotifyChangeItem(find: (T) -> Boolean, changes: ((T) -> Unit)? = null): Boolean {
        val found = items.withIndex().firstOrNull { find(it.value) } ?: return false
        return changeItem(found.index, changes)
    }

    /**
     * Mutates every entry in place, header and footer included, then reports positions 0 until
     * size as changed.
     */
    fun changeAllItemsAndNotify(changes: (T) -> Unit) {
        items.forEach { item ->
            changes(item)
        }
        notifyItemsUpdateChanges(items.size)
    }

    /**
     * Out-of-range positions return false without notifying. A null changes argument just forces a
     * partial rebind.
     */
    fun changeItem(itemPosition: Int, changes: ((T) -> Unit)? = null): Boolean {
        if (itemPosition < 0 || itemPosition > items.lastIndex) return false
        val item = items[itemPosition]
        changes?.invoke(item)
        notifyPositionUpdateChanges(itemPosition)
        return true
    }

    /**
     * For example, with items [H, A, F] and a footer, lastIndex is 2, so the new item goes to
     * index 2, the footer moves to 3, and row 2 is reported as inserted.
     */
    fun add(newItem: T, notifyItemInserted: Boolean = true) {
        val lastIndex = if (haveFooter) {
            // insert in place of the footer, pushing it to the end
            items.lastIndex.also { items.add(it, newItem) }
        } else {
            items.add(newItem)
            items.lastIndex
        }
        if (notifyItemInserted) notifyItemInserted(lastIndex)
    }

    /**
     * The index is used exactly as given, with no adjustment for the footer.
     */
    fun addAt(index: Int, newItem: T, notifyItemInserted: Boolean = true) {
        items.add(index, newItem)
        if (notifyItemInserted) notifyItemInserted(index)
    }

    /**
     * Follows the same footer rule as the single add, so the batch starts at the footer's old
     * index. For example, [A, F] plus x and y gives [A, x, y, F] and reports 2 rows inserted from
     * index 1.
     */
    fun add(newItems: Collection<T>, notifyItemRangeInserted: Boolean = true) {
        val lastIndex = if (haveFooter) {
            items.lastIndex.also { items.addAll(it, newItems) }
        } else {
            val insertStart = items.size
            items.addAll(newItems)
            insertStart
        }
        if (notifyItemRangeInserted) this.notifyItemRangeInserted(lastIndex, newItems.size)
    }

    /**
     * Inserts ahead of the footer like add does but sends no notification, so the caller has to
     * notify.
     */
    fun addData(newItems: Collection<T>) {
        if (haveFooter)
            items.addAll(items.lastIndex, newItems)
        else
            items.addAll(newItems)
    }

    /**
     * Swaps the content while keeping the header and footer. The removal is reported inside
     * clearWithOutHeaderAndFooter, and the insertion is reported after the header; for example,
     * with a header and 3 new items, rows 1 to 3 are reported as inserted.
     */
    fun replace(newItems: Collection<T>, notifyDataSetChanged: Boolean = true) {
        clearWithOutHeaderAndFooter()
        if (haveFooter)
            items.addAll(items.lastIndex, newItems)
        else
            items.addAll(newItems)
        val firstInsertIndex = if (haveHeader) 1 else 0
        if (notifyDataSetChanged) notifyItemRangeInserted(firstInsertIndex, newItems.size)
    }

    /**
     * Removes only the first equal item; an absent item is ignored.
     */
    fun remove(item: T, notifyItemRemoved: Boolean) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        if (notifyItemRemoved) notifyItemRemoved(index)
    }

    /**
     * A negative index is ignored; an index past the end throws from ArrayList.removeAt.
     */
    fun removeAt(index: Int, notifyItemRemoved: Boolean) {
        if (index < 0) return
        items.removeAt(index)
        if (notifyItemRemoved) notifyItemRemoved(index)
    }

    /**
     * Updates or inserts each new item through addOrUpdateItem and records the index each one
     * ended at. When the count of recorded indexes differs from the list size, every index not
     * recorded, not in ignoreIndex and not the header or footer is removed.
     */
    fun mergeWith(newItems: Collection<T>, ignoreIndex: List<Int>? = null) {
        val processedIndexes = mutableListOf<Int>()
        for (item in newItems) {
            processedIndexes.add(addOrUpdateItem(item))
        }
        if (processedIndexes.size != items.size) {
            ignoreIndex?.let { processedIndexes.addAll(it) }
            if (haveHeader) processedIndexes.add(0)
            if (haveFooter) processedIndexes.add(items.lastIndex)
            val itemsIndexes: List<Int> = items.indices.toList() - processedIndexes
            // every removal shifts the following indexes left by one
            itemsIndexes.forEachIndexed { i, index ->
                items.removeAt(index - i)
                notifyItemRemoved(index - i)
                Timber.d("index=$i | такого в новом списке нет, его нужно удалить")
            }
        }
    }

    /**
     * An equal item is replaced in place and rebound with UPDATE_PART_OF_CONTENT. Otherwise the
     * new item is inserted ahead of the footer or appended, and its final index is returned to
     * mergeWith.
     */
    private fun addOrUpdateItem(newItem: T): Int {
        var itemIndex: Int = items.indexOf(newItem)
        if (itemIndex >= 0) {
            Timber.d("index=$itemIndex | ${newItem::class.java.name} | старый элемент, его нужно обновить")
            items[itemIndex] = newItem
            notifyItemChanged(itemIndex, Payload.UPDATE_PART_OF_CONTENT)
        } else {
            Timber.d("index=$itemIndex | ${newItem::class.java.name} | новый элемент, его нужно добавить")
            if (haveFooter) {
                itemIndex = items.lastIndex
                items.add(itemIndex, newItem)
                notifyItemInserted(itemIndex)
            } else {
                items.add(newItem)
                notifyItemInserted(items.lastIndex)
                itemIndex = items.lastIndex
            }
        }
        return itemIndex
    }

    /**
     * Always inserts at 0, shifting every existing row down by one.
     */
    fun addHeader(headerItem: T) {
        items.add(0, headerItem)
        notifyItemInserted(0)
        haveHeader = true
    }

    /**
     * The argument is not read; whatever sits at index 0 is removed.
     */
    fun removeHeader(headerItem: T) {
        items.removeAt(0)
        notifyItemRemoved(0)
        haveHeader = false
    }

    /**
     * The index is the old size, which becomes the footer's position after the append.
     */
    fun addFooter(headerItem: T) {
        val index = items.size
        items.add(headerItem)
        notifyItemInserted(index)
        haveFooter = true
    }

    /**
     * The argument is not read; the last entry is removed and its former index is reported.
     */
    fun removeFooter(headerItem: T) {
        val index = items.lastIndex
        items.removeLast()
        notifyItemRemoved(index)
        haveFooter = false
    }

    /**
     * Replaces the content without notifying and without touching the header or footer flags, so
     * the caller has to notify.
     */
    fun setItems(newItems: Collection<T>) {
        items.clear()
        items.addAll(newItems)
    }

    /**
     * Slots filled by the attach methods; a null slot means the matching holder event is dropped.
     */
    private var onClickListener: ((item: T) -> Unit)? = null
    private var onLongClickListener: ((position: Int, item: T) -> Unit)? = null
    private var onOptionalItemClickListener: ((position: Int, payload: Any) -> Unit)? = null
    private var onCheckedListener: ((item: T, checked: Boolean) -> Unit)? = null
    private var onExpandedListener: ((item: T, checked: Boolean) -> Unit)? = null
    private var onRemoveListener: ((position: Int, item: T) -> Unit)? = null

    private var onHeaderClickListener: ((position: Int, payload: T) -> Unit)? = null
    private var onFooterClickListener: ((position: Int, payload: T) -> Unit)? = null

    /**
     * Lets a holder request a rebind of any row with a payload of its choosing.
     */
    private val notifyInterface = object : NotifyInterface {
        override fun itemChanged(position: Int, payload: Any?) {
            notifyItemChanged(position, payload)
        }
    }

    /**
     * A single forwarding object shared by all holders. Each call reads the current listener
     * field, so swapping a listener needs no rebind.
     */
    private val communicationInterface = object : CommunicationInterface<T> {

        override fun clickListener(item: T) {
            onClickListener?.invoke(item)
        }

        override fun longClickListener(position: Int, item: T) {
            onLongClickListener?.invoke(position, item)
        }

        override fun optionalItemClick(position: Int, payload: Any) {
            onOptionalItemClickListener?.invoke(position, payload)
        }

        override fun checkedListener(item: T, checked: Boolean) {
            onCheckedListener?.invoke(item, checked)
        }

        override fun expandedListener(item: T, checked: Boolean) {
            onExpandedListener?.invoke(item, checked)
        }

        override fun removeListener(position: Int, item: T) {
            onRemoveListener?.invoke(position, item)
        }

        override fun onHeaderClickListener(position: Int, item: T) {
            onHeaderClickListener?.invoke(position, item)
        }

        override fun onFooterClickListener(position: Int, item: T) {
            onFooterClickListener?.invoke(position, item)
        }
    }

    interface NotifyInterface {
        fun itemChanged(position: Int, payload: Any?)
    }

    /**
     * Callbacks that holders use to report UI events; the adapter's implementation forwards each
     * one to the matching attached lambda.
     */
    interface CommunicationInterface<T> {
        fun clickListener(item: T)
        fun longClickListener(position: Int, item: T)
        fun optionalItemClick(position: Int, payload: Any)
        fun checkedListener(item: T, checked: Boolean)
        fun expandedListener(item: T, checked: Boolean)
        fun removeListener(position: Int, item: T)
        fun onHeaderClickListener(position: Int, item: T)
        fun onFooterClickListener(position: Int, item: T)
    }
}
