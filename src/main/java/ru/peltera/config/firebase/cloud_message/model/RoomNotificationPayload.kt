/*
 * Holds the extra content of a push (texts, link, image and button action). It is parsed from the
 * payload JSON with Gson and carried between components as a Bundle.
 */
package ru.peltera.config.firebase.cloud_message.model

import android.os.Bundle

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

class RoomNotificationPayload(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("navigation_title") val navigationTitle: String?,
    @SerializedName("url_action") val urlAction: String?,
    @SerializedName("image_url") val urlImage: String?,
    @SerializedName("button_action") val buttonAction: String?
){
    companion object {
        fun fromJson(jsonString: String): RoomNotificationPayload =
            GsonBuilder().create().fromJson(jsonString, RoomNotificationPayload::class.java)

        /**
         * Reads the same keys that toBundle writes, so a payload survives the round trip; absent
         * keys come back as null.
         */
        fun fromBundle(bundle: Bundle): RoomNotificationPayload = RoomNotificationPayload(
            bundle.getString("payload_title", null),
            bundle.getString("payload_message", null),
            bundle.getString("navigation_title", null),
            bundle.getString("payload_url_action", null),
            bundle.getString("payload_url_image", null),
            bundle.getString("payload_buttonAction", null)
        )
    }



    /**
     * Bundle keys differ from the JSON names: most carry a payload_ prefix, while navigation_title
     * keeps its JSON name. Changing a key here means changing fromBundle too.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("payload_title",title)
        putString("payload_message",message)
        putString("navigation_title",navigationTitle)
        putString("payload_url_action",urlAction)
        putString("payload_url_image",urlImage)
        putString("payload_buttonAction",buttonAction)
    }


    /**
     * Prints every field, with nulls shown as "null", in the form
     * RoomNotificationPayload:{title:"...",message:"...",...}.
     */
    override fun toString(): String {
        val sTitle = "title:\"${title}\""
        val sMessage = "message:\"${message}\""
        val sNavigationTitle = "navigationTitle:\"${navigationTitle}\""
        val sUrlAction = "urlAction:\"${urlAction}\""
        val sUrlImage = "urlImage:\"${urlImage}\""
        val sButtonAction = "buttonAction:\"${buttonAction}\""

        return "RoomNotificationPayload:{$sTitle,$sMessage,$sNavigationTitle,$sUrlAction,$sUrlImage,$sButtonAction}"
    }

}
