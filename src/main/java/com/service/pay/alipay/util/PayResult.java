package com.service.pay.alipay.util;

import java.util.Map;

/**
 * What the Alipay SDK returns from a payment: resultStatus ("9000" is paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With no map, all three fields stay null, and getResultStatus returns null rather than
        // throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
