/*
 * Carries a single mutable flag saying whether the entered network address is valid. It starts
 * false.
 */
package ru.peltera.config.model.dialog

class DialogContentEnterLlsNetworkAddressToBsBle {

    var isNetworkAddressValid: Boolean = false

}
