/*
 * A business error from the server; errorCode may be null, and errorLevel is always "api".
 */
package com.sylato.serverapi

/**
 * 跟ApiService接口业务层错误的信息
 * 一般提某个服务器接口时会有返回，errorCode代服务器返回的error code
 */
class ApiErrException(val errorCode: Long?, errorMsg: String, url: String)
    : ApiException(url, errorMsg){

    override val errorLevel: String
        get() ="api"

    override fun toString(): String {
        return "ApiErrException code=$errorCode msg=$message url=$url"
    }
}
