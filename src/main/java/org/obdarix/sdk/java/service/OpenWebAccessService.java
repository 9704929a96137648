/*
 * Sends unsigned web requests to the web domain that EnvService returns for the SANDBOX
 * environment. That domain is prefixed to the relative URL, and the request goes through
 * OpenPlatformClient with no validation or signature. The POST and GET variants only fix the
 * method string.
 */
package org.obdarix.sdk.java.service;

import java.util.Map;

import org.obdarix.sdk.java.common.enums.EnvEnums;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.http.client.OpenPlatformClient;
import org.obdarix.sdk.java.service.env.EnvService;
import org.obdarix.sdk.java.tools.MyStringUtil;

public class OpenWebAccessService {

	public static Object openWebAccess(Map<String, String> params, String url, String requestMethod) throws OpenSdkException {
		
		// The environment is fixed to SANDBOX here, and no parameter lets the caller choose
		// another one.
		String requestUrl = EnvService.getOpenWebDomaintUrl(EnvEnums.SANDBOX.toString());
		if (MyStringUtil.isEmpty(requestUrl)) {
			throw OpenSdkErrorCodes.HOST_URL_FAILURE.exp();
		} else {
			// The domain and path are joined directly, so "P" and "/x" give "P/x".
			url = requestUrl + url;
		}
		return OpenPlatformClient.clientAccess(params, url, requestMethod);
		
	}
	
	public static Object openWebAccessHttpPost(Map<String, String> params, String url) throws OpenSdkException {
		return openWebAccess(params, url, OpenSdkSupportHttpMethod.HTTP_POST_METHOD.getMehtod());
	}
	
	public static Object openWebAccessHttpGet(Map<String, String> params, String url) throws OpenSdkException {
		return openWebAccess(params, url, OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod());
	}

}
