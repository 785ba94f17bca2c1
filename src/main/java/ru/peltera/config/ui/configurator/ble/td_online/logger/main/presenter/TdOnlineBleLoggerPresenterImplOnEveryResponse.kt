/*
 * Handles each response while the logger is read: it casts the event's command to the get-logger
 * command and reports block progress to both the screen content and the view.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineGetLogger
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdOnlineBleLoggerPresenterImpl.onEveryResponse(event: BleCommandEvent) {
   (event.command as BleCmdTDOnlineGetLogger).handleEveryResponse { currentBlock, totalBlocks, blackBoxPortion ->
      screenContent.updateDialogBlackBoxProgress(currentBlock, totalBlocks)
      val progress = screenContent.mathProgressPercent(currentBlock, totalBlocks)
      view?.updateDialogBlackBoxProgress(currentBlock, totalBlocks, progress)
      // A null portion updates only the progress, and a received portion is saved.
      blackBoxPortion?.let { savePortion(it) }
   }
}
