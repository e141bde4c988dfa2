/*
 * Copies three keys out of a result map into final fields by walking its entries once. A null map
 * or an absent key leaves that field null, and other keys are ignored.
 */
package app.share.pay;

import java.util.Map;

/**
 * The result map of an Alipay pay call: resultStatus, result and memo.
 */
public final class AlipayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public AlipayResult(Map<String, String> rawResult) {
        String status = null;
        String res = null;
        String mem = null;
        if (rawResult != null) {
            for (Map.Entry<String, String> entry : rawResult.entrySet()) {
                if ("resultStatus".equals(entry.getKey())) {
                    status = entry.getValue();
                } else if ("result".equals(entry.getKey())) {
                    res = entry.getValue();
                } else if ("memo".equals(entry.getKey())) {
                    mem = entry.getValue();
                }
            }
        }
        this.resultStatus = status;
        this.result = res;
        this.memo = mem;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Each value sits in braces, so a null map prints
        // resultStatus={null};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
