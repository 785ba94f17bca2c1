/*
 * Wraps a nullable array of card data entries and bases equality and hashing on the array
 * contents. Two collections with equal entries in the same order compare equal and hash alike.
 */
package ru.peltera.config.ui.configurator.install_card.additional_information.data

data class AdditionalInfoInstallCardDataCollection(
	val infoCollection: Array<AdditionalInfoInstallCardData?>?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as AdditionalInfoInstallCardDataCollection

		if (infoCollection != null) {
			if (other.infoCollection == null) return false
			if (!infoCollection.contentEquals(other.infoCollection)) return false
		} else if (other.infoCollection != null) return false

		return true
	}

	override fun hashCode(): Int {
		return infoCollection?.contentHashCode() ?: 0
	}
}
