package com.norlevio.android.net;

/**
 * What a request gives back: code "0000" means success, any other code an error with msg. The
 * parsers fill data with the parsed string, entity or list.
 */
public class Result<T> {

	private String code = "";
	private String msg;
	private T data;
	private String lasttime;
	private Integer cardNum;
	private Exception exception;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	/** The count the server sends under "res"; 0 when it sent none. */
	public int getCardNum() {
		return cardNum == null ? 0 : cardNum;
	}

	public void setCardNum(Integer cardNum) {
		this.cardNum = cardNum;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
