package com.sylato.serverapi

/**
 * HTTP response header.
 */
interface RespHeader {
	/**
	 * Returns null when the response has no header with this name.
	 */
	fun header(name:String):String?
}
