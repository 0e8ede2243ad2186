package com.qianfanyun.base.entity.event.my;

/**
 * Posted on the event bus when a payment has finished; result code 9000 means it succeeded.
 */
public class PayResultEvent {

    public static final int RESULT_SUCCESS = 9000;

    private int resultCode;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * For a payment a web page started: the page (tag), the order, the page function told of the result
     * and the result's text.
     */
    private String tag;
    private int orderId;
    private String functionName;
    private String resultText;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}
