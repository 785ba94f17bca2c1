package ru.peltera.config.ui.base.tarirovka.table.data

class ChangeStepDialogData {
  /**
   * Валидация шага тарировки
   * Правила валидации:
   * true -> : шаг целочисленный положительный больше нуля
   * false ->  : шаг целочисленный отрицательный нулевой НЕ число документ не содержит цифр
   */
  fun validateStepInput(input: String?): Boolean {
    // A null input is rejected before any parsing. For example, "15" passes, while "015", "0",
    // "-3" and "abc" fail.
    val docString = input ?: return false
    val exception = docString.startsWith("0")
    val isInt = docString.toIntOrNull() != null
    // A value outside the Int range makes toIntOrNull return null, so it fails as not a number and
    // does not throw.
    if (docString.isBlank() || exception || !isInt || docString.toInt() < 1) {
      return false
    }
    return true
  }
}
