/*
 * Provides a shared HttpClientBuilder that has no connection manager of its own and is configured
 * only with the SSL socket factory, for one-off clients. Unlike the pooled variant, the instance
 * is created lazily on the first createHttpClient call, and later calls return the same builder.
 */
package org.obdarix.sdk.java.http.client;

import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP默认连接（不使用连接池）
 */
public class HttpDefaultConnection {

	private static Logger logger = LoggerFactory.getLogger(HttpDefaultConnection.class);
    
    private static HttpDefaultConnection httpDefaultConnection;
    
    private HttpDefaultConnection(){
    	initHttpBulder();
    }
    
    private static HttpClientBuilder httpBulder = null;
    
    public void initHttpBulder(){
	    httpBulder = HttpClients.custom();
	    // Initializes the registry when its SSL factory is still null, so that the factory is read
	    // only after registry setup has run.
	    if(HttpRegistry.sslsf == null){
	    	HttpRegistry.initRegistry();
	    }
    	//设置SSl连接
	    httpBulder.setSSLSocketFactory(HttpRegistry.sslsf);
    }
    
    public static synchronized HttpClientBuilder createHttpClient(){
    	try{
        	if(httpDefaultConnection == null){
        		httpDefaultConnection = new HttpDefaultConnection();
        	}
        	return httpBulder;
    	}catch(Exception e){
    		int code = OpenSdkErrorCodes.HHTCLIENT_CREATE_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.HHTCLIENT_CREATE_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" HttpClient创建连接失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
    	} 	
    }
}
