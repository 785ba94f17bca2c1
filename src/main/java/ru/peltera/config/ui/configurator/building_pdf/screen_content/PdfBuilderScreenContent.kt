/*
 * Screen state for the PDF builder, adding nothing to BaseMvpScreenContent.
 */
package ru.peltera.config.ui.configurator.building_pdf.screen_content

import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class PdfBuilderScreenContent : BaseMvpScreenContent()
