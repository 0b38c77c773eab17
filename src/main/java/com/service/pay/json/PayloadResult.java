package com.service.pay.json;

/**
 * Request of alipayVerify: the payment result to verify.
 */
public class PayloadResult {
}
