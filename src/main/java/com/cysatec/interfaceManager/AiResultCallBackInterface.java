/*
 * Single-method listener: implementers receive a device uid and two JSON texts, json and
 * list_json, which they parse themselves.
 */
package com.cysatec.interfaceManager;

/**
 * 实现Callback回调功能接口
 * AI识别结果回调
 */
public interface AiResultCallBackInterface {

    void AiResultCallback(String uid, String json, String list_json);
}
