package com.sylato.serverapi.type

import com.sylato.serverapi.ApiException
import okhttp3.Response

/**
 * One reply of the API server: {"code":0,"msg":"","data":{...}} with data typed as T. code 0 is
 * success; a reply that failed below the API (HTTP status, empty body) gets code -1 and the error
 * text in msg. text is the raw body, response the okhttp response it came from.
 */
class BaseResponse<T>() {
    var code: Int = 0
    var msg: String = ""
    var data: T? = null
    var text: String? = null
    var serverTimestamp: Long = 0

    @Transient
    var response: Response? = null

    /**
     * A fresh BaseResponse() counts as success, since code starts at 0.
     */
    val isSuccess: Boolean
        get() = code == 0

    constructor(text: String?, error: ApiException?) : this() {
        this.text = text
        // Without an error, code stays 0, so a reply with only text reads as success.
        if (error != null) {
            code = -1
            msg = error.toString()
        }
    }
}
