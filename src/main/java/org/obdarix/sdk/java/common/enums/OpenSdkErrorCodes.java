/*
 * Lists the SDK's error codes with their message templates and turns each one into an
 * OpenSdkException. Messages are String.format patterns. Only PARAMS_IS_NULL has a %s slot, so for
 * the other constants any arguments leave the text unchanged.
 */
package org.obdarix.sdk.java.common.enums;

import org.obdarix.sdk.java.exception.IErrors;
import org.obdarix.sdk.java.exception.OpenSdkException;

/**
 * SDK业务异常码段：82----
 */
public enum OpenSdkErrorCodes implements IErrors {

	HTTP_SDK_ACCESS_ERROR(820000, "OPEN API SDK ACCESS ERROR"),
	CONNECTION_RELEASE_ERROR(820001, "OPEN SDK CONNECTION RELEASE ERROR"),
	HHT_METHOD_NOT_SUPPORT(820002, "OPEN SDK ONLY SUPPORT GET AND POST"),
	PROCESSD_PARAMS_ERROR(82003, "PROCESSD PARAMS ERROR"),
	PARAMS_IS_NULL(820004, "参数[%s]为空"),
	SSL_ERROR(820005, "SSL ERROR"),
	HHTCLIENT_INIT_ERROR(820006, "HTTCLIENT INIT ERROR"),
	HHTCLIENT_CREATE_ERROR(820007, "HTTCLIENT CREATE ERROR"),
	PROPERTIES_LOAD_ERROR(820008, "PROPERTIES LOAD ERROR"),
	SIGNATURE_FAILURE(82009, "签名失败"),
	HOST_URL_FAILURE(82010, "域名地址无法获取"),
	REQUEST_URL_NULL(82011, "请求地址为空"),
	HHTCLIENT_CONFIG_ERROR(82012, "HttpClient配置异常");
	private int code;

	private String message;

	OpenSdkErrorCodes(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Formats with an empty string, so PARAMS_IS_NULL gives 参数[]为空 with code 820004, while the
	 * other messages pass through unchanged.
	 */
	public OpenSdkException exp() {
		String formatReason = String.format(message, "");
		return new OpenSdkException(this.code, formatReason);
	}

	/**
	 * For example, PARAMS_IS_NULL.exp("appId") yields code 820004 with the message 参数[appId]为空,
	 * and the arguments are also handed on to the exception.
	 */
	public OpenSdkException exp(Object... arguments) {
		String formatReason = String.format(message, arguments);
		return new OpenSdkException(this.code, formatReason, arguments);
	}

	/**
	 * The arguments only fill in the template; the exception keeps the cause instead of the
	 * arguments.
	 */
	public OpenSdkException exp(Throwable cause, Object... arguments) {
		String formatReason = String.format(message, arguments);
		return new OpenSdkException(this.code, formatReason, cause);
	}

	/**
	 * Uses the caller's pattern in place of this constant's message but keeps this constant's
	 * code.
	 */
	public OpenSdkException expMsg(String message, Object... arguments) {
		String formatReason = String.format(message, arguments);
		return new OpenSdkException(this.code, formatReason, arguments);
	}

	public OpenSdkException expMsg(String message, Throwable cause,
			Object... arguments) {
		String formatReason = String.format(message, arguments);
		return new OpenSdkException(this.code, formatReason, cause);
	}
}
