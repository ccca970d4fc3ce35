/*
 * Loads a service provider's detail and the paged list of businesses under it for
 * IServiceDetailView, both keyed by the view's service id. loadDetail passes the parsed
 * ServiceDetailBean straight to showDetail. loadBusinessList also sends the view's page and
 * accumulates pages in businessList, which a page-1 reply resets. Failed requests are ignored in
 * both methods.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.activity.ServiceDetailActivity;
import com.bratenix.api.ParamGetApi;
import com.bratenix.api2.LoginRequestApi;
import com.bratenix.bean.BussinessBean;
import com.bratenix.bean.ServiceDetailBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.view.IServiceDetailView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商详情的视图控制器
 */
public class ServiceDetailPresenter extends BasePresenter {

    /**
     * view is cast to ServiceDetailActivity when the reply lacks a list field, so it must be one
     * then.
     */
    IServiceDetailView view;
    LoginRequestApi model;
    private List<BussinessBean> businessList = new ArrayList<>();

    public ServiceDetailPresenter(IServiceDetailView view) {
        this.view = view;
        model = new ParamGetApi();
    }

    public void loadDetail() {
        model.request("service_business/detail", view.getServiceId(),
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d("xy","服务商详情" +result);
                        ServiceDetailBean bean = new Gson().fromJson(result, ServiceDetailBean.class);
                        // showDetail receives whatever Gson produced, including null for an empty
                        // reply, because there is no check here.
                        view.showDetail(bean);
                    }
                });
    }

    public void loadBusinessList() {
        // The page is sent as a string, so page 2 is sent as "2". The page is read again when the
        // reply arrives, to decide whether to clear.
        model.requestWithExtra("user/for_service_brand_get_business/list", view.getServiceId(),  "" + view.getPage(),
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d("xy","服务商详情商家" +result);

                        JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                        if (object.has("list")) {
                            Gson gson = new Gson();
                            JsonArray array = object.get("list").getAsJsonArray();

                            List<BussinessBean> list = new ArrayList<>();
                            // Each element is read as a JSON string, and that string is then
                            // parsed into a BussinessBean. This means the list's elements are
                            // taken to be JSON text.
                            for (int i = 0; i < array.size(); i++) {
                                String s = array.get(i).getAsString();
                                list.add(gson.fromJson(s, BussinessBean.class));
                            }

                            if (view.getPage() == 1) {
                                businessList.clear();
                            }

                            // An empty page stops paging without calling showBusiness. After an
                            // empty page-1 reply, businessList is cleared but the view keeps what
                            // it showed before.
                            if (list == null || list.size() == 0) {
                                view.setHasMore(false);
                            } else {
                                view.setHasMore(true);
                                businessList.addAll(list);
                                // The view receives the whole accumulated list, not just the new
                                // page.
                                view.showBusiness(businessList);
                            }
                        } else {
                            ((ServiceDetailActivity)view).showToast("获取服务商家失败");
                        }
                    }
                });
    }

}
