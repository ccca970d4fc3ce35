/*
 * Loads pages of notices from msg/list and opens a notice's detail page in WebpageActivity.
 * loadMessages shows a loading dialog first. On reply it resets the list for page 1, appends the
 * new page and gives the whole list back to the view. openGroup and openChild build the detail URL
 * from the chosen notice's msgId.
 */
package com.bratenix.presenter;

import android.content.Intent;

import com.bratenix.activity.NoticeMessageActivity;
import com.bratenix.activity.WebpageActivity;
import com.bratenix.api.IntParamGetApi;
import com.bratenix.api2.IntRequestApi;
import com.bratenix.bean.NoticeMessageBean;
import com.bratenix.config.AppConfig;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.RangeListener;
import com.bratenix.view.NoticeMessageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the notice list. messageList accumulates every loaded page, so positions given to
 * openGroup and openChild index the combined list. view must be a NoticeMessageActivity, or the
 * casts below throw.
 */
public class NoticeMessagePresenter implements RangeListener {
    private NoticeMessageView view;
    private IntRequestApi model;
    private List<NoticeMessageBean.ListBean> messageList=new ArrayList<>();
    public NoticeMessagePresenter(NoticeMessageView view){
        this.view= view;
        model=new IntParamGetApi();
    }

    @Override
    public void loadMessages() {
        ((NoticeMessageActivity)view).showLoading("加载中");
        // The page is read from the view again inside onSuccess, so the page-1 checks use whatever
        // page the view reports when the reply arrives, not necessarily the page that was sent.
        model.request("msg/list", view.getPage(), new HttpResultListener() {
            @Override
            public void onFail(String msg) {
                // On failure the view is told nothing more was loaded, the dialog is closed and
                // the activity's onReloadRequested is called.
                view.onLoadFinished(false);
                ((NoticeMessageActivity)view).dismissLoading();
                ((NoticeMessageActivity)view).onReloadRequested();
            }

            @Override
            public void onSuccess(String result) {
                ((NoticeMessageActivity)view).dismissLoading();
                NoticeMessageBean messageBean=new Gson().fromJson(result,NoticeMessageBean.class);
                // Page 1 replaces the list. For example, pages 1 and 2 with 10 items each give 20
                // entries, and loading page 1 again resets the list to 10.
                if(view.getPage()==1) messageList.clear();
                // Only an empty first page triggers onReloadRequested. An empty later page just
                // ends loading.
                if(view.getPage()==1&&(messageBean.getList()==null||messageBean.getList().size()==0))
                    ((NoticeMessageActivity)view).onReloadRequested();
                // Both a null list and an empty list report false. The null case is also skipped
                // when appending, so the view still gets the list accumulated so far.
                if(messageBean.getList()==null||messageBean.getList().size()==0) {
                    view.onLoadFinished(false);
                }else{
                    view.onLoadFinished(true);
                }
                if(messageBean.getList()!=null) {
                    messageList.addAll(messageBean.getList());
                }
                view.showMessages(messageList);
            }
        });
    }

    @Override
    public void openGroup(int position) {
        Intent intent = new Intent((NoticeMessageActivity) view, WebpageActivity.class);
        // The URL is serverHost + "msg/detail/" + the msgId of the group's first message. A
        // position outside messageList throws IndexOutOfBoundsException.
        intent.putExtra("intent_url", AppConfig.serverHost+"msg/detail/"+ messageList.get(position).getFirst().getMsgId());
        ((NoticeMessageActivity) view).startActivity(intent);
    }

    @Override
    public void openChild(int groupPosition, int childPosition) {
        Intent intent = new Intent((NoticeMessageActivity) view, WebpageActivity.class);
        // The URL has the same shape, but the id comes from the child at childPosition inside that
        // group's msgList.
        intent.putExtra("intent_url", AppConfig.serverHost+"msg/detail/"+ messageList.get(groupPosition).getMsgList().get(childPosition).getMsgId());
        ((NoticeMessageActivity) view).startActivity(intent);
    }
}
