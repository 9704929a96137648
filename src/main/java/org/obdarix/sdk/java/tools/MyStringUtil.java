/*
 * Null-tolerant string checks used for parameter validation.
 */
package org.obdarix.sdk.java.tools;

public class MyStringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 可选负号加数字
	 */
	public static boolean isInteger(String str) {
		// Allows only an optional leading minus followed by ASCII digits, so "+5" and "-" fail,
		// while a digit run too long for an int still passes.
		return str != null && str.matches("-?\\d+");
	}
}
