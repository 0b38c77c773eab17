package com.sylato.serverapi.type;

/**
 * The constants are not in numeric order, so code that looks up by value must compare getValue()
 * and cannot rely on ordinal() or on sort order.
 */
public enum UbiaApiType_ApiErrorCodeEnum {
	/**
	 * 0 means success; every other value is an error code sent by the server.
	 */
	Err_NoError(0),
	/**
	 * 90001 is far outside the 1xxxx–6xxxx ranges used by the other codes.
	 */
	Err_SystemMaintaining(90001), // 系统自动维护升级期间，暂不可进行操作
	Err_ServiceUnavailable(10000), // "服务不可用"
	Err_SysErrDb(10002), // "数据库服务错误"
	Err_SysErrNet(10003), // "网络错误"
	Err_TokenErr(10004), // "非法调用"
	Err_EmailSendFailed(10006), // "发送邮件失败"
	Err_RegisterFailed(20013), // "注册失败"

	Err_SerInitFailed(40002), // "初始化服务失败"
	Err_SerOpenFailed(40003), // "开通服务失败"
	Err_SerActivateFailed(40006), // "激活服务失败"

	Err_UpgradeOrderError(50004),

	Err_CardInfoFailed(60001), // "获取卡包信息失败"
	Err_CardPackagesFailed(60004),
	Err_CardOrderFailed(60007),

	/**
	 * 11000–11003 sit between 10000 and 10021, so a range test like 10000..10999 does not cover
	 * every 1xxxx code.
	 */
	Err_OperationFail(11000), // "Operation Failed."
	Err_SysMaintaining(11001), // "System is Maintaining."
	Err_Canceled(11002), // "Operation is Cancled."
	Err_DeadlineExceeded(11003),

	Err_ParamsErr(10001), // "Input Parameter Error"
	Err_EmailFormatErr(10005), // "邮箱格式错误"


	Err_SmsSendFailed(10007), // "SmsSendFailed"
	Err_ValidCodeErr(10008), // "Err Validation Code"
	Err_RepeatOp(10009), // "重复操作"
	Err_RecordNotExist(10010), // "Record Not exist"
	Err_NoRight(10011), // "无此权限"
	Err_MobileFormatErr(10012), // "手机号错误"
	Err_NoRightSupply(10013), // "no right"
	Err_UnknownApp(10014), // "UnknownApp"
	Err_TokenEmp(10015), // "token is empty"
	Err_DeviceAlreadyBound(10016), // "device already bound"
	Err_UnknownOS(10017), // "UnknownOS"
	Err_OpenAuthLoginFailed(10018), // "OpenAuthFailed"
	Err_OnlyForApp(10019), // "only for app"
	Err_HmacVerifyFailed(10020), // "hmac verify failed"
	Err_AccountFormatErr(10021), // "Login account formate error"

	Err_AccEmp(20000), // "账户为空"
	Err_AccSelf(20001), // "非法操作自己的账号"
	Err_AccNotExist(20002), // "账户不存在"
	Err_AccExist(20003), // "账户已存在"
	Err_PwdEmp(20004), // "密码为空"
	Err_OldPwdErr(20006), // "原始密码输入错误"
	Err_PwdNoChange(20007), // "新密码不可与原密码相同"
	Err_AccForbidden(20008), // "账号封禁, 无法登录",Forbidden account
	Err_AlreadyBound(20009), // "请先退出已绑定登录方式的账号"
	Err_UnRevokeByModPwd(20010), // "修改了密码需要重新授权"
	/**
	 * 20005 is declared after 20010 but is numerically between 20004 and 20006.
	 */
	Err_InvalidAccOrPwd(20005), // "账号或密码错误"
	Err_LoginDeniedNow(20012), // "暂时无法登录" Temporary Unable to Log In
	Err_AccMigrated(20014), // "Account migrated"
	Err_InvalidAppRegion(20015), // "Invalid APP Region"
	Err_HadCnAcc(20016), // "Had CN Acc"
	Err_ReselectAccRegion(20017), // "请重新选择正确的账号地区登录"
	Err_ShareCrossDcForbidden(20018), // "Share cross data center forbidden"

	Err_DevUidEmp(30001), // "设备UID为空"
	Err_DevNotExist(30002), // "设备不存在"
	Err_DevShareAccEmp(30003), // "分享账号为空"
	Err_DevSharePwdEmp(30004), // "分享密码为空"
	Err_DevShareUnknownRole(30005), // "未知的分享角色"
	Err_DevNameTooLong(30006), // "设备名称过长"
	Err_DevUnBind(30007), // "解绑设备"
	Err_DevUnBindMaxTimes(30008), // "解绑次数过多"
	Err_DevImportRepeat(30009), // "已关联设备"
	Err_DevNameEmp(30010), // "设备名称为空"
	Err_DevExist(30011), // "设备已存在"
	Err_FamIdInvalid(30012), // "家庭组ID非法"
	Err_DevModelNumEmp(30013), // "设备型号为空"
	Err_DevIccIdEmp(30014), // "设备物联网卡号码为空"
	Err_FamIdBound(30015), // "设备投屏关联的家庭组已存在"
	Err_CloudVideoNotExist(30016), // "云录像不存在"

	Err_DevUidIsForWifiOnly(30017), // "当前设备只能通过wifi配网"
  Err_Share2dCodeInvalid(30018), // "当前二维码不存在"
	Err_DeviceNotPro(30019),      // "设备产品ID非法"
	Err_AppNotPro(30020),         // "设备的产品ID与App的产品ID不匹配"
	Err_Share2dCodeXdcUnsupported(30021),
	Err_DevShareNoMediaPermission(30022),


	Err_SerIdInvalid(40000), // "服务ID非法"
	Err_SerTrialRepeat(40001), // "已开通试用服务"


	Err_IapValidFailed(40004), // "IAP验证失败"
	Err_SerUnOpen(40005), // "请先开通服务"


	Err_SerActivateUsed(40007), // "服务激活已被使用"
	Err_OrderPriceError(50001), // "指定price与计算出的price不符"
	Err_OrderPriceEmp(50002), // "order price emty"
	Err_OrderLangEmp(50003), // "order lang emty"

	Err_AlreadyPaid(50005), // "订单已付款, 请稍后"
	Err_ExistReviewSubs(50006), // "订单未审核"
	Err_SubsUpgradeNotSupport(50007), // "当前服务不支持升级"
	Err_DuplicateOrder(50008), // "重复下单"
	Err_OrderProcessing(50009),

	Err_CouponExpired(51001), // "优惠券已过期"
	Err_CouponAlreadyClaimed(51002), // "优惠券已被领取"
	Err_CouponNotAssignedToUser(51003), // "优惠券未分配给用户"


	Err_CardLenError(60002),
	Err_CardOrderNotSupport(60003), // "物流卡不支持购买"

	Err_CardPackageNotSelected(60005), // "请选择物流套餐"
	Err_CurrenyNotExist(60006), // "币种不存在"
	Err_CardWebNotSupport(60008),
	Err_CardUnlockFrequent(60009), // "请稍后再试"
	Err_CardUnlockLimited(60010),
	Err_CardUnLockNotSupport(60011),
	;

	private int value;
	private UbiaApiType_ApiErrorCodeEnum(int initValue) {
		this.value = initValue;
	}

	/**
	 * Val() and getValue() return the same value.
	 */
	public int Val() {
		return value;
	}

	public int getValue() {
		return value;
	}
}
