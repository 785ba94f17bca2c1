/*
 * Holds a fuel and level pair together with a mutable x and y position, and prints all four.
 */
package ru.peltera.config.custom_view

data class Marker(val fuel: Int, val level: Int, var x: Float = 0f, var y: Float = 0f) {
    override fun toString(): String {
        return "Marker: fuel=$fuel, level=$level, x=$x, y=$y"
    }
}
