/*
 * Singleton create-file failure whose message says the operation is not supported.
 */
package ru.peltera.config.model.events

import ru.peltera.config.R

object CfOperationNotSupported : CreateFileResultFailure(R.string.operation_not_supported)
