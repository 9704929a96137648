/*
 * Defines the SDK-wide fallback error code: UNKNOWN carries -1 and a description, read through two
 * getters.
 */
package org.obdarix.sdk.java.common.enums;

/**
 * 系统通用错误码
 */
public enum CommonSystemCode {

	UNKNOWN(-1, "未知错误");

	private int code;

	private String desc;

	CommonSystemCode(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

}
