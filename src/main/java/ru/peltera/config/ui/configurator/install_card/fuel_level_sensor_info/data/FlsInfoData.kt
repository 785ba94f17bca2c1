/*
 * Holds the details of one fuel level sensor installation: model code, serial and stamp numbers,
 * photo paths, extra notes and a table location. It moves them in and out of Android Bundles and
 * Intents under a fixed set of string keys. makeFrom reads the same keys that toBundle writes, so
 * a value passed through toBundle and back through makeFrom compares equal under the custom
 * equals. The nested Builder gives chained setters that replace null arguments with defaults
 * before build creates the instance.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data

import android.content.Intent
import android.os.Bundle

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo

/**
 * Only tarirTableLocation is a var, so it can be changed after construction. The generated
 * data-class equals and hashCode would compare the arrays by reference, so both are overridden to
 * compare them by content.
 */
data class FlsInfoData(
    val model: Int,
    val serialNumber: String,
    val stamp1Number: String,
    val stamp1Pictures: Array<String>?,
    val stamp2Number: String?,
    val stamp2Pictures: Array<String>?,
    val additionalInfo: String?,
    val installLocationPictures: Array<String>,
    var tarirTableLocation: String?
) {
    companion object Factory {
        /**
         * Missing keys fall back to defaults: model to the resource id R.string.empty_text,
         * serialNumber and stamp1Number to an empty string, and installLocationPictures to a
         * one-element array holding an empty string; the other fields stay null.
         */
        fun makeFrom(bundle: Bundle): FlsInfoData {
            return FlsInfoData(
                model = bundle.getInt("model", R.string.empty_text),
                serialNumber = bundle.getString("serialNumber", ""),
                stamp1Number = bundle.getString("stamp1Number", ""),
                stamp1Pictures = bundle.getStringArray("stamp1Pictures"),
                stamp2Number = bundle.getString("stamp2Number", null),
                stamp2Pictures = bundle.getStringArray("stamp2Pictures"),
                additionalInfo = bundle.getString("additionalInfo", null),
                installLocationPictures = bundle.getStringArray("installLocationPictures") ?: arrayOf(""),
                tarirTableLocation = bundle.getString("tarirTableLocation", null)
            )
        }
    }

    /**
     * Compares the stored model code with each listed Sensor's model value in turn and returns the
     * matching display string resource; a code that matches none of the six gives R.string.td_ble.
     */
    fun modelResourceString(): Int {
        return when {
            model == RoomFlsSensorInfo.Sensor.TD_100.model -> R.string.td_100
            model == RoomFlsSensorInfo.Sensor.TD_150.model -> R.string.td_150
            model == RoomFlsSensorInfo.Sensor.TD_500.model -> R.string.td_500
            model == RoomFlsSensorInfo.Sensor.TD_600.model -> R.string.td_600
            model == RoomFlsSensorInfo.Sensor.TD_ONLINE.model -> R.string.td_online
            model == RoomFlsSensorInfo.Sensor.TW_BLE.model -> R.string.tw_ble
            else -> R.string.td_ble
        }
    }

    /**
     * A nullable array pair counts as equal only when both are null, or both are non-null with the
     * same elements in the same order; the other fields use ordinary equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FlsInfoData

        if (model != other.model) return false
        if (serialNumber != other.serialNumber) return false
        if (stamp1Number != other.stamp1Number) return false
        if (stamp1Pictures != null) {
            if (other.stamp1Pictures == null) return false
            if (!stamp1Pictures.contentEquals(other.stamp1Pictures)) return false
        } else if (other.stamp1Pictures != null) return false
        if (stamp2Number != other.stamp2Number) return false
        if (stamp2Pictures != null) {
            if (other.stamp2Pictures == null) return false
            if (!stamp2Pictures.contentEquals(other.stamp2Pictures)) return false
        } else if (other.stamp2Pictures != null) return false
        if (additionalInfo != other.additionalInfo) return false
        if (!installLocationPictures.contentEquals(other.installLocationPictures)) return false
        if (tarirTableLocation != other.tarirTableLocation) return false

        return true
    }

    /**
     * Uses the same fields as equals and hashes arrays by content, so two equal instances get
     * equal hashes. Each step multiplies the running value by 31 before adding the next field's
     * hash, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = model
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + stamp1Number.hashCode()
        result = 31 * result + (stamp1Pictures?.contentHashCode() ?: 0)
        result = 31 * result + (stamp2Number?.hashCode() ?: 0)
        result = 31 * result + (stamp2Pictures?.contentHashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + installLocationPictures.contentHashCode()
        result = 31 * result + (tarirTableLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return """
            { model = $model,
              serialNumber = $serialNumber,
              stamp1Number = $stamp1Number,
              stamp1Pictures = $stamp1Pictures,
              stamp2Number = $stamp2Number,
              stamp2Pictures = $stamp2Pictures,
              additionalInfo = $additionalInfo,
              installLocationPictures = $installLocationPictures,
              tarirTableLocation = $tarirTableLocation
            }
        """.trimIndent()
    }

    /**
     * Writes the same nine keys that toBundle writes and makeFrom reads; renaming a key in only
     * one of these three places breaks the round trip.
     */
    fun toIntent(): Intent {
        return Intent().apply {
            putExtra("model", model)
            putExtra("serialNumber", serialNumber)
            putExtra("stamp1Number", stamp1Number)
            putExtra("stamp1Pictures", stamp1Pictures)
            putExtra("stamp2Number", stamp2Number)
            putExtra("stamp2Pictures", stamp2Pictures)
            putExtra("additionalInfo", additionalInfo)
            putExtra("installLocationPictures", installLocationPictures)
            putExtra("tarirTableLocation", tarirTableLocation)
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("model", model)
            putString("serialNumber", serialNumber)
            putString("stamp1Number", stamp1Number)
            putStringArray("stamp1Pictures", stamp1Pictures)
            putString("stamp2Number", stamp2Number)
            putStringArray("stamp2Pictures", stamp2Pictures)
            putString("additionalInfo", additionalInfo)
            putStringArray("installLocationPictures", installLocationPictures)
            putString("tarirTableLocation", tarirTableLocation)
        }
    }

    /**
     * Starts from model 0, empty serial and stamp1 numbers, and null optional fields. A field
     * keeps its null default only if its setter is never called, because most setters turn a null
     * argument into an empty string or into a one-element array holding an empty string.
     */
    data class Builder(
        private var model: Int = 0,
        private var serialNumber: String = "",
        private var stamp1Number: String = "",
        private var stamp1Pictures: Array<String>? = null,
        private var stamp2Number: String? = null,
        private var stamp2Pictures: Array<String>? = null,
        private var additionalInfo: String? = null,
        private var installLocationPictures: Array<String> = arrayOf(""),
        private var tarirTableLocation: String? = null
    ) {
        fun model(model: Int?) = apply { this.model = model ?: 0 }
        fun serialNumber(value: String?) = apply { this.serialNumber = value ?: "" }
        fun stamp1Number(value: String?) = apply { this.stamp1Number = value ?: "" }
        fun stamp1Pictures(value: Array<String>?) = apply { this.stamp1Pictures = value ?: arrayOf("") }
        fun stamp2Number(value: String?) = apply { this.stamp2Number = value ?: "" }
        fun stamp2Pictures(value: Array<String>?) = apply { this.stamp2Pictures = value ?: arrayOf("") }
        fun installLocationPictures(value: Array<String>?) = apply { this.installLocationPictures = value ?: arrayOf("") }
        fun additionalInfo(value: String?) = apply { this.additionalInfo = value ?: "" }
        /**
         * Unlike the other setters, a null, empty or whitespace-only value such as "  " is stored
         * as null.
         */
        fun tarirTableLocation(value: String?) = apply {
            this.tarirTableLocation =
                if (value.isNullOrBlank()) null
                else value
        }

        /**
         * Copies the current builder values into a new FlsInfoData, passing array references as
         * they are; the builder can still be changed and reused afterwards.
         */
        fun build() = FlsInfoData(
            model = model,
            serialNumber = serialNumber,
            stamp1Number = stamp1Number,
            stamp1Pictures = stamp1Pictures,
            stamp2Number = stamp2Number,
            stamp2Pictures = stamp2Pictures,
            additionalInfo = additionalInfo,
            installLocationPictures = installLocationPictures,
            tarirTableLocation = tarirTableLocation
        )
    }
}
