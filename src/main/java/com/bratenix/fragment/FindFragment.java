/*
 * Builds the discovery page: a toolbar and five tappable entries, dispatched by one click handler.
 * Three entries open other screens directly. One starts a scanner whose text comes back through
 * onActivityResult and is routed by its form. Two create a RedbagActivityPresenter, passing this
 * fragment as its RedbagCallback, so the loaded item comes back through showRedbagDialog. All view
 * fields are filled when onCreateView binds the layout, so every method that touches them depends
 * on that call having run first.
 */
package com.bratenix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.activity.CaptureActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.NoButtonActivity;
import com.bratenix.activity.ScanLoginComputerActivity;
import com.bratenix.activity.ServiceProviderActivity;
import com.bratenix.activity.UseDetilsAflActivity;
import com.bratenix.activity.WebpageActivity;
import com.bratenix.bean.RedbagItemBean;
import com.bratenix.bean.UserBean;
import com.bratenix.presenter.RedbagActivityPresenter;
import com.bratenix.listener.DoneListener;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.view.RedbagCallback;
import com.bratenix.widget.dialog.RedEnvelopeDialog;
import com.orhanobut.logger.Logger;

/**
 * 发现页面
 */
@SuppressWarnings("all")
public class FindFragment extends BaseFragment implements RedbagCallback{
    /**
     * showRedbagDialog reads this for the dialog, the window service and a cast to MainActivity,
     * so it must hold a MainActivity before a red bag callback arrives.
     */
    public Context context;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar;
    @BindView(R.id.tv_servicer_find)
    TextView tvServicerFind;
    @BindView(R.id.tv_no_btn_find)
    TextView tvNoBtnFind;
    @BindView(R.id.tv_scan_find)
    TextView tvScanFind;
    @BindView(R.id.gen_afl_ll)
    LinearLayout tvGenAflLL;
    @BindView(R.id.cz_afl_ll)
    LinearLayout tvCzAflLL;
    /**
     * Set to 1 or 2 by whichever presenter entry was tapped last, just before the presenter is
     * created; starts at 1.
     */
    private  int aflType=1;
    /**
     * Replaced by a new presenter on every tap of either red bag entry.
     */
    private DoneListener findPresenter;
    /**
     * The casts fail if the host is not an AppCompatActivity. toolbar must already be bound. The
     * built-in title is hidden because toolbarTitle shows the text instead.
     */
    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        View view=inflater.inflate(R.layout.fragment_find,null);
        // Must come before the following lines, which all dereference bound fields.
        ButterKnife.bind(this,view);
        toolbarTitle.setText("发现");
        toolbarLeftIcon.setVisibility(View.GONE);
        setupToolbar();
        return view;
    }

    /**
     * The binding class attaches this handler to each of the five views; it branches on the
     * clicked view's id.
     */
    @OnClick({R.id.tv_servicer_find,R.id.tv_no_btn_find,R.id.tv_scan_find,R.id.gen_afl_ll,R.id.cz_afl_ll})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_no_btn_find:
                startActivity(new Intent(getActivity(), NoButtonActivity.class));
                break;
            case R.id.tv_scan_find:
                // Launched for a result under requestCode, which onActivityResult compares before
                // reading the scan.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), requestCode);
                break;
            case R.id.tv_servicer_find:
                startActivity(new Intent(getActivity(), ServiceProviderActivity.class));
                break;
            case R.id.gen_afl_ll:
                aflType = 1;
                // Both entries create a fresh presenter with this fragment as its callback and
                // start a load; only the value of aflType differs between them.
                findPresenter = new RedbagActivityPresenter(this);
                findPresenter.loadRedbagActivity();
                break;
            case R.id.cz_afl_ll:
                aflType = 2;
                findPresenter = new RedbagActivityPresenter(this);
                findPresenter.loadRedbagActivity();
                break;

        }
    }
    /**
     * Kept as a field so onActivityResult can recognise its own request; that method's parameter
     * of the same name shadows it, hence this.requestCode there.
     */
    final  int requestCode=1000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == getActivity().RESULT_OK) {

                // The scanner returns its text under SCAN_RESULT. Any text not starting with http
                // is treated as a shop code and opened with type "1".
                String result = data.getStringExtra("SCAN_RESULT");
                if(!result.startsWith("http")){
                    Intent intent=new Intent(getActivity(), UseDetilsAflActivity.class);
                    intent.putExtra("shopCode",result);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else{
                    //解码以token为结尾的网页
                    /**
                     * qrcode: (LOGIN\|\|COUPON):([\S]*)  解码base64
                     */
                    if (result.contains("qrcode")){
                        // The text after this prefix is treated as the Base64 payload. split takes
                        // the prefix as a regular expression, and parts[1] is the text after its
                        // first match.
                        String url = "https://www.coupon-app.example/qrcode/";
                        String[] parts = result.split(url);
                        if ( parts.length>1 && !parts.equals("") ){
                            // The decoded text is read as TYPE:token, split at the first colon;
                            // for example LOGIN:abc gives type LOGIN and token abc.
                            String decoded = ShareUtils.decodeBase64(parts[1]);
                            Log.i("------iiiii------", "testaaaaaaaaaaaa");
                            String type = decoded.substring(0,decoded.indexOf(":"));
                            String token = decoded.substring(decoded.indexOf(":")+1,decoded.length());
                            Log.i("------iiiii------", "tokenaaaaaaaaaaaa");
                            // When this is null, the login screen still opens, but without a url
                            // extra.
                            UserBean userBean = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
                            //电脑部登录
                            if ( !type.equals("") && type.length()>0 ){
                                if ( type.equals("LOGIN") ){
                                    Intent intent = new Intent(getActivity(), ScanLoginComputerActivity.class);
                                    if ( userBean!=null ){
                                        // For token abc and user id 42, the extra is abc_42.
                                        intent.putExtra("url",token+"_"+userBean.getUserId());
                                    }
                                    startActivity( intent );
                                }
                            }
                            //优惠券跳转
                            if ( !type.equals("") && type.length()>0 ){
                                if ( type.equals("COUPON") ){

                                }
                            }

                        }
                    }else{
                        //网页跳转
                        Intent intent = new Intent(getActivity(), WebpageActivity.class);
                        intent.putExtra("intent_url", result);
                        startActivity(intent);
                    }
                }
                // Logs every result that reached RESULT_OK, whichever branch handled it.
                Logger.d(result);
            }
        }
    }
    /**
     * Fills the dialog from the loaded item: only the remark comes from bean (its share URL), the
     * amount is fixed at 1, and code, status and validity are empty.
     */
    @Override
    public void showRedbagDialog(RedbagItemBean bean) {
        //弹窗
        final RedEnvelopeDialog dialog = new RedEnvelopeDialog(context, R.style.redbag_dialog);
        dialog.setAmount(1);
        dialog.setCode("");
        dialog.setStatus("");
        dialog.setValidity("");
        dialog.setRemark(bean.getShareUrl());


        // The window attributes are changed before the dialog is shown.
        Window window = dialog.getWindow();
        //设置居中弹出
        window.setGravity(Gravity.CENTER);
        MainActivity mA = (MainActivity)context;
        //获取屏幕大小
        Display d =((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80 percent of the screen width and height is 1.49 times that, each truncated; a
        // 1080 pixel wide screen gives 864 by 1287.
        lp.width=(int)(d.getWidth()*0.8);
        lp.height=(int)(lp.width*1.49);
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        dialog.show();


        // Sized to the dialog's width and a fifth of its height; in the example above that is 864
        // by 257.
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_rl.width = lp.width*1;
        lp_rl.height = (int)(lp.height*0.2);
        rl.setLayoutParams(lp_rl);

        dialog.show();
    }
}
