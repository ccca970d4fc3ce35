/*
 * Shows a three-column grid of second-level categories fetched for the class id passed in the
 * intent, lets the user pick several, and returns the picks to the caller. initView wires the
 * adapter to brandList and sends a GET to "class/list"; onSuccess parses the reply with Gson and
 * hands the new list to the adapter. When the confirm text is tapped, onClick joins the ids and
 * names of the selected items into comma-separated strings and returns them with result code 1001.
 * If nothing is selected, it shows a toast instead.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.AutonomyBrandAdapter;
import com.bratenix.bean.AutonomyBrandBean;
import com.bratenix.bean.AutonomyBrandListBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AutonomyBrandActivity extends BaseAppCompatActivity implements AutonomyBrandAdapter.DataChangeListener, HttpResultListener {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbar_left_icon;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.rv_first_directory_list)
    RecyclerView rv_first_directory_list;


    private AutonomyBrandAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the request returns; onSuccess replaces this
     * reference, and onClick reads whichever list is current.
     */
    private List<AutonomyBrandListBean> brandList = new ArrayList<>();
    /**
     * Both strings are rebuilt from scratch on each confirm tap; null means no selected item has
     * been found yet.
     */
    private String selectedBrandNames = null;
    private String selectedBrandIds = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autonomy_brand);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        //顶部标题部分
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title.setText("二级类目选择");
        toolbar_left_icon.setImageResource(R.drawable.icon_back);
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText("确定");

        //二级类目
        adapter = new AutonomyBrandAdapter(this, brandList);
        adapter.setListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_first_directory_list.setLayoutManager(layoutManager);
        rv_first_directory_list.setAdapter(adapter);

        //请求数据
        String className = getIntent().getStringExtra("intent_class_id");
        ArrayList<String> list = new ArrayList<>();
        list.add(className);
        RetrofitClient.getInstance(this).get("class/list", list, this);
    }

    /**
     * Required by the adapter's listener interface; selection state is read from each bean's
     * isIfselected on confirm, so this callback only logs.
     */
    @Override
    public void onSelectionChanged() {
        Log.d("AutonomyBrandActivity", "点击事件监听");
    }

    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.toolbar_right_text://选中的值!
                selectedBrandNames = null;
                selectedBrandIds = null;

                // Example: if items with ids 3 and 7 named "A" and "B" are selected, the loop
                // yields brandId "3,7" and brandName "A,B", in list order.
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).isIfselected()) {
                        // A null name string marks the first match, which starts both strings
                        // without a leading comma.
                        if (selectedBrandNames == null) {
                            selectedBrandIds = String.valueOf(brandList.get(i).getId());
                            selectedBrandNames = brandList.get(i).getName();
                        } else {
                            selectedBrandIds = selectedBrandIds + "," + brandList.get(i).getId();
                            selectedBrandNames = selectedBrandNames + "," + brandList.get(i).getName();
                        }

                    }
                }

                if (selectedBrandNames != null) {
                    Intent intent = new Intent();
                    intent.putExtra("brandId", selectedBrandIds);
                    intent.putExtra("brandName", selectedBrandNames);
                    // The calling screen must check for result code 1001 to read the brandId and
                    // brandName extras.
                    setResult(1001, intent);
                    finish();
                } else {
                    ToastUtils.showToast(this, "请先选择二级类目");
                }

                break;
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        AutonomyBrandBean bean = gson.fromJson(result, AutonomyBrandBean.class);
        // brandList is reassigned before setItems so that a later confirm tap scans the freshly
        // loaded items.
        brandList = bean.getList();
        adapter.setItems(brandList);
    }
}
