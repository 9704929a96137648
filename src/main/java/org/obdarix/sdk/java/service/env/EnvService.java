/*
 * Maps an environment tag to a domain URL read from the SDK properties. It returns an empty string
 * when that environment has no domain chosen here.
 */
package org.obdarix.sdk.java.service.env;

import org.obdarix.sdk.java.common.enums.EnvEnums;
import org.obdarix.sdk.java.common.enums.OpenPlatfromDomain;
import org.obdarix.sdk.java.props.OpenSdkPropertiesLoad;

public class EnvService {

	public static String getOpenApiDomaintUrl(String envTag) {
		// Enum.valueOf throws IllegalArgumentException for a tag that matches no constant name
		// exactly, such as "sandbox" in lower case, and NullPointerException for null.
		EnvEnums env = EnvEnums.valueOf(envTag);
		String requestUrl = "";
		switch (env) {
		case SANDBOX:
			requestUrl = OpenSdkPropertiesLoad
					.getSdkPropStrValue(OpenPlatfromDomain.OPEN_API_SANDBOX_DOMAIN.getDomainKey());
			break;
		case ONLINE:
			requestUrl = OpenSdkPropertiesLoad.getSdkPropStrValue(OpenPlatfromDomain.OPEN_API_ONLINE_DOMAIN.getDomainKey());
			break;
		default:
			break;
		}
		return requestUrl;
	}
	
	public static String getOpenWebDomaintUrl(String envTag){
		// Only SANDBOX has a web domain; ONLINE or any other constant yields "".
		EnvEnums env = EnvEnums.valueOf(envTag);
		String requestUrl = "";
		switch (env) {
			case SANDBOX:
				requestUrl = OpenSdkPropertiesLoad.getSdkPropStrValue(OpenPlatfromDomain.OPEN_WEB_SANDBOX_DOMAIN.getDomainKey());
				break;
			default:
				break;
			}
			return requestUrl;
	}
}
