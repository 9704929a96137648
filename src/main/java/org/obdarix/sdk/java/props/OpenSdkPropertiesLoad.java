/*
 * Loads SDK settings from the classpath resource /properties/open-sdk.properties into a static
 * Properties object when the class initializes. It then serves lookups by key as strings or
 * integers. loads() is synchronized and replaces the whole object, so calling it again reloads the
 * file. A read failure is logged and thrown as a properties-load OpenSdkException, which makes
 * class initialization fail when it happens there.
 */
package org.obdarix.sdk.java.props;

import java.io.InputStream;
import java.util.Properties;

import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;
import org.obdarix.sdk.java.exception.OpenSdkException;
import org.obdarix.sdk.java.log.Log;
import org.obdarix.sdk.java.tools.MyStringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenSdkPropertiesLoad {
	
	private static Logger logger = LoggerFactory.getLogger(OpenSdkPropertiesLoad.class);
	
	private static Properties open_sdk_pros = new Properties();
	
	static{
		loads();
	}
	
	public synchronized static void loads() {
		// If the resource is absent, the stream is null and Properties.load throws
		// NullPointerException, which the catch below turns into the load error.
		try (InputStream is = OpenSdkPropertiesLoad.class.getResourceAsStream("/properties/open-sdk.properties")) {
			open_sdk_pros = new Properties();
			open_sdk_pros.load(is);
		} catch (Exception e) {
			int code = OpenSdkErrorCodes.PROPERTIES_LOAD_ERROR.exp().getCode();
			String message = OpenSdkErrorCodes.PROPERTIES_LOAD_ERROR.exp().getMessage();
			logger.error(Log.op(message).msg(" open-sdk配置文件读取失败").kv("errMsg", e.toString()).kv("errCode", code).kv("aue", e.getMessage()).toString());
			throw new OpenSdkException(code, message, e);
		}
		
	}
	
	public static String getSdkPropStrValue(String key) {
		if (open_sdk_pros == null) {
			loads();
		} 
		return open_sdk_pros.getProperty(key);
	}
	
	public static Integer getSdkPropIntValue(String key) {
		if (open_sdk_pros == null) {
			loads();
		} 
		String value = open_sdk_pros.getProperty(key);
		// Returns null when the value is missing, empty or not an integer. For example, "30" gives
		// 30 and "abc" gives null.
		if (!MyStringUtil.isEmpty(value) &&MyStringUtil.isInteger(value)) {
			return Integer.parseInt(value);
		} else {
			return null;
		}
	}
}
