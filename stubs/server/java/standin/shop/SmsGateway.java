/*
 * Stand-in for the SMS gateway that sends the app's verification codes. Nothing is sent to a
 * phone: the gateway records each code it was asked to send, by mobile number.
 */
package standin.shop;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SmsGateway {

	private final List<String[]> sent = new ArrayList<String[]>();

	synchronized JSONObject send(Call call) {
		if (!call.has("mobile") || !call.has("code")) {
			return Reply.text("1", "缺少手机号或验证码");
		}
		sent.add(new String[] { call.p("mobile"), call.p("code") });
		return Reply.text("0", "发送成功");
	}

	/** The last code sent to mobile, or null. */
	public synchronized String lastCode(String mobile) {
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (sent.get(i)[0].equals(mobile)) {
				return sent.get(i)[1];
			}
		}
		return null;
	}

	synchronized void reset() {
		sent.clear();
	}
}
