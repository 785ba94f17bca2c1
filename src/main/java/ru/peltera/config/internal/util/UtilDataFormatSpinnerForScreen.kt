/*
 * Applies a declarative setup to a data-format row made of a title text view and a value spinner.
 * content builds a DataFormatSpinnerForScreen, lets the caller's block fill it, then copies the
 * title text and color, the adapter and a selection callback onto the views. setItems and
 * setSelectedPosition work on the spinner's current adapter afterwards, so they need a
 * TextSpinnerArrayAdapter to be installed first.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.view.View
import android.widget.AdapterView
import org.jetbrains.anko.colorAttr
import ru.peltera.config.databinding.ViewDataFormatChangerBinding
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter

val ViewDataFormatChangerBinding.context: Context
    get() = root.context

/**
 * Unchecked cast: throws ClassCastException if the spinner holds any other adapter type.
 */
fun <T> ViewDataFormatChangerBinding.setItems(items: List<T>) {
    (spinnerValue.adapter as TextSpinnerArrayAdapter<T>)
        .setItems(items)
}

fun <T> ViewDataFormatChangerBinding.setItems(items: Array<T>) {
    (spinnerValue.adapter as TextSpinnerArrayAdapter<T>)
        .setItems(items)
}

fun ViewDataFormatChangerBinding.setSelectedPosition(position: Int) {
    // Out-of-range positions are ignored. For example, with 3 items positions 0 to 2 select an
    // item, while 3 or -1 do nothing.
    if (!spinnerValue.adapter.isEmpty &&
        position >= 0 &&
        position < spinnerValue.adapter.count
    ) {
        spinnerValue.setSelection(position)
    }
}

var ViewDataFormatChangerBinding.visibility: Int
    get() = root.visibility
    set(visibility) {
        root.visibility = visibility
    }

fun <T> ViewDataFormatChangerBinding.content(action: DataFormatSpinnerForScreen<T>.() -> Unit) {

    val screen = DataFormatSpinnerForScreen<T>()
    action(screen)

    screen.title?.let { title ->

        val text: String? = when {
            // A string resource wins over literal text. When neither is set, the current title
            // text stays.
            title.textRes != null -> title.textRes?.let { context.getString(it) }

            title.text != null -> title.text

            else -> null

        }

        val color: Int? = when {
            title.colorRes != null -> title.colorRes

            title.colorAttrRes != null -> title.colorAttrRes?.let { context.colorAttr(it) }

            else -> null

        }

        text?.let { tvTitle.text = it }
        color?.let { tvTitle.setTextColor(it) }

    }

    screen.spinner?.let { spinner ->

        spinnerValue.adapter = spinner.adapter

        spinnerValue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Events that arrive without an item view are dropped, as are positions whose
                // adapter item is null, so onItemSelected only receives non-null items.
                if (view != null) {
                    spinner.adapter
                        ?.getItem(position)
                        ?.let { item ->

                            spinner
                                .onItemSelected
                                ?.invoke(position, item)

                        }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

    }

}

fun setCheckState(action: TitleCheckIndicator.() -> Unit) {
    TitleCheckIndicator()
        .apply(action)
}
