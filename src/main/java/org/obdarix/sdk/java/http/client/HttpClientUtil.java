/*
 * Runs one HTTP request built by HttpRequestMethod and returns the response body as a UTF-8
 * string, in one of two modes. httpClientManager builds its client from the shared pooled builder
 * and leaves the client open, so its connection goes back to the pool. httpClient builds from the
 * non-pooled builder and closes the client afterwards. Loading the class creates the single
 * instance, whose constructor sets up HttpRequestConfig once. Every failure, including a non-200
 * status, reaches the caller as an OpenSdkException carrying the HTTP_SDK_ACCESS_ERROR code and
 * message, with the original exception as its cause.
 */
package org.obdarix.sdk.java.http.client;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.obdarix.sdk.java.common.enums.CommonSystemCode;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HttpClient监听请求处理工具类
 */
public class HttpClientUtil {

	private static Logger logger = LoggerFactory.getLogger(HttpClientUtil.class);
	
	/**
	 * Created when the class loads, so the constructor's request-config setup runs before any
	 * request is sent.
	 */
	private static HttpClientUtil instatnce = new HttpClientUtil();
	
	private HttpClientUtil(){
		HttpRequestConfig.initRequestConfig();
	}
	
	/**
	 * 执行HTTP请求：超时时间+最大连接数
	 * @return Object
	 */
	public static Object httpClientManager(Map<String, String> map, String url, String method) throws OpenSdkException{
        CloseableHttpClient client = null;
        CloseableHttpResponse response = null;
        try{
        	client = getHttpConnectionManager();
        	HttpUriRequest httpUriRequest = HttpRequestMethod.getRequestMethod(map, url, method);
        	response = client.execute(httpUriRequest);
        	
        	// Any other status, for example 404, throws here and is then caught below and
        	// rewrapped, so the caller never sees the UNKNOWN code.
        	if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        		HttpEntity entity = response.getEntity();
        		return EntityUtils.toString(entity, "UTF-8");
        	}else{
        		throw new OpenSdkException(CommonSystemCode.UNKNOWN.getCode(), CommonSystemCode.UNKNOWN.getDesc());
        	}
        } catch(Exception e){
        	// exp() is called only to read the code and the formatted message; the exception it
        	// builds is then discarded.
        	int code = OpenSdkErrorCodes.HTTP_SDK_ACCESS_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.HTTP_SDK_ACCESS_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" SDK访问" + url + "失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
        }finally{
        	try {
				// Passing false keeps the client open: only the response stream is closed, which
				// hands the connection back to the shared pool. Because this runs in finally, a
				// failure here replaces the returned body or the exception thrown by the try
				// block.
				close(client, response, false);
			} catch (Exception e) {
	        	int code = OpenSdkErrorCodes.CONNECTION_RELEASE_ERROR.exp().getCode();
				String message = OpenSdkErrorCodes.CONNECTION_RELEASE_ERROR.exp().getMessage();
				logger.error(Log.op(message).msg(" SDK访问" + url + "释放连接失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
				throw new OpenSdkException(code, message, e);
			}
        }
	}
	
	
	/**
	 * 执行HTTP请求：超时时间
	 * @return Object
	 */
	public static Object httpClient(Map<String, String> map, String url, String method) throws OpenSdkException{
        CloseableHttpClient client = null;
        CloseableHttpResponse response = null;
        try{
        	client = getHttpDefaultClient();
        	HttpUriRequest httpUriRequest = HttpRequestMethod.getRequestMethod(map, url, method);
        	response = client.execute(httpUriRequest);
        	
        	if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        		HttpEntity entity = response.getEntity();
        		return EntityUtils.toString(entity, "UTF-8");
        	}else{
        		throw new OpenSdkException(CommonSystemCode.UNKNOWN.getCode(), CommonSystemCode.UNKNOWN.getDesc());
        	}
        } catch(Exception e){
        	int code = OpenSdkErrorCodes.HTTP_SDK_ACCESS_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.HTTP_SDK_ACCESS_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" SDK访问" + url + "失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
        }finally{
        	try {
        		// Passing true also closes the client built for this call, since its builder sets
        		// no shared connection manager and each client serves a single request.
        		close(client, response, true);
			} catch (Exception e) {
	        	int code = OpenSdkErrorCodes.CONNECTION_RELEASE_ERROR.exp().getCode();
				String message = OpenSdkErrorCodes.CONNECTION_RELEASE_ERROR.exp().getMessage();
				logger.error(Log.op(message).msg(" SDK访问" + url + "释放连接失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
				throw new OpenSdkException(code, message, e);
			}
        }
	}
	
	/**
	 * Closes the response entity's input stream, which releases the connection, and closes the
	 * client only when simpleConnection is true. Either argument may be null when the request
	 * failed before it was assigned.
	 */
	private static void close(CloseableHttpClient client,CloseableHttpResponse response, boolean simpleConnection) throws Exception{
        if (response != null){
        	
            HttpEntity entity = response.getEntity();
            //关闭响应实体的输入流
            if(entity != null){
                InputStream instream = entity.getContent();
                instream.close();            	
            }
        }
        
        if(simpleConnection && client != null){
        	client.close();
        }
	}

	/**
	 * Builds a new client on every call, but every such client uses the connection manager set on
	 * the shared builder, so they all draw from one pool.
	 */
	private static CloseableHttpClient getHttpConnectionManager() throws OpenSdkException{
		if(instatnce == null){
			instatnce = new HttpClientUtil();
		}
		return HttpConnectionManager.createHttpClient().build();
	}
	
	/**
	 * Builds a new standalone client on every call from the shared non-pooled builder.
	 */
	private static CloseableHttpClient getHttpDefaultClient() throws OpenSdkException{
		if(instatnce == null){
			instatnce = new HttpClientUtil();
		}
		return HttpDefaultConnection.createHttpClient().build();
	}
}
