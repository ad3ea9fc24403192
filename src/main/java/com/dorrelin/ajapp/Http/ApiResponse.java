package com.dorrelin.ajapp.Http;

/**
 * Envelope of every server reply: {code, msg, status, data}.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private String status;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
