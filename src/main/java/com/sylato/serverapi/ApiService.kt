package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_ActivatePrepaidServiceReplyData
import com.sylato.serverapi.type.UbiaApiType_ActivatePrepaidServiceRequest
import com.sylato.serverapi.type.UbiaApiType_AppVersionReplyData
import com.sylato.serverapi.type.UbiaApiType_AppVersionRequest
import com.sylato.serverapi.type.UbiaApiType_AppVersionUpgradeCheckReplyData
import com.sylato.serverapi.type.UbiaApiType_AppVersionUpgradeCheckRequest
import com.sylato.serverapi.type.UbiaApiType_CaptchaCreateReplyData
import com.sylato.serverapi.type.UbiaApiType_CaptchaCreateRequest
import com.sylato.serverapi.type.UbiaApiType_CheckVersionV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CheckVersionV3Request
import com.sylato.serverapi.type.UbiaApiType_CloudAIDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudAIDetailRequest
import com.sylato.serverapi.type.UbiaApiType_CreateByIccidReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateByIccidRequest
import com.sylato.serverapi.type.UbiaApiType_CustomerSupportInfoV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CustomerSupportInfoV2Request
import com.sylato.serverapi.type.UbiaApiType_GetMultiLanguageContentsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMultiLanguageContentsRequest
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest
import com.sylato.serverapi.type.UbiaApiType_IapValidReplyData
import com.sylato.serverapi.type.UbiaApiType_IapValidRequest
import com.sylato.serverapi.type.UbiaApiType_IsRegisteredAccountReplyData
import com.sylato.serverapi.type.UbiaApiType_IsRegisteredAccountRequest
import com.sylato.serverapi.type.UbiaApiType_LoginOpenAuthReplyData
import com.sylato.serverapi.type.UbiaApiType_LoginOpenAuthRequest
import com.sylato.serverapi.type.UbiaApiType_LoginV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_LoginV3Request
import com.sylato.serverapi.type.UbiaApiType_RegisterV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_RegisterV2Request
import com.sylato.serverapi.type.UbiaApiType_RegisterV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_RegisterV3Request
import com.sylato.serverapi.type.UbiaApiType_ResetPwdReplyData
import com.sylato.serverapi.type.UbiaApiType_ResetPwdRequest
import com.sylato.serverapi.type.UbiaApiType_SendCodeReplyData
import com.sylato.serverapi.type.UbiaApiType_SendCodeRequest
import com.sylato.serverapi.type.UbiaApiType_ValidCodeReplyData
import com.sylato.serverapi.type.UbiaApiType_ValidCodeRequest

import io.reactivex.Observable

/**
 * Every endpoint here follows the same pattern. It serializes the request with its own Moshi
 * adapter, builds the URL from a path under /api/pub, and hands the reply's nested Data class to
 * callApi so the payload comes back typed inside BaseResponse. To add an endpoint, copy one pair
 * of methods and change the request type, the path and the Data class together, because a mismatch
 * between them only shows up when the reply is parsed.
 */
class ApiService: ApiServiceBase() {
    companion object {
        private val defaultOne = ApiServiceFactory.create()
    }

    
    /**
     * captcha_create 
     */
    fun callCaptchaCreate(request: UbiaApiType_CaptchaCreateRequest):
        Observable<BaseResponse<UbiaApiType_CaptchaCreateReplyData.Data>> {
        // This is the same call as the Ex variant with a null context. Use the Ex form when the
        // call needs a per-request ApiRequestContext.
        return callCaptchaCreateEx(request, null)
    }

    /**
     * captcha_create 
     */
    fun callCaptchaCreateEx(request: UbiaApiType_CaptchaCreateRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CaptchaCreateReplyData.Data>> {
        // The adapter is looked up again on every call rather than held in a field. Its type must
        // be the request class itself, or toJson will not accept the argument.
        val adapter = moshi.adapter(UbiaApiType_CaptchaCreateRequest::class.java)
        val url = makeApiUrl("/api/pub/account/captcha")
        // The JSON body is built only from the request object's fields. Whatever the context adds
        // is applied separately in makeRequest.
        val body = adapter.toJson(request)
        // From this line on, the name request means the built HTTP request, not the argument. The
        // argument is hidden by the new val, so the body has to be serialized on the line above.
        // If the two lines are swapped, this no longer compiles as intended.
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_CaptchaCreateReplyData.Data::class.java)
    }
    
    /**
     * login_v3 登录
     */
    fun callLoginV3(request: UbiaApiType_LoginV3Request):
        Observable<BaseResponse<UbiaApiType_LoginV3ReplyData.Data>> {
        return callLoginV3Ex(request, null)
    }

    /**
     * login_v3 登录
     */
    fun callLoginV3Ex(request: UbiaApiType_LoginV3Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_LoginV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_LoginV3Request::class.java)
        // The version is carried in the path, /login/v3. It must stay in step with the V3 request
        // and reply types.
        val url = makeApiUrl("/api/pub/account/login/v3")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_LoginV3ReplyData.Data::class.java)
    }
    
    /**
     * login_openauth 第3方登录
     */
    fun callLoginWithOpenauth(request: UbiaApiType_LoginOpenAuthRequest):
        Observable<BaseResponse<UbiaApiType_LoginOpenAuthReplyData.Data>> {
        return callLoginWithOpenauthEx(request, null)
    }

    /**
     * login_openauth 第3方登录
     */
    fun callLoginWithOpenauthEx(request: UbiaApiType_LoginOpenAuthRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_LoginOpenAuthReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_LoginOpenAuthRequest::class.java)
        // The openauth login uses its own path and types. It shares nothing with callLoginV3Ex
        // beyond the common pattern.
        val url = makeApiUrl("/api/pub/account/login_openauth")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_LoginOpenAuthReplyData.Data::class.java)
    }
    
    /**
     * new_temp_token 获取临时令牌
     */
    fun callGetTemporaryToken(request: UbiaApiType_GetTemporaryTokenRequest):
        Observable<BaseResponse<UbiaApiType_GetTemporaryTokenReplyData.Data>> {
        return callGetTemporaryTokenEx(request, null)
    }

    /**
     * new_temp_token 获取临时令牌
     */
    fun callGetTemporaryTokenEx(request: UbiaApiType_GetTemporaryTokenRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_GetTemporaryTokenReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetTemporaryTokenRequest::class.java)
        // This path is new_temp_token, while the methods are named GetTemporaryToken.
        val url = makeApiUrl("/api/pub/account/new_temp_token")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_GetTemporaryTokenReplyData.Data::class.java)
    }
    
    /**
     * register_v2 注册
     */
    fun callRegisterV2(request: UbiaApiType_RegisterV2Request):
        Observable<BaseResponse<UbiaApiType_RegisterV2ReplyData.Data>> {
        return callRegisterV2Ex(request, null)
    }

    /**
     * register_v2 注册
     */
    fun callRegisterV2Ex(request: UbiaApiType_RegisterV2Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_RegisterV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RegisterV2Request::class.java)
        // RegisterV2 and RegisterV3 differ only in the path suffix and their types. Keep each path
        // paired with its own types.
        val url = makeApiUrl("/api/pub/account/register/v2")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_RegisterV2ReplyData.Data::class.java)
    }
    
    /**
     * register_v3 注册
     */
    fun callRegisterV3(request: UbiaApiType_RegisterV3Request):
        Observable<BaseResponse<UbiaApiType_RegisterV3ReplyData.Data>> {
        return callRegisterV3Ex(request, null)
    }

    /**
     * register_v3 注册
     */
    fun callRegisterV3Ex(request: UbiaApiType_RegisterV3Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_RegisterV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RegisterV3Request::class.java)
        // The path ends in /register/v3. Its request and reply are the V3 types, not the V2 ones.
        val url = makeApiUrl("/api/pub/account/register/v3")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_RegisterV3ReplyData.Data::class.java)
    }
    
    /**
     * reset_pwd 重设密码
     */
    fun callResetPwd(request: UbiaApiType_ResetPwdRequest):
        Observable<BaseResponse<UbiaApiType_ResetPwdReplyData.Data>> {
        return callResetPwdEx(request, null)
    }

    /**
     * reset_pwd 重设密码
     */
    fun callResetPwdEx(request: UbiaApiType_ResetPwdRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_ResetPwdReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ResetPwdRequest::class.java)
        val url = makeApiUrl("/api/pub/account/reset_pwd")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_ResetPwdReplyData.Data::class.java)
    }
    
    /**
     * send_code send code
     */
    fun callSendCode(request: UbiaApiType_SendCodeRequest):
        Observable<BaseResponse<UbiaApiType_SendCodeReplyData.Data>> {
        return callSendCodeEx(request, null)
    }

    /**
     * send_code send code
     */
    fun callSendCodeEx(request: UbiaApiType_SendCodeRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_SendCodeReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_SendCodeRequest::class.java)
        // send_code and valid_code are separate calls, each with its own path and reply type.
        val url = makeApiUrl("/api/pub/account/send_code")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_SendCodeReplyData.Data::class.java)
    }
    
    /**
     * valid_code 验证验证码
     */
    fun callValidCode(request: UbiaApiType_ValidCodeRequest):
        Observable<BaseResponse<UbiaApiType_ValidCodeReplyData.Data>> {
        return callValidCodeEx(request, null)
    }

    /**
     * valid_code 验证验证码
     */
    fun callValidCodeEx(request: UbiaApiType_ValidCodeRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_ValidCodeReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ValidCodeRequest::class.java)
        val url = makeApiUrl("/api/pub/account/valid_code")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_ValidCodeReplyData.Data::class.java)
    }
    
    /**
     * activate_prepaid_service 激活预付费服务
     */
    fun callActivatePrepaidService(request: UbiaApiType_ActivatePrepaidServiceRequest):
        Observable<BaseResponse<UbiaApiType_ActivatePrepaidServiceReplyData.Data>> {
        return callActivatePrepaidServiceEx(request, null)
    }

    /**
     * activate_prepaid_service 激活预付费服务
     */
    fun callActivatePrepaidServiceEx(request: UbiaApiType_ActivatePrepaidServiceRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_ActivatePrepaidServiceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ActivatePrepaidServiceRequest::class.java)
        // This path sits under barcode, not account. Only the path and the types set it apart from
        // the account calls.
        val url = makeApiUrl("/api/pub/barcode/activate_prepaid_service")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_ActivatePrepaidServiceReplyData.Data::class.java)
    }
    
    /**
     * create_by_iccid 
     */
    fun callCreateByIccid(request: UbiaApiType_CreateByIccidRequest):
        Observable<BaseResponse<UbiaApiType_CreateByIccidReplyData.Data>> {
        return callCreateByIccidEx(request, null)
    }

    /**
     * create_by_iccid 
     */
    fun callCreateByIccidEx(request: UbiaApiType_CreateByIccidRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CreateByIccidReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CreateByIccidRequest::class.java)
        // This path sits under order. The request is keyed by ICCID, as the type name shows.
        val url = makeApiUrl("/api/pub/order/create_by_iccid")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_CreateByIccidReplyData.Data::class.java)
    }
    
    /**
     * iap_valid ios内购验证接口
     */
    fun callAppleInAppPurchaseValidate(request: UbiaApiType_IapValidRequest):
        Observable<BaseResponse<UbiaApiType_IapValidReplyData.Data>> {
        return callAppleInAppPurchaseValidateEx(request, null)
    }

    /**
     * iap_valid ios内购验证接口
     */
    fun callAppleInAppPurchaseValidateEx(request: UbiaApiType_IapValidRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_IapValidReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_IapValidRequest::class.java)
        // This path sits under pay, not account, unlike the login and register calls above.
        val url = makeApiUrl("/api/pub/pay/iap_valid")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_IapValidReplyData.Data::class.java)
    }
    
    /**
     * is_registered 检测账号是否已经注册过
     */
    fun callIsRegisteredAccount(request: UbiaApiType_IsRegisteredAccountRequest):
        Observable<BaseResponse<UbiaApiType_IsRegisteredAccountReplyData.Data>> {
        return callIsRegisteredAccountEx(request, null)
    }

    /**
     * is_registered 检测账号是否已经注册过
     */
    fun callIsRegisteredAccountEx(request: UbiaApiType_IsRegisteredAccountRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_IsRegisteredAccountReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_IsRegisteredAccountRequest::class.java)
        // This path sits under qry. The query endpoints share the /api/pub/qry prefix, which
        // makeApiUrl prepends with its base.
        val url = makeApiUrl("/api/pub/qry/account/is_registered")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_IsRegisteredAccountReplyData.Data::class.java)
    }
    
    /**
     * customer_support_info_v2 
     */
    fun callCustomerSupportInfoV2(request: UbiaApiType_CustomerSupportInfoV2Request):
        Observable<BaseResponse<UbiaApiType_CustomerSupportInfoV2ReplyData.Data>> {
        return callCustomerSupportInfoV2Ex(request, null)
    }

    /**
     * customer_support_info_v2 
     */
    fun callCustomerSupportInfoV2Ex(request: UbiaApiType_CustomerSupportInfoV2Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CustomerSupportInfoV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CustomerSupportInfoV2Request::class.java)
        // The v2 suffix is part of the path itself, so an older version would be a different URL.
        val url = makeApiUrl("/api/pub/qry/app/customer_support_info/v2")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_CustomerSupportInfoV2ReplyData.Data::class.java)
    }
    
    /**
     * get_multi_language_contents 获取多语言内容
     */
    fun callGetMultiLanguageContents(request: UbiaApiType_GetMultiLanguageContentsRequest):
        Observable<BaseResponse<UbiaApiType_GetMultiLanguageContentsReplyData.Data>> {
        return callGetMultiLanguageContentsEx(request, null)
    }

    /**
     * get_multi_language_contents 获取多语言内容
     */
    fun callGetMultiLanguageContentsEx(request: UbiaApiType_GetMultiLanguageContentsRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_GetMultiLanguageContentsReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMultiLanguageContentsRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/app/get_multi_language_contents")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_GetMultiLanguageContentsReplyData.Data::class.java)
    }
    
    /**
     * version_check 
     */
    fun callAppVersionUpgradeCheck(request: UbiaApiType_AppVersionUpgradeCheckRequest):
        Observable<BaseResponse<UbiaApiType_AppVersionUpgradeCheckReplyData.Data>> {
        return callAppVersionUpgradeCheckEx(request, null)
    }

    /**
     * version_check 
     */
    fun callAppVersionUpgradeCheckEx(request: UbiaApiType_AppVersionUpgradeCheckRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_AppVersionUpgradeCheckReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppVersionUpgradeCheckRequest::class.java)
        // This is version_check, which is separate from version_info. The request and reply types
        // differ from those of callAppVersionEx.
        val url = makeApiUrl("/api/pub/qry/app/version_check")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_AppVersionUpgradeCheckReplyData.Data::class.java)
    }
    
    /**
     * version_info 获取app最新版本接口
     */
    fun callAppVersion(request: UbiaApiType_AppVersionRequest):
        Observable<BaseResponse<UbiaApiType_AppVersionReplyData.Data>> {
        return callAppVersionEx(request, null)
    }

    /**
     * version_info 获取app最新版本接口
     */
    fun callAppVersionEx(request: UbiaApiType_AppVersionRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_AppVersionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppVersionRequest::class.java)
        // This is the plain version_info path. The advanced variant used by callCheckVersionV3Ex
        // lives at version_info_adv.
        val url = makeApiUrl("/api/pub/qry/app/version_info")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_AppVersionReplyData.Data::class.java)
    }
    
    /**
     * ai_detail 云录像AI检测获取接口
     */
    fun callCloudAIDetail(request: UbiaApiType_CloudAIDetailRequest):
        Observable<BaseResponse<UbiaApiType_CloudAIDetailReplyData.Data>> {
        return callCloudAIDetailEx(request, null)
    }

    /**
     * ai_detail 云录像AI检测获取接口
     */
    fun callCloudAIDetailEx(request: UbiaApiType_CloudAIDetailRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CloudAIDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CloudAIDetailRequest::class.java)
        // The path is under qry/cloudvideo. Its reply type is CloudAIDetailReplyData.Data.
        val url = makeApiUrl("/api/pub/qry/cloudvideo/ai_detail")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_CloudAIDetailReplyData.Data::class.java)
    }
    
    /**
     * check_version_v3 获取app最新版本接口
     */
    fun callCheckVersionV3(request: UbiaApiType_CheckVersionV3Request):
        Observable<BaseResponse<UbiaApiType_CheckVersionV3ReplyData.Data>> {
        return callCheckVersionV3Ex(request, null)
    }

    /**
     * check_version_v3 获取app最新版本接口
     */
    fun callCheckVersionV3Ex(request: UbiaApiType_CheckVersionV3Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CheckVersionV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CheckVersionV3Request::class.java)
        // The path is version_info_adv even though the method and type are named CheckVersionV3.
        // Search for this path, not the method name, when matching it to the server side.
        val url = makeApiUrl("/api/pub/qry/app/version_info_adv")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        return callApi(request, UbiaApiType_CheckVersionV3ReplyData.Data::class.java)
    }
    

}
