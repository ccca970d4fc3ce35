/*
 * Drives the message tab: a list view whose header rows open the service chat, a notice page,
 * OfferActivity and RobOrderActivity, above chat conversations from the RongIM library.
 * onCreateView binds the views, builds the header and adapter, then calls refresh, which asks
 * MessagePresenter for conversations and the home summary. The presenters take this fragment as
 * their view, and showConversations, showHomeMessage and showUserInfo receive what they load. Each
 * showConversations schedules refresh again one second later while the view exists, so the list
 * keeps polling until onDestroyView removes the pending runnable.
 */
package com.bratenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.activity.BratenixWebpageActivity;
import com.bratenix.activity.MaillistActivity;
import com.bratenix.activity.OfferActivity;
import com.bratenix.activity.RobOrderActivity;
import com.bratenix.adapter.PrivateConversationAdapter;
import com.bratenix.bean.HomeMsgBean;
import com.bratenix.bean.NameIdBean;
import com.bratenix.bean.UserBean;
import com.bratenix.listener.ChoiceListener;
import com.bratenix.listener.InputListener;
import com.bratenix.presenter.HeadImagePresenter2;
import com.bratenix.presenter.MessagePresenter;
import com.bratenix.util.DateUtils;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.util.ToastUtils;
import com.bratenix.rong.Rong;
import com.bratenix.view.ConversationView;
import com.bratenix.view.MessageView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab: a fixed header of shortcut rows above a swipeable conversation list. The list
 * starts out null. showConversations supplies it and showUserInfo supplies the display names.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, MessageView, ConversationView,
        SwipeMenuCreator, SwipeMenuListView.OnMenuItemClickListener {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;

    @BindView(R.id.listView)
    SwipeMenuListView listView;

    private RelativeLayout onlineServiceLayout;
    private RelativeLayout robOrderLayout;
    private TextView serviceText;
    private TextView serviceTimeText;
    private RelativeLayout noticeLayout;
    private TextView noticeText;
    private TextView noticeTimeText;
    private RelativeLayout reportedLayout;
    private TextView reportedText;
    private TextView reportedTimeText;

    private TextView nameText;
    private PrivateConversationAdapter conversationAdapter;
    /**
     * Created in onCreateView as a MessagePresenter; every reload of conversations and of the
     * header summary goes through it, so it must exist before refresh or onHiddenChanged runs.
     */
    private ChoiceListener conversationPresenter;
    private InputListener listPresenter;
    private List<Conversation> conversations;
    /**
     * Display names for the conversations; showUserInfo appends one per call and showConversations
     * empties it, so it is complete only after as many deliveries as there are conversations.
     */
    private List<NameIdBean> nameIdList = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Reposted by showConversations and removed in onDestroyView; at most one is pending, because
     * each post is preceded by removeCallbacks.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };


    /**
     * Calls loadConversations before loadHomeMessage. onHiddenChanged and the swipe callbacks
     * call only loadConversations.
     */
    private void refresh() {
        conversationPresenter.loadConversations();
        conversationPresenter.loadHomeMessage();
    }

    /**
     * Looks the rows up inside the inflated header view and makes this fragment their click
     * handler; the text fields are filled later by showHomeMessage.
     */
    private void bindViews(View view) {
        onlineServiceLayout = (RelativeLayout) view.findViewById(R.id.rl_online_service);
        onlineServiceLayout.setOnClickListener(this);

        robOrderLayout = (RelativeLayout) view.findViewById(R.id.rl_roborder);
        robOrderLayout.setOnClickListener(this);

        serviceText = (TextView) view.findViewById(R.id.tv_service);
        serviceTimeText = (TextView) view.findViewById(R.id.tv_service_time);

        noticeLayout = (RelativeLayout) view.findViewById(R.id.rl_nitice_msg);
        noticeLayout.setOnClickListener(this);
        noticeText = (TextView) view.findViewById(R.id.tv_notice);
        noticeTimeText = (TextView) view.findViewById(R.id.tv_notice_time);

        reportedLayout = (RelativeLayout) view.findViewById(R.id.rl_reported);
        reportedLayout.setOnClickListener(this);
        reportedText = (TextView) view.findViewById(R.id.tv_reported);
        reportedTimeText = (TextView) view.findViewById(R.id.tv_reported_time);
    }

    /**
     * Filters the list in place, so the caller's own list changes.
     */
    private synchronized void removeInvalidConversations(List<Conversation> conversations) {
        try {
            if (conversations == null) {
                return;
            }

            // Walks from the end so a removal never shifts an index not yet visited: with three
            // items, removing index 2 and then 1 leaves index 0 where it was.
            for (int index = conversations.size() - 1; index >= 0; index--) {
                // The customer service chat (userIdPrefix + "8", as the service row opens it) is
                // dropped; ids are lower-cased and trimmed before comparing.
                if (conversations.get(index).getTargetId().toLowerCase().trim().equals(ShareUtils.userIdPrefix + "8")) {
                    conversations.remove(index);
                } else if (!ShareUtils.ready) {
                    conversations.remove(index);
                } else if (conversations.get(index).getConversationType().toString().equals("SYSTEM")) {
                    conversations.remove(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initToolbarAndList() {
        toolbarLeftIcon.setVisibility(View.GONE);
        toolbarTitle.setText("消息");
        toolbarTitle.setTextColor(getActivity().getResources().getColor(R.color.color_white));
        toolbarRightIcon.setImageResource(R.drawable.icon_txl);
        toolbarRightIcon.setVisibility(View.VISIBLE);

        listView.setMenuCreator(this);
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);


        // Inflated with no parent, so layout parameters on the header layout's root are not
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.message_head_layout, null);
        bindViews(view);

        // The header is added before setAdapter; older ListView versions reject addHeaderView once
        // an adapter is set, and header rows shift every list position by getHeaderViewsCount.
        listView.addHeaderView(view);

        // conversations is still null here; showConversations later hands the adapter its list
        // through setConversations.
        conversationAdapter = new PrivateConversationAdapter(getActivity(), conversations, nameIdList);
        listView.setAdapter(conversationAdapter);
    }

    @Override
    public void showHomeMessage(HomeMsgBean bean) {
        // The service row shows the device's current time rather than a value from bean;
        // serviceText and noticeText keep their layout text.
        serviceTimeText.setText(DateUtils.getCurrentTime());
        noticeTimeText.setText(bean.getMsgTime());
        reportedText.setText(bean.getReportCargoTitle());
        reportedTimeText.setText(bean.getReportCargoTime());
    }

    @Override
    public void showUserInfo(NameIdBean bean) {
        nameIdList.add(bean);
        // Example: with three conversations, the first two calls only append; the third makes the
        // sizes equal and pushes list and names to the adapter. A call made before any list has
        // arrived just appends.
        if (conversations != null && nameIdList.size() == conversations.size()) {
            conversationAdapter.updateData(conversations, nameIdList);
        }
    }

    @Override
    public void showConversations(List<Conversation> list) {
        // Filtering runs before the list is stored, so the adapter, onItemClick and
        // onMenuItemClick only see the remaining conversations.
        removeInvalidConversations(list);
        // The names collected so far belong to the previous list.
        nameIdList.clear();
        conversations = list;
        conversationAdapter.setConversations(conversations);
        conversationAdapter.notifyDataSetChanged();

        // Each delivery queues the next refresh a second later, in place of one already queued,
        // while the view is shown.
        handler.removeCallbacks(refreshRunnable);
        // getView() is null once the view is destroyed, so a late delivery then does not restart
        // polling.
        if (getView() != null) {
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    @OnClick(R.id.toolbar_right_icon)
    public void onClick() {
        // Wired by MessageFragment_ViewBinding to the toolbar's right icon; opens the contact list
        // at index 0.
        Intent intent = new Intent(getActivity(), MaillistActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Called for the header rows registered in bindViews; ids not listed fall through to
        // default.
        switch (v.getId()) {
            case R.id.rl_online_service:
                // "puser" in ShareUtils.userIdPrefix opens puser8. Any other value opens user8.
                if (ShareUtils.userIdPrefix.equals("puser")) {
                    Rong.startChat(getActivity(), "puser8", "在线客服");
                } else {
                    Rong.startChat(getActivity(), "user8", "在线客服");
                }
                break;
            case R.id.rl_nitice_msg:
                Intent intent = new Intent(getActivity(), BratenixWebpageActivity.class);
                intent.putExtra("bratenix_url", "https://www.portal.example/news.html");
                startActivity(intent);
                break;
            case R.id.rl_reported:
                startActivity(new Intent(getActivity(), OfferActivity.class));
                break;
            case R.id.rl_roborder:
                // Reads the user object stored under user_info; role type 2, check status 2 and an
                // added brand must all hold, the same test MyFragment uses for its grab record
                // row. Any other combination shows a toast and opens nothing.
                UserBean user = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");

                int roletype = user.getRoleType();
                int checkstatus = user.getCheckStatus();
                boolean brandAdded = user.isIfAddBrand();

                if (roletype != 2 || checkstatus != 2 || !brandAdded) {
                    ToastUtils.showToast(getActivity(), "您还不是供应商，有疑问请联系客服");
                    return;
                }
                startActivity(new Intent(getActivity(), RobOrderActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, null);
        nameText = (TextView) rootView.findViewById(R.id.name);
        // bind fills the @BindView fields, so it must come before initToolbarAndList uses them.
        ButterKnife.bind(this, rootView);

        // Must be assigned before refresh, which calls it at once.
        conversationPresenter = new MessagePresenter(this);
        listPresenter = new HeadImagePresenter2(this);

        initToolbarAndList();
        refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the refresh chain; the next view starts it again.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only showing the tab reloads conversations; hiding it leaves any queued refresh in
        // place.
        if (!hidden) {
            conversationPresenter.loadConversations();
        }
    }

    @Override
    public void create(SwipeMenu menu) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem is offset by the header count: with one header row, tapping list position 3
        // reads adapter item 2.
        if (conversationAdapter != null) {
            Conversation conversation = (Conversation) conversationAdapter.getItem(position - listView.getHeaderViewsCount());
            // Clears the unread badge on this local object so the row redraws before the chat
            // opens.
            conversation.setUnreadMessageCount(0);
            conversationAdapter.notifyDataSetChanged();

            Rong.startChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
        }
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // Index 0 toggles pinning and index 1 removes the conversation. On success the list
        // reloads through loadConversations. On failure nothing changes.
        final Conversation conversation = conversations.get(position);
        switch (index) {
            case 0: // 置顶
                // Both calls return at once; the callbacks run when the library reports back, so
                // the list changes only after loadConversations delivers a new one.
                RongIM.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getTargetId(), !conversation.isTop(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        conversationPresenter.loadConversations();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                break;
            case 1: // 删除
                RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        conversationPresenter.loadConversations();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                break;
        }

        return false;
    }
}
