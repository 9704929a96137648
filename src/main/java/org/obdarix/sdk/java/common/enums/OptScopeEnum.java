/*
 * Lists authorization scopes, each holding the string sent as the scope value: access_token for
 * ACCESS_TOKEN.
 */
package org.obdarix.sdk.java.common.enums;

/**
 * 授权范围
 */
public enum OptScopeEnum {

	ACCESS_TOKEN("access_token");

	private String scope;

	OptScopeEnum(String scope) {
		this.scope = scope;
	}

	public String getScope() {
		return scope;
	}

}
