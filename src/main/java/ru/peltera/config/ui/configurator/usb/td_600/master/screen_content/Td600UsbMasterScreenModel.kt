/*
 * Describes the read-only state of the TD-600 USB master screen: progress display, link and mode
 * flags, one RS-232 parameter and the adapter listing child sensors.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.screen_content

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.view_holder.Td600ChildSensorModel
import ru.peltera.config.model.view_holder.Td600ChildSensorVH
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

interface Td600UsbMasterScreenModel {
    val progressState: Boolean
    /**
     * Nullable, so a progress state can come without a title.
     */
    val progressTitle: Int?
    val communicatingWithSensorState: Boolean
    /**
     * Wraps a nullable Int, so the value itself may be absent.
     */
    val rs232FrequencyOfIssue: SensorParamCheckedContainer<Int?>
    val modeMasterState: Boolean

    val adapter: BaseRecyclerAdapter<Td600ChildSensorModel, Td600ChildSensorVH>
}
