/*
 * Unchecked base exception that carries a numeric error code and formatting arguments alongside
 * its message.
 */
package org.obdarix.sdk.java.exception;

/**
 * 应用异常基类（非受检），保存错误码与格式化参数
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private int code;

	private Object[] args;

	/**
	 * The code stays 0 when either message-only constructor is used; only the three-argument form
	 * sets it.
	 */
	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ApplicationException(int code, String message, Object[] args) {
		super(message);
		this.code = code;
		this.args = args;
	}

	public int getCode() {
		return code;
	}

}
