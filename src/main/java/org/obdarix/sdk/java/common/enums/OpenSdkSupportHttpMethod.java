/*
 * Maps the two HTTP methods the SDK supports to their verb strings, GET and POST.
 */
package org.obdarix.sdk.java.common.enums;

/**
 * HTTP请求方式
 */
public enum OpenSdkSupportHttpMethod {

	HTTP_GET_METHOD("GET"), HTTP_POST_METHOD("POST");

	private String mehtod;

	OpenSdkSupportHttpMethod(String mehtod) {
		this.mehtod = mehtod;
	}

	public String getMehtod() {
		return mehtod;
	}

	public void setMehtod(String mehtod) {
		this.mehtod = mehtod;
	}

}
