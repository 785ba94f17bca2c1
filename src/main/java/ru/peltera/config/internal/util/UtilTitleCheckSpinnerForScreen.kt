/*
 * Extension helpers for a title, check-indicator and spinner binding. content installs the adapter
 * and selection callback from a TitleCheckSpinnerForScreen DSL. The other helpers swap items or
 * move the selection, ignoring empty adapters and out-of-range indices. setItems assumes the
 * installed adapter is a TextSpinnerArrayAdapter, so it needs content, or equivalent setup, to
 * have run first; otherwise the cast throws ClassCastException.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.view.View
import android.widget.AdapterView
import org.jetbrains.anko.colorAttr
import ru.peltera.config.databinding.ViewTitleCheckSpinnerBinding
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

val ViewTitleCheckSpinnerBinding.context: Context
    get() = this.root.context

/**
 * The cast to T is unchecked, so a wrong T only fails later, where the caller uses the value.
 */
fun <T> ViewTitleCheckSpinnerBinding.selectedItem() = spinnerValue.selectedItem as T?

fun <T> ViewTitleCheckSpinnerBinding.setItems(items: List<T>) {
    val adapter = spinnerValue.adapter as TextSpinnerArrayAdapter<T>
    adapter.setItems(items)
}

fun <T> ViewTitleCheckSpinnerBinding.setItems(items: Array<T>) {
    val adapter = spinnerValue.adapter as TextSpinnerArrayAdapter<T>
    adapter.setItems(items)
}

fun ViewTitleCheckSpinnerBinding.setSelectedPosition(position: Int) {
    val isNoItems  =spinnerValue.adapter.isEmpty
    // Out-of-range positions are ignored silently. With 3 items, position 3 or -1 changes nothing.
    val isRange =  position >= 0 && position < spinnerValue.adapter.count
    if (isNoItems.not() && isRange) {
        spinnerValue.setSelection(position)
    }
}

fun <T> ViewTitleCheckSpinnerBinding.setSelectedItem(item: T, itemList: List<T>) {
    val isNoItems = spinnerValue.adapter.isEmpty
    if (isNoItems.not()) {
        // The index comes from itemList, not from the adapter, so both must hold items in the same
        // order. A missing item gives -1 and nothing is selected. With duplicates, the first match
        // is chosen.
        val indexOf = itemList.indexOf(item)
        val isRange = indexOf >= 0 && indexOf < spinnerValue.adapter.count
        if(isRange) {
            spinnerValue.setSelection(indexOf)
        }
    }
}

var ViewTitleCheckSpinnerBinding.visibility: Int
    get() = this.root.visibility
    set(value) { this.root.visibility = value }

fun <T> ViewTitleCheckSpinnerBinding.content(action: TitleCheckSpinnerForScreen<T>.() -> Unit) {
    TitleCheckSpinnerForScreen<T>().apply(action).run {
        title?.run {
            val string = textRes?.let { context.getString(it) } ?: text
            val colorInt = colorRes ?: colorAttrRes?.let { context.colorAttr(it) }
            string?.let { tvTitle.text = it }
            colorInt?.let { tvTitle.setTextColor(it) }
        }

        checkIndicator?.setCheckedState(this@content.ivCheck)

        spinner?.run {
            spinnerValue.adapter = this.adapter
            spinnerValue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Selections reported without a view are ignored, as are positions whose
                    // adapter item is null.
                    if (view == null) {
                        return
                    }
                    val item = adapter?.getItem(position) ?: return
                    onItemSelected?.invoke(position, item)
                }
            }
        }
    }
}

/**
 * Builds a fresh indicator each time, so states not set in the lambda fall back to its defaults.
 */
fun ViewTitleCheckSpinnerBinding.setCheckState(action: TitleCheckIndicator.() -> Unit) {
    TitleCheckIndicator().apply(action).apply { setCheckedState(ivCheck) }
}
