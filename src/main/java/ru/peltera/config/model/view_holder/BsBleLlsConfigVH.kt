/*
 * Shows one LLS cell parameter row: a title built from two string resources, a network-address
 * description and an enable switch. bind sets the title and then the listeners and dynamic parts.
 * A UPDATE_PART_OF_CONTENT payload refreshes only the switch, the description and the row click,
 * and leaves the title alone. Row clicks go to clickListener only while the item is enabled.
 * Switch taps report the new checked state through checkedListener.
 */
package ru.peltera.config.model.view_holder

import android.content.Context
import android.view.View

import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class BsBleLlsConfigVH(private val binding: BsBleLlsSettingsConfigItemBinding) :
    BaseRecyclerViewVH<BsBleLlsCellParam>(binding.root) {

    private fun getContext(): Context = itemView.context

    /**
     * Picks the title by which resource strings are non-blank. Only param1 set gives param1, and
     * only param2 set gives param2. With both set, they are combined through lls_param_set. With
     * both blank, the title is "Unknown preset".
     */
    private fun getParamTitle(item: BsBleLlsCellParam): String =
        with(getContext()) {
            val param1 = getString(item.titleParam1Res)
            val param2 = getString(item.titleParam2Res)

            if (param1.isNotBlank() && param2.isBlank())
                param1
            else if (param1.isBlank() && param2.isNotBlank())
                param2
            else if (param1.isNotBlank() && param2.isNotBlank())
                getString(
                    R.string.lls_param_set,
                    param1,
                    param2
                )
            else
                "Unknown preset"
        }

    private fun installItemClickListener(
        item: BsBleLlsCellParam,
        communication: BaseRecyclerAdapter.CommunicationInterface<BsBleLlsCellParam>
    ) {
        // Disabled rows get a null listener so that a recycled view does not keep the click
        // handler of the item it showed before.
        if (item.isEnabled) {
            binding.root.setOnClickListener {
                communication.clickListener(item)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }

    private fun installDynamicParam(
        item: BsBleLlsCellParam,
        communication: BaseRecyclerAdapter.CommunicationInterface<BsBleLlsCellParam>
    ) =
        with(binding) {
            if (item.isEnabled) {
                tvDescription.visibility = View.VISIBLE
                // A null networkAddress is shown as "0".
                tvDescription.utilSetText(
                    R.string.network_address_with_value,
                    item.networkAddress?.toString() ?: "0"
                )
            } else {
                tvDescription.visibility = View.GONE
            }

            // isChecked is assigned before the click listener is set up, and a programmatic change
            // does not fire a click listener, so binding never reports a toggle back.
            switchEnabled.isChecked = item.isEnabled

            switchEnabled.setOnClickListener {
                // isChecked is read inside the click callback, after the switch has already
                // toggled, so it carries the new state the user chose.
                communication.checkedListener(item, switchEnabled.isChecked)
            }
        }

    override fun bind(
        item: BsBleLlsCellParam,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<BsBleLlsCellParam>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {

        binding.tvTitle.text = getParamTitle(item)

        installItemClickListener(item, communicationInterface)
        installDynamicParam(item, communicationInterface)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BsBleLlsCellParam,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<BsBleLlsCellParam>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        // Only the first payload is checked, so an empty list would throw
        // IndexOutOfBoundsException. Payload values other than UPDATE_PART_OF_CONTENT leave the
        // row unchanged.
        when (payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT ->  {
                installDynamicParam(item, communicationInterface)
                installItemClickListener(item, communicationInterface)
            }
        }
    }
}
