/*
 * Holds one timed sensor record and builds it from raw text fields. The Builder setters parse each
 * string as an integer, turn unparsable text into null, and scale temperature and humidity down by
 * ten. build then refuses a record that has no time or no parsed value.
 */
package ru.peltera.config.model.response_ble.th

data class ThBleBlackBoxRowItem(
      val time: Long,
      val temperature: Float?,
      val pressure: Int?,
      val light: Int?,
      val humidity: Float?,
      val magneticField: Int?,
){

      /**
       * Produces a single pipe-separated line such as
       * "time=1000|temperature=21.5|pressure=null|...", printing null for missing values.
       */
      override fun toString(): String {
            return  StringBuilder()
                  .append("time")
                  .append("=")
                  .append(time)
                  .append("|")

                  .append("temperature")
                  .append("=")
                  .append(temperature)
                  .append("|")

                  .append("pressure")
                  .append("=")
                  .append(pressure)
                  .append("|")

                  .append("light")
                  .append("=")
                  .append(light)
                  .append("|")

                  .append("humidity")
                  .append("=")
                  .append(humidity)
                  .append("|")

                  .append("magneticField")
                  .append("=")
                  .append(magneticField)

                  .toString()
      }

      /**
       * Setters may be called in any order and for any subset; an unset value stays null.
       */
      class Builder {
            private var time: Long? = null
            private var temperature: Float? = null
            private var pressure: Int? = null
            private var light: Int? = null
            private var humidity: Float? = null
            private var magneticField: Int? = null

            fun time(time: Long) { this.time = time }

            /**
             * The raw value is in tenths, so "215" gives 21.5 and "-4" gives -0.4; a decimal
             * string such as "21.5" fails toIntOrNull and gives null.
             */
            fun temperature(temperature: String) { this.temperature = temperature.toIntOrNull()?.let { it / 10F } }
            fun pressure(pressure: String) { this.pressure = pressure.toIntOrNull() }

            fun light(light: String) { this.light = light.toIntOrNull() }
            fun humidity(humidity: String) { this.humidity = humidity.toIntOrNull()?.let { it / 10F } }

            fun magneticField(magneticField: String) { this.magneticField = magneticField.toIntOrNull() }


            /**
             * Returns null instead of a record when isEmpty holds, so the time!! below never meets
             * a null.
             */
            fun build(): ThBleBlackBoxRowItem? {
                  if (isEmpty()) {
                        return null
                  }

                  return ThBleBlackBoxRowItem(
                        time = time!!,
                        temperature = temperature,
                        pressure = pressure,
                        light = light,
                        humidity = humidity,
                        magneticField = magneticField
                  )
            }

            private fun isEmpty(): Boolean {
                  if (time == null) {
                        return true
                  }

                  // A time alone is not a record; at least one parsed value is required.
                  if (temperature == null &&
                        pressure == null &&
                        light == null &&
                        humidity == null &&
                        magneticField == null) {
                        return true
                  }
                  return false
            }
      }
}
