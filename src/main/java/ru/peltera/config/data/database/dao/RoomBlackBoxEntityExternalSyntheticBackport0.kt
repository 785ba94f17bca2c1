/*
 * Declares an empty class with no fields or behavior.
 */
package ru.peltera.config.data.database.dao

class RoomBlackBoxEntityExternalSyntheticBackport0 {
}
