/*
 * Turns a failed request into one message for the user. buildError(Response) handles an HTTP error
 * status, and buildError(Throwable) handles a call that failed or could not be parsed.
 */
package com.telvatra.app.api;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

/**
 * 把请求失败（HTTP 错误码或异常）转成给用户看的提示。
 */
public class Error {

	private final String errorMessage;

	private Error(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public static Error buildError(Response<?> response) {
		return new Error("服务器异常（" + response.code() + "），请稍后重试");
	}

	public static Error buildError(Throwable t) {
		// Checked before IOException because SocketTimeoutException is a subclass of it and would
		// otherwise get the generic network message.
		if (t instanceof SocketTimeoutException) {
			return new Error("网络连接超时，请稍后重试");
		}
		if (t instanceof IOException) {
			return new Error("网络连接失败，请检查网络");
		}
		// Anything that is not an IOException, such as a Gson parse error, ends here.
		return new Error("数据解析异常");
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
