/*
 * Rejects a URL that MyStringUtil.isEmpty flags with the request-URL error, then passes the map,
 * URL and method to HttpClientUtil and returns its result unchanged.
 */
package org.obdarix.sdk.java.http.client;

import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.tools.MyStringUtil;

public class OpenPlatformClient {

	public static Object clientAccess(Map<String, String> map, String url, String method) throws OpenSdkException {
		if (MyStringUtil.isEmpty(url)) {
		    throw OpenSdkErrorCodes.REQUEST_URL_NULL.exp();
		} 
		return HttpClientUtil.httpClientManager(map, url, method);
	}
}
