/*
 * Shows a three-column grid of top-level classes and returns the user's pick, together with the
 * result of a second selection step, to the activity that started it. HomePresenter loads the
 * classes and hands them back through showClassList, which fills the adapter. A tap stores the
 * class id and name and opens SecondDirectoryActivity with request code 1000. When that screen
 * answers with result 1001, the stored id and name are added to its returned Intent and this
 * activity finishes with result 5001.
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
import com.bratenix.adapter.FirstDirectoryAdapter;
import com.bratenix.bean.HomePage;
import com.bratenix.presenter.HomePresenter;
import com.bratenix.view.ClassListView2;

import java.util.ArrayList;
import java.util.List;

public class FirstDirectoryActivity extends BaseAppCompatActivity implements ClassListView2 {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbar_left_icon;
    @BindView(R.id.rv_first_directory_list)
    RecyclerView rv_first_directory_list;

    /**
     * Starts empty and is the list the adapter is built with; loaded classes arrive later through
     * showClassList.
     */
    List<HomePage.ClassListBean> classList = new ArrayList<>();

    FirstDirectoryAdapter adapter;

    private HomePresenter presenter;

    /**
     * Written on each tap and read when the second step returns, so the reply carries the most
     * recent tap; both stay "" until a tap happens.
     */
    private String selectedClassId = "";
    private String selectedClassName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_directory);

        ButterKnife.bind(this);

        initToolbar();
        toolbar_title.setText("一级类目选择");
        toolbar_left_icon.setImageResource(R.drawable.icon_back);


        adapter = new FirstDirectoryAdapter(this, classList);

        rv_first_directory_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_first_directory_list.setAdapter(adapter);
        adapter.setListener(new FirstDirectoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String classId, String className) {
                selectedClassId = classId;
                selectedClassName = className;
                Intent intent = new Intent(FirstDirectoryActivity.this, SecondDirectoryActivity.class);
                intent.putExtra("intent_class_id", classId);
                // Request code 1000 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1000);
            }
        });

        presenter = new HomePresenter(this);
        presenter.loadClassList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar_layout);
        // The default action bar title is hidden because the title is shown in toolbar_title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void showClassList(List<HomePage.ClassListBean> classList) {
        adapter.setItems(classList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination, such as a cancel, leaves this screen open. A 1001 result must
        // carry an Intent, because extras are added to it directly.
        if(requestCode == 1000 && resultCode == 1001) {
            data.putExtra("classId", selectedClassId);
            data.putExtra("className", selectedClassName);
            // The returned Intent keeps the second step's extras and gains classId and className;
            // GoodsActivity checks for 5001 together with its classRequestCode.
            setResult(5001, data);
            finish();
        }
    }

    @OnClick(R.id.toolbar_left_icon)
    public void onClick() {
        finish();
    }
}
