/*
 * An unchecked exception, so it can be thrown from anywhere without a throws clause; the code is
 * stored apart from the message.
 */
package com.eltavel.gateway.exception;

/**
 * 业务异常：携带错误码，错误名称作为异常信息
 */
public class BusinessException extends RuntimeException {
    private final String code;

    public BusinessException(String code, String name) {
        super(name);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
