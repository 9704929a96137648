/*
 * Builds one log line: op=..., then an optional msg=..., then key=value pairs in call order, so
 * op("a").msg("b").kv("c",1) gives "op=a msg=b c=1".
 */
package org.obdarix.sdk.java.log;

/**
 * 日志行构建：操作、信息以及按添加顺序排列的 key=value
 */
public class Log {

	private StringBuilder line = new StringBuilder();

	private Log(String op) {
		line.append("op=").append(op);
	}

	public static Log op(String op) {
		return new Log(op);
	}

	public Log msg(String msg) {
		line.append(" msg=").append(msg);
		return this;
	}

	public Log kv(String key, Object value) {
		// A null value is written as the text null.
		line.append(' ').append(key).append('=').append(value);
		return this;
	}

	@Override
	public String toString() {
		return line.toString();
	}

}
