package ru.peltera.config.ui.base.tarirovka.table.data

class ChangeTarirRowDialogData {
  /**
   * Валидация уровня
   * Правила валидации:
   * true -> : уровень лежит в пределах 64999 >= x >= 0 и не начинается с нуля
   * false ->  : уровень лежит в переделах 0 > х > 64999, начинается с нуля, НЕ число, документ не содержит цифр
   */
  fun validateLevelInput(input: String?): Boolean {
    // A null input is rejected. The leading-zero check runs before the range check, so "0" itself
    // fails, and so does "0123".
    val docString = input ?: return false
    val exception = docString.startsWith("0", ignoreCase = true)
    val isInt = docString.toIntOrNull() != null
    // Input outside the Int range, such as "99999999999", parses to null and is rejected without
    // throwing. For example, "64999" passes and "65000" fails.
    if (docString.isBlank() || exception || !isInt || docString.toInt() > 64999 || docString.toInt() < 0) {
      return false
    }
    return true
  }

  /**
   * Валидация топлива
   * Правила валидации:
   * true -> : топливо неотрицательное или начинается с нуля
   * false ->  : топливо отрицательное, НЕ число
   */
  fun validateFuelInput(input: String?): Boolean {
    // A null input is rejected. Any input starting with "0" must still parse as an Int.
    val docString = input ?: return false
    val exception = docString.startsWith("0", ignoreCase = true) // ввод, начинающийся с нуля, принимается
    val isInt = docString.toIntOrNull() != null
    // Other input must parse as an Int of at least 0. For example, "-1" fails and "250" passes.
    if (docString.isBlank() || !isInt || !(exception || docString.toInt() >= 0)) {
      return false
    }
    return true
  }
}
