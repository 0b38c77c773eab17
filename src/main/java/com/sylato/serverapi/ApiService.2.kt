package com.sylato.serverapi

import android.util.Log
import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AccountLinkReplyData
import com.sylato.serverapi.type.UbiaApiType_AccountLinkRequest
import com.sylato.serverapi.type.UbiaApiType_AddLocationReplyData
import com.sylato.serverapi.type.UbiaApiType_AddLocationRequest
import com.sylato.serverapi.type.UbiaApiType_AlexaAccountStatusReplyData
import com.sylato.serverapi.type.UbiaApiType_AlexaAccountStatusRequest
import com.sylato.serverapi.type.UbiaApiType_AuthEmailReplyData
import com.sylato.serverapi.type.UbiaApiType_AuthEmailRequest
import com.sylato.serverapi.type.UbiaApiType_BindOpenAuthReplyData
import com.sylato.serverapi.type.UbiaApiType_BindOpenAuthRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesRequest
import com.sylato.serverapi.type.UbiaApiType_CheckVersionV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CheckVersionV3Request
import com.sylato.serverapi.type.UbiaApiType_GetAllSharePermissionsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAllSharePermissionsRequest
import com.sylato.serverapi.type.UbiaApiType_GetAnnouncementDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAnnouncementDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetGroupsUserUnreadCountReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGroupsUserUnreadCountRequest
import com.sylato.serverapi.type.UbiaApiType_GetGuestIMInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGuestIMInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetGuestImFileUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGuestImFileUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetGuestSessionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGuestSessionRequest
import com.sylato.serverapi.type.UbiaApiType_GetLocationCodesReplyData
import com.sylato.serverapi.type.UbiaApiType_GetLocationCodesRequest
import com.sylato.serverapi.type.UbiaApiType_GetStaffAvatarUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetStaffAvatarUrlRequest
import com.sylato.serverapi.type.UbiaApiType_Ip2RegionParseRequest
import com.sylato.serverapi.type.UbiaApiType_Ip2RegionReplyData
import com.sylato.serverapi.type.UbiaApiType_Ip2RegionRequest
import com.sylato.serverapi.type.UbiaApiType_PutGuestImFileReplyData
import com.sylato.serverapi.type.UbiaApiType_PutGuestImFileRequest
import com.sylato.serverapi.type.UbiaApiType_RateCustomerServiceResponseReplyData
import com.sylato.serverapi.type.UbiaApiType_RateCustomerServiceResponseRequest

import io.reactivex.Observable
import okhttp3.Request

/**
 * Typed client for the server's JSON endpoints. Each endpoint has a short form that passes a null
 * context and an Ex form that takes one. The Ex form serializes the request with moshi, builds the
 * URL with makeApiUrl and hands the request to callApi, typed with the matching ReplyData.Data
 * class.
 */
class ApiService : ApiServiceBase() {
    private val TAG = "ApiService"
    /**
     * Compile-time switch for the request and response logging in callApiRaw. Even when it is on,
     * only sizes and a few headers are logged, never body contents.
     */
    private val LOG_MSG = true

    private fun BuildTag(tag: String?): String {
        return "$TAG.$tag"
    }


    /**
     * Public and mutable, but nothing in this class reads it.
     */
    var usePubKey = true


    /**
     * Blocking call that runs on the calling thread, so it must not be invoked on the Android main
     * thread. Network and I/O exceptions from execute() propagate to the caller. Server-side
     * failures come back as a BaseResponse with a null result and error args instead.
     */
    @Throws(Exception::class)
    protected fun callApiRaw(request: Request, context: ApiRequestContext?): BaseResponse<String> {
        if (LOG_MSG) {
            Log.i(BuildTag("callApiRaw"), "---Request---")
            Log.i(BuildTag("callApiRaw"), request.toString())
            // headers() returns every value for the name as a list, so a missing header logs as an
            // empty list rather than null.
            Log.i(BuildTag("callApiRaw"), "origin="+request.headers("origin"))
            Log.i(BuildTag("callApiRaw"), "Content-Type="+request.headers("Content-Type"))

            val requestBody = request.body
            if (requestBody != null) {
                // contentLength() may be -1 when the body's size is not known ahead of time, so -1
                // here does not mean empty.
                Log.i(BuildTag("callApiRaw"), "body length = " + requestBody.contentLength())
            } else {
                Log.i(BuildTag("callApiRaw"), "body = [null]")
            }
        }

        // The response is not closed on the non-2xx path or the null-body path. Only reading the
        // body with string() releases it.
        val response = httpClient.newCall(request).execute()
        val statusCode = response.code

        // Only 2xx counts as success. For example, a 3xx that OkHttp did not follow, or a 204
        // handled elsewhere, still lands here if its code is outside 200..299.
        if (statusCode < 200 || statusCode >= 300) {
            LogErrorResponse(request, response)
            return BaseResponse(null, createServerErrorEventArgs(request, response))
        }

        var result: String? = null
        val responseBody = response.body
        if (responseBody != null) {
            // string() reads the whole body into memory, decodes it with the charset from
            // Content-Type (UTF-8 by default) and closes the body. It can be read only once.
            result=responseBody.string()
        }

        // A 2xx with no body gets the same error result as a bad status code, so callers see one
        // failure shape for both cases. An empty string is not null and still returns as a
        // success.
        if (result == null) {
            LogErrorResponse(request, response)
            return BaseResponse(null, createServerErrorEventArgs(request, response))
        }

        if (LOG_MSG) {
            Log.i(BuildTag("callApiRaw"), "---Respond---")
            Log.i(BuildTag("callApiRaw"), "length = " + result.length)
        }

        // On success the error args are null and the result is the raw, unparsed text.
        // Deserializing it is up to the caller.
        return BaseResponse(result, null)
    }

    /**
     * The request and context arguments are not forwarded. makeObservable receives only the
     * request and String as the target type, and the context is dropped.
     */
    protected fun callApi4Array(request: Request, context: ApiRequestContext?): Observable<String> {
        return makeObservable(request, String::class.java)
    }


    /**
     * There is no short form without a context for this endpoint, so callers must pass one, even
     * if it is null.
     */
    fun callCheckVersionV3Ex(request: UbiaApiType_CheckVersionV3Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_CheckVersionV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CheckVersionV3Request::class.java)
        // Paths under /api/pub/ are passed to the same makeApiUrl/makeRequest as the /api/user/
        // paths below. Any difference in authentication comes from those helpers, not from this
        // class.
        val url = makeApiUrl("/api/pub/qry/device/check_version/v3")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_CheckVersionV3ReplyData.Data::class.java)
    }


    fun callGetAllSharePermissions(request: UbiaApiType_GetAllSharePermissionsRequest): Observable<BaseResponse<UbiaApiType_GetAllSharePermissionsReplyData.Data>> {
        return callGetAllSharePermissionsEx(request, null)
    }

    fun callGetAllSharePermissionsEx(request: UbiaApiType_GetAllSharePermissionsRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetAllSharePermissionsReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetAllSharePermissionsRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/device/share_permissions")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetAllSharePermissionsReplyData.Data::class.java)
    }

    fun callGetLocationCodes(request: UbiaApiType_GetLocationCodesRequest): Observable<BaseResponse<UbiaApiType_GetLocationCodesReplyData.Data>> {
        return callGetLocationCodesEx(request, null)
    }

    fun callGetLocationCodesEx(request: UbiaApiType_GetLocationCodesRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetLocationCodesReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetLocationCodesRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/location/get_location_codes")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetLocationCodesReplyData.Data::class.java)
    }

    fun callIp2Region(request: UbiaApiType_Ip2RegionRequest): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        return callIp2RegionEx(request, null)
    }

    fun callIp2RegionEx(request: UbiaApiType_Ip2RegionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_Ip2RegionRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/location/ip2region")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_Ip2RegionReplyData.Data::class.java)
    }

    fun callIp2RegionParse(request: UbiaApiType_Ip2RegionParseRequest): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        return callIp2RegionParseEx(request, null)
    }

    fun callIp2RegionParseEx(request: UbiaApiType_Ip2RegionParseRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_Ip2RegionParseRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/location/ip2region_parse")
        val body = adapter.toJson(request)
        // Uses the same reply type as callIp2RegionEx, so both endpoints must return the same Data
        // shape.
        return callApi(makeRequest(url, body, context), UbiaApiType_Ip2RegionReplyData.Data::class.java)
    }


    fun callGetAnnouncementDetail(request: UbiaApiType_GetAnnouncementDetailRequest): Observable<BaseResponse<UbiaApiType_GetAnnouncementDetailReplyData.Data>> {
        return callGetAnnouncementDetailEx(request, null)
    }

    fun callGetAnnouncementDetailEx(request: UbiaApiType_GetAnnouncementDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetAnnouncementDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetAnnouncementDetailRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/message/announcement_detail")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetAnnouncementDetailReplyData.Data::class.java)
    }


    fun callCard4gPackages(request: UbiaApiType_Card4gPackagesRequest): Observable<BaseResponse<UbiaApiType_Card4gPackagesReplyData.Data>> {
        return callCard4gPackagesEx(request, null)
    }

    fun callCard4gPackagesEx(request: UbiaApiType_Card4gPackagesRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Card4gPackagesReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_Card4gPackagesRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/purchase/card4g_packages")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_Card4gPackagesReplyData.Data::class.java)
    }

    fun callGetGuestImFileUrl(request: UbiaApiType_GetGuestImFileUrlRequest): Observable<BaseResponse<UbiaApiType_GetGuestImFileUrlReplyData.Data>> {
        return callGetGuestImFileUrlEx(request, null)
    }

    fun callGetGuestImFileUrlEx(request: UbiaApiType_GetGuestImFileUrlRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGuestImFileUrlReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGuestImFileUrlRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/usersupport/get_guest_im_file_url")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGuestImFileUrlReplyData.Data::class.java)
    }

    fun callGetGroupsUserUnreadCount(request: UbiaApiType_GetGroupsUserUnreadCountRequest): Observable<BaseResponse<UbiaApiType_GetGroupsUserUnreadCountReplyData.Data>> {
        return callGetGroupsUserUnreadCountEx(request, null)
    }

    fun callGetGroupsUserUnreadCountEx(request: UbiaApiType_GetGroupsUserUnreadCountRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGroupsUserUnreadCountReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGroupsUserUnreadCountRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/usersupport/get_im_groups_user_unread_count")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGroupsUserUnreadCountReplyData.Data::class.java)
    }

    fun callGetStaffAvatarUrl(request: UbiaApiType_GetStaffAvatarUrlRequest): Observable<BaseResponse<UbiaApiType_GetStaffAvatarUrlReplyData.Data>> {
        return callGetStaffAvatarUrlEx(request, null)
    }

    fun callGetStaffAvatarUrlEx(request: UbiaApiType_GetStaffAvatarUrlRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetStaffAvatarUrlReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetStaffAvatarUrlRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/usersupport/get_staff_avatar_url")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetStaffAvatarUrlReplyData.Data::class.java)
    }

    fun callGetGuestIMInfo(request: UbiaApiType_GetGuestIMInfoRequest): Observable<BaseResponse<UbiaApiType_GetGuestIMInfoReplyData.Data>> {
        return callGetGuestIMInfoEx(request, null)
    }

    fun callGetGuestIMInfoEx(request: UbiaApiType_GetGuestIMInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGuestIMInfoReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGuestIMInfoRequest::class.java)
        // Unlike the other usersupport paths above, this one has no /qry/ segment. The path
        // strings must match the server exactly.
        val url = makeApiUrl("/api/pub/usersupport/get_guest_im_info")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGuestIMInfoReplyData.Data::class.java)
    }

    fun callGetGuestSession(request: UbiaApiType_GetGuestSessionRequest): Observable<BaseResponse<UbiaApiType_GetGuestSessionReplyData.Data>> {
        return callGetGuestSessionEx(request, null)
    }

    fun callGetGuestSessionEx(request: UbiaApiType_GetGuestSessionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGuestSessionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGuestSessionRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/get_guest_session")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGuestSessionReplyData.Data::class.java)
    }

    fun callPutGuestImFile(request: UbiaApiType_PutGuestImFileRequest): Observable<BaseResponse<UbiaApiType_PutGuestImFileReplyData.Data>> {
        return callPutGuestImFileEx(request, null)
    }

    fun callPutGuestImFileEx(request: UbiaApiType_PutGuestImFileRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutGuestImFileReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_PutGuestImFileRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/put_guest_im_file")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_PutGuestImFileReplyData.Data::class.java)
    }

    /**
     * The method name carries a Pub prefix, but the endpoint path is
     * /api/pub/usersupport/rate_response.
     */
    fun callPubRateCustomerServiceResponse(request: UbiaApiType_RateCustomerServiceResponseRequest): Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        return callPubRateCustomerServiceResponseEx(request, null)
    }

    fun callPubRateCustomerServiceResponseEx(request: UbiaApiType_RateCustomerServiceResponseRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RateCustomerServiceResponseRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/rate_response")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_RateCustomerServiceResponseReplyData.Data::class.java)
    }

    /**
     * The short forms pass null for the context. Whether makeRequest accepts null is decided
     * there.
     */
    fun callAccountLink (request: UbiaApiType_AccountLinkRequest): Observable<BaseResponse<UbiaApiType_AccountLinkReplyData.Data>> {
        return callAccountLinkEx(request, null)
    }

    fun callAccountLinkEx(request: UbiaApiType_AccountLinkRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AccountLinkReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AccountLinkRequest::class.java)
        val url = makeApiUrl("/api/user/account/account_link")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AccountLinkReplyData.Data::class.java)
    }

    fun callAddUserLocation (request: UbiaApiType_AddLocationRequest): Observable<BaseResponse<UbiaApiType_AddLocationReplyData.Data>> {
        return callAddUserLocationEx(request, null)
    }

    fun callAddUserLocationEx(request: UbiaApiType_AddLocationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AddLocationReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AddLocationRequest::class.java)
        val url = makeApiUrl("/api/user/account/add_location")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AddLocationReplyData.Data::class.java)
    }

    fun callAlexaAccountStatus (request: UbiaApiType_AlexaAccountStatusRequest): Observable<BaseResponse<UbiaApiType_AlexaAccountStatusReplyData.Data>> {
        return callAlexaAccountStatusEx(request, null)
    }

    fun callAlexaAccountStatusEx(request: UbiaApiType_AlexaAccountStatusRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AlexaAccountStatusReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AlexaAccountStatusRequest::class.java)
        val url = makeApiUrl("/api/user/account/alexa_account_status")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AlexaAccountStatusReplyData.Data::class.java)
    }

    fun callAuthEmail (request: UbiaApiType_AuthEmailRequest): Observable<BaseResponse<UbiaApiType_AuthEmailReplyData.Data>> {
        return callAuthEmailEx(request, null)
    }

    fun callAuthEmailEx(request: UbiaApiType_AuthEmailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AuthEmailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AuthEmailRequest::class.java)
        val url = makeApiUrl("/api/user/account/auth_email")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AuthEmailReplyData.Data::class.java)
    }



    /**
     * Delegates to callBindOpenAuthAccountEx, which this class does not declare. It must therefore
     * come from ApiServiceBase or an extension for this to compile.
     */
    fun callBindOpenAuthAccount (request: UbiaApiType_BindOpenAuthRequest): Observable<BaseResponse<UbiaApiType_BindOpenAuthReplyData.Data>> {
        return callBindOpenAuthAccountEx(request, null)
    }


}
