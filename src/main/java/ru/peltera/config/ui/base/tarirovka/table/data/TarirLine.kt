/*
 * Holds one mutable row of the tarirovka table: a fuel value and a level value.
 */
package ru.peltera.config.ui.base.tarirovka.table.data

/**
 *
 * Данные тарировочной таблицы
 */

data class TarirLine(
  var fuel: Int,
  var level: Int
) {

  override fun toString(): String {
    return "TarirLine: fuel = $fuel | level = $level"
  }
}
