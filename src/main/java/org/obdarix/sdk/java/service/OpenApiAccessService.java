/*
 * Makes unsigned API calls by passing the parameters, URL and method straight to
 * OpenPlatformClient. The POST and GET variants only fix the method string taken from
 * OpenSdkSupportHttpMethod.
 */
package org.obdarix.sdk.java.service;

import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.http.client.OpenPlatformClient;

public class OpenApiAccessService {

	/**
	 * The URL is used exactly as given. Unlike the env and web services, no domain prefix is
	 * added.
	 */
	public static Object openApiAccess(Map<String, String> params, String url, String requestMethod) throws OpenSdkException {
		   return OpenPlatformClient.clientAccess(params, url, requestMethod);
	}
	
	public static Object openApiAccessHttpPost(Map<String, String> params, String url) throws OpenSdkException {
		return openApiAccess(params, url, OpenSdkSupportHttpMethod.HTTP_POST_METHOD.getMehtod());
		
	}
	
	public static Object openApiAccessHttpGet(Map<String, String> params, String url) throws OpenSdkException {
		return openApiAccess(params, url, OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod());
	}

}
