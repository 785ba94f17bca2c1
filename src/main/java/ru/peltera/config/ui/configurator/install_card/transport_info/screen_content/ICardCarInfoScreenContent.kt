/*
 * Declares an empty class with no members or behaviour.
 */
package ru.peltera.config.ui.configurator.install_card.transport_info.screen_content

class ICardCarInfoScreenContent
