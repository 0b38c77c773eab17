/*
 * Declares the one failure callback, taking an ApiException and RespHeader.
 */
package com.sylato.serverapi

/**
 * 接口回调
 */
interface ApiCallbackBase {
    fun onFailure(e: ApiException, respHeader: RespHeader)
}
