/*
 * Serves as the base holder for rows of sensor online data parameters. Its factory inflates the
 * device data layout without attaching it to the parent and builds an EscortSensOnlineDataActiveVH
 * from it.
 */
package ru.peltera.config.model.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.peltera.config.databinding.ItemDeviceDataBinding
import ru.peltera.config.model.online_data.SensorOnlineDataParamsItem
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

abstract class SensorOnlineDataParamsItemVH(rootView: View) :
    BaseRecyclerViewVH<SensorOnlineDataParamsItem>(rootView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) {
            EscortSensOnlineDataActiveVH(ItemDeviceDataBinding.inflate(inflater, parent, false))
        }
    }
}
