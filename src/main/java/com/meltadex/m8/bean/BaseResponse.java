/*
 * Generic wrapper that Gson fills from the API's JSON; it has only getters, so its fields come
 * from parsing alone.
 */
package com.meltadex.m8.bean;

/**
 * The API's answer: {"code", "message", "data"}.
 */
public class BaseResponse<T> {
    /**
     * Boxed, so an answer without a code leaves it null.
     */
    private Integer code;
    private String message;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
