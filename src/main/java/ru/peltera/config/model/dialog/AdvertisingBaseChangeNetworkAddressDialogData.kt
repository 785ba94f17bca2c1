/*
 * Checks a typed network address against a fixed set of taken addresses and turns that set into a
 * sorted, comma-separated string for display. Validation returns a string resource id for the
 * error, or null when the input is acceptable.
 */
package ru.peltera.config.model.dialog

import ru.peltera.config.R

class AdvertisingBaseChangeNetworkAddressDialogData(
    private val unavailableNetworkAddresses: Array<Int>) {

    fun validateNetworkAddressInput(input: String?): Int?
    {
        return if(input.isNullOrBlank())
            R.string.incorrect_value
        else if(input.toIntOrNull() == null)
            R.string.incorrect_value
        else if(unavailableNetworkAddresses.contains(input.toInt()))
            R.string.network_address_is_unavailable
        else if(input.toInt() > 254 || input.toInt() <= 0)
            R.string.incorrect_value
        else
            null
    }

    val usedNetworkAddressesListAsString by lazy {
        valuesToString(unavailableNetworkAddresses) }

    private fun valuesToString(addresses: Array<Int>) : String
    {
        // Sorts the constructor's array in place, so the caller's array is reordered too. The lazy
        // delegate runs this only once.
        addresses.sort()
        return addresses.joinToString()
    }
}
