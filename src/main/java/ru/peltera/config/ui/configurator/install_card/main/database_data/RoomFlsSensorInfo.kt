/*
 * Room entity for a row of fls_sensor_info_table describing one sensor install: a serial number,
 * an Int model code, two stamps, free text and several file paths. The model column stores a code
 * taken from the Sensor enum, and modelResourceString maps that code back to a string resource for
 * display. The nested Builder assembles a row from nullable inputs, replacing nulls with empty
 * strings or 0.
 */
package ru.peltera.config.ui.configurator.install_card.main.database_data

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.peltera.config.R

@Entity(tableName = "fls_sensor_info_table")
data class RoomFlsSensorInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val serialNumber: String,
    val model: Int,
    val stamp1: String,
    val stamp2: String,
    val additionalInfo: String,
    val tarirTablePath: String,
    val directoryPath: String,
    val installLocationPicturePath: String
) {

    /**
     * Each constant carries the Int code written to the model column. The codes run from 100 to
     * 106 in declaration order, and the enum ordinal is never what gets stored.
     */
    enum class Sensor(val model: Int) {
        TD_100(100),
        TD_150(101),
        TD_500(102),
        TD_600(103),
        TD_ONLINE(104),
        TD_BLE(105),
        TW_BLE(106)
    }

    /**
     * Compares the stored code against each Sensor code and returns a string resource id, so model
     * 104 yields R.string.td_online. TD_BLE has no branch of its own and falls to else, so any
     * unknown code, such as the Builder default 0, also maps to R.string.td_ble.
     */
    fun modelResourceString() = when(model) {
        Sensor.TD_100.model -> R.string.td_100
        Sensor.TD_150.model -> R.string.td_150
        Sensor.TD_500.model -> R.string.td_500
        Sensor.TD_600.model -> R.string.td_600
        Sensor.TD_ONLINE.model -> R.string.td_online
        Sensor.TW_BLE.model -> R.string.tw_ble
        else -> R.string.td_ble
    }

    /**
     * The id defaults to 0, so Room assigns a new key when the built row is inserted.
     */
    data class Builder(
        private var id: Long = 0,
        private var serialNumber: String = "",
        private var model: Int = 0,
        private var stamp1: String = "",
        private var stamp2: String = "",
        private var additionalInfo: String = "",
        private var tarirTablePath: String = "",
        private var directoryPath: String = "",
        private var installLocationPicturePath: String = ""
    ) {
        fun id(id: Long) = apply { this.id = id }

        fun serialNumber(serialNumber: String?) = apply { this.serialNumber = serialNumber ?: "" }

        /**
         * A null model becomes 0, which matches no Sensor code and displays as TD_BLE.
         */
        fun model(model: Int?) = apply { this.model = model ?: 0 }

        fun stamp1(stamp1: String?) = apply { this.stamp1 = stamp1 ?: "" }

        fun stamp2(stamp2: String?) = apply { this.stamp2 = stamp2 ?: "" }

        fun additionalInfo(additionalInfo: String?) = apply { this.additionalInfo = additionalInfo ?: "" }

        fun tarirTablePath(tarirTablePath: String?) = apply { this.tarirTablePath = tarirTablePath ?: "" }

        fun directoryPath(directoryPath: String?) = apply { this.directoryPath = directoryPath ?: "" }

        fun installLocationPicturePath(installLocationPicturePath: String?) =
            apply { this.installLocationPicturePath = installLocationPicturePath ?: "" }

        fun build() = RoomFlsSensorInfo(
            id = id,
            serialNumber = serialNumber,
            model = model,
            stamp1 = stamp1,
            stamp2 = stamp2,
            additionalInfo = additionalInfo,
            tarirTablePath = tarirTablePath,
            directoryPath = directoryPath,
            installLocationPicturePath = installLocationPicturePath
        )
    }
}
