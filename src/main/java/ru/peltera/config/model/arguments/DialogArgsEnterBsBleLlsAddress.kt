/*
 * Groups a list item's cell details, its nullable current address and the addresses already in
 * use.
 */
package ru.peltera.config.model.arguments

data class DialogArgsEnterBsBleLlsAddress(
    val listItemId: Int,
    val llsCellNumber: Int,
    val llsCellFunction: Int,
    val currentAddress: Int?,
    val usedNetworkAddresses: List<Int>
)
