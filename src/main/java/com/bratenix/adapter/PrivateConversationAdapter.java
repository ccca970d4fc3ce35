/*
 * Lists chat conversations. Each row gets a nickname and avatar loaded by HeadImagePresenter for
 * an id taken from the conversation's target id. Private conversations also get a last-message
 * preview, an unread badge and a relative time. The preview depends on the object name of the
 * latest message: text messages show their content, image and voice messages show fixed
 * placeholders, and anything else stays blank. updateData replaces the data and redraws, while
 * setConversations only replaces it.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.bean.NameIdBean;
import com.bratenix.presenter.HeadImagePresenter;
import com.bratenix.rong.message.MessageType;
import com.bratenix.util.DateUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class PrivateConversationAdapter extends BaseAdapter {
	private Context context;
	private List<Conversation> conversations;
	private List<NameIdBean> nameIds;
	private LayoutInflater inflater;

	public PrivateConversationAdapter(Context context,
			List<Conversation> conversations, List<NameIdBean> nameIds) {
		super();
		this.context = context;
		this.conversations = conversations;
		this.nameIds = nameIds;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Doesn't call notifyDataSetChanged, so the rows change only when the list next redraws or
	 * updateData runs.
	 */
	public void setConversations(List<Conversation> conversations) {
		this.conversations = conversations;
	}

	public void updateData(List<Conversation> conversations,
			List<NameIdBean> nameIds) {
		this.conversations = conversations;
		this.nameIds = nameIds;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null and empty both report zero rows, so getView never indexes a missing list.
		return conversations == null || conversations.size() == 0 ? 0
				: conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations == null || conversations.size() == 0 ? null
				: conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ConversationViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.message_item_layout,
					parent, false);
			viewHolder = new ConversationViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConversationViewHolder) convertView.getTag();
		}

		Conversation conversation = conversations.get(position);

		// The target id must contain an "r" followed by text, and the piece between the first and
		// any second "r" is used: "user8" splits into "use" and "8", giving "8"; an id without an
		// "r" throws at index 1.
		String targetId = conversation.getTargetId().split("r")[1];

		// 加载头像昵称
		try {
			// Presenter failures are caught and printed, so the rest of the row still binds.
			new HeadImagePresenter(context, targetId, viewHolder.nameText,
					viewHolder.avatar).loadHeadImage();

		} catch (Exception e) {
			e.printStackTrace();
		}

		MessageContent messageContent = conversation.getLatestMessage();
		// Only private conversations get their last message, unread badge and time filled in; a
		// reused row is emptied first, so it shows none of another conversation's.
		viewHolder.lastMessage.setText("");
		viewHolder.unreadBadge.setVisibility(View.GONE);
		viewHolder.timeText.setText("");
		if (conversation.getConversationType().toString()
				.equals("PRIVATE")) {
			if (conversation.getObjectName().equals(MessageType.textMessage())) {
				// The object-name check is what makes this cast valid; a text message name paired
				// with other content would throw ClassCastException.
				viewHolder.lastMessage.setText(((TextMessage) messageContent)
						.getContent());
			}
			if (conversation.getObjectName().equals(
					MessageType.imageMessage())) {
				viewHolder.lastMessage.setText("[图片]");
			}

			if (conversation.getObjectName().equals(
					MessageType.voiceMessage())) {
				viewHolder.lastMessage.setText("[语音]");
			}

			if (conversation.getUnreadMessageCount() == 0) {
				viewHolder.unreadBadge.setVisibility(View.GONE);
			} else {
				viewHolder.unreadBadge.setVisibility(View.VISIBLE);
				// "" + count turns the number into text, e.g. 3 becomes "3"; passing the int
				// itself would be read as a string resource id.
				viewHolder.unreadBadge.setText(""
						+ conversation.getUnreadMessageCount());
			}
			// getSentTime goes through DateUtils.getRelativeTime, and the result is shown as
			// returned.
			viewHolder.timeText.setText(DateUtils.getRelativeTime(conversation
					.getSentTime()));
		}

		return convertView;
	}

	class ConversationViewHolder {
		public View itemView;
		public TextView nameText;
		public ImageView avatar;
		public TextView lastMessage;
		public TextView timeText;
		public TextView unreadBadge;

		public ConversationViewHolder(View itemView) {
			this.itemView = itemView;
			avatar = (ImageView) itemView.findViewById(R.id.iv_header);
			lastMessage = (TextView) itemView.findViewById(R.id.tv_last_msg);
			timeText = (TextView) itemView.findViewById(R.id.tv_msg_time);
			nameText = (TextView) itemView.findViewById(R.id.name);
			unreadBadge = (TextView) itemView.findViewById(R.id.tv_unread);
		}
	}
}
