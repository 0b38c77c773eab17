/*
 * Signals a response body that could not be parsed, keeping the URL and raw body.
 */
package com.sylato.serverapi

/**
 * HTTP response 解析錯誤
 */
class BodyParseException(url: String, open val body: String):ApiException(url) {
	override fun toString(): String {
		return "BodyParseException url=$url body: $body"
	}

	override val errorLevel: String get() {
		return "body_parse"
	}
}
