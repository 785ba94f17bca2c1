package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

/**
 * Рабочие режимы ДУ BLE
 */
enum class DuBleSensorMode() {
    Transportation,                 // Транспортировка
    VerticalRotationControl,        // Контроль вертикального поворота
    HorizontalRotationControl,      // Контроль горизонтального поворота
    AngleControl,                   // Контроль стрелового поворота
    Bucket,                         // Отрыв ковша
    Plow,                           // Лемех плуга
    Container,                      // Контейнер
    VerticalInclinometer,           // Вертикальный инклинометр
    HorizontalInclinometer,         // Горизонтальный инклинометр
    UnknownModeDuBle;               // Неизвестный режим

    companion object {
        /**
         * Конвертация рабочего режима, полученного от BLE модели
         *
         * @param mode Режим (BLE модель)
         */
        fun fromBleModel(mode: Int?): DuBleSensorMode {
            // Codes 1–3, 8, anything above 12, and null all map to UnknownModeDuBle.
            return when(mode) {
                0 -> Transportation
                4 -> VerticalRotationControl
                5 -> HorizontalRotationControl
                6 -> AngleControl
                9 -> Bucket
                10 -> Plow
                // The wire codes do not follow enum order (Container is 7, Bucket is 9). Convert
                // only through these functions, never through ordinal.
                7 -> Container
                // Horizontal is 11 and Vertical is 12, the reverse of their order in the enum.
                11 -> HorizontalInclinometer
                12 -> VerticalInclinometer
                else -> UnknownModeDuBle
            }
        }
        /**
         * Преобразование рабочего режима ДУ BLE в режим, пригодный для отправки в контроллер
         *
         * @param mode Режим для преобразования
         */
        fun toBleMode(mode: DuBleSensorMode): Int {
            // Transportation and UnknownModeDuBle both send 0. An unknown mode read from the
            // device is therefore written back as Transportation.
            return when(mode) {
                VerticalRotationControl -> 4
                HorizontalRotationControl -> 5
                AngleControl -> 6
                Bucket -> 9
                Plow -> 10
                Container -> 7
                HorizontalInclinometer -> 11
                VerticalInclinometer -> 12
                else -> 0
            }
        }
    }
}
