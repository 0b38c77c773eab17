/*
 * Wraps an IOException from the HTTP library and reports that exception's message as its own.
 */
package com.sylato.serverapi

import java.io.IOException

class LibraryException(url: String, override val cause:IOException):ApiException(url, cause) {
	override fun toString(): String {
		return "LibraryException ${super.toString()}"
	}

	override val errorLevel: String get() {
		return "library"
	}

	override val message: String?
		get() = cause.message
}
