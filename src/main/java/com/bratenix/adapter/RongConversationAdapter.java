/*
 * Extends the Rong conversation list adapter to adjust each conversation just before its row is
 * bound, then lets the base class bind it as usual.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class RongConversationAdapter extends ConversationListAdapter {

	public RongConversationAdapter(Context context) {
		super(context);
	}


	@Override
	protected void bindView(View view, int position, UIConversation data) {
		if(data != null ){
			// Discussion conversations are switched to the REMIND_ONLY unread type before binding.
			if(data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)){
				data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
			}
			// A conversation whose target id is exactly "user8" is removed as a PRIVATE
			// conversation, and a ConversationRemoveEvent is posted on the event bus; its row is
			// still bound by super in this same call.
			if(data.getConversationTargetId().equals("user8")){
				RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, data.getConversationTargetId());
				RongContext.getInstance().getEventBus().post(new Event.ConversationRemoveEvent(Conversation.ConversationType.PRIVATE, data.getConversationTargetId()));
				
			}
		}
		// Runs even when data is null, so the base class handles that case.
		super.bindView(view, position, data);
	}

	@Override
	protected View newView(Context context, int position, ViewGroup group) {
		return super.newView(context, position, group);
	}
}
