package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AppGetEsimDeleteProfileListReplyData
import com.sylato.serverapi.type.UbiaApiType_AppGetEsimDeleteProfileListRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceSharesV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceSharesV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceTempTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceTempTokenRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityListRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceMapObservationReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceMapObservationRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackListRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherListRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageCalendarReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageCalendarRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageExistsAfterReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageExistsAfterRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageReadProgressReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageReadProgressRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageUnreadStatusReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageUnreadStatusRequest
import com.sylato.serverapi.type.UbiaApiType_GetPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_GetPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_GetSystemNotificationListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetSystemNotificationListRequest
import com.sylato.serverapi.type.UbiaApiType_RefreshDeviceTrackListReplyData
import com.sylato.serverapi.type.UbiaApiType_RefreshDeviceTrackListRequest
import com.sylato.serverapi.type.UbiaApiType_ShareInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_ShareInfoRequest
import com.sylato.serverapi.type.UbiaApiType_ShareInfoV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_ShareInfoV2Request
import io.reactivex.Observable

// Request methods that post a typed request to a user query endpoint and return its observable reply.
class ApiService : ApiServiceBase() {

    // 获取设备地图观察位置
    fun callGetDeviceMapObservationEx(request: UbiaApiType_GetDeviceMapObservationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceMapObservationReplyData.Data>> {
        // This method has only the Ex form, so every caller must supply the context argument
        // itself, even when it is null. The other methods also offer a short form that passes null
        // for them.
        val adapter = moshi.adapter(UbiaApiType_GetDeviceMapObservationRequest::class.java)
        // makeApiUrl gets only the path. Every method builds its full address the same way, so a
        // change to the base address stays in one place.
        val url = makeApiUrl("/api/user/qry/device/map/observe")
        // The request is turned into JSON by the adapter for its own declared class. A subclass
        // instance would be written with only the declared class's fields.
        val jData = adapter.toJson(request)
        // The context is passed through unchanged and may be null. The short forms always pass
        // null here.
        val req = makeRequest(url, jData, context)
        // The reply class given here must match the generic type in the return signature. callApi
        // receives it as a runtime class object, so the compiler does not compare the two.
        return callApi(req, UbiaApiType_GetDeviceMapObservationReplyData.Data::class.java)
    }

    // PTZ截图
    fun callGetPtzSnap(request: UbiaApiType_GetPtzSnapRequest): Observable<BaseResponse<UbiaApiType_GetPtzSnapReplyData.Data>> {
        // This is the same as calling the Ex form with a null context. Every short form below
        // follows this rule, so a caller needing request context must use the Ex form.
        return callGetPtzSnapEx(request, null)
    }

    fun callGetPtzSnapEx(request: UbiaApiType_GetPtzSnapRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetPtzSnapReplyData.Data>> {
        // A fresh adapter is looked up from moshi on each call. Nothing is cached in this class,
        // so the methods keep no state between calls.
        val adapter = moshi.adapter(UbiaApiType_GetPtzSnapRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/ptz_snap")
        // The JSON body is built before the request object, because makeRequest takes the
        // serialized text, not the typed request.
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        // The returned Observable is handed back as callApi produces it. No threading, retry or
        // error mapping is added in this method.
        return callApi(req, UbiaApiType_GetPtzSnapReplyData.Data::class.java)
    }

    // 获取设备临时token
    fun callDeviceTempToken(request: UbiaApiType_DeviceTempTokenRequest): Observable<BaseResponse<UbiaApiType_DeviceTempTokenReplyData.Data>> {
        return callDeviceTempTokenEx(request, null)
    }

    fun callDeviceTempTokenEx(request: UbiaApiType_DeviceTempTokenRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceTempTokenReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceTempTokenRequest::class.java)
        // The path says query_add_result while the method and its reply type speak of a temporary
        // device token. Match calls to this endpoint by the path, not by the method name.
        val url = makeApiUrl("/api/user/qry/device/query_add_result")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_DeviceTempTokenReplyData.Data::class.java)
    }

    // 获取设备分享信息
    fun callShareInfo(request: UbiaApiType_ShareInfoRequest): Observable<BaseResponse<UbiaApiType_ShareInfoReplyData.Data>> {
        return callShareInfoEx(request, null)
    }

    fun callShareInfoEx(request: UbiaApiType_ShareInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ShareInfoReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ShareInfoRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/share_info")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_ShareInfoReplyData.Data::class.java)
    }

    // 获取分享信息 V2
    fun callShareInfoV2(request: UbiaApiType_ShareInfoV2Request): Observable<BaseResponse<UbiaApiType_ShareInfoV2ReplyData.Data>> {
        return callShareInfoV2Ex(request, null)
    }

    fun callShareInfoV2Ex(request: UbiaApiType_ShareInfoV2Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ShareInfoV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ShareInfoV2Request::class.java)
        // The V2 endpoint differs from the plain share_info one only by the trailing /v2 segment.
        // Each path is paired with its own request and reply types, so swapping a path without
        // swapping the types would mismatch the JSON on both sides.
        val url = makeApiUrl("/api/user/qry/device/share_info/v2")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_ShareInfoV2ReplyData.Data::class.java)
    }

    // 获取设备分享列表V2
    fun callDeviceSharesV2(request: UbiaApiType_DeviceSharesV2Request): Observable<BaseResponse<UbiaApiType_DeviceSharesV2ReplyData.Data>> {
        return callDeviceSharesV2Ex(request, null)
    }

    fun callDeviceSharesV2Ex(request: UbiaApiType_DeviceSharesV2Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceSharesV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceSharesV2Request::class.java)
        // There is a shares/v2 path but no plain shares path here. Pairing this with the
        // share_info methods by name alone would pick the wrong endpoint.
        val url = makeApiUrl("/api/user/qry/device/shares/v2")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_DeviceSharesV2ReplyData.Data::class.java)
    }

    // 获取设备轨迹详情
    fun callGetDeviceTrackDetail(request: UbiaApiType_GetDeviceTrackDetailRequest): Observable<BaseResponse<UbiaApiType_GetDeviceTrackDetailReplyData.Data>> {
        return callGetDeviceTrackDetailEx(request, null)
    }

    fun callGetDeviceTrackDetailEx(request: UbiaApiType_GetDeviceTrackDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceTrackDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceTrackDetailRequest::class.java)
        // The track detail and track list endpoints share the track/ prefix. Their request and
        // reply types are distinct, and each must stay with its own path.
        val url = makeApiUrl("/api/user/qry/device/track/detail")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceTrackDetailReplyData.Data::class.java)
    }

    // 获取设备轨迹列表
    fun callGetDeviceTrackList(request: UbiaApiType_GetDeviceTrackListRequest): Observable<BaseResponse<UbiaApiType_GetDeviceTrackListReplyData.Data>> {
        return callGetDeviceTrackListEx(request, null)
    }

    fun callGetDeviceTrackListEx(request: UbiaApiType_GetDeviceTrackListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceTrackListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceTrackListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/track/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceTrackListReplyData.Data::class.java)
    }

    // 刷新设备轨迹列表
    fun callRefreshDeviceTrackList(request: UbiaApiType_RefreshDeviceTrackListRequest): Observable<BaseResponse<UbiaApiType_RefreshDeviceTrackListReplyData.Data>> {
        return callRefreshDeviceTrackListEx(request, null)
    }

    fun callRefreshDeviceTrackListEx(request: UbiaApiType_RefreshDeviceTrackListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_RefreshDeviceTrackListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RefreshDeviceTrackListRequest::class.java)
        // This refresh call posts to track_refresh, a sibling of the track paths below rather than
        // a child of track/. Only the path decides which endpoint is hit, so keep it as written
        // even though it breaks the track/detail and track/list pattern.
        val url = makeApiUrl("/api/user/qry/device/track_refresh")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_RefreshDeviceTrackListReplyData.Data::class.java)
    }

    // 获取设备天气信息
    fun callGetDeviceWeatherInfo(request: UbiaApiType_GetDeviceWeatherInfoRequest): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherInfoReplyData.Data>> {
        return callGetDeviceWeatherInfoEx(request, null)
    }

    fun callGetDeviceWeatherInfoEx(request: UbiaApiType_GetDeviceWeatherInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherInfoReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceWeatherInfoRequest::class.java)
        // The weather info and weather list endpoints differ only in the last segment. Take care
        // to keep each path paired with its own type pair when editing.
        val url = makeApiUrl("/api/user/qry/device/weather/info")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceWeatherInfoReplyData.Data::class.java)
    }

    // 获取设备天气列表
    fun callGetDeviceWeatherList(request: UbiaApiType_GetDeviceWeatherListRequest): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherListReplyData.Data>> {
        return callGetDeviceWeatherListEx(request, null)
    }

    fun callGetDeviceWeatherListEx(request: UbiaApiType_GetDeviceWeatherListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceWeatherListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/weather/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceWeatherListReplyData.Data::class.java)
    }

    // 获取消息日历
    fun callGetMessageCalendar(request: UbiaApiType_GetMessageCalendarRequest): Observable<BaseResponse<UbiaApiType_GetMessageCalendarReplyData.Data>> {
        return callGetMessageCalendarEx(request, null)
    }

    fun callGetMessageCalendarEx(request: UbiaApiType_GetMessageCalendarRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageCalendarReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageCalendarRequest::class.java)
        // The message endpoints live under /api/user/qry/message/, apart from the device ones
        // under /api/user/qry/device/. The prefix is part of each literal, not shared.
        val url = makeApiUrl("/api/user/qry/message/calendar")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageCalendarReplyData.Data::class.java)
    }

    // 获取设备活动详情
    fun callGetDeviceActivityDetail(request: UbiaApiType_GetDeviceActivityDetailRequest): Observable<BaseResponse<UbiaApiType_GetDeviceActivityDetailReplyData.Data>> {
        return callGetDeviceActivityDetailEx(request, null)
    }

    fun callGetDeviceActivityDetailEx(request: UbiaApiType_GetDeviceActivityDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceActivityDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceActivityDetailRequest::class.java)
        // The device activity paths sit under the message prefix, not the device prefix, even
        // though the method names say Device.
        val url = makeApiUrl("/api/user/qry/message/device_activity/detail")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceActivityDetailReplyData.Data::class.java)
    }

    // 获取设备活动列表
    fun callGetDeviceActivityList(request: UbiaApiType_GetDeviceActivityListRequest): Observable<BaseResponse<UbiaApiType_GetDeviceActivityListReplyData.Data>> {
        return callGetDeviceActivityListEx(request, null)
    }

    fun callGetDeviceActivityListEx(request: UbiaApiType_GetDeviceActivityListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceActivityListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceActivityListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/device_activity/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceActivityListReplyData.Data::class.java)
    }

    // 检查是否存在消息
    fun callGetMessageExistsAfter(request: UbiaApiType_GetMessageExistsAfterRequest): Observable<BaseResponse<UbiaApiType_GetMessageExistsAfterReplyData.Data>> {
        return callGetMessageExistsAfterEx(request, null)
    }

    fun callGetMessageExistsAfterEx(request: UbiaApiType_GetMessageExistsAfterRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageExistsAfterReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageExistsAfterRequest::class.java)
        // The exists_after endpoint takes whatever the request type holds. This method adds
        // nothing to the body beyond serializing that request.
        val url = makeApiUrl("/api/user/qry/message/exists_after")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageExistsAfterReplyData.Data::class.java)
    }

    // 获取消息阅读进度
    fun callGetMessageReadProgress(request: UbiaApiType_GetMessageReadProgressRequest): Observable<BaseResponse<UbiaApiType_GetMessageReadProgressReplyData.Data>> {
        return callGetMessageReadProgressEx(request, null)
    }

    fun callGetMessageReadProgressEx(request: UbiaApiType_GetMessageReadProgressRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageReadProgressReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageReadProgressRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/read_progress")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageReadProgressReplyData.Data::class.java)
    }

    // 获取系统通知列表
    fun callGetSystemNotificationList(request: UbiaApiType_GetSystemNotificationListRequest): Observable<BaseResponse<UbiaApiType_GetSystemNotificationListReplyData.Data>> {
        return callGetSystemNotificationListEx(request, null)
    }

    fun callGetSystemNotificationListEx(request: UbiaApiType_GetSystemNotificationListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetSystemNotificationListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetSystemNotificationListRequest::class.java)
        // The system notification list path is nested one level deeper than the other message list
        // paths, under system_notification/.
        val url = makeApiUrl("/api/user/qry/message/system_notification/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetSystemNotificationListReplyData.Data::class.java)
    }

    // 获取未读消息状态
    fun callGetMessageUnreadStatus(request: UbiaApiType_GetMessageUnreadStatusRequest): Observable<BaseResponse<UbiaApiType_GetMessageUnreadStatusReplyData.Data>> {
        return callGetMessageUnreadStatusEx(request, null)
    }

    fun callGetMessageUnreadStatusEx(request: UbiaApiType_GetMessageUnreadStatusRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageUnreadStatusReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageUnreadStatusRequest::class.java)
        // The unread status and read progress endpoints are separate calls with separate reply
        // types. One reply is not derived from the other here.
        val url = makeApiUrl("/api/user/qry/message/unread_status")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageUnreadStatusReplyData.Data::class.java)
    }

    // 获取需要删除的eSIM配置文件列表
    fun callAppGetEsimDeleteProfileList(request: UbiaApiType_AppGetEsimDeleteProfileListRequest): Observable<BaseResponse<UbiaApiType_AppGetEsimDeleteProfileListReplyData.Data>> {
        // This short form forwards a null context, the same as the other short forms.
        return callAppGetEsimDeleteProfileListEx(request, null)
    }

}
