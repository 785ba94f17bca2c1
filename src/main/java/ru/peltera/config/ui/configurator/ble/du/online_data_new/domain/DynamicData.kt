package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

/**
 * Every field is non-null here, unlike the nullable values in DuBleNewDeviceDataScreenContent.
 * sensorMode is the enum, not the raw code, so map the code with fromBleModel and toBleMode.
 */
data class DynamicData(
    val angle: Int,                                     // Угол между датчиками
    val triggerEvent: Int,                              // Информация о событии срабатывания
    val sensorMode: DuBleSensorMode,                    // Рабочий режим
    val levelFiltration: Int,                           // Время фильтрации

    val topAngle: Int,                                  // Верхний угол включения
    val bottomAngle: Int,                               // Нижний угол включения
    val inclusionDelay: Int,                            // Задержка включения
    val shutDownDelay: Int,                             // Задержка выключения
    val existTriggerValue: Int,                         // Уровень при наличии поворота
    val noTriggerValue: Int,                            // Уровень при отсутствии поворота
    val reverseTriggerValue: Int,                       // Уровень при перевороте
    val rotationType: Int,                              // Способ поворота ковша
    val slant: Int,                                     // Уклон всего транспорта
    val pitch: Int,                                     // Поворот всего транспорта
    val inclinometerMode: Int                           // Режим работы инклинометра
)
