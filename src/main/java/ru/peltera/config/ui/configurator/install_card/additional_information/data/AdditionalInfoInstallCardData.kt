/*
 * Holds an optional info text and an optional array of picture strings. It converts to and from a
 * Bundle under the keys "info" and "pictures", so toBundle and makeFrom round-trip only while both
 * use the same keys. The nested Builder collects the two fields, one at a time or together from a
 * Pair, before build creates the object.
 */
package ru.peltera.config.ui.configurator.install_card.additional_information.data

import android.os.Bundle

data class AdditionalInfoInstallCardData(
	val info: String?,
	val pictures: Array<String?>?
) {
	fun toBundle(): Bundle {
		return Bundle().also { bundle: Bundle ->
			bundle.putString("info", info)
			bundle.putStringArray("pictures", pictures)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as AdditionalInfoInstallCardData

		if (info != other.info) return false
		// Arrays are compared element by element, because a data class's generated equals compares
		// array references; two null arrays count as equal.
		if (pictures != null) {
			if (other.pictures == null) return false
			if (!pictures.contentEquals(other.pictures)) return false
		} else if (other.pictures != null) return false

		return true
	}

	override fun hashCode(): Int {
		var result = info?.hashCode() ?: 0
		result = 31 * result + (pictures?.contentHashCode() ?: 0)
		return result
	}

	companion object Factory{
		fun makeFrom(bundle: Bundle): AdditionalInfoInstallCardData {
			val info = bundle.getString("info", null)
			val pictures = bundle.getStringArray("pictures")
			return AdditionalInfoInstallCardData(info,pictures)
		}

	}

	data class Builder(
		private var info:String? = null,
		private var pictures:Array<String?>? = null
	) {
		fun info(info:String?) = apply { this.info = info }
		fun pictures(pictures:Array<String?>?) = apply { this.pictures = pictures }
		fun infoWithPictures(data:Pair<String?,Array<String?>?>) = apply {
			info(data.first)
			pictures(data.second)
		}
		fun build() = AdditionalInfoInstallCardData(info,pictures)
	}
}
