/*
 * Turns black box lines into file text held in a StringBuilder.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

internal fun TdOnlineBleLoggerPresenterImpl.buildBlackBoxFileContent(blackBoxEntities: List<String>): StringBuilder {
   val content = StringBuilder()
   for (line in blackBoxEntities) {
      content.append(line)
      // Every line, the last included, ends with a newline; an empty list gives empty content.
      content.append("\n")
   }
   return content
}
