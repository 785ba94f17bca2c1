package ru.peltera.config.ui.base.tarirovka.table.data

import ru.peltera.config.R

class EnterTarirParamData {
  /**
   * Получения типа тарировки в петрушечном виде
   * @param checkedRbId Значение в радиогруппе
   * @return Выбора типа тарировки
   */
  fun getTarirTypeInput(checkedRbId: Int): String {
    // Any id other than rb_sliv gives "ZALIV", including -1, which a RadioGroup reports when
    // nothing is checked. Both strings match TarirovkaType constant names, so valueOf on the
    // result resolves.
    return if (checkedRbId == R.id.rb_sliv) "SLIV" else "ZALIV"
  }

  /**
   * Валидация шага тарировки
   * Правила валидации:
   * true -> : шаг целочисленный положительный больше нуля
   * false ->  : шаг целочисленный отрицательный нулевой НЕ число документ не содержит цифр
   */
  fun validateStepInput(input: String?): Boolean {
    // Same rule as ChangeStepDialogData.validateStepInput. For example, "5" passes, while "05",
    // "0" and "-5" fail.
    val docString = input ?: return false
    val exception = docString.startsWith("0")
    val isInt = docString.toIntOrNull() != null
    if (docString.isBlank() || exception || !isInt || docString.toInt() < 1) {
      return false
    }
    return true
  }


  /**
   * Валидация заданного пользователем входного параметра
   * Правила валидации:
   * true -> : целое число без ведущего нуля >= 10 литров
   * false ->   : то что выше это не валидный ввод.
   */
  fun validateInitialFuelTankLevelInput(input: String?): Boolean {
    // A null input is rejected.
    val docString = input ?: return false
    val exception = docString.startsWith("0", ignoreCase = true)
    val isInt = docString.toIntOrNull() != null
    // For example, "10" passes, while "9", "010" and an out-of-Int-range number fail.
    if (docString.isBlank() || exception || !isInt || docString.toInt() < 10) {
      return false
    }
    return true
  }
}
