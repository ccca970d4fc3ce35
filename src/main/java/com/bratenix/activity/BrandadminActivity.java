/*
 * Lists the user's own brands under sticky category headers, lets the user delete or open one, and
 * offers a menu for adding brands. initViews sets up the recycler view and requests
 * "brand/myList". The activity is its own HttpResultListener, so the JSON arrives in onSuccess, is
 * flattened by showBrandList and is handed to CategoryAdapter. Deleting posts
 * "brand/deleteUserBrand" and removes the row only after the server succeeds. The add button opens
 * a popup whose entries start other screens for a result, and a result code of 1001 reloads the
 * list.
 */
package com.bratenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.BrandCategoryList;
import com.bratenix.bean.BrandListBean;
import com.bratenix.bean.BrandTitlelist;
import com.bratenix.util.ToastUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.view.BrandAdminViewHolder;
import com.bratenix.view.FullyLinearLayoutManager;
import com.bratenix.view.ItemRemoveRecyclerView;
import com.bratenix.view.ItemRemoveListener;
import com.bratenix.widget.StickyHeaderDecoration;
import com.bratenix.widget.dialog.DatePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BrandadminActivity extends BaseAppCompatActivity implements HttpResultListener, ItemRemoveListener, StickyHeaderDecoration.TitleProvider {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    ItemRemoveRecyclerView mRecyclerView;
    /**
     * The same list object is shared with categoryAdapter through setData. Because of this,
     * positions passed to onItemRemove, onItemClick and getTitle match what the adapter shows.
     */
    private List<BrandCategoryList> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    /**
     * Created anew on each press of the add button; each menu handler closes it after starting its
     * screen.
     */
    private DatePopupWindow addDialog;
    /**
     * Rebuilt on each non-empty list response.
     */
    private BrandListBean brandList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandadmin);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Must run after addDialog is created, since every handler dismisses it. The left and right
     * entries both use request code 100, and onActivityResult does not check that code.
     */
    private void bindMenuClicks(View menuView) {
        RelativeLayout leftLayout = (RelativeLayout) menuView.findViewById(R.id.rl_left);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent checkInIntent = new Intent(BrandadminActivity.this, CurrencyActivity.class);
                startActivityForResult(checkInIntent, 100);
                addDialog.dismissIfShowing();
            }
        });

        RelativeLayout rightLayout = (RelativeLayout) menuView.findViewById(R.id.rl_right);
        rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent brandSubmission = new Intent(BrandadminActivity.this, AutonomyActivity.class);
                startActivityForResult(brandSubmission, 100);
                addDialog.dismissIfShowing();
            }
        });

        RelativeLayout bottomLayout = (RelativeLayout) menuView.findViewById(R.id.rl_bottom);
        bottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bottom entry only closes the popup.
                addDialog.dismissIfShowing();
            }
        });
    }

    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("品牌管理");
        categoryAdapter = new CategoryAdapter(this, categories);
        // The activity is the TitleProvider, so the decoration gets each position's header text
        // from getTitle.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(this, this);
        mRecyclerView.addItemDecoration(decoration);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(categoryAdapter);
        mRecyclerView.setOnItemClickListener(this);
        // Passing this sends the response to onSuccess or onFail below.
        RetrofitClient.getInstance(BrandadminActivity.this).get("brand/myList", null, this);
    }

    @Override
    public void onItemRemove(final int postion) {
        // Brands with ifIsUser 1 or check status -1 (shown as under review) are refused without a
        // request.
        if (categories.get(postion).getIfIsUser() == 1 || categories.get(postion).getCheckStatus() == -1) {
            ToastUtils.showToast(BrandadminActivity.this, "当前品牌不能删除");
        } else {
            // The brand id is sent as a string, and the row is removed only in the success
            // callback.
            RetrofitClient.getInstance(BrandadminActivity.this).BasePost("brand/deleteUserBrand", "1", categories.get(postion).getBrandId() + "", new HttpResultListener() {
                @Override
                public void onFail(String result) {
                    ToastUtils.showToast(BrandadminActivity.this, result);
                }

                @Override
                public void onSuccess(String result) {
                    // Removes the item from the list shared with the activity, so later positions
                    // shift down by one for onItemClick and getTitle as well.
                    categoryAdapter.removeItem(postion);
                }
            });
        }
    }

    @OnClick({R.id.toolbar_left_icon, R.id.brand_add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.brand_add_btn:
                addDialog = new DatePopupWindow(this);
                bindMenuClicks(addDialog.getContentView());
                addDialog.show(view);
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        // Skips empty and "{}" responses, which leaves the current list on screen.
        if (!result.equals("{}") && !TextUtils.isEmpty(result)) {
            brandList = new BrandListBean();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Each top-level key maps to a JSON array of brands. The array is wrapped as
                // {list:...} so Gson can read it into a BrandTitlelist's list. For example,
                // {"A":[b1,b2],"B":[b3]} gives two BrandTitlelist entries holding 2 and 1 brands.
                Iterator<String> iterator = jsonObject.keys();
                List<BrandTitlelist> listList = new ArrayList<>();
                while (iterator.hasNext()) {
                    BrandTitlelist entity = new BrandTitlelist();
                    String key = iterator.next();
                    entity.setBrandName(key);
                    BrandTitlelist brandTitlelist = new Gson().fromJson("{list:" + jsonObject.getString(key) + "}", BrandTitlelist.class);
                    listList.add(brandTitlelist);
                    brandList.setTitlelist(listList);
                }
                // A parse exception skips this call, so the old list stays on screen.
                showBrandList(brandList);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onFail(String result) {
        ToastUtils.showToast(BrandadminActivity.this, result);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Brands under review (check status -1) cannot be opened.
        if (categories.get(position).getCheckStatus() == -1) {
            return;
        }
        Intent intent = new Intent(BrandadminActivity.this, BrandDetailActivity.class);
        // BrandDetailActivity reads this extra as its brand id.
        intent.putExtra("intent_brand_id", categories.get(position).getBrandId() + "");
        startActivity(intent);
    }

    @Override
    public String getTitle(int position) {
        // Returns null for an empty list or for a position past its end.
        if (categories.size() == 0 || position >= categories.size()) {
            return null;
        } else {
            return categories.get(position).getpClassName();
        }
    }

    /**
     * Binds each brand's name and a status label taken from its check status: 2 shows approved, -1
     * under review, -2 not passed, and any other value unknown.
     */
    class CategoryAdapter extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;
        private List<BrandCategoryList> categories;

        public CategoryAdapter(Context context, List<BrandCategoryList> categories) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.categories = categories;
        }

        @Override
        public int getItemCount() {
            return categories != null ? categories.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BrandAdminViewHolder items = (BrandAdminViewHolder) holder;
            items.tvName.setText(categories.get(position).getName());
            String status = "";
            if (BrandadminActivity.this.categories.get(position).getCheckStatus() == 2) {
                status = "已通过";
            } else if (BrandadminActivity.this.categories.get(position).getCheckStatus() == -1) {
                status = "正在审核中";
            } else if (BrandadminActivity.this.categories.get(position).getCheckStatus() == -2) {
                status = "未通过";
            } else {
                status = "未知";
            }
            items.tvStatus.setText(status);
        }

        /**
         * The activity passes its own list here, which keeps both references on one object.
         */
        public void setData(List<BrandCategoryList> data) {
            this.categories = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandAdminViewHolder(inflater.inflate(R.layout.brandadminitem, parent, false));
        }

        public void removeItem(int position) {
            // Shifts every later item up one position; notifyDataSetChanged rebinds all of them.
            categories.remove(position);
            notifyDataSetChanged();
        }
    }

    public void showBrandList(BrandListBean brandListBean) {
        // A fresh list is built each time by flattening every group's brands in order, so groups
        // of 2 and 1 brands give positions 0 to 2.
        categories = new ArrayList<BrandCategoryList>();
        for (int i = 0; i < brandListBean.getTitlelist().size(); i++) {
            for (int j = 0; j < brandListBean.getTitlelist().get(i).getList().size(); j++) {
                categories.add(brandListBean.getTitlelist().get(i).getList().get(j));
            }
        }
        // setData makes the adapter share this new list, so positions mean the same item in both.
        categoryAdapter.setData(categories);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and 1001 triggers a reload of "brand/myList".
        if (resultCode == 1001) {
            RetrofitClient.getInstance(BrandadminActivity.this).get("brand/myList", null, this);
        }
    }
}
