/*
 * Shows the message tab by embedding the RongIM library's ConversationListFragment, with a
 * RongConversationAdapter, in the rong_content container of its own layout, under a toolbar and
 * shortcut rows for online service, notices and reported goods. Although it extends
 * ConversationFragment, onCreateView inflates its own layout and does not call the superclass. The
 * rows and the toolbar's right icon are wired by hand in bindClicks, all to the onClick switch.
 */
package com.bratenix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.activity.BratenixWebpageActivity;
import com.bratenix.activity.MaillistActivity;
import com.bratenix.adapter.RongConversationAdapter;
import com.bratenix.rong.Rong;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class MessageFragmentTo extends ConversationFragment implements View.OnClickListener {


    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;

    @BindView(R.id.rl_online_service)
    LinearLayout rl_online_service;
    @BindView(R.id.rl_nitice_msg)
    RelativeLayout rl_nitice_msg;
    @BindView(R.id.rl_reported)
    RelativeLayout rl_reported;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_to, null);
        // bind fills the @BindView fields that initToolbar and bindClicks use, so it has to come
        // first.
        ButterKnife.bind(this, rootView);

        initToolbar();
        // Adds the list through the child fragment manager, once: a view made again shows the list
        // already held there. commit() runs the add later, after this view has been returned.
        if (getChildFragmentManager().findFragmentById(R.id.rong_content) == null) {
            loadConversationList();
        }

        bindClicks();

        return rootView;
    }

    private void loadConversationList() {
        // Builds a fresh list fragment; onCreateView calls this only when rong_content holds none.
        ConversationListFragment  fragment =  new ConversationListFragment();
        RongConversationAdapter adapter = new RongConversationAdapter(RongContext.getInstance());
        fragment.setAdapter(adapter);

        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .build();

        // The URI and adapter are set before the transaction is committed, so both are in place
        // when the child fragment is added.
        fragment.setUri(uri);

        // The child manager ties the embedded list to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.rong_content, fragment);
        transaction.commit();
    }

    private void initToolbar() {
        toolbarLeftIcon.setVisibility(View.GONE);
        toolbarTitle.setText("消息");
        toolbarTitle.setTextColor(getActivity().getResources().getColor(R.color.color_white));
        toolbarRightIcon.setImageResource(R.drawable.icon_txl);
        toolbarRightIcon.setVisibility(View.VISIBLE);
    }

    private void bindClicks() {
        rl_online_service.setOnClickListener(this);
        rl_nitice_msg.setOnClickListener(this);
        rl_reported.setOnClickListener(this);
        toolbarRightIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_online_service:
                // Always opens user8, without the userIdPrefix check that MessageFragment makes.
                Rong.startChat(getActivity(), "user8", "在线客服");
                break;
            case R.id.rl_nitice_msg:
                Intent intent = new Intent(getActivity(), BratenixWebpageActivity.class);
                intent.putExtra("bratenix_url", "https://www.portal.example/news.html");
                startActivity(intent);
                break;
            case R.id.rl_reported:
                // The reported goods row shows only a short toast; no screen opens.
                Toast.makeText(getContext(), "敬请期待...", Toast.LENGTH_SHORT).show();
                break;

            case R.id.toolbar_right_icon:
                // Opens the same contact list screen, at index 0, as MessageFragment's toolbar
                // icon.
                Intent intent2 = new Intent(getActivity(), MaillistActivity.class);
                intent2.putExtra("index", 0);
                startActivity(intent2);
                break;
        }
    }
}
