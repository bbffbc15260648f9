/*
 * Unchecked exception for failed HTTP fetches that carries the response status code, or -1 when no
 * status is available, such as with a missing status line or a wrapped lower-level error.
 */
package com.telnelor.util;

public final class HttpException extends RuntimeException {
    private static final long serialVersionUID = -3537304844268409258L;

    private final int statusCode;

    public HttpException() {
        this(-1);
    }

    public HttpException(int statusCode) {
        this.statusCode = statusCode;
    }

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.statusCode = -1;
    }
}
