/*
 * Sets the conversion screen's view, built on IBaseSensorServiceView with
 * ConversionToLitresScreenContent as its state type, along with the PresenterCallback events the
 * presenter handles. The display methods take plain values, such as the level and litres pair and
 * the checked radio id, not the content object.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.screen_content.ConversionToLitresScreenContent

interface ConversionToLitresView: IBaseSensorServiceView<ConversionToLitresScreenContent>
{
    interface PresenterCallback: IBaseMvpViewCallback
    {
        fun onClickActionBarBtnBack()
        fun onSwitchCheckedChange(newState: Boolean)
        fun onRbGroupCheckedChange(checkedId: Int)
        fun onInputTextChange(number: Int)
        fun onClickBtnEnterInput()
        fun onSwipeForRemoveTableRow(adapterPosition: Int)
        fun onClickOptionMenuOpenFromFile()
        fun onClickOptionMenuSaveInFile()
        fun onClickOptionMenuSaveInSensor()
    }

    fun setConversionLitresState(state: Boolean)
    fun setRbButtonsText(level: Int, litres: Int)
    fun setEtInputText(level: Int, litres: Int, rbCheckedId: Int)
    fun clearInputData(level: Int, litres: Int, rbCheckedId: Int)
    fun setDefaultViewState(state: Boolean)
}
