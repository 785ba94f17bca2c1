/*
 * Holds a vehicle's model and plate number, each with an optional array of picture strings, and
 * moves them in and out of an Android Bundle. equals and hashCode compare the arrays by content,
 * so two instances built from equal data match even when their arrays are distinct objects.
 * toBundle and makeFrom use the same four keys, so a Bundle written by one is read back by the
 * other. Builder collects the fields one at a time and turns null text into empty strings.
 */
package ru.peltera.config.ui.configurator.install_card.transport_info.data

import android.os.Bundle

data class TransportData(
        val model: String,
        val modelPictures: Array<String>?,
        val number: String,
        val numberPictures: Array<String>?
) {
    /**
     * A null array equals only another null array, and a non-null array must match element by
     * element, because plain array equality would compare references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransportData

        if (model != other.model) return false
        if (modelPictures != null) {
            if (other.modelPictures == null) return false
            if (!modelPictures.contentEquals(other.modelPictures)) return false
        } else if (other.modelPictures != null) return false
        if (number != other.number) return false
        if (numberPictures != null) {
            if (other.numberPictures == null) return false
            if (!numberPictures.contentEquals(other.numberPictures)) return false
        } else if (other.numberPictures != null) return false

        return true
    }

    /**
     * Mirrors equals: each array adds its content hash and a null array adds 0, so equal instances
     * always get the same hash.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + (modelPictures?.contentHashCode() ?: 0)
        result = 31 * result + number.hashCode()
        result = 31 * result + (numberPictures?.contentHashCode() ?: 0)
        return result
    }

    /**Экземпляр TransportData в Bundle */
    fun toBundle() = Bundle().apply {
        putString("model", model)
        putStringArray("modelPictures", modelPictures)
        putString("number", number)
        putStringArray("numberPictures", numberPictures)
    }

    /**Создает экземпляр TransportData из [Bundle] */
    companion object Factory {
        /**
         * A missing model or number becomes an empty string, while missing picture arrays stay
         * null.
         */
        fun makeFrom(bundle: Bundle): TransportData = TransportData(
                model = bundle.getString("model", ""),
                modelPictures = bundle.getStringArray("modelPictures"),
                number = bundle.getString("number", ""),
                numberPictures = bundle.getStringArray("numberPictures")
        )
    }

    data class Builder(
            private var model: String = "",
            private var modelPictures: Array<String>? = null,
            private var number: String = "",
            private var numberPictures: Array<String>? = null) {

        fun model(model: String?) = apply {
            this.model = model ?: ""
        }

        fun modelPictures(modelPictures: Array<String>?) = apply {
            this.modelPictures = modelPictures
        }

        fun number(number: String?) = apply {
            this.number = number ?: ""
        }

        fun numberPictures(numberPictures: Array<String>?) = apply {
            this.numberPictures = numberPictures
        }

        /**
         * Returns Unit rather than the builder, so it cannot be chained like the single-field
         * setters.
         */
        fun modelWithPictures(data: Pair<String, Array<String>?>) {
            model(data.first)
            modelPictures(data.second)
        }

        fun numberWithPictures(data: Pair<String, Array<String>?>) {
            number(data.first)
            numberPictures(data.second)
        }

        fun build() = TransportData(model, modelPictures, number, numberPictures)
    }
}
