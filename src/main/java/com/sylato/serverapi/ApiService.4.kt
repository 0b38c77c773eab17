package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AddSharedDeviceReply
import com.sylato.serverapi.type.UbiaApiType_AddSharedDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_ConfirmPetAvatarReplyData
import com.sylato.serverapi.type.UbiaApiType_ConfirmPetAvatarRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaUstReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaUstRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceDelV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceDelV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceExtraUpdateReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceExtraUpdateRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceListOrderingReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceListOrderingRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceShareDoV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareDoV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateRequest
import com.sylato.serverapi.type.UbiaApiType_ExtNoticeSettingReplyData
import com.sylato.serverapi.type.UbiaApiType_ExtNoticeSettingRequest
import com.sylato.serverapi.type.UbiaApiType_NewShare2DBarcodeReply
import com.sylato.serverapi.type.UbiaApiType_NewShare2DBarcodeRequest
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingReplyData
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingRequest
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingV2Request
import com.sylato.serverapi.type.UbiaApiType_PutPetAvatarReplyData
import com.sylato.serverapi.type.UbiaApiType_PutPetAvatarRequest
import com.sylato.serverapi.type.UbiaApiType_ShareDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_ShareDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_TryActivateEsimKeepalivePackageReplyData
import com.sylato.serverapi.type.UbiaApiType_TryActivateEsimKeepalivePackageRequest

import io.reactivex.Observable

// API calls for device, share and notice operations. Each call builds a JSON body
// and sends it through the shared request path.
class ApiService : ApiServiceBase() {

    /**
     * Every call here runs the same steps in the same order: build the adapter for the request
     * type, resolve the path, serialize the request to JSON, build the request with the optional
     * context, then hand it to callApi with the reply class. The class passed to callApi must be
     * the nested Data type named in the return type, or the generic BaseResponse will not match
     * what is parsed.
     */
    fun callAddSharedDeviceEx(request: UbiaApiType_AddSharedDeviceRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AddSharedDeviceReply.Data>> {
        // The adapter is looked up for this exact request class, so the JSON field names come from
        // that class's own mapping.
        val adapter = moshi.adapter(UbiaApiType_AddSharedDeviceRequest::class.java)
        // The reply type here is named ...Reply rather than ...ReplyData. The nested Data class is
        // still the payload type, as with the other calls.
        val url = makeApiUrl("/api/user/device/add_shared")
        // The body is built when this method is called, before callApi is reached, so
        // serialization runs on the caller's thread.
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_AddSharedDeviceReply.Data::class.java)
    }

    /**
     * This overload passes a null context, so it behaves exactly like the Ex form called with
     * null.
     */
    fun callDeviceAlexaUst(request: UbiaApiType_DeviceAlexaUstRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceAlexaUstReplyData.Data>> {
        return callDeviceAlexaUstEx(request, null)
    }

    fun callDeviceAlexaUstEx(request: UbiaApiType_DeviceAlexaUstRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceAlexaUstReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceAlexaUstRequest::class.java)
        // The path has a v2 suffix even though the method name does not. Renaming the method must
        // not change the path.
        val url = makeApiUrl("/api/user/device/alexa_ust/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceAlexaUstReplyData.Data::class.java)
    }

    fun callConfirmPetAvatar(request: UbiaApiType_ConfirmPetAvatarRequest
    ): Observable<BaseResponse<UbiaApiType_ConfirmPetAvatarReplyData.Data>> {
        return callConfirmPetAvatarEx(request, null)
    }

    fun callConfirmPetAvatarEx(request: UbiaApiType_ConfirmPetAvatarRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ConfirmPetAvatarReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ConfirmPetAvatarRequest::class.java)
        val url = makeApiUrl("/api/user/device/confirm_pet_avatar")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_ConfirmPetAvatarReplyData.Data::class.java)
    }

    fun callDeviceDelV2(request: UbiaApiType_DeviceDelV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceDelV2ReplyData.Data>> {
        return callDeviceDelV2Ex(request, null)
    }

    fun callDeviceDelV2Ex(request: UbiaApiType_DeviceDelV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceDelV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceDelV2Request::class.java)
        // This method and its request and reply types are all V2 and map to the del/v2 path. The
        // version must agree across all three, or the server gets a body shape it does not expect.
        val url = makeApiUrl("/api/user/device/del/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceDelV2ReplyData.Data::class.java)
    }

    fun callDeviceAddV2(request: UbiaApiType_DeviceAddV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceAddV2ReplyData.Data>> {
        return callDeviceAddV2Ex(request, null)
    }

    fun callDeviceAddV2Ex(request: UbiaApiType_DeviceAddV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceAddV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceAddV2Request::class.java)
        // The path segment is device_add/v2, not add/v2. The V2 request type is the one whose JSON
        // this path accepts.
        val url = makeApiUrl("/api/user/device/device_add/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceAddV2ReplyData.Data::class.java)
    }

    fun callDeviceAddToken(request: UbiaApiType_DeviceAddTokenRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceAddTokenReplyData.Data>> {
        return callDeviceAddTokenEx(request, null)
    }

    fun callDeviceAddTokenEx(request: UbiaApiType_DeviceAddTokenRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceAddTokenReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceAddTokenRequest::class.java)
        // The token request goes to its own path, device_add_token, separate from device_add/v2.
        // The two are distinct endpoints with distinct request types.
        val url = makeApiUrl("/api/user/device/device_add_token")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceAddTokenReplyData.Data::class.java)
    }

    fun callDeviceUpdate(request: UbiaApiType_DeviceUpdateRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceUpdateReplyData.Data>> {
        return callDeviceUpdateEx(request, null)
    }

    fun callDeviceUpdateEx(request: UbiaApiType_DeviceUpdateRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceUpdateReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceUpdateRequest::class.java)
        // callDeviceUpdate maps to device_edit, not to a path named update. Keep the path if the
        // method is renamed.
        val url = makeApiUrl("/api/user/device/device_edit")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceUpdateReplyData.Data::class.java)
    }

    fun callTryActivateEsimKeepalivePackage(request: UbiaApiType_TryActivateEsimKeepalivePackageRequest
    ): Observable<BaseResponse<UbiaApiType_TryActivateEsimKeepalivePackageReplyData.Data>> {
        return callTryActivateEsimKeepalivePackageEx(request, null)
    }

    fun callTryActivateEsimKeepalivePackageEx(request: UbiaApiType_TryActivateEsimKeepalivePackageRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_TryActivateEsimKeepalivePackageReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_TryActivateEsimKeepalivePackageRequest::class.java)
        // Method, types and path all name the eSIM keepalive package, under the esim sub-path.
        val url = makeApiUrl("/api/user/device/esim/try_activate_keepalive_package")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_TryActivateEsimKeepalivePackageReplyData.Data::class.java)
    }

    fun callExtNoticeSetting(request: UbiaApiType_ExtNoticeSettingRequest
    ): Observable<BaseResponse<UbiaApiType_ExtNoticeSettingReplyData.Data>> {
        return callExtNoticeSettingEx(request, null)
    }

    fun callExtNoticeSettingEx(request: UbiaApiType_ExtNoticeSettingRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ExtNoticeSettingReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ExtNoticeSettingRequest::class.java)
        // The ext_notice_setting path is separate from notice_setting and notice_setting/v2. Each
        // of the three notice calls has its own request type, and they are not interchangeable.
        val url = makeApiUrl("/api/user/device/ext_notice_setting")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_ExtNoticeSettingReplyData.Data::class.java)
    }

    fun callDeviceExtraUpdate(request: UbiaApiType_DeviceExtraUpdateRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceExtraUpdateReplyData.Data>> {
        return callDeviceExtraUpdateEx(request, null)
    }

    fun callDeviceExtraUpdateEx(request: UbiaApiType_DeviceExtraUpdateRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceExtraUpdateReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceExtraUpdateRequest::class.java)
        // The types are named DeviceExtraUpdate without V2, but the path is extra_update/v2. The
        // request type must match the v2 body.
        val url = makeApiUrl("/api/user/device/extra_update/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceExtraUpdateReplyData.Data::class.java)
    }

    fun callDeviceListOrdering(request: UbiaApiType_DeviceListOrderingRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceListOrderingReplyData.Data>> {
        return callDeviceListOrderingEx(request, null)
    }

    fun callDeviceListOrderingEx(request: UbiaApiType_DeviceListOrderingRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceListOrderingReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceListOrderingRequest::class.java)
        // The ordering request is sent as one JSON body, so the whole list order travels in a
        // single call.
        val url = makeApiUrl("/api/user/device/list_ordering")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceListOrderingReplyData.Data::class.java)
    }

    fun callNewShare2DBarcode(request: UbiaApiType_NewShare2DBarcodeRequest
    ): Observable<BaseResponse<UbiaApiType_NewShare2DBarcodeReply.Data>> {
        return callNewShare2DBarcodeEx(request, null)
    }

    fun callNewShare2DBarcodeEx(request: UbiaApiType_NewShare2DBarcodeRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_NewShare2DBarcodeReply.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NewShare2DBarcodeRequest::class.java)
        // Like the add_shared call, this reply type is named ...Reply, and its nested Data class
        // is the payload.
        val url = makeApiUrl("/api/user/device/new_share_2dbarcode")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_NewShare2DBarcodeReply.Data::class.java)
    }

    fun callNoticeSetting(request: UbiaApiType_NoticeSettingRequest
    ): Observable<BaseResponse<UbiaApiType_NoticeSettingReplyData.Data>> {
        return callNoticeSettingEx(request, null)
    }

    fun callNoticeSettingEx(request: UbiaApiType_NoticeSettingRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_NoticeSettingReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NoticeSettingRequest::class.java)
        // This is the unversioned notice_setting path. The V2 call below uses a different request
        // type and path.
        val url = makeApiUrl("/api/user/device/notice_setting")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_NoticeSettingReplyData.Data::class.java)
    }

    fun callNoticeSettingV2(request: UbiaApiType_NoticeSettingV2Request
    ): Observable<BaseResponse<UbiaApiType_NoticeSettingV2ReplyData.Data>> {
        return callNoticeSettingV2Ex(request, null)
    }

    fun callNoticeSettingV2Ex(request: UbiaApiType_NoticeSettingV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_NoticeSettingV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NoticeSettingV2Request::class.java)
        // This is the v2 path for notice settings. It is paired only with the V2 request and reply
        // types.
        val url = makeApiUrl("/api/user/device/notice_setting/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_NoticeSettingV2ReplyData.Data::class.java)
    }

    fun callPutPetAvatar(request: UbiaApiType_PutPetAvatarRequest
    ): Observable<BaseResponse<UbiaApiType_PutPetAvatarReplyData.Data>> {
        return callPutPetAvatarEx(request, null)
    }

    fun callPutPetAvatarEx(request: UbiaApiType_PutPetAvatarRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutPetAvatarReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_PutPetAvatarRequest::class.java)
        // Putting a pet avatar and confirming it use two separate paths, put_pet_avatar and
        // confirm_pet_avatar, each with its own request type.
        val url = makeApiUrl("/api/user/device/put_pet_avatar")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_PutPetAvatarReplyData.Data::class.java)
    }

    fun callShareDevice(request: UbiaApiType_ShareDeviceRequest
    ): Observable<BaseResponse<UbiaApiType_ShareDeviceReplyData.Data>> {
        return callShareDeviceEx(request, null)
    }

    fun callShareDeviceEx(request: UbiaApiType_ShareDeviceRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ShareDeviceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ShareDeviceRequest::class.java)
        // The plain share path takes the ShareDevice request. share_do/v2 and share_update below
        // are separate endpoints.
        val url = makeApiUrl("/api/user/device/share")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_ShareDeviceReplyData.Data::class.java)
    }

    fun callDeviceShareDoV2(request: UbiaApiType_DeviceShareDoV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceShareDoV2ReplyData.Data>> {
        return callDeviceShareDoV2Ex(request, null)
    }

    fun callDeviceShareDoV2Ex(request: UbiaApiType_DeviceShareDoV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceShareDoV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceShareDoV2Request::class.java)
        // The path is share_do/v2, used with the DoV2 request and reply types.
        val url = makeApiUrl("/api/user/device/share_do/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceShareDoV2ReplyData.Data::class.java)
    }

    fun callDeviceShareUpdate(request: UbiaApiType_DeviceShareUpdateRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceShareUpdateReplyData.Data>> {
        return callDeviceShareUpdateEx(request, null)
    }

    fun callDeviceShareUpdateEx(request: UbiaApiType_DeviceShareUpdateRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceShareUpdateReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceShareUpdateRequest::class.java)
        // This is the unversioned share_update path. The V2 variant below has its own request and
        // reply types.
        val url = makeApiUrl("/api/user/device/share_update")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceShareUpdateReplyData.Data::class.java)
    }

    /**
     * Passes a null context, like the other short overloads.
     */
    fun callDeviceShareUpdateV2(request: UbiaApiType_DeviceShareUpdateV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceShareUpdateV2ReplyData.Data>> {
        return callDeviceShareUpdateV2Ex(request, null)
    }

}
