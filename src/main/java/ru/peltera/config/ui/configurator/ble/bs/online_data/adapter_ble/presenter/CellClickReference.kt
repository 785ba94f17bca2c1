/*
 * Wraps the presenter's onCellClick as a one-argument function value, so it can be passed wherever
 * a handler taking a BsBleCellRecyclerModel is expected.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.peltera.config.model.view_holder.BsBleCellRecyclerModel

// Bound reference to BsBleOnlineDataPresenterImpl.onCellClick
internal class CellClickReference(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BsBleOnlineDataPresenterImpl::class.java, "onCellClick",
        "onCellClick(Lru/peltera/config/model/view_holder/BsBleCellRecyclerModel;)V", 0
    ), Function1<BsBleCellRecyclerModel, Any?> {
        /**
         * Casts the bound receiver back to the presenter, so a receiver of any other type throws
         * ClassCastException here.
         */
        override fun invoke(model: BsBleCellRecyclerModel) {
            (this.receiver as BsBleOnlineDataPresenterImpl).onCellClick(model)
        }
    }
