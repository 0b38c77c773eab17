/*
 * Signals a non-success HTTP status, carrying the status code and message.
 */
package com.sylato.serverapi

/**
 * HTTP response status code錯誤
 */
class HttpException(url: String, open val statusCode: Int, open val httpMsg:String):ApiException(url) {
	override fun toString():String {
		return "status=$statusCode msg=$httpMsg"
	}

	override val errorLevel: String get() {
		return "http"
	}
}
