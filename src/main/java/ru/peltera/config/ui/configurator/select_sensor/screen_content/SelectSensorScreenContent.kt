/*
 * Declares only an empty class, holding no state or behavior.
 */
package ru.peltera.config.ui.configurator.select_sensor.screen_content

class SelectSensorScreenContent
