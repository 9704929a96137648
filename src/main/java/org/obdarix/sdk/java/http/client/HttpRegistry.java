/*
 * Supplies Apache HttpClient with a scheme registry that maps http to plain sockets and https to a
 * TLS socket factory built from the JDK default SSL context. The TLS factory is created once and
 * kept in a static field, so later registries reuse it.
 */
package org.obdarix.sdk.java.http.client;

import javax.net.ssl.SSLContext;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http/https连接注册
 */
public class HttpRegistry {

	private static Logger logger = LoggerFactory.getLogger(HttpRegistry.class);

	public static SSLConnectionSocketFactory sslsf = null;

	public static void initRegistry() {
		try {
			// JDK默认SSL上下文（默认信任）
			sslsf = new SSLConnectionSocketFactory(SSLContext.getDefault());
		} catch (Exception e) {
			// If the default context cannot be obtained, the failure is logged with the SSL_ERROR
			// code and message, then rethrown as OpenSdkException with the original cause
			// attached.
			int code = OpenSdkErrorCodes.SSL_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.SSL_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" SSL初始化失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
		}
	}

	public static Registry<ConnectionSocketFactory> createHttpRegistry() {
		// The TLS factory is built on first use only.
		if (sslsf == null) {
			initRegistry();
		}
		return RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", sslsf)
				.build();
	}
}
