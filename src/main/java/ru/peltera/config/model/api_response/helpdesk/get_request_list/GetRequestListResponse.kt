/*
 * Names a mutable ArrayList of GetRequestListResponseItem and inherits every list operation
 * unchanged.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_list

class GetRequestListResponse : ArrayList<GetRequestListResponseItem>()
