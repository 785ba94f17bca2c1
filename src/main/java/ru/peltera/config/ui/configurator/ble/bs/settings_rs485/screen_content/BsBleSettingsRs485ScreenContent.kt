package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.screen_content

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellConfig
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam
import ru.peltera.config.model.view_holder.BsBleLlsConfigVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

/** Данные состояния экрана настройки LLS-датчика по RS485 */
class BsBleSettingsRs485ScreenContent : BaseMvpScreenContent() {

    /** Адаптер адреса LLS-датчика */
    val adapter: BaseRecyclerAdapter<BsBleLlsCellParam, BsBleLlsConfigVH> =
        BaseRecyclerAdapter({ inflater: LayoutInflater, parent: ViewGroup, _: Int ->
            BsBleLlsConfigVH(BsBleLlsSettingsConfigItemBinding.inflate(inflater, parent, false))
        })

    /** Показывает состояние взаимодействия с блоком сопряжения */
    var communicatingProgressState: Boolean = false
        private set

    /** Данные всех устройств RS485 */
    var allCellConfig: List<BsBleLlsCellConfig>? = null
        /**
         * Stays null until updateAllCellConfig is called; until then emptyLlsCellNumber is
         * null, the same as when no cell has function 0.
         */
        private set

    /** Список занятых адресов RS485 устройств */
    var usedNetworkAddresses: List<Int> = emptyList()
        private set

    /**
     * Возвращает номер первой LLS-ячейки, which is free (function == 0)
     * или NULL если таковой нет
     */
    val emptyLlsCellNumber: Int? get() = allCellConfig?.find { it.function == 0 }?.cellNumber

    /** Обновляем данные RS485-устройств */
    fun updateLlsConfigForSensorCell(llsConfig: List<BsBleLlsCellConfig>) {
        adapter.changeAllItemsAndNotify {
            // Each item takes the first config whose function equals its own; cell number is not
            // compared, so later entries with the same function are ignored.
            val paramConfig: BsBleLlsCellConfig? =
                llsConfig.find { cellConfig -> it.function == cellConfig.function }

            it.updateLlsConfig(paramConfig)
            // An item with no matching function gets null and is disabled, not removed from the
            // list.
            it.isEnabled = paramConfig != null
        }
    }

    /** Обновляем данные всех датчиков */
    fun updateAllCellConfig(config: List<BsBleLlsCellConfig>) { allCellConfig = config }

    /** Обновляем список  занятых адресов */
    fun updateUsedNetworkAddresses(usedNetworkAddresses: List<Int>) {
        this.usedNetworkAddresses = usedNetworkAddresses
    }

    /** Обновляем состояние взаимодействия с блоком сопряжения */
    fun setCommunicatingState(state: Boolean) { communicatingProgressState = state }

}
