/*
 * Holds the diagram screen state: markers parsed from a JSON array string, plus a type string and
 * a maximum value, all copied from TarirDiagramArguments in one call. Only
 * updateByDiagramArguments writes the fields, so they stay null until it runs.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content

import org.json.JSONArray

import ru.peltera.config.custom_view.Marker
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TarirDiagramScreenContent : BaseMvpScreenContent() {

    var markers: ArrayList<Marker>? = null
        private set
    var tarirType: String? = null
        private set
    var maxDiapazon: Int? = null
        private set

    /**
     * A JSON error in tableItems throws before any field is assigned, so the previous state is
     * kept; maxDiapazon takes the argument's maxLevel.
     */
    fun updateByDiagramArguments(args: TarirDiagramArguments) {
        markers = getTableItemsAsArrayList(args.tableItems)
        tarirType = args.tarirType
        maxDiapazon = args.maxLevel
    }


    /**
     * Each array element must be an object with integer fuel and level keys, and markers keep
     * array order; a missing key or malformed text throws JSONException.
     */
    private fun getTableItemsAsArrayList(jsonArrayString: String): ArrayList<Marker> {
        val list = ArrayList<Marker>()
        // Inputs shorter than four characters, such as "[]", return an empty list without parsing.
        if (jsonArrayString.length < 4) return list
        val array = JSONArray(jsonArrayString)
        for (i in 0 until array.length()) {
            array.getJSONObject(i)?.apply {
                val marker = Marker(
                    fuel = getInt("fuel"),
                    level = getInt("level"),
                )
                list.add(marker)
            }

        }
        return list
    }
}
