/*
 * Holds a fuel calibration table as a list of TarirLine fuel/level pairs and shows each pair as a
 * row. It builds new rows in one of two modes chosen by fuelTankLevel: filling, where fuel grows
 * by a step, or draining, where fuel falls by a step from the tank level down to zero. The same
 * list feeds step and mode detection and the text and JSON exports. Row clicks and removals are
 * reported through a callback that must be attached before rows are bound or removed.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue
import org.json.JSONArray
import org.json.JSONObject
import ru.peltera.config.databinding.TarirovkaTableFragmentListItemBinding
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import timber.log.Timber

class TarirorvkaTableUsbRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_TYPE_HEADER = 2
    private val VIEW_TYPE_FOOTER = 3

    private var items: ArrayList<TarirLine> = arrayListOf()
    /**
     * Only the latest removal is kept, so cancelRemove restores one row. Calling cancelRemove
     * before any removeAt throws because this is still uninitialised.
     */
    private lateinit var recentlyDeletedItem: Pair<Int, TarirLine>
    private lateinit var callbackInterface: TarirTableUsbRecyclerCallback

    val isEmpty: Boolean
        get() = itemCount <= 0

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItem(newItem: TarirLine) {
        items.add(newItem)
        notifyItemInserted(items.lastIndex)
    }

    /**
     * Replaces the whole list with newItems rather than appending to it.
     */
    fun addAllItems(newItems: Collection<TarirLine>) {
        items.clear()
        notifyDataSetChanged()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        // Position and row are saved before removal so cancelRemove can put the row back at the
        // same index.
        recentlyDeletedItem = Pair(position, items[position])
        items.removeAt(position)
        notifyItemRemoved(position)
        callbackInterface.onRemoveItem(position)
    }

    fun cancelRemove() {
        items.add(recentlyDeletedItem.first, recentlyDeletedItem.second)
        notifyItemInserted(recentlyDeletedItem.first)
    }

    /**
     * Picks the table range from the highest level. No rows or a negative maximum gives 1024, a
     * maximum of 1025 or more gives 4095, and 0 to 1024 is returned as is. For example, a top
     * level of 2000 gives 4095 and 800 gives 800.
     */
    fun getMaxDiapazon(): Int {
        val maxDiapazonItem = items.maxByOrNull { it.level }

        return when {
            maxDiapazonItem == null -> {
                1024
            }
            maxDiapazonItem.level > 4095 || maxDiapazonItem.level in (1025..4094) -> {
                4095
            }
            else -> {
                if (maxDiapazonItem.level < 0) {
                    1024
                } else {
                    maxDiapazonItem.level
                }
            }
        }
    }

    /**
     * In filling mode (null or negative tank level) a row can always be added. Otherwise an empty
     * table allows it, and adding stops once the last row's fuel is 0.
     */
    fun canIAddNewRow(fuelTankLevel: Int?): Boolean {
        return if (fuelTankLevel == null || fuelTankLevel < 0) {
            true
        } else if (items.isNotEmpty()) {
            items[items.lastIndex].fuel != 0
        } else {
            true
        }
    }

    /**
     * The default of -1 selects filling; a tank level of exactly 0 adds nothing and only logs.
     */
    fun addNewTarirRow(step: Int, level: Int, fuelTankLevel: Int? = -1) {
        when {
            fuelTankLevel == null || fuelTankLevel < 0 -> {
                addNewTarirRowZaliv(step, level)    // заливная тарировка
            }
            fuelTankLevel > 0 -> {
                addNewTarirRowSliv(step, level, fuelTankLevel)  // сливная тарировка
            }
            else -> {   // fuelTankLevel == 0
                Timber.d("fuelTankLevel == 0")
            }
        }
    }

    /**
     * Draining: the first row takes the full tank level. Each later row subtracts step from the
     * previous fuel, clamped at 0, and no row follows a 0 row. For example, tank 25 with step 10
     * gives 25, 15, 5, 0.
     */
    private fun addNewTarirRowSliv(step: Int, level: Int, fuelTankLevel: Int) {
        if (items.size == 0) {
            val item = TarirLine(fuel = fuelTankLevel, level = level)
            addItem(item)
        } else {
            val lastItem = items[items.lastIndex].fuel
            if (lastItem == 0) {
                return
            } else {
                val value = lastItem - step
                if (value < 0) {
                    val item = TarirLine(fuel = 0, level = level)
                    addItem(item)
                } else {
                    val item = TarirLine(fuel = value, level = level)
                    addItem(item)
                }
            }
        }
    }

    /**
     * Filling: the first row's fuel equals step and each later row adds step to the last, e.g.
     * step 10 gives 10, 20, 30.
     */
    private fun addNewTarirRowZaliv(step: Int, level: Int) {
        if (items.size == 0) {
            val item = TarirLine(fuel = step, level = level)
            addItem(item)
        } else {
            val lastItem = items[items.lastIndex].fuel
            val item = TarirLine(fuel = (lastItem + step), level = level)
            addItem(item)
        }
    }

    /**
     * Walks the rows from the end and returns the first non-zero absolute difference between
     * neighbouring fuels, e.g. fuels 0, 10, 20 give 10. If there is one row or all fuels are
     * equal, the fold ends with the first row's fuel; an empty table gives 0.
     */
    fun calculateStep(): Int {
        var sValue = items
            .reversed()
            .foldIndexed(0) { index, acc, newValue ->
                if (index == 0) {
                    newValue.fuel
                } else {
                    val fValue = acc - newValue.fuel
                    if (fValue.absoluteValue != 0) {
                        return fValue.absoluteValue
                    } else {
                        newValue.fuel
                    }
                }
            }
        return sValue
    }

    /**
     * Scans from the first row for the first change in fuel: a rise returns ZALIV and a fall
     * returns SLIV, e.g. 10 then 20 gives ZALIV. With fewer than two rows or no change the result
     * is an empty string.
     */
    fun calculateTarirType(): String {
        var sValue = items
            .foldIndexed(0) { index, acc, newValue ->
                if (index == 0) {
                    newValue.fuel
                } else {
                    val fValue = acc - newValue.fuel
                    when {
                        fValue == 0 -> {
                            newValue.fuel
                        }
                        fValue < 0 -> {
                            return "ZALIV"
                        }
                        fValue > 0 -> {
                            return "SLIV"
                        }
                        else -> {
                            newValue.fuel
                        }
                    }
                }
            }
        return ""
    }

    /**
     * Throws on an empty table, so callers need at least one row.
     */
    fun getInitialTankValue(): Int {
        return items[0].fuel
    }

    /**
     * Seeds the first row only when the table is empty and returns false otherwise. Filling mode
     * starts at fuel 0 and level 1, and draining mode starts at the tank level with the given
     * level. A tank level of 0 adds nothing yet still returns true.
     */
    fun installInInitialState(level: Int, fuelTankLevel: Int?): Boolean {
        if (itemCount > 0) {
            return false
        } else {
            when {
                fuelTankLevel == null  || fuelTankLevel < 0  -> {
                    val item = TarirLine(fuel = 0, level = 1)
                    addItem(item)
                }
                fuelTankLevel > 0 -> {
                    val item = TarirLine(fuel = fuelTankLevel, level = level)
                    addItem(item)
                }
            }
        }
        return true
    }

    /**
     * Edits the passed TarirLine in place, so any other holder of that object sees the new values
     * too, then stores it at adapterPosition and redraws that row.
     */
    fun changeItem(oldTarirLine: TarirLine, newFuel: Int, newLevel: Int, adapterPosition: Int) {
        Timber.d("oldTarirLine=" + oldTarirLine + " | newFuel=" + newFuel + " | newLevel=" + newLevel)
        oldTarirLine.fuel = newFuel
        oldTarirLine.level = newLevel
        items[adapterPosition] = oldTarirLine
        notifyItemChanged(adapterPosition)
    }

    fun getAllItemsInOneString(): String {
        val stringBuilder = getAllItemsAsStringBuilder()
        val string = stringBuilder.toString()
        return string
    }

    /**
     * One "fuel, level" line per row (the order the CSV readers in FileUtils expect), no trailing newline; empty table gives an empty builder.
     */
    fun getAllItemsAsStringBuilder(): StringBuilder {
        val stringBuilder = StringBuilder()
        if (items.size == 0) return stringBuilder
        for ((i, item) in items.withIndex()) {
            stringBuilder.append("${item.fuel}, ${item.level}")
            if (i != items.lastIndex) {
                stringBuilder.append("\n")
            }
        }

        return stringBuilder

    }

    /**
     * Gives an array such as [{"fuel":10,"level":120}], but returns an empty string rather than an
     * empty array when there are no rows.
     */
    fun getAllItemsInJsonString(): String {
        if (items.size == 0) return ""
        val jsonArray = JSONArray()

        items.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("fuel", it.fuel)
            jsonObject.put("level", it.level)

            jsonArray.put(jsonObject)
        }
        return jsonArray.toString()
    }

    /**
     * Must be called before any row is bound, clicked or removed, since those paths use the
     * lateinit callback.
     */
    fun attachCallbackInterface(newCallbackInterface: TarirTableUsbRecyclerCallback) {
        callbackInterface = newCallbackInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TarirovkaTableFragmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TarirLineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TarirLineViewHolder).bind(items[position])
    }

    inner class TarirLineViewHolder(val binding: TarirovkaTableFragmentListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set on every bind and capture this row's TarirLine. The long click reports
         * the holder's position at press time and consumes the event.
         */
        fun bind(tarirLine: TarirLine) {
            binding.tvFuel.text = tarirLine.fuel.toString()
            binding.tvLevel.text = tarirLine.level.toString()

            binding.root.setOnClickListener {
                callbackInterface.onClick(tarirLine)
            }

            binding.root.setOnLongClickListener {
                callbackInterface.onLongClick(tarirLine, adapterPosition)
                return@setOnLongClickListener true
            }
        }
    }
}
