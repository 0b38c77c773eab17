package cn.sylato.bean.json;

/**
 * Request of user/device-notice-setting.
 */
public class DeviceNoticeBean {
}
