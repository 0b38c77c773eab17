package cn.sylato.bean.json;

/**
 * Request of user/device-extra-update (work mode).
 */
public class UConWorkModeBean {
}
