/*
 * A reply carrying a code, a message and optional data, written out as JSON with Gson.
 */
package apl.json;

import com.google.gson.Gson;

/**
 * 返回消息：返回码、错误信息和数据，toString() 为其 JSON 文本。
 */
public class RetMsg {
	private int code;
	private String message;
	private String data;

	public RetMsg(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public RetMsg(int code, String message, String data) {
		this(code, message);
		this.data = data;
	}

	@Override
	public String toString() {
		// Gson skips null fields by default, so a two-argument reply has no data key, unlike one
		// given empty data.
		return new Gson().toJson(this);
	}
}
