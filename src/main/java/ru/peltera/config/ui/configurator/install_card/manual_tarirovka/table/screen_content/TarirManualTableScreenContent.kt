/*
 * Holds the table screen's state: a lazily created row adapter and three nullable tarir
 * parameters. The parameters are either set directly or worked out from the adapter's rows.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.TarirorvkaTableUsbRecyclerAdapter

class TarirManualTableScreenContent : BaseMvpScreenContent() {

    val tableItemsAdapter: TarirorvkaTableUsbRecyclerAdapter by lazy { TarirorvkaTableUsbRecyclerAdapter() }

    var tarirType: String? = null
    var step: Int? = null
    var initialTankValue: Int? = null

    fun updateTarirData(tarirType: String?, step: Int?, initialTankValue: Int?){
        this.tarirType = tarirType
        this.step = step
        this.initialTankValue = initialTankValue
    }

    /**
     * Returns true when the type or step is missing, or when the type is "SLIV" and has no initial
     * tank value. Other types never need that value.
     */
    fun neededShowDialogMissingTarirParams() =
        tarirType == null || step == null || (tarirType == "SLIV" && initialTankValue == null)

    fun loadTarirParamFromTarirTable(){
        // A computed step below 1 is stored as null. For example, a computed 0 makes
        // neededShowDialogMissingTarirParams return true.
        val lastStep = tableItemsAdapter.calculateStep().takeIf { it >= 1 }
        this.step = lastStep
        // A null or blank type from the adapter becomes null, so "SLIV" is matched only on a real
        // value.
        tarirType = tableItemsAdapter.calculateTarirType().takeIf { it.isNullOrBlank().not() }
        initialTankValue = if (tarirType == "SLIV") tableItemsAdapter.getInitialTankValue() else null
    }
}
