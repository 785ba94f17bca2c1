/*
 * Titled item with an id; its expanded flag starts false and changes only through
 * setExpandedState.
 */
package ru.peltera.config.model.list_item

class TitleItem(

    val title: String,
    val id: Long

) {

    var isExpanded: Boolean = false
        private set

    fun setExpandedState(state: Boolean) {

        isExpanded = state
    }
}
