/*
 * Binds one cell row of a settings list, with a numbered title, an enable switch and, for enabled
 * cells, a network address line. A full bind sets the title and then the listener and dynamic
 * views. An UPDATE_PART_OF_CONTENT payload reruns only the dynamic views and the listener and
 * keeps the title. Taps on the row and the switch are reported through the communication
 * interface.
 */
package ru.peltera.config.model.view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class Td600ChildSensorVH private constructor(
    private val binding: BsBleLlsSettingsConfigItemBinding
) : BaseRecyclerViewVH<Td600ChildSensorModel>(binding.root) {

    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
        BsBleLlsSettingsConfigItemBinding.inflate(inflater, parent, false)
    )

    private fun getContext(): Context {
        return itemView.context
    }

    /**
     * A disabled cell has its listener cleared instead of left alone, so a recycled row that last
     * showed an enabled cell does not report taps for this one.
     */
    private fun installItemClickListener(
        item: Td600ChildSensorModel,
        communication: CommunicationInterface<Td600ChildSensorModel>
    ) {
        if (item.isEnabled) {
            binding.root.setOnClickListener {
                communication.clickListener(item)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }

    private fun installDynamicParam(
        item: Td600ChildSensorModel,
        communication: CommunicationInterface<Td600ChildSensorModel>
    ) {
        binding.apply {
            when (item.isEnabled) {
                true -> {
                    tvDescription.visibility = View.VISIBLE
                    val param = R.string.network_address
                    // shows a loading placeholder until the address is known
                    val addressValue = item.networkAddress?.toString()
                        ?: getContext().getString(R.string.param_loading)
                    // For example, address 12 fills the value slot with "12", and a null address
                    // fills it with the loading string.
                    tvDescription.utilSetText(R.string.network_address_with_value, addressValue)
                }

                false -> {
                    tvDescription.visibility = View.GONE
                }
            }

            switchEnabled.apply {
                isChecked = item.isEnabled
                // CompoundButton toggles itself before it calls the click listener, so isChecked
                // here is the state after the tap, for example true when an off switch is tapped.
                setOnClickListener {
                    communication.checkedListener(item, isChecked)
                }
            }
        }
    }

    override fun bind(
        item: Td600ChildSensorModel,
        communicationInterface: CommunicationInterface<Td600ChildSensorModel>,
        notifyInterface: NotifyInterface
    ) {
        binding.tvTitle.utilSetText(R.string.td_600_master_cell_with_number, item.cellNumber.toString())
        installItemClickListener(item, communicationInterface)
        installDynamicParam(item, communicationInterface)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: Td600ChildSensorModel,
        communicationInterface: CommunicationInterface<Td600ChildSensorModel>,
        notifyInterface: NotifyInterface
    ) {
        // This reads the first payload directly, so it expects a non-empty list. Any payload other
        // than UPDATE_PART_OF_CONTENT is ignored.
        when(payloads[0]) {
            Payload.UPDATE_PART_OF_CONTENT -> {
                installDynamicParam(item, communicationInterface)
                installItemClickListener(item, communicationInterface)
            }
            else -> {}
        }
    }
}
