/*
 * Loads a brand's details and a paged list of its businesses, and pushes the results back through
 * BrandDetailView. The view must be a BrandDetailActivity, because the loading indicator and
 * toasts are reached by casting it. loadDetail and loadBusinessList each send one request through
 * DualParamGetApi, keyed by the brand id from the view. loadBusinessList also sends the current
 * page number and keeps every page in businessList, which a page-1 reply resets.
 */
package com.bratenix.presenter;

import com.bratenix.activity.BrandDetailActivity;
import com.bratenix.api.DualParamGetApi;
import com.bratenix.api2.PairRequestApi;
import com.bratenix.bean.BrandDetailBen;
import com.bratenix.bean.BussinessBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.TwoChoiceListener;
import com.bratenix.view.BrandDetailView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌详情的视图控制器
 */
public class BrandDetailPresenter extends BasePresenter implements TwoChoiceListener{

    private BrandDetailView view;
    private PairRequestApi model;
    /**
     * Holds the businesses from every page loaded so far. showBussiness always receives this whole
     * list, not just the newest page.
     */
    private List<BussinessBean> businessList = new ArrayList<>();

    public BrandDetailPresenter(BrandDetailView view) {
        this.view = view;
        model = new DualParamGetApi();
    }


    @Override
    public void loadDetail() {
        ((BrandDetailActivity)view).showLoading("加载中");
        // A failure only hides the loading indicator. A reply that Gson turns into null, such as
        // an empty body, shows a toast instead of the detail.
        model.request("brand/detail", view.getBrandId(),
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        ((BrandDetailActivity)view).dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        ((BrandDetailActivity)view).dismissLoading();
                        BrandDetailBen bean = new Gson().fromJson(result, BrandDetailBen.class);
                        if (bean != null) {
                            view.showBrandDetail(bean);
                        } else {
                            ((BrandDetailActivity)view).showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * 分页加载商家
     */
    @Override
    public void loadBusinessList() {
        // The view's page number is read when the request is sent and again when the reply
        // arrives, so it should not change while the request is pending.
        model.requestWithExtra("user/for_brand_get_business/list", view.getBrandId(), "" + view.getPage(),
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                        if (object.has("list")) {
                            Gson gson = new Gson();
                            JsonArray array = object.get("list").getAsJsonArray();

                            List<BussinessBean> list = new ArrayList<>();
                            // Each list element is turned back into JSON text and parsed on its
                            // own into a BussinessBean.
                            for (int i = 0; i < array.size(); i++) {
                                String s = array.get(i).toString();
                                list.add(gson.fromJson(s, BussinessBean.class));
                            }

                            if (view.getPage() == 1) {
                                businessList.clear();
                            }

                            // An empty page stops paging without calling showBussiness. For
                            // example, if page 3 comes back empty, pages 1 and 2 stay on screen.
                            // An empty page 1 clears businessList but leaves the view as it was.
                            if (list == null || list.size() == 0) {
                                view.setHasMore(false);
                            } else {
                                view.setHasMore(true);
                                businessList.addAll(list);
                                view.showBussiness(businessList);
                            }
                        } else {
                            ((BrandDetailActivity)view).showToast("获取商家失败");
                        }
                    }
                });
    }
}
