/*
 * Builds an Apache HttpClient request from a parameter map, a URL and a method name. The shared
 * HttpRequestConfig.requestConfig is set up on first use, and each map entry becomes a name/value
 * pair. For POST the pairs go into a UTF-8 URL-encoded form body, and for GET they are appended as
 * query parameters. Any other method raises the not-supported error. Other failures are logged and
 * wrapped as a parameter-processing OpenSdkException.
 */
package org.obdarix.sdk.java.http.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.common.enums.OpenSdkSupportHttpMethod;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpRequestMethod {
	
	private static Logger logger = LoggerFactory.getLogger(HttpRequestMethod.class);

    public static HttpUriRequest getRequestMethod( Map<String, String> params, String url, String method) throws OpenSdkException  {
    	
    	try {
    		// Creates the shared config on first use so that both branches below can attach it to
    		// the request they build.
    		if (HttpRequestConfig.requestConfig == null) {
    			HttpRequestConfig.initRequestConfig();
    		}
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    		// A null or empty map leaves the list empty, so POST sends an empty form body and GET
    		// adds no query string.
    		if (params != null && params.size() > 0) {
    			for (Map.Entry<String, String> entry : params.entrySet()) {
    				nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
    			}
    		}
    		HttpUriRequest reqMethod = null;
    		// The match ignores case, so "post" selects POST. A null method matches neither branch
    		// and ends at the not-supported error.
    		if (OpenSdkSupportHttpMethod.HTTP_POST_METHOD.getMehtod().equalsIgnoreCase(method)) {
    			reqMethod = RequestBuilder.post()
    		            .setUri(url)
    		            .setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"))
    		            .setConfig(HttpRequestConfig.requestConfig)
    		            .build();
    		} else if (OpenSdkSupportHttpMethod.HTTP_GET_METHOD.getMehtod().equalsIgnoreCase(method)) {
    			reqMethod = RequestBuilder.get()
    		            .setUri(url)
    		            .addParameters(nameValuePairs.toArray(new BasicNameValuePair[nameValuePairs.size()]))
    		            .setConfig(HttpRequestConfig.requestConfig)
    		            .build();
    		} else {
    			throw OpenSdkErrorCodes.HHT_METHOD_NOT_SUPPORT.exp();
    		}
    		return reqMethod;
		} catch (OpenSdkException e) {
			throw e;
		} catch (Exception e) {

			int code = OpenSdkErrorCodes.PROCESSD_PARAMS_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.PROCESSD_PARAMS_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" SDK处理请求参数失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
		}
    }
}
