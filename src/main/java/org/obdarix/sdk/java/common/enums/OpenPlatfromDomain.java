/*
 * Lists the property keys for the platform's API and web addresses, each paired with a
 * description. The setters change the shared constant, so a new key affects every later lookup
 * made through that constant.
 */
package org.obdarix.sdk.java.common.enums;

/**
 * SDK访问地址KEY
 */
public enum OpenPlatfromDomain {

	OPEN_API_ONLINE_DOMAIN("open_api_online_domain", "open-api线上地址"),
	OPEN_API_SANDBOX_DOMAIN("open_api_sandbox_domain", "open-api沙箱地址"),
	OPEN_WEB_SANDBOX_DOMAIN("open_web_sandbox_domain", "open-web沙箱地址");

	private String domainKey;

	private String domainDesc;

	OpenPlatfromDomain(String domainKey, String domainDesc) {
		this.domainKey = domainKey;
		this.domainDesc = domainDesc;
	}

	public String getDomainKey() {
		return domainKey;
	}

	public void setDomainKey(String domainKey) {
		this.domainKey = domainKey;
	}

	public String getDomainDesc() {
		return domainDesc;
	}

	public void setDomainDesc(String domainDesc) {
		this.domainDesc = domainDesc;
	}

}
