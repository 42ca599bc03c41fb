/*
 * Shows a text message in the received or sent layout, chosen by the message's direction, and puts
 * its body text in the content view.
 */
package com.norlevio.android.ease.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.norlevio.android.R;

/**
 * A plain text message.
 */
public class EaseChatRowText extends EaseChatRow {

	private TextView contentView;

	public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		// Any direction other than RECEIVE takes the sent layout.
		inflater.inflate(message.direct == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message
				: R.layout.ease_row_sent_message, this);
	}

	@Override
	protected void onFindViewById() {
		contentView = (TextView) findViewById(R.id.tv_chatcontent);
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onSetUpView() {
		// Runs after the base class has had contentView found in onFindViewById.
		contentView.setText(message.getBody().getMessage());
	}

	@Override
	protected void onBubbleClick() {
	}
}
