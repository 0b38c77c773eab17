/*
 * Pairs a built OkHttp request with its body text and an optional per-call context.
 */
package com.sylato.serverapi

import okhttp3.Request

class ApiRequest(
        val req: Request,
        val body: String,
        val context: ApiRequestContext? = null
)
