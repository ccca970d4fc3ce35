/*
 * Supplies the home screen with its class tabs, banners and a paged list of brands. loadHomeData
 * fetches the base data, stores the class list in a field and in shared preferences, and then
 * renders the tabs and banners. loadBrands depends on that class list for every tab except the
 * first. It adds each page of brands to brandList, which onBrandClick later reads by position to
 * open a brand's detail screen. The view must be a HomeFragment, because dialogs and the hosting
 * activity are reached through casts.
 */
package com.bratenix.presenter;

import android.content.Intent;

import com.bratenix.AFQApplication;
import com.bratenix.activity.BrandDetailActivity;
import com.bratenix.bean.BrandBean;
import com.bratenix.bean.HomePage;
import com.bratenix.fragment.HomeFragment;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.BasicGetApi;
import com.bratenix.api.PlainGetApi;
import com.bratenix.api2.SimpleRequestApi;
import com.bratenix.api2.SingleRequestApi;
import com.bratenix.listener.ProgressListener;
import com.bratenix.util.SpUtils;
import com.bratenix.view.HomeView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的数据处理
 */

public class HomeFragmentPresenter extends BasePresenter implements ProgressListener {

    private HomeView view;
    /**
     * Stays null until loadHomeData succeeds, and it is indexed by tab position in loadBrands.
     */
    private List<HomePage.ClassListBean> classList = null;
    /**
     * Holds every brand page loaded so far for the current tab. Positions in the shown list match
     * indexes here, and onBrandClick relies on that.
     */
    private List<BrandBean.ListBean> brandList = new ArrayList<>();
    private SingleRequestApi model;
    private SimpleRequestApi brandModel ;

    public HomeFragmentPresenter(HomeView view) {
        this.view = view;
        model = new PlainGetApi() ;
        brandModel = new BasicGetApi() ;
    }

    @Override
    public void loadHomeData() {

        model.request("base_data", new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((HomeFragment)view).dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                ((HomeFragment)view).dismissDialog();

                HomePage homePage = new Gson().fromJson(result, HomePage.class);

                classList = homePage.getClassList();

                // Both the class list and the whole HomePage object are written to shared
                // preferences under the keys "class_type" and "url_tel", so other screens can read
                // them without another request.
                SpUtils.putObject( AFQApplication.getAppContext(),"class_type" , classList);
                SpUtils.putObject( AFQApplication.getAppContext(),"url_tel" , homePage);

                view.showClassTabs(classList);
                view.showBanners(homePage.getBannerList());
            }
        });
    }

    @Override
    public void onBrandClick(int position) {

        Intent intent = new Intent(((HomeFragment)view).getActivity()
                , BrandDetailActivity.class);
        // The brand id is passed as a string extra, so a brand id of 42 arrives as "42".
        intent.putExtra("intent_brand_id",
                brandList.get(position).getBrandId() + "");
        ((HomeFragment)view).getActivity().startActivity(intent);
    }

    @Override
    public void loadBrands() {


        // Tab 0 always uses parent class "1". Any other tab uses the pId of the class at that same
        // index, so loadHomeData must have succeeded before a non-zero tab loads.
        String parentClassId;
        int position = view.getSelectedTabIndex();
        if (position == 0) {
            parentClassId = "1";
        } else {
            parentClassId = classList.get(position).getPId() + "";
        }

        brandModel.requestWithExtra("brand/list", parentClassId, view.getPageNo() + "", new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((HomeFragment)view).dismissDialog();
                view.onLoadComplete(false) ;
            }

            @Override
            public void onSuccess(String result) {
                ((HomeFragment)view).dismissDialog();

                Logger.d("MM" ,result) ;

                BrandBean brandBean = new Gson().fromJson(result, BrandBean.class);

                // Page 1 starts a fresh list. Later pages append, so 10 items on page 1 and 10 on
                // page 2 show 20 in total.
                if (view.getPageNo() == 1 && brandList.size() > 0) {
                    brandList.clear();
                }

                // onLoadComplete(true) signals that more pages may follow. An empty page re-shows
                // the current list and reports false, which ends paging.
                if (brandBean.getList() != null && brandBean.getList().size() != 0) {
                    view.onLoadComplete(true);
                    brandList.addAll(brandBean.getList());
                    view.showBrands(brandList);
                } else {
                    view.showBrands(brandList);
                    view.onLoadComplete(false);
                }
            }
        });
    }
}
