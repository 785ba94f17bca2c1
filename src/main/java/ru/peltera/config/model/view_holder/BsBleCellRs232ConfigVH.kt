/*
 * Binds one BsBleLlsCellParam row: a title built from two string resources, plus an enable switch.
 * A full bind sets both the title and the switch. A payload update refreshes only the switch state
 * and its listener, so the previously bound title stays. Switch taps are reported through
 * checkedListener.
 */
package ru.peltera.config.model.view_holder

import android.view.View
import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleLlsSettingsConfigItemBinding
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellParam
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class BsBleCellRs232ConfigVH(private val binding: BsBleLlsSettingsConfigItemBinding
): BaseRecyclerViewVH<BsBleLlsCellParam>(binding.root) {

    private val context get() = itemView.context

    /**
     * If both titles are blank, the loading text is shown. If one is blank, the other is shown
     * alone. Two non-blank titles fill the lls_param_set pattern with title1 first and title2
     * second.
     */
    private fun BsBleLlsCellParam.getParamTitle(): String {
        val title1 = context.getString(titleParam1Res)
        val title2 = context.getString(titleParam2Res)
        return if (title1.isBlank() && title2.isBlank()) context.getString(R.string.param_loading)
        else if (title1.isBlank()) title2
        else if (title2.isBlank()) title1
        else context.getString(R.string.lls_param_set, title1, title2)
    }

    private fun installItemClickListener(item: BsBleLlsCellParam,
                                         communication: CommunicationInterface<BsBleLlsCellParam>) {
    }

    private fun installDynamicParam(item: BsBleLlsCellParam,
                                    communication: CommunicationInterface<BsBleLlsCellParam>) {
        // The description is hidden on every bind, so no row of this holder shows it.
        binding.tvDescription.visibility = View.GONE
        with(binding.switchEnabled) {
            isChecked = item.isEnabled
            // CompoundButton toggles before its click listener runs, so isChecked here is the new
            // state sent to checkedListener.
            setOnClickListener {
                communication.checkedListener(item, isChecked)
            }
        }
    }

    override fun bind(
        item: BsBleLlsCellParam,
        communicationInterface: CommunicationInterface<BsBleLlsCellParam>,
        notifyInterface: NotifyInterface
    ) {
        binding.tvTitle.text = item.getParamTitle()
        installItemClickListener(item, communicationInterface)
        installDynamicParam(item, communicationInterface)
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BsBleLlsCellParam,
        communicationInterface: CommunicationInterface<BsBleLlsCellParam>,
        notifyInterface: NotifyInterface
    ) {
        // Only the first payload is read, and an empty list throws. Other payload values change
        // nothing.
        when (payloads[0]) {
            Payload.UPDATE_PART_OF_CONTENT -> {
                installDynamicParam(item, communicationInterface)
                installItemClickListener(item, communicationInterface)
            }
        }
    }
}
