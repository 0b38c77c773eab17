/*
 * Single-method listener that receives the bind outcome as one String, whose format this interface
 * leaves open.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 微信账号绑定结果回调
 */
public interface WxAccountResultCallBackInterface {

    void wxBindResultCallback(String result);
}
