/*
 * Loads one page of the user's order-grabbing history and tells the view whether more pages may
 * exist. A loading dialog is shown through a cast to GrabOrderHistoryActivity and dismissed in
 * both callbacks. The page number is the only parameter.
 */
package com.bratenix.presenter;

import com.bratenix.activity.GrabOrderHistoryActivity;
import com.bratenix.bean.GradOrderHistoryBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.ListGetThirdApi;
import com.bratenix.api2.ArrayListApi;
import com.bratenix.util.DebugLog;
import com.bratenix.view.GrabOrderHistoryView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 抢单历史纪录
 */
public class GrabOrderHistoryPresenter extends BasePresenter {


    private GrabOrderHistoryView view;

    private ArrayListApi model ;


    public GrabOrderHistoryPresenter(GrabOrderHistoryView view) {
        this.view = view;
        model = new ListGetThirdApi() ;
    }

    public void loadGrabOrderHistory(final int pageNo) {


        ArrayList<String> parameters = new ArrayList<>() ;
        // The page number goes as the single string element of the parameter list, so page 3
        // becomes ["3"].
        parameters.add(pageNo + "") ;

        ((GrabOrderHistoryActivity)view).showLoading("加载中");
        model.requestList("cargo/qiangdan_history/list", parameters, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((GrabOrderHistoryActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ((GrabOrderHistoryActivity)view).dismissLoading();

                DebugLog.log("GradOrderHistoryPresenterImp.getGradOrderHistory,result:" + result);

                GradOrderHistoryBean gradOrderHistoryBean = new Gson().fromJson(result, GradOrderHistoryBean.class);

                // Any non-empty page counts as "more data", so paging stops only after a page
                // comes back null or empty. For example, pages 1 and 2 with items keep it true,
                // and an empty page 3 sets it false.
                if (gradOrderHistoryBean.getList() != null && gradOrderHistoryBean.getList().size() != 0) {
                    view.setHasMoreData(true);
                } else {
                    view.setHasMoreData(false);
                }
                // The list is passed on even when it is null, so showHistoryList must accept null.
                view.showHistoryList(gradOrderHistoryBean.getList());
            }
        });
    }
}
