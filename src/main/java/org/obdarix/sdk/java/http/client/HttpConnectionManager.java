/*
 * Holds one process-wide HttpClientBuilder wired to a pooled connection manager, so every client
 * built from it shares the same pool. The pool and the builder are created once, when the class
 * loads, through the private constructor, with the pool limits read from the SDK properties.
 * createHttpClient then hands out the same builder on every call. A single daemon thread runs a
 * monitor task on the pool.
 */
package org.obdarix.sdk.java.http.client;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpResponse;
import org.apache.http.config.Registry;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;
import org.obdarix.sdk.java.common.enums.HttpClientConf;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.obdarix.sdk.java.props.OpenSdkPropertiesLoad;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP连接池
 */
public class HttpConnectionManager {

	private static Logger logger = LoggerFactory.getLogger(HttpConnectionManager.class);

    public static PoolingHttpClientConnectionManager connectionManager = null;
    
    private static HttpClientBuilder httpBulder = null;
    
    /**
     * Must stay declared after httpBulder: static fields initialize in textual order, so moving
     * this line above would let the later httpBulder = null wipe out the builder this constructor
     * has just set.
     */
    private static HttpConnectionManager httpConnectionManager = new HttpConnectionManager();
    
    private HttpConnectionManager(){
    	initHttpBulder();
    }
    
    private static void createHttpClientManager(){
    	// The guard keeps a single pool: a repeated call reuses the existing manager and does not
    	// start another scheduler.
    	if(connectionManager == null){
    		Registry<ConnectionSocketFactory> registry = HttpRegistry.createHttpRegistry();
            connectionManager = new PoolingHttpClientConnectionManager(registry);
            // Sets the total connection limit across all routes and the per-route limit, both read
            // as ints from the SDK properties.
            connectionManager.setMaxTotal(OpenSdkPropertiesLoad.getSdkPropIntValue(HttpClientConf.ope_max_conn_count.getConfKey()));
            connectionManager.setDefaultMaxPerRoute(OpenSdkPropertiesLoad.getSdkPropIntValue(HttpClientConf.open_default_max_pre_route.getConfKey()));
    		// 守护线程，不阻止程序退出
    		ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, new ThreadFactory(){
    			public Thread newThread(Runnable r){
    				Thread thread = new Thread(r, IdleConnectionMonitorThread.THREAD_NAME);
    				thread.setDaemon(true);
    				return thread;
    			}
    		});
    		// The task returned by IdleConnectionMonitorThread for this pool first runs one second
    		// after setup and then every five seconds.
    		scheduler.scheduleAtFixedRate(IdleConnectionMonitorThread.registerConnectionManager(connectionManager), 1, 5, TimeUnit.SECONDS);
    		
    	}
    }
    
    public void initHttpBulder(){
    	createHttpClientManager();
	    //KeepAlive 探活
    	ConnectionKeepAliveStrategy myStrategy = new ConnectionKeepAliveStrategy(){
    		public long getKeepAliveDuration(HttpResponse response,HttpContext context){
    			HeaderElementIterator it = new BasicHeaderElementIterator(response.headerIterator("Keep-Alive"));
    			while(it.hasNext()){
    				HeaderElement he = it.nextElement();
    				String param = he.getName(); //参数名
    				String value = he.getValue(); //参数值
    				// A response header of Keep-Alive: timeout=30, max=100 yields 30000 ms. A
    				// timeout value that is not a number makes parseLong throw.
    				if(value != null && "timeout".equalsIgnoreCase(param)){
    					return Long.parseLong(value) * 1000;
                    }
    			}
    			// When no timeout parameter is present, connections are kept alive for 5000 ms.
    			return 5000L;
    		}
    	};
    	
	    httpBulder = HttpClients.custom();
	    //设置KeepAlive策略
    	httpBulder.setKeepAliveStrategy(myStrategy)
    	//设置连接池管理
    	.setConnectionManager(connectionManager)
    	//设置SSl连接
    	.setSSLSocketFactory(HttpRegistry.sslsf);
    }
    
    public static HttpClientBuilder createHttpClient(){
    	try{
        	if(httpConnectionManager == null){
        		httpConnectionManager = new HttpConnectionManager();
        	}
        	// Returns the same shared builder on every call, and callers build their own client
        	// from it.
        	return httpBulder;
    	}catch(Exception e){
        	int code = OpenSdkErrorCodes.HHTCLIENT_INIT_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.HHTCLIENT_INIT_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" HttpClient初始化失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
    	} 	
    }
}
