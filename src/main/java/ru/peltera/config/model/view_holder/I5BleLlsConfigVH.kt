/*
 * Binds one I5BleLlsCellParam as a settings row with a title, an optional network-address line and
 * an enable switch. bind sets the title, then the row click and the dynamic parts. An
 * UPDATE_PART_OF_CONTENT payload refreshes only the dynamic parts and the row click and keeps the
 * existing title. Both the row click and the switch report back through the adapter's
 * CommunicationInterface.
 */
package ru.peltera.config.model.view_holder

import android.view.View
import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.model.response_ble.i5.I5BleLlsCellParam
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class I5BleLlsConfigVH(private val binding: BsBleLlsSettingsConfigItemBinding): BaseRecyclerViewVH<I5BleLlsCellParam>(binding.root) {

    private val context get() = itemView.context

    /**
     * If only one of the two resource strings is non-blank, it is used alone. If both are
     * non-blank, they are joined through lls_param_set. If neither is, the literal "Unknown
     * preset" is shown.
     */
    private fun getParamTitle(item: I5BleLlsCellParam): String {
        val param1 = context.getString(item.titleParam1Res)
        val param2 = context.getString(item.titleParam2Res)
        return if (param1.isBlank() && !param2.isBlank()) param2
        else if (!param1.isBlank() && param2.isBlank()) param1
        else if(!param1.isBlank() && !param2.isBlank()) context.getString(R.string.lls_param_set, param1, param2)
        else "Unknown preset"
    }

    private fun installItemClickListener(
        item: I5BleLlsCellParam,
        communication: BaseRecyclerAdapter.CommunicationInterface<I5BleLlsCellParam>
    ) {
        // A disabled row clears its listener, so a recycled row cannot report a click for the
        // disabled item.
        if(item.isEnabled)
            binding.root.setOnClickListener { communication.clickListener(item) }
        else
            binding.root.setOnClickListener(null)
    }

    private fun installDynamicParam(
        item: I5BleLlsCellParam,
        communication: BaseRecyclerAdapter.CommunicationInterface<I5BleLlsCellParam>
    ) {
        binding.apply {
            if (item.isEnabled) {
                tvDescription.visibility = View.VISIBLE
                // A null networkAddress is shown as "0".
                this.tvDescription.utilSetText(
                    R.string.network_address_with_value,
                    item.networkAddress?.toString() ?: "0"
                )
            } else tvDescription.visibility = View.GONE
            // The checked state is set before the listener is installed. Setting isChecked does
            // not fire a click listener anyway.
            switchEnabled.isChecked = item.isEnabled
            // CompoundButton toggles before calling the click listener, so isChecked here is the
            // new state the user chose.
            switchEnabled.setOnClickListener { communication.checkedListener(item, switchEnabled.isChecked) }
        }
    }

    override fun bind(
        item: I5BleLlsCellParam,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<I5BleLlsCellParam>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        binding.apply {
            tvTitle.text = getParamTitle(item)
        }
        installItemClickListener(item, communicationInterface)
        installDynamicParam(item, communicationInterface)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: I5BleLlsCellParam,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<I5BleLlsCellParam>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        // Only the first payload is examined. Any other value leaves the row unchanged.
        when(payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT -> {
                installDynamicParam(item, communicationInterface)
                installItemClickListener(item, communicationInterface)
            }
        }
    }
}
