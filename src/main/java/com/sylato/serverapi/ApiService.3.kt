package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AddAppFeedbackReplyData
import com.sylato.serverapi.type.UbiaApiType_AddAppFeedbackRequest
import com.sylato.serverapi.type.UbiaApiType_AddSharedDeviceReply
import com.sylato.serverapi.type.UbiaApiType_AddSharedDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_BindOpenAuthReplyData
import com.sylato.serverapi.type.UbiaApiType_BindOpenAuthRequest
import com.sylato.serverapi.type.UbiaApiType_CardUnlockReplyData
import com.sylato.serverapi.type.UbiaApiType_CardUnlockRequest
import com.sylato.serverapi.type.UbiaApiType_ClaimLifetimePlanReply
import com.sylato.serverapi.type.UbiaApiType_ClaimLifetimePlanRequest
import com.sylato.serverapi.type.UbiaApiType_ConfirmPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_ConfirmPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_DelLocationReplyData
import com.sylato.serverapi.type.UbiaApiType_DelLocationRequest
import com.sylato.serverapi.type.UbiaApiType_DelPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_DelPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoReplyData
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoRequest
import com.sylato.serverapi.type.UbiaApiType_EventActionReplyData
import com.sylato.serverapi.type.UbiaApiType_EventActionRequest
import com.sylato.serverapi.type.UbiaApiType_ExtraInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_ExtraInfoRequest
import com.sylato.serverapi.type.UbiaApiType_FriendReplyData
import com.sylato.serverapi.type.UbiaApiType_FriendRequest
import com.sylato.serverapi.type.UbiaApiType_LogoutReplyData
import com.sylato.serverapi.type.UbiaApiType_LogoutRequest
import com.sylato.serverapi.type.UbiaApiType_ModifyPwdReplyData
import com.sylato.serverapi.type.UbiaApiType_ModifyPwdRequest
import com.sylato.serverapi.type.UbiaApiType_PutCloudEventTagReplyData
import com.sylato.serverapi.type.UbiaApiType_PutCloudEventTagRequest
import com.sylato.serverapi.type.UbiaApiType_PutUserAvatarReplyData
import com.sylato.serverapi.type.UbiaApiType_PutUserAvatarRequest
import com.sylato.serverapi.type.UbiaApiType_RevokeV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_RevokeV3Request
import com.sylato.serverapi.type.UbiaApiType_UpdateExtraInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateExtraInfoRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateFriendRemarkReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateFriendRemarkRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateUserInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateUserInfoRequest
import io.reactivex.Observable

// API call wrappers: each serialises a request with Moshi and posts it to one server path.
class ApiService : ApiServiceBase() {
    /**
     * 绑定OpenAuth平台登录账号
     * /user/account/bind_open_auth
     */
    public fun callBindOpenAuthAccountEx(request: UbiaApiType_BindOpenAuthRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_BindOpenAuthReplyData.Data>> {
        // This is the only endpoint here without a context-free overload. Callers must pass the
        // ApiRequestContext argument explicitly, even if it is null.
        val moshi = this.moshi
        // The adapter is bound to the request's concrete class. Serialising a subclass instance
        // through it writes only the fields this class declares.
        val adapter = moshi.adapter(UbiaApiType_BindOpenAuthRequest::class.java)

        // The documented path above omits the "/api" prefix, but the string passed to makeApiUrl
        // must carry it. Every wrapper in this class follows the same pattern, so a new endpoint
        // copied from a doc comment needs "/api" added in front.
        val url = makeApiUrl("/api/user/account/bind_open_auth")
        // Serialisation happens on the calling thread when this method runs, not on subscription.
        // A request that the adapter cannot encode throws here rather than reaching the
        // Observable's error channel.
        val requestBody = adapter.toJson(request)
        // The body is a JSON string built by the adapter. This method does not add or check
        // headers or other transport details; whatever it needs comes from the context, and null
        // is an accepted value.
        val rx = this.makeRequest(url, requestBody, context)
        // The reply type is the nested Data class, not the outer reply wrapper. callApi is given
        // that class to decode the payload inside BaseResponse, so passing the outer type would
        // mismatch the declared return type.
        return callApi(rx, UbiaApiType_BindOpenAuthReplyData.Data::class.java)
    }

    /**
     * 删除用户位置
     * /user/account/del_location
     */
    public fun callDeleteUserLocation(request: UbiaApiType_DelLocationRequest): Observable<BaseResponse<UbiaApiType_DelLocationReplyData.Data>> {
        // This overload always passes a null context. Code that needs per-call request settings
        // must call the Ex variant instead.
        return callDeleteUserLocationEx(request, null)
    }
    /**
     * The Ex variants hold the real logic and the plain overloads only forward to them. Changes to
     * URL, serialisation or decoding belong here so both entry points stay in step.
     */
    public fun callDeleteUserLocationEx(request: UbiaApiType_DelLocationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DelLocationReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_DelLocationRequest::class.java)

        val url = makeApiUrl("/api/user/account/del_location")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_DelLocationReplyData.Data::class.java)
    }

    /**
     * 获取用户app额外信息
     * /user/account/extra_info
     */
    public fun callExtraInfo(request: UbiaApiType_ExtraInfoRequest): Observable<BaseResponse<UbiaApiType_ExtraInfoReplyData.Data>> {
        return callExtraInfoEx(request, null)
    }
    public fun callExtraInfoEx(request: UbiaApiType_ExtraInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ExtraInfoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ExtraInfoRequest::class.java)

        val url = makeApiUrl("/api/user/account/extra_info")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ExtraInfoReplyData.Data::class.java)
    }

    /**
     * 好友操作
     * /user/account/friend
     */
    public fun callFriend(request: UbiaApiType_FriendRequest): Observable<BaseResponse<UbiaApiType_FriendReplyData.Data>> {
        return callFriendEx(request, null)
    }
    public fun callFriendEx(request: UbiaApiType_FriendRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_FriendReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_FriendRequest::class.java)

        val url = makeApiUrl("/api/user/account/friend")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_FriendReplyData.Data::class.java)
    }

    /**
     * 用户退出登录
     * /user/account/logout/v2
     */
    public fun callLogout(request: UbiaApiType_LogoutRequest): Observable<BaseResponse<UbiaApiType_LogoutReplyData.Data>> {
        return callLogoutEx(request, null)
    }
    public fun callLogoutEx(request: UbiaApiType_LogoutRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_LogoutReplyData.Data>> {
        // The adapter is looked up from the shared Moshi instance on every call instead of being
        // stored in a field.
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_LogoutRequest::class.java)

        // The path ends in "/v2". Only this versioned URL is ever called, so the request and reply
        // types must match that version's contract.
        val url = makeApiUrl("/api/user/account/logout/v2")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_LogoutReplyData.Data::class.java)
    }

    /**
     * 修改用户密码
     * /user/account/modify_pwd
     */
    public fun callModifyPwd(request: UbiaApiType_ModifyPwdRequest): Observable<BaseResponse<UbiaApiType_ModifyPwdReplyData.Data>> {
        return callModifyPwdEx(request, null)
    }
    public fun callModifyPwdEx(request: UbiaApiType_ModifyPwdRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ModifyPwdReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ModifyPwdRequest::class.java)

        val url = makeApiUrl("/api/user/account/modify_pwd")
        // The request is serialised as a plain JSON body, so any password fields in it travel as
        // whatever values the caller placed in the request object. This method does not transform
        // them.
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ModifyPwdReplyData.Data::class.java)
    }

    /**
     * 获取用户头像上传的URL
     * /user/account/put_avatar
     */
    public fun callGetUserAvatarPutUrl(request: UbiaApiType_PutUserAvatarRequest): Observable<BaseResponse<UbiaApiType_PutUserAvatarReplyData.Data>> {
        return callGetUserAvatarPutUrlEx(request, null)
    }
    public fun callGetUserAvatarPutUrlEx(request: UbiaApiType_PutUserAvatarRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutUserAvatarReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_PutUserAvatarRequest::class.java)

        // The reply carries data for a separate upload. This call itself sends only the JSON
        // request, never image bytes.
        val url = makeApiUrl("/api/user/account/put_avatar")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_PutUserAvatarReplyData.Data::class.java)
    }

    /**
     * 注销用户账号
     * /user/account/revoke/v3
     */
    public fun callRevokeV3(request: UbiaApiType_RevokeV3Request): Observable<BaseResponse<UbiaApiType_RevokeV3ReplyData.Data>> {
        return callRevokeV3Ex(request, null)
    }
    /**
     * This call is sent like every other here: there is no extra confirmation step or special
     * error handling inside this method.
     */
    public fun callRevokeV3Ex(request: UbiaApiType_RevokeV3Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_RevokeV3ReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_RevokeV3Request::class.java)

        // The path ends in "/v3", matching the V3 request and reply types. Changing either the URL
        // or the types alone would pair one version's body with another version's endpoint.
        val url = makeApiUrl("/api/user/account/revoke/v3")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_RevokeV3ReplyData.Data::class.java)
    }

    /**
     * 更新用户app额外信息
     * /user/account/update_extra_info
     */
    public fun callUpdateExtraInfo(request: UbiaApiType_UpdateExtraInfoRequest): Observable<BaseResponse<UbiaApiType_UpdateExtraInfoReplyData.Data>> {
        return callUpdateExtraInfoEx(request, null)
    }
    public fun callUpdateExtraInfoEx(request: UbiaApiType_UpdateExtraInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_UpdateExtraInfoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_UpdateExtraInfoRequest::class.java)

        val url = makeApiUrl("/api/user/account/update_extra_info")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_UpdateExtraInfoReplyData.Data::class.java)
    }

    /**
     * 修改好友备注
     * /user/account/update_friend_remark
     */
    public fun callUpdateFriendRemark(request: UbiaApiType_UpdateFriendRemarkRequest): Observable<BaseResponse<UbiaApiType_UpdateFriendRemarkReplyData.Data>> {
        return callUpdateFriendRemarkEx(request, null)
    }
    public fun callUpdateFriendRemarkEx(request: UbiaApiType_UpdateFriendRemarkRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_UpdateFriendRemarkReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_UpdateFriendRemarkRequest::class.java)

        val url = makeApiUrl("/api/user/account/update_friend_remark")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_UpdateFriendRemarkReplyData.Data::class.java)
    }

    /**
     * 修改用户属性
     * /user/account/update_user_info
     */
    public fun callUpdateAccountInfo(request: UbiaApiType_UpdateUserInfoRequest): Observable<BaseResponse<UbiaApiType_UpdateUserInfoReplyData.Data>> {
        return callUpdateAccountInfoEx(request, null)
    }
    public fun callUpdateAccountInfoEx(request: UbiaApiType_UpdateUserInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_UpdateUserInfoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_UpdateUserInfoRequest::class.java)

        val url = makeApiUrl("/api/user/account/update_user_info")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_UpdateUserInfoReplyData.Data::class.java)
    }

    /**
     * 添加app反馈
     * /user/add_app_feedback
     */
    public fun callAddAppFeedback(request: UbiaApiType_AddAppFeedbackRequest): Observable<BaseResponse<UbiaApiType_AddAppFeedbackReplyData.Data>> {
        return callAddAppFeedbackEx(request, null)
    }
    public fun callAddAppFeedbackEx(request: UbiaApiType_AddAppFeedbackRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AddAppFeedbackReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_AddAppFeedbackRequest::class.java)

        // This path sits directly under "/api/user" rather than under "/api/user/account", unlike
        // the account calls above.
        val url = makeApiUrl("/api/user/add_app_feedback")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_AddAppFeedbackReplyData.Data::class.java)
    }

    /**
     * 领取终身套餐
     * /user/card/claim_lifetime_plan
     */
    public fun callClaimLifetimePlan(request: UbiaApiType_ClaimLifetimePlanRequest): Observable<BaseResponse<UbiaApiType_ClaimLifetimePlanReply.Data>> {
        return callClaimLifetimePlanEx(request, null)
    }
    /**
     * The reply class here is named ...Reply rather than ...ReplyData. Its nested Data class is
     * still what callApi decodes.
     */
    public fun callClaimLifetimePlanEx(request: UbiaApiType_ClaimLifetimePlanRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ClaimLifetimePlanReply.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ClaimLifetimePlanRequest::class.java)

        // The card endpoints share the "/api/user/card" prefix.
        val url = makeApiUrl("/api/user/card/claim_lifetime_plan")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ClaimLifetimePlanReply.Data::class.java)
    }

    /**
     * 解锁卡
     * /user/card/unlock
     */
    public fun callCardUnlock(request: UbiaApiType_CardUnlockRequest): Observable<BaseResponse<UbiaApiType_CardUnlockReplyData.Data>> {
        return callCardUnlockEx(request, null)
    }
    public fun callCardUnlockEx(request: UbiaApiType_CardUnlockRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_CardUnlockReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_CardUnlockRequest::class.java)

        val url = makeApiUrl("/api/user/card/unlock")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_CardUnlockReplyData.Data::class.java)
    }

    /**
     * 删除云存储视频
     * /user/cloudvideo/delete
     */
    public fun callDeleteCloudVideo(request: UbiaApiType_DeleteCloudVideoRequest): Observable<BaseResponse<UbiaApiType_DeleteCloudVideoReplyData.Data>> {
        return callDeleteCloudVideoEx(request, null)
    }
    public fun callDeleteCloudVideoEx(request: UbiaApiType_DeleteCloudVideoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeleteCloudVideoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_DeleteCloudVideoRequest::class.java)

        // All cloud video operations post under "/api/user/cloudvideo".
        val url = makeApiUrl("/api/user/cloudvideo/delete")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_DeleteCloudVideoReplyData.Data::class.java)
    }

    /**
     * 云存储事件操作
     * /user/cloudvideo/event_do/v2
     */
    public fun callEventAction(request: UbiaApiType_EventActionRequest): Observable<BaseResponse<UbiaApiType_EventActionReplyData.Data>> {
        return callEventActionEx(request, null)
    }
    public fun callEventActionEx(request: UbiaApiType_EventActionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_EventActionReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_EventActionRequest::class.java)

        // The path ends in "/v2", so the EventAction request and reply types must follow that
        // version's contract.
        val url = makeApiUrl("/api/user/cloudvideo/event_do/v2")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_EventActionReplyData.Data::class.java)
    }

    /**
     * 更新云视屏给tag标签
     * /user/cloudvideo/put_event_tag
     */
    public fun callPutCloudEventTag(request: UbiaApiType_PutCloudEventTagRequest): Observable<BaseResponse<UbiaApiType_PutCloudEventTagReplyData.Data>> {
        return callPutCloudEventTagEx(request, null)
    }
    public fun callPutCloudEventTagEx(request: UbiaApiType_PutCloudEventTagRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutCloudEventTagReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_PutCloudEventTagRequest::class.java)

        val url = makeApiUrl("/api/user/cloudvideo/put_event_tag")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_PutCloudEventTagReplyData.Data::class.java)
    }

    /**
     * 确认PTZ快照
     * /user/confirm_ptz_snap
     */
    public fun callConfirmPtzSnap(request: UbiaApiType_ConfirmPtzSnapRequest): Observable<BaseResponse<UbiaApiType_ConfirmPtzSnapReplyData.Data>> {
        return callConfirmPtzSnapEx(request, null)
    }
    public fun callConfirmPtzSnapEx(request: UbiaApiType_ConfirmPtzSnapRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ConfirmPtzSnapReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ConfirmPtzSnapRequest::class.java)

        // The PTZ snapshot calls post directly under "/api/user", not under a cloudvideo or card
        // prefix.
        val url = makeApiUrl("/api/user/confirm_ptz_snap")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ConfirmPtzSnapReplyData.Data::class.java)
    }

    /**
     * 删除服务器上一个 PTZ（云台）位置的快照
     * /user/del_ptz_snap
     */
    public fun callDeletePtzSnap(request: UbiaApiType_DelPtzSnapRequest): Observable<BaseResponse<UbiaApiType_DelPtzSnapReplyData.Data>> {
        return callDeletePtzSnapEx(request, null)
    }
    public fun callDeletePtzSnapEx(request: UbiaApiType_DelPtzSnapRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DelPtzSnapReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_DelPtzSnapRequest::class.java)

        // This uses the same JSON POST pattern as confirm_ptz_snap, with its own request and reply
        // types.
        val url = makeApiUrl("/api/user/del_ptz_snap")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_DelPtzSnapReplyData.Data::class.java)
    }

    /**
     * 向用户的分享设备列表添加一个新设备
     */
    public fun callAddSharedDevice(request: UbiaApiType_AddSharedDeviceRequest): Observable<BaseResponse<UbiaApiType_AddSharedDeviceReply.Data>> {
        // Like the other plain overloads, this forwards with a null context. The reply type is the
        // nested Data of the ...Reply class, not a ...ReplyData class.
        return callAddSharedDeviceEx(request, null)
    }

}
