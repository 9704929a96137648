/*
 * Carries an int error code alongside the message, and the constructors that take no code leave it
 * at 0. The args constructor also passes the code and arguments up to ApplicationException, while
 * getCode always reads this class's own field.
 */
package org.obdarix.sdk.java.exception;

/**
 * 开放平台SDK客户端异常
 */
public class OpenSdkException extends ApplicationException {

	private static final long serialVersionUID = 1L;
	
	protected int code;

	public OpenSdkException(String message) {
		super(message);
	}

	public OpenSdkException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public OpenSdkException(int code, String message) {
		super(message);
		this.code = code;
	}
	
	public OpenSdkException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public OpenSdkException(int code, String message, Object[] args) {
		super(code, message, args);
		this.code = code;
	}

	@Override
	public int getCode() {
		return code;
	}

}
