/* Stand-in for the Easemob chat SDK: a chat message with its body and attributes. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

	/**
	 * This stub has only TXT, unlike the Easemob SDK, whose Type also covers image, voice, video,
	 * location, file and command messages.
	 */
	public enum Type {
		TXT
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct = Direct.SEND;
	private final Type type;
	private final TextMessageBody body;
	private final Map<String, String> attributes = new HashMap<String, String>();
	private String from;
	private String to;
	private long msgTime = System.currentTimeMillis();
	boolean unread;

	private EMMessage(Type type, TextMessageBody body) {
		this.type = type;
		this.body = body;
	}

	/** A text message to send to the user to. */
	public static EMMessage createTxtSendMessage(String content, String to) {
		EMMessage message = new EMMessage(Type.TXT, new TextMessageBody(content));
		message.to = to;
		return message;
	}

	/** The copy of a sent message that its receiver gets. */
	EMMessage received() {
		EMMessage copy = new EMMessage(type, body);
		copy.attributes.putAll(attributes);
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.direct = Direct.RECEIVE;
		copy.unread = true;
		return copy;
	}

	public Type getType() {
		return type;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setAttribute(String name, JSONObject value) {
		attributes.put(name, value.toString());
	}

	public JSONObject getJSONObjectAttribute(String name) throws EaseMobException {
		String value = attributes.get(name);
		if (value == null) {
			throw new EaseMobException("no attribute " + name);
		}
		try {
			return new JSONObject(value);
		} catch (JSONException e) {
			throw new EaseMobException(e.getMessage());
		}
	}
}
