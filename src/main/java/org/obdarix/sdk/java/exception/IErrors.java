/*
 * Declares the ways an error code builds its exception: from its own message, from that message
 * formatted with arguments, with a cause attached, or from a pattern the caller supplies.
 * Implementations may narrow the return type, as OpenSdkErrorCodes does by returning
 * OpenSdkException.
 */
package org.obdarix.sdk.java.exception;

public interface IErrors {

	/**
	 * 构建一个Exception对象
	 * 
	 * @return ApplicationException
	 */
	ApplicationException exp();

	/**
	 * 构建一个Exception对象
	 * 
	 * @return ApplicationException
	 */
	ApplicationException exp(Object... arguments);

	/**
	 * 构建一个Exception对象
	 * 
	 * @return ApplicationException
	 */
	ApplicationException exp(Throwable cause, Object... arguments);

	/**
	 * 构建一个Exception对象
	 * 
	 * @param message
	 * @param arguments
	 * @return
	 */
	public ApplicationException expMsg(String message, Object... arguments);

	/**
	 * 构建一个Exception对象
	 * 
	 * @param message
	 * @param cause
	 * @param arguments
	 * @return
	 */
	public ApplicationException expMsg(String message, Throwable cause,
			Object... arguments);
}
