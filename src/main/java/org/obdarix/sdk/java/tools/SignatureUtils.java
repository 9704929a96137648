/*
 * Signs request parameters. It checks the key secret, drops any keySecret entry from the map,
 * stamps the current time in milliseconds under timestamp and hands the signature computation to
 * CryptUtil.
 */
package org.obdarix.sdk.java.tools;

import java.util.Date;
import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatureUtils {

	private static final Logger logger = LoggerFactory.getLogger(SignatureUtils.class);

	public static String signature(Map<String, String> params, String keySecret) throws OpenSdkException {
		if (MyStringUtil.isEmpty(keySecret)) {
			throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("keySecret");
		}
		// if params has keySecret, remove it
		if (params.containsKey("keySecret") || MyStringUtil.isNotEmpty(params.get("keySecret"))) {
			params.remove("keySecret");
		}
		// The map is changed in place, so the caller's params carry the same timestamp that was
		// signed.
		params.put("timestamp", String.valueOf(new Date().getTime()));
		try {
			return CryptUtil.getSignature(params, keySecret);
		} catch (Exception e) {
			int code = OpenSdkErrorCodes.SIGNATURE_FAILURE.exp().getCode();
			String message = OpenSdkErrorCodes.SIGNATURE_FAILURE.exp().getMessage();
			logger.error(Log.op(message).msg(" signature生成失败").kv("errMsg", e.toString()).kv("errCode", code)
					.kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
		}
	}
}
