/*
 * Two-method listener: one call carries a payment's int result code, the other signals completion
 * without arguments.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * 支付结果回调
 */
public interface PayResultCallBackInterface {

    void payResultCallback(int code);

    void payCompleteCallback();
}
