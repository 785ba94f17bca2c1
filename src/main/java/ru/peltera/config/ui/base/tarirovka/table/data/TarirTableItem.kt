package ru.peltera.config.ui.base.tarirovka.table.data

interface TarirTableItem {
  /**
   * Тип заливка или слив
   */
  enum class TarirovkaType {
    /**
     * These names must stay equal to the strings from EnterTarirParamData.getTarirTypeInput.
     * Renaming a constant breaks valueOf on that string.
     */
    SLIV,
    ZALIV
  }
}
