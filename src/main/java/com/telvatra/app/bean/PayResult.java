/*
 * Splits a raw result string on semicolons in the constructor and keeps two values, read through
 * getters only.
 */
package com.telvatra.app.bean;

/**
 * description ：支付宝同步返回结果，格式 resultStatus={9000};result={...};memo={...}
 */

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // resultStatus is tested first because it also starts with result; other segments are
        // skipped.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
        }
    }

    /**
     * Returns the text between key={ and the last }, so result={abc} yields abc.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
