/*
 * Fetches a customer's user information from the online API domain. It checks appId, customerId
 * and accessToken, signs the parameters with the key secret and posts them through
 * OpenPlatformClient.
 */
package org.obdarix.sdk.java.service.user;

import java.util.HashMap;
import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenPlatfromDomain;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.http.client.OpenPlatformClient;
import org.obdarix.sdk.java.props.OpenSdkPropertiesLoad;
import org.obdarix.sdk.java.tools.CommonUtils;
import org.obdarix.sdk.java.tools.MyStringUtil;
import org.obdarix.sdk.java.tools.SignatureUtils;

public class UserService {

	public static Object queryUserInfo(String appId,String keySecret,String customerId,String accessToken) 
			throws OpenSdkException {
		//check `appId`
		CommonUtils.validateCommonParams(appId);
		//check `customerId`
		if(!MyStringUtil.isNotEmpty(customerId)){
			throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("customerId");
		}
		//check `accessToken`
		if(!MyStringUtil.isNotEmpty(accessToken)){
			throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("accessToken");
		}
		// 提交参数以及签名
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", appId);
		params.put("accessToken", accessToken);
		params.put("customerId", customerId);
		// SignatureUtils also adds a timestamp to params and rejects an empty keySecret. The
		// signature entry is added only afterwards, so it is not signed itself.
		String signature = SignatureUtils.signature(params, keySecret);
		params.put("signature", signature);
		String url = OpenSdkPropertiesLoad.getSdkPropStrValue(OpenPlatfromDomain.OPEN_API_ONLINE_DOMAIN.getDomainKey())
				+ "/api/user_info";
		// Unlike the token calls in AuthService, this request is sent as POST, and the client's
		// result is returned as it is.
		return OpenPlatformClient.clientAccess(params, url, OpenSdkSupportHttpMethod.HTTP_POST_METHOD.getMehtod());
	}
}
