/*
 * Makes signed API calls. The common parameters are validated, a signature is computed from the
 * parameters and the key secret, and it is stored under "signature". The request is then sent
 * through OpenPlatformClient. The POST and GET variants only fix the method string.
 */
package org.obdarix.sdk.java.service;

import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.http.client.OpenPlatformClient;
import org.obdarix.sdk.java.tools.CommonUtils;
import org.obdarix.sdk.java.tools.SignatureUtils;

public class OpenApiSinatureAccessService {

	
	public static Object openApiSinatureAccess(Map<String, String> params, String url, String requestMethod, String keySecret) throws OpenSdkException {
		CommonUtils.validateApiCommonParams(params);
		// Signing happens before the put, so the signature entry added by this call is not part of
		// its own signed input.
		String signature = SignatureUtils.signature(params, keySecret);
		// The caller's map is modified in place and must be mutable, since put on an unmodifiable
		// map throws UnsupportedOperationException.
		params.put("signature", signature);
		return OpenPlatformClient.clientAccess(params, url, requestMethod);
	}
	
	
	
	
	
	
	public static Object openApiSinatureAccessHttpPost(Map<String, String> params, String url, String keySecret) throws OpenSdkException {
		return openApiSinatureAccess(params, url, OpenSdkSupportHttpMethod.HTTP_POST_METHOD.getMehtod(), keySecret);
	}
	
	public static Object openApiSinatureAccessHttpGet(Map<String, String> params, String url, String keySecret) throws OpenSdkException {
		return openApiSinatureAccess(params, url, OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod(), keySecret);
	}
	
	
}
