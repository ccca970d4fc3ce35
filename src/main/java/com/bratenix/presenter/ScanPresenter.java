/*
 * Confirms a QR-code login for a web page by posting the scanned URL to the server and showing the
 * server's message. A network failure shows a toast through the application context, not the view.
 */
package com.bratenix.presenter;

import android.util.Log;
import android.widget.Toast;

import com.bratenix.AFQApplication;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.ListGetAltApi;
import com.bratenix.api2.ListPostApi;
import com.bratenix.listener.StringResultListener;
import com.bratenix.view.ScanLoginView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于异网页的扫码登录
 */
public class ScanPresenter extends BasePresenter implements StringResultListener {


    private ScanLoginView view;
    private ListPostApi model ;

    public ScanPresenter(ScanLoginView view) {
        this.view = view;
        model = new ListGetAltApi() ;
    }

    @Override
    public void confirmLogin(String url) {


        ArrayList<String> parameters = new ArrayList<>() ;
        // The scanned URL is the single element of the parameter list.
        parameters.add(url) ;

        model.postList("common/rich_scan", parameters, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                Toast.makeText(AFQApplication.getAppContext(),"登录失败",Toast.LENGTH_SHORT ).show();
            }

            @Override
            public void onSuccess(String msg) {

                Log.d("xy" , msg);

                try {
                    JSONObject jsonObject = new JSONObject(msg);

                    // The "msg" field is shown whether or not the login succeeded. If the body is
                    // not JSON or has no "msg", getString throws, and the exception is only
                    // printed.
                    view.showMessage(jsonObject.getString("msg"));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
