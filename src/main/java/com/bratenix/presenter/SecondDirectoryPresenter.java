/*
 * Loads the brands under the view's class id for a SecondDirectoryActivity, which the view must be
 * because loading and toasts are reached by a cast. Pages accumulate in brandList, which is reset
 * when the view's page number is 1. onRefreshDone reports whether the reply had any brands.
 */
package com.bratenix.presenter;

import com.bratenix.activity.SecondDirectoryActivity;
import com.bratenix.api.BasicGetApi;
import com.bratenix.api2.SimpleRequestApi;
import com.bratenix.bean.BrandBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.SuccessListener;
import com.bratenix.view.BrandView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级目录的视图控制器
 */
public class SecondDirectoryPresenter implements SuccessListener{
    private BrandView view;
    private SimpleRequestApi model;
    private List<BrandBean.ListBean> brandList = new ArrayList<>();

    public SecondDirectoryPresenter(BrandView view) {
        this.view = view;
        model = new BasicGetApi();
    }

    @Override
    public void loadBrands() {
        ((SecondDirectoryActivity)view).showLoading("加载中");
        model.request("brand/sysList", view.getClassId(),
                new HttpResultListener() {
                    // On failure, the failure message itself is shown as the toast.
                    @Override
                    public void onFail(String msg) {
                        ((SecondDirectoryActivity)view).dismissLoading();
                        ((SecondDirectoryActivity)view).showToast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        ((SecondDirectoryActivity)view).dismissLoading();
                        BrandBean bean = new Gson().fromJson(result, BrandBean.class);
                        // An empty or missing list returns early, before the page-1 clear. So an
                        // empty page-1 reply leaves the earlier brands in brandList and on screen,
                        // and only reports false.
                        if(bean.getList() == null || bean.getList().size() <= 0) {
                            view.onRefreshDone(false);
                            return;
                        }
                        if(view.getPageNo()==1) {
                            brandList.clear();
                        }
                        // The view always receives the whole accumulated list, not just this page.
                        brandList.addAll(bean.getList());
                        view.onBrandsLoaded(brandList);
                        view.onRefreshDone(true);
                    }
                });
    }
}
