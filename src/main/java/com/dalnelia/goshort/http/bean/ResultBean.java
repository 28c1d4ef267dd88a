/*
 * Outer envelope of every API reply. data stays a raw String rather than a nested object, so its
 * content is decoded and parsed in a separate step. resultCode reads 0 when the key is absent.
 */
package com.dalnelia.goshort.http.bean;

/**
 * 接口返回的外层结构：resultCode、errorMsg 和加密的 data
 */
public class ResultBean {
    public int resultCode;
    public String errorMsg;
    public String data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
