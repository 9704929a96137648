/*
 * Requests access tokens from the open platform's online API domain. Each method checks its inputs
 * and builds a parameter map. It signs the map with the key secret through SignatureUtils, sends
 * it as a GET via OpenPlatformClient and returns that call's result unchanged.
 */
package org.obdarix.sdk.java.service.auth;

import java.util.HashMap;
import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenPlatfromDomain;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.common.enums.OptScopeEnum;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.http.client.OpenPlatformClient;
import org.obdarix.sdk.java.props.OpenSdkPropertiesLoad;
import org.obdarix.sdk.java.tools.CommonUtils;
import org.obdarix.sdk.java.tools.MyStringUtil;
import org.obdarix.sdk.java.tools.SignatureUtils;

public class AuthService {

	/**
	 * Exchanges an app code for a customer's access token. If appId, customerId or appCode fails
	 * its isNotEmpty check, a PARAMS_IS_NULL error naming that field is thrown. keySecret is
	 * checked only inside SignatureUtils.signature.
	 */
	public static Object accesstokenByAppCode(String appId, String keySecret, String customerId, String appCode)
			throws OpenSdkException {
		CommonUtils.validateCommonParams(appId);
		if (!MyStringUtil.isNotEmpty(customerId)) {
			throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("customerId");
		}
		if (!MyStringUtil.isNotEmpty(appCode)) {
			throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("appCode");
		}
		// 提交参数以及签名
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", appId);
		params.put("appCode", appCode);
		params.put("scope", OptScopeEnum.ACCESS_TOKEN.getScope());
		params.put("customerId", customerId);
		// Signing must come before the signature entry is added, so the signature is not part of
		// its own input. The call also puts a timestamp into params, and it is sent with the
		// request.
		String signature = SignatureUtils.signature(params, keySecret);
		params.put("signature", signature);
		String url = OpenSdkPropertiesLoad.getSdkPropStrValue(OpenPlatfromDomain.OPEN_API_ONLINE_DOMAIN.getDomainKey())
				+ "/auth/access_token";
		return OpenPlatformClient.clientAccess(params, url, OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod());
	}

	/**
	 * Gets a service-level token from the appId and scope alone, with no customer or app code.
	 */
	public static Object serviceAccesstoken(String appId, String keySecret)
			throws OpenSdkException {
		CommonUtils.validateCommonParams(appId);
		// 提交参数以及签名
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", appId);
		params.put("scope", OptScopeEnum.ACCESS_TOKEN.getScope());
		String signature = SignatureUtils.signature(params, keySecret);
		params.put("signature", signature);
		String url = OpenSdkPropertiesLoad.getSdkPropStrValue(OpenPlatfromDomain.OPEN_API_ONLINE_DOMAIN.getDomainKey())
				+ "/auth/service_access_token";
		return OpenPlatformClient.clientAccess(params, url, OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod());
	}
}
