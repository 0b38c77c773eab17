package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_CheckVersioReplyData
import com.sylato.serverapi.type.UbiaApiType_CheckVersionRequest
import com.sylato.serverapi.type.UbiaApiType_CloudSnapshotImagesReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudSnapshotImagesRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAnalyticsAnimalActivityReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAnalyticsAnimalActivityRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceListV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceListV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceServicesReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceServicesRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddUsageRegionTipReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddUsageRegionTipRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceBindingInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceBindingInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceDiagnoseHelpDocReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceDiagnoseHelpDocRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceFamilyLocationsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceFamilyLocationsRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceInfoForPetReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceInfoForPetRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceMapObservationRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWebRTCTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWebRTCTokenRequest
import com.sylato.serverapi.type.UbiaApiType_GetDevicesDynamicInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDevicesDynamicInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetDevicesInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDevicesInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddReplyData
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddRequest
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueReplyData
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueRequest
import io.reactivex.Observable

// Endpoint wrappers: each serializes its request to JSON and posts it to a user query API.
class ApiService : ApiServiceBase() {
    /**
     * The short form always passes a null context. Use the Ex form when the call needs an
     * ApiRequestContext.
     */
    fun callGetCloudListSnapshotImages(
        request: UbiaApiType_CloudSnapshotImagesRequest
    ) = callGetCloudListSnapshotImagesEx(request, null)

    /**
     * This has the same shape as every Ex method in this class: build the adapter, build the URL,
     * serialize, then call. Only the request type, path and reply class differ, and all three must
     * match each other.
     */
    fun callGetCloudListSnapshotImagesEx(
        request: UbiaApiType_CloudSnapshotImagesRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CloudSnapshotImagesReplyData.Data>> {
        // A fresh Moshi adapter is looked up on every call. Moshi caches adapters, so the repeated
        // lookup is cheap, but the request class must still be one Moshi can serialize, or
        // adapter() throws before any network work.
        val reqJsonAdapter = moshi.adapter(UbiaApiType_CloudSnapshotImagesRequest::class.java)

        // makeApiUrl takes a path that starts with a slash. Every path in this class sits under
        // /api/user/qry, so these are user-scoped query calls.
        val url = makeApiUrl("/api/user/qry/cloudvideo/snapshot_images")
        // The request is serialized once here and sent as-is. Fields Moshi skips, such as
        // transient ones, never reach the server.
        val requestJson = reqJsonAdapter.toJson(request)
        // callApi gets the reply Data class because the generic type inside BaseResponse is erased
        // at runtime, so the class object is what lets the reply be parsed into the right type. If
        // the class does not match the endpoint's reply, parsing fails or yields empty fields.
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_CloudSnapshotImagesReplyData.Data::class.java
        )
    }

    fun callGetDeviceAddHelpDoc(request: UbiaApiType_GetDeviceAddHelpDocRequest) =
        callGetDeviceAddHelpDocEx(request, null)

    /**
     * The help-document lookup for adding a device. Its reply class is separate from the diagnose
     * help document below, even though the request flow is the same.
     */
    fun callGetDeviceAddHelpDocEx(
        request: UbiaApiType_GetDeviceAddHelpDocRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceAddHelpDocReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDeviceAddHelpDocRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/add_help_doc")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceAddHelpDocReplyData.Data::class.java
        )
    }

    fun callGetDeviceAddUsageRegionTip(request: UbiaApiType_GetDeviceAddUsageRegionTipRequest) =
        callGetDeviceAddUsageRegionTipEx(request, null)

    /**
     * The request type is long, so the adapter call is wrapped onto two lines. The behaviour is
     * the same as the single-line methods.
     */
    fun callGetDeviceAddUsageRegionTipEx(
        request: UbiaApiType_GetDeviceAddUsageRegionTipRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceAddUsageRegionTipReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceAddUsageRegionTipRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/add_usage_region_tip")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceAddUsageRegionTipReplyData.Data::class.java
        )
    }

    fun callDeviceAlexa(request: UbiaApiType_DeviceAlexaRequest) =
        callDeviceAlexaEx(request, null)

    fun callDeviceAlexaEx(
        request: UbiaApiType_DeviceAlexaRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceAlexaReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_DeviceAlexaRequest::class.java)

        // The path carries a v2 suffix, so any field change in the request or reply type has to
        // match that version of the endpoint.
        val url = makeApiUrl("/api/user/qry/device/alexa_info/v2")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceAlexaReplyData.Data::class.java
        )
    }

    fun callDeviceAnalyticsAnimalActivity(request: UbiaApiType_DeviceAnalyticsAnimalActivityRequest) =
        callDeviceAnalyticsAnimalActivityEx(request, null)

    fun callDeviceAnalyticsAnimalActivityEx(
        request: UbiaApiType_DeviceAnalyticsAnimalActivityRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceAnalyticsAnimalActivityReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_DeviceAnalyticsAnimalActivityRequest::class.java)

        // This path is nested one level deeper, under analytics. makeApiUrl receives it whole,
        // without splitting.
        val url = makeApiUrl("/api/user/qry/device/analytics/animal_activity")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceAnalyticsAnimalActivityReplyData.Data::class.java
        )
    }

    fun callQueryDeviceBindIssue(request: UbiaApiType_QueryDeviceBindIssueRequest) =
        callQueryDeviceBindIssueEx(request, null)

    /**
     * The path is bind_issue, while the next method uses binding_info. The two endpoints have
     * separate request and reply types and must not be swapped.
     */
    fun callQueryDeviceBindIssueEx(
        request: UbiaApiType_QueryDeviceBindIssueRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_QueryDeviceBindIssueReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_QueryDeviceBindIssueRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/bind_issue")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_QueryDeviceBindIssueReplyData.Data::class.java
        )
    }

    fun callGetDeviceBindingInfo(request: UbiaApiType_GetDeviceBindingInfoRequest) =
        callGetDeviceBindingInfoEx(request, null)

    fun callGetDeviceBindingInfoEx(
        request: UbiaApiType_GetDeviceBindingInfoRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceBindingInfoReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDeviceBindingInfoRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/binding_info")
        // The URL is built before serialization, but the two steps do not depend on each other.
        // Swapping their order changes nothing.
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceBindingInfoReplyData.Data::class.java
        )
    }

    fun callCheckVersion(request: UbiaApiType_CheckVersionRequest) =
        callCheckVersionEx(request, null)

    /**
     * The path ends in v3, so the request and reply types must keep the field layout of that
     * version. The reply type is spelled UbiaApiType_CheckVersioReplyData and must be used exactly
     * as written.
     */
    fun callCheckVersionEx(
        request: UbiaApiType_CheckVersionRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CheckVersioReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_CheckVersionRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/check_version/v3")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_CheckVersioReplyData.Data::class.java
        )
    }

    fun callGetDeviceServices(request: UbiaApiType_DeviceServicesRequest) =
        callGetDeviceServicesEx(request, null)

    fun callGetDeviceServicesEx(
        request: UbiaApiType_DeviceServicesRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceServicesReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_DeviceServicesRequest::class.java)

        // The path repeats "device" (device/device_services). Keep the path exactly as written,
        // because the server matches it literally.
        val url = makeApiUrl("/api/user/qry/device/device_services")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceServicesReplyData.Data::class.java
        )
    }

    fun callGetDeviceDiagnoseHelpDoc(request: UbiaApiType_GetDeviceDiagnoseHelpDocRequest) =
        callGetDeviceDiagnoseHelpDocEx(request, null)

    fun callGetDeviceDiagnoseHelpDocEx(
        request: UbiaApiType_GetDeviceDiagnoseHelpDocRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceDiagnoseHelpDocReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceDiagnoseHelpDocRequest::class.java)

        // The path uses the short form diag_help_doc. The method name does not appear in the URL,
        // so renaming the method leaves the endpoint unchanged.
        val url = makeApiUrl("/api/user/qry/device/diag_help_doc")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceDiagnoseHelpDocReplyData.Data::class.java
        )
    }

    fun callGetDevicesDynamicInfo(request: UbiaApiType_GetDevicesDynamicInfoRequest) =
        callGetDevicesDynamicInfoEx(request, null)

    /**
     * This method takes a request for several devices (GetDevices...). The reply Data shape
     * belongs to this endpoint alone, not to the single-device info call.
     */
    fun callGetDevicesDynamicInfoEx(
        request: UbiaApiType_GetDevicesDynamicInfoRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDevicesDynamicInfoReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDevicesDynamicInfoRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/dynamic_info")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDevicesDynamicInfoReplyData.Data::class.java
        )
    }

    fun callGetDeviceFamilyLocations(request: UbiaApiType_GetDeviceFamilyLocationsRequest) =
        callGetDeviceFamilyLocationsEx(request, null)

    fun callGetDeviceFamilyLocationsEx(
        request: UbiaApiType_GetDeviceFamilyLocationsRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceFamilyLocationsReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceFamilyLocationsRequest::class.java)

        // The reply for family locations is parsed into its own Data class, passed below.
        val url = makeApiUrl("/api/user/qry/device/family_locations")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceFamilyLocationsReplyData.Data::class.java
        )
    }

    fun callGetDeviceWebrtcToken(request: UbiaApiType_GetDeviceWebRTCTokenRequest) =
        callGetDeviceWebrtcTokenEx(request, null)

    /**
     * The method name says Webrtc, but the request and reply types say WebRTC. Both spellings are
     * in use and have to be referenced exactly as they are.
     */
    fun callGetDeviceWebrtcTokenEx(
        request: UbiaApiType_GetDeviceWebRTCTokenRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceWebRTCTokenReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceWebRTCTokenRequest::class.java)

        // The path begins with get_, unlike its neighbours. It still goes through the same query
        // flow.
        val url = makeApiUrl("/api/user/qry/device/get_webrtc_token")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceWebRTCTokenReplyData.Data::class.java
        )
    }

    fun callGetDevicesInfo(request: UbiaApiType_GetDevicesInfoRequest) =
        callGetDevicesInfoEx(request, null)

    fun callGetDevicesInfoEx(
        request: UbiaApiType_GetDevicesInfoRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDevicesInfoReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDevicesInfoRequest::class.java)

        // Another v2 path. The request and reply types here are tied to that version, not to an
        // unversioned info endpoint.
        val url = makeApiUrl("/api/user/qry/device/info/v2")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDevicesInfoReplyData.Data::class.java
        )
    }

    fun callGetInfoForDeviceAdd(request: UbiaApiType_GetInfoForDeviceAddRequest) =
        callGetInfoForDeviceAddEx(request, null)

    fun callGetInfoForDeviceAddEx(
        request: UbiaApiType_GetInfoForDeviceAddRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetInfoForDeviceAddReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetInfoForDeviceAddRequest::class.java)

        // info_for_add and info_for_pet below share a prefix, but each needs its own request and
        // reply pair. Passing the wrong reply class here would not be caught at compile time
        // beyond the generic type.
        val url = makeApiUrl("/api/user/qry/device/info_for_add")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetInfoForDeviceAddReplyData.Data::class.java
        )
    }

    fun callGetDeviceInfoForPet(request: UbiaApiType_GetDeviceInfoForPetRequest) =
        callGetDeviceInfoForPetEx(request, null)

    fun callGetDeviceInfoForPetEx(
        request: UbiaApiType_GetDeviceInfoForPetRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceInfoForPetReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDeviceInfoForPetRequest::class.java)

        // The pet info endpoint uses the same request, serialize, call sequence as the rest. Its
        // reply Data class decides what callApi parses.
        val url = makeApiUrl("/api/user/qry/device/info_for_pet")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceInfoForPetReplyData.Data::class.java
        )
    }

    fun callGetDeviceListV2(request: UbiaApiType_DeviceListV2Request) =
        callGetDeviceListV2Ex(request, null)

    fun callGetDeviceListV2Ex(
        request: UbiaApiType_DeviceListV2Request, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceListV2ReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_DeviceListV2Request::class.java)

        // The list endpoint is versioned as v2, and the reply class passed below must stay the V2
        // reply Data to match it.
        val url = makeApiUrl("/api/user/qry/device/list/v2")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceListV2ReplyData.Data::class.java
        )
    }

    /**
     * This overload forwards to an Ex variant with a null context, like the others; the reply type
     * comes from that Ex method.
     */
    fun callGetDeviceMapObservation(request: UbiaApiType_GetDeviceMapObservationRequest) =
        callGetDeviceMapObservationEx(request, null)

}
