/*
 * Computes request signatures: sorted key=value pairs are joined by &, hashed with HMAC-SHA256
 * keyed by the secret over UTF-8 bytes, and emitted as lowercase hex.
 */
package org.obdarix.sdk.java.tools;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {

	/**
	 * 参数按key排序拼成 key=value&key=value，以keySecret做HMAC-SHA256，输出小写十六进制
	 */
	public static String getSignature(Map<String, String> params, String keySecret) throws Exception {
		StringBuilder content = new StringBuilder();
		// TreeMap sorts keys in natural String order whatever order the input map has, so {c=x,
		// a=1, b=2} becomes a=1&b=2&c=x; values are not URL-encoded.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (content.length() > 0) {
				content.append('&');
			}
			content.append(entry.getKey()).append('=').append(entry.getValue());
		}
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(keySecret.getBytes("UTF-8"), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(content.toString().getBytes("UTF-8"))) {
			// %02x writes each signed byte as two hex digits, so the 32-byte digest becomes 64
			// characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
