/*
 * Submits a feedback opinion and contact string through a form POST, with a loading dialog shown
 * for the length of the request. The view must be a FeedBackActivity, because the loading dialog
 * is reached through a cast. The dialog is dismissed on both failure and success, and the response
 * body is never read.
 */
package com.bratenix.presenter;

import com.bratenix.activity.FeedBackActivity;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.EmptyFormPostApi;
import com.bratenix.api2.TripleStringRequestApi;
import com.bratenix.listener.ClickListener;
import com.bratenix.view.FeedBackView;

/**
 * 反馈意见
 */
public class FeedBackPresenter implements ClickListener {

    private FeedBackView view;
    private TripleStringRequestApi model ;

    public FeedBackPresenter(FeedBackView view) {
        this.view = view;
        model = new EmptyFormPostApi() ;
    }

    @Override
    public void submit() {
        ((FeedBackActivity)view).showLoading("提交数据中");

        // The opinion and contact are read from the view when submit is called, so they hold
        // whatever the user has typed at that moment.
        model.request("", view.getOpinion(), view.getContact(), new HttpResultListener() {
            @Override
            public void onFail(String result) {
                ((FeedBackActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {

                ((FeedBackActivity)view).dismissLoading();
            }
        });
    }
}
