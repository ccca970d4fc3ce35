// Stand-in for the RongCloud IM SDK (not served by any registry): the conversation list's adapter, rows built in code.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.MessageSummary;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<UIConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(Conversation.ConversationType type, String targetId) {
        Iterator<UIConversation> it = conversations.iterator();
        while (it.hasNext()) {
            UIConversation c = it.next();
            if (c.getConversationType() == type && c.getConversationTargetId().equals(targetId)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    // A row: the title above the unread mark and the latest message.
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(16);
        TextView content = new TextView(context);
        row.addView(title);
        row.addView(content);
        row.setTag(new TextView[]{title, content});
        return row;
    }

    protected void bindView(View view, int position, UIConversation data) {
        TextView[] texts = (TextView[]) view.getTag();
        texts[0].setText(data.getUIConversationTitle());
        String unread = "";
        if (data.getUnReadMessageCount() > 0) {
            if (data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
                unread = "[" + data.getUnReadMessageCount() + "条] ";
            } else if (data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_ONLY) {
                unread = "[新消息] ";
            }
        }
        // The unread state is written as text in front of the latest message, for example "[3条] "
        // when three are unread and counting is on. The kit shows a badge instead.
        texts[1].setText(unread + MessageSummary.of(data.getMessageContent()));
    }
}
