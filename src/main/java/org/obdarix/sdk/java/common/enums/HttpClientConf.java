/*
 * Lists the property keys under which the HTTP client's timeouts and connection limits are looked
 * up in the SDK properties, each with a description. Lookups match on the key string, not on the
 * constant's name, so changing a key changes which property is read.
 */
package org.obdarix.sdk.java.common.enums;

/**
 * httpclient配置
 */
public enum HttpClientConf {
	open_socket_timeout("open_socket_timeout", "socket超时时间key"),
	open_conn_timeout("open_conn_timeout", "Connect超时时间key"),
	open_conn_req_timeout("open_conn_req_timeout", "ConnectionRequest超时时间key"),
	ope_max_conn_count("ope_max_conn_count", "http最大连接数key"),
	open_default_max_pre_route("open_default_max_pre_route", "路由最大连接数key");

    private String confKey;
	
	private String confDesc;

	HttpClientConf(String confKey, String confDesc){
		this.confKey = confKey;
		this.confDesc = confDesc;
	}

	public String getConfKey() {
		return confKey;
	}

	public void setConfKey(String confKey) {
		this.confKey = confKey;
	}

	public String getConfDesc() {
		return confDesc;
	}

	public void setConfDesc(String confDesc) {
		this.confDesc = confDesc;
	}
	
}
