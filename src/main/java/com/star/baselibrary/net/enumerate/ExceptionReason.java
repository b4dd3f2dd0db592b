/*
 * Maps HTTP status codes and local failure kinds to user-facing messages. Each message is looked
 * up through StringUtils.getString from a string resource. Because enum constants are built once,
 * when the enum class is first used, each message text is fixed at that moment and is not read
 * again later. Codes 400-504 mirror HTTP statuses, while 600 and above are local categories with
 * no HTTP meaning.
 */
package com.star.baselibrary.net.enumerate;

import com.star.baselibrary.R;
import com.star.baselibrary.util.StringUtils;

/**
 * 网络请求错误信息
 */
public enum ExceptionReason {
    /**
     * HTTP错误
     */
    BAD_REQUEST(400, StringUtils.getString(R.string.error_request)),
    UNAUTHORIZED(401, StringUtils.getString(R.string.unauthorized)),
    FORBIDDEN(403, StringUtils.getString(R.string.server_refused_execute)),
    NOT_FOUND(404, StringUtils.getString(R.string.server_exception)),
    FAIL_QUEST(406, StringUtils.getString(R.string.reject_request)),
    CONNECT_TIMEOUT(408, StringUtils.getString(R.string.connection_timeout)),
    INTERNAL_SERVER_ERROR(500, StringUtils.getString(R.string.server_internal_error)),
    BAD_GATEWAY(502, StringUtils.getString(R.string.bad_gateway)),
    SERVICE_UNAVAILABLE(503, StringUtils.getString(R.string.service_unavailable)),
    GATEWAY_TIMEOUT(504, StringUtils.getString(R.string.gateway_timeout)),
    /**
     * 未知错误
     */
    PARSE_ERROR(600, StringUtils.getString(R.string.failed_data)),
    UNKNOWN_ERROR(601, StringUtils.getString(R.string.unknown_error)),
    /**
     * 自定义错误 start from 602
     */
    UNKNOWN_HOST_EXCEPTION_ERROR(602, StringUtils.getString(R.string.network_unavailable));


    private String value;
    private int code;

    /**
     * The parameter order is (code, value), the reverse of the field declaration order; new
     * constants must follow the parameter order.
     */
    ExceptionReason(int code, String value) {
        this.value = value;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }
}
