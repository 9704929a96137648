/*
 * Names the two platform environments, each with a string tag ("0" or "1") and a description. The
 * setters change the constant itself, so a new value is seen by every user in the JVM.
 */
package org.obdarix.sdk.java.common.enums;

/**
 * 开放平台环境标识：0-沙箱，1-线上
 */
public enum EnvEnums {

	SANDBOX("0", "沙箱环境"), ONLINE("1", "线上环境");

	private String envTag;

	private String envDesc;

	EnvEnums(String envTag, String envDesc) {
		this.envTag = envTag;
		this.envDesc = envDesc;
	}

	public String getEnvTag() {
		return envTag;
	}

	public void setEnvTag(String envTag) {
		this.envTag = envTag;
	}

	public String getEnvDesc() {
		return envDesc;
	}

	public void setEnvDesc(String envDesc) {
		this.envDesc = envDesc;
	}

}
