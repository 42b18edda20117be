package com.dalletor.base.http;

/**
 * The API's answer envelope: a business code, its message and the data.
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
