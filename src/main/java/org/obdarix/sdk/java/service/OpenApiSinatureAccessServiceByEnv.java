/*
 * Resolves the API domain for the given environment tag through EnvService and prefixes it to the
 * relative URL. The call then goes to OpenApiSinatureAccessService, which validates, signs and
 * sends it. The POST and GET variants only fix the method string. An unresolved domain raises the
 * host-URL error before any signing happens.
 */
package org.obdarix.sdk.java.service;

import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.service.env.EnvService;
import org.obdarix.sdk.java.tools.MyStringUtil;

public class OpenApiSinatureAccessServiceByEnv {
	
	public static Object openApiSinatureAccess(Map<String, String> params, String url, String requestMethod, String keySecret, String envTag) throws OpenSdkException {
		String requestUrl = EnvService.getOpenApiDomaintUrl(envTag);
		if (MyStringUtil.isEmpty(requestUrl)) {
			throw OpenSdkErrorCodes.HOST_URL_FAILURE.exp();
		} else {
			// Plain concatenation with no separator added, so a prefix "P" and a URL "/x" give
			// "P/x". The caller's path must begin with whatever separator the domain lacks.
			url = requestUrl + url;
		}
		return OpenApiSinatureAccessService.openApiSinatureAccess(params, url, requestMethod, keySecret);
	}
	
	public static Object openApiSinatureAccessHttpPost(Map<String, String> params, String url, String keySecret, String envTag) throws OpenSdkException {
		return openApiSinatureAccess(params, url, OpenSdkSupportHttpMethod.HTTP_POST_METHOD.getMehtod(), keySecret, envTag);
	}
	
	public static Object openApiSinatureAccessHttpGet(Map<String, String> params, String url, String keySecret, String envTag) throws OpenSdkException {
		return openApiSinatureAccess(params, url, OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod(), keySecret, envTag);
	}
}
