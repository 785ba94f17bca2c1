/*
 * Holds regex patterns as compile-time constants, exposed to Java through the
 * InstallCardActivityKt class.
 */
@file:JvmName("InstallCardActivityKt")

package ru.peltera.config.ui.configurator.install_card.main

const val gpsTrackerModelRegexPattern = "^\\S.*$"

const val stampTextRegexPattern = "^[0-9a-zA-Zа-яА-яёЁ\\-]{6,}$"

const val additionalInfoTextRegexPattern = "^.*$"
