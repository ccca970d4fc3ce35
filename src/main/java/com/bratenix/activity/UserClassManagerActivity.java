/*
 * Lets the user pick a first-level category from a three-column grid and passes the pick back
 * together with the result of the next screen. A ServiceProviderPresenter, built with this
 * activity as its ClassListView, loads the categories, and showClasses puts them in the adapter. A
 * tap records the id and name, then opens the second-level or own-brand screen depending on the
 * "type" extra. When that screen returns code 1001, the stored id and name are added to its data
 * and handed to the caller.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.BuyClassAdapter;
import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.listener.RefreshListener;
import com.bratenix.presenter.ServiceProviderPresenter;
import com.bratenix.view.ClassListView;

import java.util.ArrayList;
import java.util.List;

public class UserClassManagerActivity extends BaseAppCompatActivity implements ClassListView {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbar_left_icon;
    @BindView(R.id.rv_first_directory_list)
    RecyclerView rv_first_directory_list;

    /**
     * Empty at start; the adapter is created around it before any data has arrived.
     */
    List<ServiceProviderBean.ListBean> classList = new ArrayList<>();
    BuyClassAdapter adapter;
    RefreshListener presenter;
    private String classType;
    /**
     * Set on each tap and read in onActivityResult, so the values are those of the last category
     * tapped.
     */
    private String selectedClassId = "";
    private String selectedClassName = "";

    private void initView() {
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // classType is read here, before the item listener can fire, and decides which screen a
        // tap opens. Values other than "1" and "2" make a tap do nothing beyond recording the
        // selection.
        classType = getIntent().getStringExtra("type");
    }

    @OnClick(R.id.toolbar_left_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_class_manager);
        ButterKnife.bind(this);
        initView();

        toolbar_title.setText("一级类目选择");
        toolbar_left_icon.setImageResource(R.drawable.icon_back);

        adapter = new BuyClassAdapter(this, classList);
        rv_first_directory_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_first_directory_list.setAdapter(adapter);
        presenter = new ServiceProviderPresenter(this);
        presenter.loadClasses();
        adapter.setListener(new BuyClassAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, String className) {
                // 选择了一级目录
                selectedClassId = id;
                selectedClassName = className;
                Intent intent;
                if (classType.equals("1")) {
                    intent = new Intent(UserClassManagerActivity.this, SecondDirectoryActivity.class);
                    intent.putExtra("intent_class_id", id);
                    startActivityForResult(intent, 1000);
                } else if (classType.equals("2")) {
                    // 自主品牌
                    intent = new Intent(UserClassManagerActivity.this, AutonomyBrandActivity.class);
                    intent.putExtra("intent_class_id", id);
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    @Override
    public void showClasses(List<ServiceProviderBean.ListBean> list) {
        adapter.setItems(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with the custom code 1001 is forwarded; any other result, including a
        // cancelled child, leaves this screen open. The child's own extras are kept, and classId
        // and className are added beside them before RESULT_OK goes to the caller.
        if (requestCode == 1000 && resultCode == 1001) {
            // 这一级提供一级目录的id和标题
            data.putExtra("classId", selectedClassId);
            data.putExtra("className", selectedClassName);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
