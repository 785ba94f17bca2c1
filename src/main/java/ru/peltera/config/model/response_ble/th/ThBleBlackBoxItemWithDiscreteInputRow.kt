/*
 * One black-box log row with a timestamp and optional sensor readings. A Builder parses raw text
 * fields and refuses to build a row that has no time or no readings. toString joins the fields
 * with "|" for logging.
 */
package ru.peltera.config.model.response_ble.th

class ThBleBlackBoxItemWithDiscreteInputRow(
    val time: Long,
    val temperature: Float?,
    val pressure: Int?,
    val light: Int?,
    val humidity: Float?,
    val magneticField: Int?,
    val doorState: Int?,
) {

    override fun toString(): String {
        return "time=$time" +
                "|temperature=$temperature" +
                "|pressure=$pressure" +
                "|light=$light" +
                "|humidity=$humidity" +
                "|magneticField=$magneticField" +
                "|doorState=$doorState"
    }

    /**
     * Setters return Unit, so calls cannot be chained, and each call overwrites the previous
     * value.
     */
    class Builder {
        private var time: Long? = null
        private var temperature: Float? = null
        private var pressure: Int? = null
        private var light: Int? = null
        private var humidity: Float? = null
        private var magneticField: Int? = null
        private var doorState: Int? = null

        fun time(time: Long) {
            this.time = time
        }

        /**
         * The text is read as an integer in tenths: "235" gives 23.5 and "-12" gives -1.2, while
         * "23.5" fails toIntOrNull and stores null.
         */
        fun temperature(temperature: String) {
            this.temperature = temperature.toIntOrNull()?.div(10F)
        }

        fun pressure(pressure: String) {
            this.pressure = pressure.toIntOrNull()
        }

        fun light(light: String) {
            this.light = light.toIntOrNull()
        }

        fun humidity(humidity: String) {
            this.humidity = humidity.toIntOrNull()?.div(10F)
        }

        fun magneticField(magneticField: String) {
            this.magneticField = magneticField.toIntOrNull()
        }

        /**
         * Stored as the raw integer, with no mapping to open or closed.
         */
        fun doorState(doorFirst: String) {
            this.doorState = doorFirst.toIntOrNull()
        }

        /**
         * time!! cannot throw here because isEmpty returns true whenever time is null.
         */
        fun build(): ThBleBlackBoxItemWithDiscreteInputRow? {
            return if (!isEmpty()) {
                ThBleBlackBoxItemWithDiscreteInputRow(
                    time = time!!,
                    temperature = temperature,
                    pressure = pressure,
                    light = light,
                    humidity = humidity,
                    magneticField = magneticField,
                    doorState = doorState
                )
            } else {
                null
            }
        }

        /**
         * Example: with time set but all six readings unparseable, this returns true, so build
         * returns null.
         */
        private fun isEmpty(): Boolean {
            if (time == null) {
                return true
            }
            return temperature == null &&
                    pressure == null &&
                    light == null &&
                    humidity == null &&
                    magneticField == null &&
                    doorState == null
        }
    }
}
