/*
 * Holds the header fields of an installation card and turns them into a JSONObject keyed by the
 * names of the Property constants.
 */
package ru.peltera.config.model.pdf

import org.json.JSONObject

/**
 * Only title has a default, so callers must pass location, date and both representatives.
 */
class InstallCard(
    val title: String = "Акт ввода в эксплуатацию оборудования GPS мониторинга",
    val location: String,
    val date : String,
    val customerRespresentative: String,
    val supplierRespresentative: String
){
    enum class Property {
        Title, Location, Date, CustomerRespresentative, SupplierRespresentative
    }

    /**
     * Keys come from the enum constant names, for example "CustomerRespresentative", so renaming a
     * constant changes the keys produced.
     */
    fun toJsonObject(): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put(Property.Title.name, title)
        jsonObject.put(Property.Location.name, location)
        jsonObject.put(Property.Date.name, date)
        jsonObject.put(Property.CustomerRespresentative.name, customerRespresentative)
        jsonObject.put(Property.SupplierRespresentative.name, supplierRespresentative)

        return jsonObject
    }
}
