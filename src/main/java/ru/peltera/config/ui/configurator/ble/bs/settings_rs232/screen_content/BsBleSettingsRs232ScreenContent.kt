/*
 * Holds the RS-232 settings screen's state: a communication-progress flag, the last RS-232 config
 * received, the selected function, and a list adapter of cell rows. Setting the function
 * re-filters the rows at once, while updating the config only stores it.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.screen_content

import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam
import ru.peltera.config.model.response_ble.bs.BsBleRs232Config
import ru.peltera.config.model.view_holder.BsBleCellRs232ConfigVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class BsBleSettingsRs232ScreenContent: BaseMvpScreenContent() {

    internal var communicatingProgressState: Boolean = false
    internal var rs232Function: Int = 0
    private var rs232Config: BsBleRs232Config = BsBleRs232Config()

    /**
     * Each row is inflated from the config item layout without attaching it to the parent, then
     * wrapped in its view holder.
     */
    val adapter = BaseRecyclerAdapter<BsBleLlsCellParam, BsBleCellRs232ConfigVH>(
        { inflater, parent, _ ->
            val binding = BsBleLlsSettingsConfigItemBinding.inflate(inflater, parent, false)
            BsBleCellRs232ConfigVH(binding)
        })

    fun setCommunicatingState(state: Boolean) { communicatingProgressState = state }
    fun getCommunicatingProgressState() = communicatingProgressState

    fun updateRs232Config(config: BsBleRs232Config) { rs232Config = config }
    fun getRs232Config() = rs232Config

    fun updateRs232Function(function: Int?) {
        // A null function is stored as 0, so rows whose function is 0 become enabled and every
        // other row is disabled.
        rs232Function = (function ?: 0)
        updateRecyclerViewByCurrentRs232Function(rs232Function)
    }
    fun getRs232Function() = rs232Function

    // Enables only the cells whose function matches the given one
    fun updateRecyclerViewByCurrentRs232Function(function: Int) {
        adapter.changeAllItemsAndNotify { it.isEnabled = (it.function == function) }
    }

}
