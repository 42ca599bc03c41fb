package com.norlevio.android.ease.utils;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

/**
 * Tells the app's own kinds of text message apart by their msgtype attribute.
 */
public class CustomHelper {

	private static final CustomHelper instance = new CustomHelper();

	public static CustomHelper getInstance() {
		return instance;
	}

	/** True for a goods card: a msgtype attribute with "track". */
	public boolean isTRACKTxtMessage(EMMessage message) {
		return hasType(message, "track");
	}

	/** True for a picture card: a msgtype attribute with "picture". */
	public boolean isPictureTxtMessage(EMMessage message) {
		return hasType(message, "picture");
	}

	private static boolean hasType(EMMessage message, String key) {
		try {
			return message.getJSONObjectAttribute(CustomConfig.MESSAGE_ATTR_MSGTYPE).has(key);
		} catch (EaseMobException e) {
			return false;
		}
	}
}
