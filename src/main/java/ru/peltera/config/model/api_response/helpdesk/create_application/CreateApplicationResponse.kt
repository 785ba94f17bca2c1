/*
 * Reply to creating a request, carrying just its numeric id.
 */
package ru.peltera.config.model.api_response.helpdesk.create_application

data class CreateApplicationResponse(val id: Int)
