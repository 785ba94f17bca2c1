/*
 * Holds a mutable level-to-litres pair. isSelected sits outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package ru.peltera.config.model.view_holder

data class ConversionTableItem
constructor(
    var level: Int,
    var litres: Int
) {

    var isSelected: Boolean = false

    fun unSelect() {
        this.isSelected = false
    }

    override fun toString(): String {
        return "ConversionTableItem: level = $level | litres = $litres"
    }
}
