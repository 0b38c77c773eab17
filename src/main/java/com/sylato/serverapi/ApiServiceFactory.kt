/*
 * A factory that returns a new ApiService on every create call.
 */
package com.sylato.serverapi

object ApiServiceFactory {

    fun create(): ApiService {
        return ApiService()
    }

}
