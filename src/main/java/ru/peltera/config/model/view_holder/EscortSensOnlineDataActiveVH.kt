/*
 * Holder for a SensorOnlineDataParamsItem row whose bind and bindWithPayload are both empty, so
 * the inflated ItemDeviceDataBinding layout is shown as is, with no data written and no click
 * handler set.
 */
package ru.peltera.config.model.view_holder

import ru.peltera.config.databinding.ItemDeviceDataBinding
import ru.peltera.config.model.online_data.SensorOnlineDataParamsItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface

class EscortSensOnlineDataActiveVH(val binding: ItemDeviceDataBinding) : SensorOnlineDataParamsItemVH(binding.root)
{
    override fun bind(item: SensorOnlineDataParamsItem, communicationInterface: CommunicationInterface<SensorOnlineDataParamsItem>, notifyInterface: NotifyInterface) {
    }

    override fun bindWithPayload(payloads: MutableList<Any>, item: SensorOnlineDataParamsItem, communicationInterface: CommunicationInterface<SensorOnlineDataParamsItem>, notifyInterface: NotifyInterface) {
    }
}
