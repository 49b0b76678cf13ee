package com.brivaza.sellerbuyer.net;

/**
 * A call of a named service method on the server (module, controller, method, JSON parameters),
 * sent as a POST of those four form fields through a {@link RequestBuilder}.
 */
public class ApiRequest<T> {

	private final RequestBuilder<T> builder;

	public ApiRequest(RequestBuilder<T> builder) {
		this.builder = builder;
	}

	public void setModule(String module) {
		builder.addParam("module", module);
	}

	public void setController(String controller) {
		builder.addParam("controller", controller);
	}

	public void setMethod(String method) {
		builder.addParam("method", method);
	}

	public void setParams(String json) {
		builder.addParam("params", json);
	}

	/** Sets the payload parser and sends the call. */
	public ApiRequest<T> setParser(ResponseParser<T> parser) {
		builder.setParser(parser);
		return this;
	}
}
