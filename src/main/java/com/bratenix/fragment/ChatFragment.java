/*
 * Rong IM conversation screen that skips the warning dialog when the URI's last path segment is
 * "chatroom", and leaves read-receipt clicks and resend clicks without any action.
 */
package com.bratenix.fragment;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;

public class ChatFragment extends ConversationFragment {

	// no warning dialog inside chat rooms
	@Override
	public void onWarningDialog(String msg) {
		if (!ChatFragment.this.getUri().getLastPathSegment().equals("chatroom")){
			super.onWarningDialog(msg);

		}
	}
	@Override
	public void onReadReceiptStateClick(Message message) {

	}
	@Override
	public boolean onResendItemClick(Message message) {
		return false;
	}

}
