/*
 * Builds the process-wide RequestConfig once, holding socket, connect and connection-request
 * timeouts read from the SDK properties. Later calls find the field non-null and change nothing.
 */
package org.obdarix.sdk.java.http.client;

import org.apache.http.client.config.RequestConfig;
import org.obdarix.sdk.java.common.enums.HttpClientConf;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.obdarix.sdk.java.props.OpenSdkPropertiesLoad;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求超时时间配置
 */
public class HttpRequestConfig {

	private static Logger logger = LoggerFactory.getLogger(HttpRequestConfig.class);
	
    public static RequestConfig requestConfig = null;

	public static void initRequestConfig(){
		try{
	    	// The null check makes this a one-time setup. RequestConfig treats each property value
	    	// as milliseconds, so a configured 5000 means five seconds.
	    	if(requestConfig == null){
	    		//设置请求和传输超时时间
	    		requestConfig = RequestConfig.custom()
	    				.setSocketTimeout(OpenSdkPropertiesLoad.getSdkPropIntValue(HttpClientConf.open_socket_timeout.getConfKey()))
	    				.setConnectTimeout(OpenSdkPropertiesLoad.getSdkPropIntValue(HttpClientConf.open_conn_timeout.getConfKey()))
	    				.setConnectionRequestTimeout(OpenSdkPropertiesLoad.getSdkPropIntValue(HttpClientConf.open_conn_req_timeout.getConfKey()))
	    				.build();
	    	}
		}catch(Exception e){
	    	// Any exception raised while reading the properties or building the config surfaces as
	    	// code 82012, with the original exception as its cause.
	    	int code = OpenSdkErrorCodes.HHTCLIENT_CONFIG_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.HHTCLIENT_CONFIG_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" HttpClient配置参数失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
    	} 
	}
}
