package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component

import android.content.Context

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model.TdQBleSensorViewModel
import ru.peltera.config.ui.configurator.ble.tg.mainPage.data.FunctionsCharacteristics

/**
 * Класс для создания действия по нажатию кнопки копирования информаци
 * @param viewModel - экземпляр класса TdQBleSensorViewModel для загрузки функций, заданых там внутри
 * @param context - текущее состояние контекста приложения
 * @param characteristics - массив данных содержимого интерфейса
 * @param index - ячейка вертикальной сетки, содержимое которой требуется скопировать
 */
internal class CopyToClipboardClick(
    private val viewModel: TdQBleSensorViewModel,
    private val context: Context,
    private val characteristics: Array<FunctionsCharacteristics>,
    private val index: Int
) :  () -> Unit{
    override fun invoke() {
        // The value is taken when clicked, from the array given at construction. The index must be
        // between 0 and characteristics.size - 1, otherwise ArrayIndexOutOfBoundsException is
        // thrown.
        viewModel.copyToClipboard(context, characteristics[index].result) }
}
