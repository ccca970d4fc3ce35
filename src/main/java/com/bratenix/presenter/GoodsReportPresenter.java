/*
 * Reports a batch of goods to the server from six form fields and tells the view whether it
 * succeeded. The fields are placed in a map under the server's key names and posted. The view must
 * be a GoodsActivity, because the loading dialog is shown through a cast. A network failure, or a
 * response with a false "ifsuccess", calls onReportFailed. A response that cannot be parsed as
 * JSON only prints a stack trace.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.activity.GoodsActivity;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.FormPostFifthApi;
import com.bratenix.api2.MapSubmitApi;
import com.bratenix.view.GoodsReportView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品报货 Presenter
 */
public class GoodsReportPresenter {

    GoodsReportView view;

    MapSubmitApi model ;


    public GoodsReportPresenter(GoodsReportView view) {
        this.view = view;
        model = new FormPostFifthApi() ;



    }

    public void reportCargo(String imageName, String brandId, String classifyId,
                            String size, String num, String remark) {

        ((GoodsActivity)view).showLoading("加载中");

        Map<String ,String > parameters = new HashMap<>() ;
        parameters.put("imageName", imageName) ;
        parameters.put("brandId", brandId) ;
        // The key names must match what the server expects: the classify id travels as "pClassId"
        // and the size as "Size" with a capital S.
        parameters.put("pClassId", classifyId) ;
        parameters.put("Size", size) ;
        parameters.put("num", num) ;
        parameters.put("remark", remark) ;

        model.submitMap("cargo/report", parameters, new HttpResultListener() {
            @Override
            public void onFail(String result) {
                Log.d("xy" , "报货请求失败");

                view.onReportFailed();
            }

            @Override
            public void onSuccess(String result) {

                Log.d("xy" , "报货" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException when "ifsuccess" is missing or not a
                    // boolean, so such a response reaches neither view callback.
                    boolean ifsuccess = jsonObject.getBoolean("ifsuccess");
                    if(ifsuccess) {
                        view.onReportSuccess();
                    } else {
                        view.onReportFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
