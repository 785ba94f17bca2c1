/*
 * Holds the screen's list adapter and the state the presenter feeds it: cell configs, network
 * addresses already in use, and a communicating flag. The presenter pushes data in through the
 * update and set methods. Reads such as getEmptyLlsCellNumber and getUsedNetworkAddresses depend
 * on those updates having run first, and return null or an empty list before then.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.screen_content

import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellConfig
import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam
import ru.peltera.config.model.view_holder.I5BleLlsConfigVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class I5RsSettingsScreenContent : BaseMvpScreenContent() {

    val adapter = BaseRecyclerAdapter<I5BleLlsCellParam, I5BleLlsConfigVH>(
        {
            inflater, parent, _ ->
            I5BleLlsConfigVH(BsBleLlsSettingsConfigItemBinding.inflate(inflater, parent, false))
        }
    )

    private var usedNetworkAddressesForSensors: List<Int> = emptyList()
    private var usedNetworkAddressesForParams: List<Int> = emptyList()
    internal var usedNetworkAddresses: List<Int> = emptyList()

    /**
     * Merges sensor and param addresses without duplicates, in ascending order; for example, [5,
     * 2] and [2, 7] give [2, 5, 7].
     */
    fun getUsedNetworkAddresses(): List<Int> {
        return (usedNetworkAddressesForSensors union usedNetworkAddressesForParams).sortedBy { it }
    }

    var allCellConfig: List<BsBleLlsCellConfig>? = null
        private set

    var communicatingProgressState = false
        private set

    /**
     * Returns the first cell whose function is 0, or null when none matches or no config has been
     * set.
     */
    fun getEmptyLlsCellNumber(): Int? {
        return allCellConfig?.find {
            it.function == 0
        }?.cellNumber
    }

    /**
     * Each row takes the config with the same function, and is disabled when no config matches.
     */
    fun updateLlsConfigForSensorCell(llsConfig: List<BsBleLlsCellConfig>) {
        adapter.changeAllItemsAndNotify {
            val config = llsConfig.find { c -> c.function == it.function }
            it.updateLlsConfig(config)
            it.isEnabled = config != null
        }
    }

    fun updateAllCellConfig(config: List<BsBleLlsCellConfig>) {
        this.allCellConfig = config
    }

    fun updateUsedNetworkAddressesForSensors(usedNetworkAddressesForSensors: List<Int?>) {
        this.usedNetworkAddressesForSensors = usedNetworkAddressesForSensors.filterNotNull()
    }

    fun updateUsedNetworkAddressesForParams(usedNetworkAddressesForParams: List<Int>) {
        this.usedNetworkAddressesForParams = usedNetworkAddressesForParams
    }

    fun setCommunicatingState(state: Boolean) {
        communicatingProgressState = state
    }

}
