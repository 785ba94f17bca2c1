/*
 * GpsTrackerData holds what is recorded about a GPS tracker being installed: its model, stamp
 * number, picture-string arrays and an optional note. equals and hashCode are written out because
 * a data class would otherwise compare its array fields by reference. The nested Builder fills
 * fields one at a time, turning null strings into "" and a null install-location array into a
 * one-element array holding "", and build() makes the value. toBundle and Factory.makeFrom
 * round-trip the value through an Android Bundle under the same string keys.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.data

import android.os.Bundle
import ru.peltera.config.internal.util.getNullIfEmpty

/**
 * Класс, описывающий данные об устанавливаемом ГПС-трекере
 */
data class GpsTrackerData(
    val model: String,
    val trackerInfoPictures: Array<String>?,
    val stampNumber: String,
    val stampPictures: Array<String>?,
    val installLocationPictures: Array<String>,
    val additionalInfo: String?
) {
    /**
     * Arrays count as equal when their elements match in order. Two null arrays in the same field
     * are equal, while null against a non-null array is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GpsTrackerData

        if (model != other.model) return false
        if (trackerInfoPictures != null) {
            if (other.trackerInfoPictures == null) return false
            if (!trackerInfoPictures.contentEquals(other.trackerInfoPictures)) return false
        } else if (other.trackerInfoPictures != null) return false
        if (stampNumber != other.stampNumber) return false
        if (stampPictures != null) {
            if (other.stampPictures == null) return false
            if (!stampPictures.contentEquals(other.stampPictures)) return false
        } else if (other.stampPictures != null) return false
        if (!installLocationPictures.contentEquals(other.installLocationPictures)) return false
        if (additionalInfo != other.additionalInfo) return false

        return true
    }

    /**
     * Follows equals field by field, using contentHashCode for arrays and 0 for nulls, so equal
     * values always hash the same. A field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + (trackerInfoPictures?.contentHashCode() ?: 0)
        result = 31 * result + stampNumber.hashCode()
        result = 31 * result + (stampPictures?.contentHashCode() ?: 0)
        result = 31 * result + installLocationPictures.contentHashCode()
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Each key must match the one read in makeFrom, or that field falls back to its default when
     * restored. Null arrays and a null additionalInfo are stored as null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("model", model)
        putStringArray("trackerInfoPictures", trackerInfoPictures)
        putString("stampNumber", stampNumber)
        putStringArray("stampPictures", stampPictures)
        putStringArray("installLocationPictures", installLocationPictures)
        putString("additionalInfo", additionalInfo)
    }

    /**
     * These defaults match makeFrom's fallbacks. An untouched builder and an empty Bundle
     * therefore yield equal objects, for example model "" and installLocationPictures [""].
     */
    data class Builder(
        private var model: String = "",
        private var trackerInfoPictures: Array<String>? = null,
        private var stampNumber: String = "",
        private var stampPictures: Array<String>? = null,
        private var installLocationPictures: Array<String> = arrayOf(""),
        private var additionalInfo: String? = null,
    ) {
        fun model(model: String?) = apply { this.model = model ?: "" }
        fun trackerInfoPictures(pictures: Array<String>?) = apply { this.trackerInfoPictures = pictures }
        fun stampNumber(stampNumber: String?) = apply { this.stampNumber = stampNumber ?: "" }
        fun stampPictures(pictures: Array<String>?) = apply { this.stampPictures = pictures }
        fun installLocationPictures(pictures: Array<String>?) = apply { this.installLocationPictures = pictures ?: arrayOf("") }
        fun additionalInfo(additionalInfo: String?) = apply { this.additionalInfo = additionalInfo.getNullIfEmpty() }

        /**
         * Unlike the single-field setters, this returns Unit, so it cannot sit in the middle of a
         * call chain.
         */
        fun modelWithPictures(data: Pair<String, Array<String>>) {
            this.model(data.first)
            this.trackerInfoPictures(data.second)
        }

        fun stampWithPictures(data: Pair<String, Array<String>>) {
            this.stampNumber(data.first)
            this.stampPictures(data.second)
        }

        fun build() = GpsTrackerData(
            model,
            trackerInfoPictures,
            stampNumber,
            stampPictures,
            installLocationPictures,
            additionalInfo
        )
    }

    companion object Factory {
        /**
         * getString with a default returns that default both when the key is missing and when it
         * maps to null. A missing installLocationPictures becomes [""], the same value the Builder
         * uses.
         */
        fun makeFrom(bundle: Bundle) = GpsTrackerData(
            model = bundle.getString("model", ""),
            trackerInfoPictures = bundle.getStringArray("trackerInfoPictures"),
            stampNumber = bundle.getString("stampNumber", ""),
            stampPictures = bundle.getStringArray("stampPictures"),
            installLocationPictures = bundle.getStringArray("installLocationPictures") ?: arrayOf(""),
            additionalInfo = bundle.getString("additionalInfo", null)
        )
    }
}
