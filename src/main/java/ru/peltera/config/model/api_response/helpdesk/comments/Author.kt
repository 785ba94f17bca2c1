package ru.peltera.config.model.api_response.helpdesk.comments

/**
 * Author of a comment or request: a contact or an employee (type).
 */
data class Author(
    val id: Int,
    val name: String,
    val type: String
)
