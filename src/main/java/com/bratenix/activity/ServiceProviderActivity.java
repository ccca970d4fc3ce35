/*
 * Lets the user pick a service provider from a list and then one of its brands from a three-column
 * grid. onCreate asks the presenter for providers and sets up both adapters and click handlers.
 * The presenter answers through showProviders, which selects the first provider and requests its
 * brands, and through showBrands, which either fills the grid or shows the empty-state text.
 * Tapping a provider records its name and requests its brands. Tapping a brand opens
 * FacilitatorActivity with the brand id and the recorded provider name.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.ServiceProviderAdapter;
import com.bratenix.adapter.ServiceProviderBrandAdapter;
import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.bean.ServiceProviderBrandBean;
import com.bratenix.presenter.ServiceBrandPresenter;
import com.bratenix.view.IServiceBrandView;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderActivity extends BaseAppCompatActivity implements IServiceBrandView {
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbar_left_icon;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.no_rpovide_tv)
    TextView no_rpovide_tv;
    @BindView(R.id.rv_service_provider_list)
    RecyclerView rv_service_provider_list;
    @BindView(R.id.lv_service_provider_list)
    ListView lv_service_provider_list;


    ServiceProviderAdapter providerAdapter;
    ServiceProviderBrandAdapter brandAdapter;

    ServiceBrandPresenter presenter;


    /**
     * Both lists start empty. They are replaced wholesale by the lists the presenter delivers, and
     * each new list is then handed to its adapter.
     */
    List<ServiceProviderBean.ListBean> providers = new ArrayList<>();
    List<ServiceProviderBrandBean.ListBean> brands = new ArrayList<>();

    /**
     * Sent as text with every brand request. Neither field is changed in this class, so each
     * request asks for page 0 with up to 1000 brands.
     */
    private int pageIndex = 0;
    private int pageSize = 1000;
    /**
     * The currently selected provider's name, sent as the "name" extra. It stays empty until
     * providers arrive or a row is tapped.
     */
    private String selectedName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anfu_service_provider);
        ButterKnife.bind(this);

        initToolbar();

        presenter = new ServiceBrandPresenter(this);
        presenter.loadClasses();

        // Brands are laid out three per row.
        rv_service_provider_list.setLayoutManager(new GridLayoutManager(this, 3));
        providerAdapter = new ServiceProviderAdapter(this, providers);
        brandAdapter = new ServiceProviderBrandAdapter(this, brands);
        rv_service_provider_list.setAdapter(brandAdapter);
        lv_service_provider_list.setAdapter(providerAdapter);
        // The first row starts highlighted, matching showProviders, which loads the brands of
        // provider 0.
        providerAdapter.setSelectedIndex(0);

        brandAdapter.setListener(new ServiceProviderBrandAdapter.OnBrandClickListener() {
            @Override
            public void onItemClick(String brandId) {
                Intent intent = new Intent(ServiceProviderActivity.this, FacilitatorActivity.class);
                intent.putExtra("service_brand_id", brandId);
                // The name travels with the brand id because the brand adapter's callback gives
                // only the id.
                intent.putExtra("name", selectedName);
                startActivity(intent);
            }
        });

        lv_service_provider_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the providers field, which is the same list last given to
                // providerAdapter, so the row and its data line up.
                ServiceProviderBean.ListBean providerData = providers.get(position);
                selectedName = providerData.getName();

                providerAdapter.setSelectedIndex(position);
                // Invalidating redraws every row so the highlight moves to the tapped one.
                providerAdapter.notifyDataSetInvalidated();
                // Re-sends the current brands list to the adapter until showBrands replaces it
                // with the new provider's brands.
                brandAdapter.setItems(brands);

                // getId() + "" turns the id into text; with an id of 7 this sends "7", "0" and
                // "1000".
                presenter.loadBrands(providers.get(position).getId() + "", pageIndex + "", pageSize + "");
            }
        });

    }

    private void initToolbar() {
        toolbar_title.setText("安福服务商");
        toolbar_left_icon.setImageResource(R.drawable.icon_back);

        // The default title is turned off so only the custom toolbar_title text appears.
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.toolbar_left_icon)
    public void OnClick() {
        finish();
    }


    @Override
    public void showProviders(List<ServiceProviderBean.ListBean> providersData) {
        // Replacing the field keeps the row click handler indexing the same list that the adapter
        // shows.
        providers = providersData;
        providerAdapter.setItems(providers);

        // A null or empty list leaves the selection and the brand grid untouched and makes no
        // brand request.
        if (providers != null && providers.size() != 0) {
            selectedName = providers.get(0).getName();
            presenter.loadBrands(providers.get(0).getId() + "", pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void showBrands(List<ServiceProviderBrandBean.ListBean> brandData) {
        // For a null or empty result only the visibility changes; the brands field and the adapter
        // keep the previous list.
        if (brandData == null || brandData.size() == 0) {
            rv_service_provider_list.setVisibility(View.GONE);
            no_rpovide_tv.setVisibility(View.VISIBLE);
        } else {
            no_rpovide_tv.setVisibility(View.GONE);
            rv_service_provider_list.setVisibility(View.VISIBLE);

            brands = brandData;
            brandAdapter.setItems(brands);
        }
    }

}
