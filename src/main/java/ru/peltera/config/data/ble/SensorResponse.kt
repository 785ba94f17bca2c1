/*
 * Holds one sensor response; every field is nullable and defaults to null, so any subset can be
 * set.
 */
package ru.peltera.config.data.ble

data class SensorResponse(
    var ut: Int? = null,
    var ul: Int? = null,
    var un: Int? = null,
    var hk: Int? = null,
    var lk: Int? = null,
    var us: Int? = null,
    var se: Int? = null,
    var vb: Float? = null,
    var wm: Int? = null,
    var ud: String? = null,
    var vd: Int? = null,
    var vv: String? = null,
    var ts: Long? = null,
    var to: Int? = null,
    var tf: Int? = null,
    var em: Boolean? = null,
) {
    /**
     * Prints one field per line, leaves out to and tf, and labels em as sx.
     */
    override fun toString() = "ut=$ut\n" +
        "ul=$ul\n" +
        "un=$un\n" +
        "hk=$hk\n" +
        "lk=$lk\n" +
        "us=$us\n" +
        "se=$se\n" +
        "vb=$vb\n" +
        "wm=$wm\n" +
        "ud=$ud\n" +
        "vd=$vd\n" +
        "vv=$vv\n" +
        "ts=$ts\n" +
        "sx=$em\n"
}
