/*
 * Pins two SDK rules that need no server: the signature over sorted parameters, and integer
 * reading of configuration values.
 */
package org.obdarix.sdk.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.obdarix.sdk.java.common.enums.HttpClientConf;
import org.obdarix.sdk.java.common.enums.OpenPlatfromDomain;
import org.obdarix.sdk.java.props.OpenSdkPropertiesLoad;
import org.obdarix.sdk.java.tools.CryptUtil;

public class OpenSdkRulesTest {

	@Test
	public void signatureIsHmacSha256OfSortedParams() throws Exception {
		// The keys are put in unsorted order; signing sorts them, so the expected digest covers
		// a=1&b=2&c=... with c's value as UTF-8.
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "中文");
		params.put("a", "1");
		params.put("b", "2");
		// printf 'a=1&b=2&c=中文' | openssl dgst -sha256 -hmac 'secret-1'
		assertEquals("2f5d2b2a44cf7d5bac010842b5eae9e745017e58944445171417d3c2483daae6",
				CryptUtil.getSignature(params, "secret-1"));
	}

	@Test
	public void intPropertyParsesNumbersOnly() {
		// The socket-timeout key must read back as 5000, while the online domain key's value must
		// yield null.
		assertEquals(Integer.valueOf(5000), OpenSdkPropertiesLoad.getSdkPropIntValue(HttpClientConf.open_socket_timeout.getConfKey()));
		assertNull(OpenSdkPropertiesLoad.getSdkPropIntValue(OpenPlatfromDomain.OPEN_API_ONLINE_DOMAIN.getDomainKey()));
	}
}
