/*
 * Shows contacts in a sectioned list with a pinned header, an index bar and a preview view, and
 * opens a chat when a contact is tapped. The presenter delivers contacts to onContactsLoaded,
 * which keeps them in allContacts and starts a ContactsSortTask. That task sorts the contacts,
 * inserts one header entry per sort char, and then uses handler messages to switch between the
 * loading, list and empty views. showList copies the sorted lists into the display lists through
 * refreshList and builds the adapter on them. ContactsFilter narrows allContacts by sort char and
 * sends its result through the same sort task. Every access to the shared lists locks the activity
 * instance.
 */
package com.bratenix.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.ContactsAdapter;
import com.bratenix.bean.ContactsBean;
import com.bratenix.presenter.ContactsPresenter;
import com.bratenix.listener.LoadListener;
import com.bratenix.rong.Rong;
import com.bratenix.util.ContactsComparator;
import com.bratenix.util.ShareUtils;
import com.bratenix.view.ContactsView;
import com.bratenix.widget.filterlistview.PinnedHeaderListView;
import com.bratenix.widget.filterlistview.slidview.ContastsIndexBarView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContactsActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener,
        ContactsView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.rl_bussiness_contacts)
    RelativeLayout rlBussinessContacts;
    @BindView(R.id.loading_view)
    ProgressBar mLoadingView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.list_view)
    PinnedHeaderListView mListView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;

    /**
     * This is the list as last delivered by the presenter. A sort task started on it reorders it
     * in place, and the filter reads it under the activity lock.
     */
    List<ContactsBean> allContacts;
    /**
     * The display lists hold contacts with their header entries and the index of each section's
     * start. refreshList copies them from the filtered lists, and the adapter and the index bar
     * share them.
     */
    List<Integer> displaySectionPositions;
    List<ContactsBean> displayContacts;
    /**
     * These hold the latest sort task's output. Each run creates a new pair of lists and fills it
     * under the activity lock.
     */
    List<Integer> filteredSectionPositions;
    List<ContactsBean> filteredContacts;
    /**
     * Stays null until the first sort that ends with contacts; searchWatcher checks for that
     * before it filters.
     */
    ContactsAdapter adapter;

    /**
     * loadContacts takes no page argument, so the current page is exposed through getPageNo.
     */
    private int pageNo = 1;
    private boolean hasMore;
    private boolean adapterCreated = false;
    private LoadListener presenter;

    /**
     * As an android.widget.Filter, it runs performFiltering on a worker thread and publishResults
     * on the main thread.
     */
    public class ContactsFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String stringText = constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults filterResults = new FilterResults();
            // A non-empty constraint keeps contacts whose whole sort char equals it, ignoring
            // case: "b" keeps the contacts whose sort char is "B". An empty constraint passes
            // allContacts itself, not a copy.
            if ((constraint != null) && (constraint.toString().length() > 0)) {
                ArrayList<ContactsBean> filtered = new ArrayList<ContactsBean>();
                // This is the same lock that doInBackground and refreshList take, so allContacts
                // is not read while a sort is reordering it.
                synchronized (ContactsActivity.this) {

                    for (ContactsBean contactsBean : allContacts) {
                        if (contactsBean.getSortChar().toLowerCase(Locale.getDefault()).equals(stringText)) {
                            filtered.add(contactsBean);
                        }
                    }

                    filterResults.count = filtered.size();
                    filterResults.values = filtered;
                }
            } else {
                synchronized (ContactsActivity.this) {
                    filterResults.count = allContacts.size();
                    filterResults.values = allContacts;
                }
            }
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result is not shown directly. It goes through a fresh sort task, which adds the
            // section headers and then shows either the list or the empty view.
            ArrayList<ContactsBean> filteredTempList =
                    (ArrayList<ContactsBean>) results.values;
            toggleIndexBar(constraint.toString());
            new ContactsSortTask().execute(filteredTempList);
        }
    }

    /**
     * Each edit filters with the whole current text. Nothing happens until the adapter exists.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if ((adapter != null) && (null != str)) {
                adapter.getFilter().filter(str);
            }
        }
    };

    /**
     * Built without a Looper, so it posts to the thread that constructs the activity, which is the
     * main thread. The sort task sends 700 before sorting and 800 or 900 after it. Each message is
     * handled on a later pass of the main loop, once the sending callback has returned.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 700:
                    showLoading();
                    break;
                case 800:
                    showList();
                    break;
                case 900:
                    showEmpty();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each of these three helpers leaves exactly one of the list, loading and empty views visible
     * and hides the other two.
     */
    private void showLoadingViews(View list, View loading, View empty) {
        list.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    private void showListViews(View list, View loading, View empty) {
        list.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    private void showEmptyViews(View list, View loading, View empty) {
        list.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty search string shows the index bar; any other text hides it while filtered
     * results are shown.
     */
    private void toggleIndexBar(String searchString) {
        if ((searchString != null) && (searchString.length() > 0)) {
            mListView.setIndexBarVisibility(false);
        } else {
            mListView.setIndexBarVisibility(true);
        }
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("通讯录");
        // Pull down resets to page 1. Pull up advances only while hasMore is true, and otherwise
        // only ends the pull, without a request.
        mRefreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新
                pageNo = 1;
                presenter.loadContacts();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载
                if (hasMore) {
                    pageNo++;
                    presenter.loadContacts();
                } else {
                    mRefreshView.refreshFinish(0);
                    mRefreshView.loadMoreFinish(0);
                }
            }
        });
    }

    /**
     * Copies the sort output into new display lists, so a later sort task replacing filtered* does
     * not alter the lists just handed to the adapter. A sort task holds the same lock while it
     * fills filtered*.
     */
    private synchronized void refreshList() {
        displayContacts = new ArrayList<ContactsBean>();
        displaySectionPositions = new ArrayList<Integer>();
        // The copy goes element by element, so the display lists are new lists holding the same
        // ContactsBean objects.
        for (ContactsBean ele : filteredContacts) {
            displayContacts.add(ele);
        }
        for (Integer ele : filteredSectionPositions) {
            displaySectionPositions.add(ele);
        }
        // adapterCreated is never set, so every time through this creates the adapter on the new
        // lists and attaches the pinned header, index bar and preview views.
        if (!adapterCreated) {
            adapter = new ContactsAdapter(this, displayContacts, displaySectionPositions);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Set the view for the pinned header
            View pinnedHeaderView = inflater.inflate(R.layout.section_row_view, mListView, false);

            mListView.setPinnedHeaderView(pinnedHeaderView);
            // Set up index bar
            ContastsIndexBarView mIndexBarView = (ContastsIndexBarView) inflater.inflate(R.layout.index_bar_view, mListView, false);
            // The index bar gets the same lists as the adapter, so it reads the same section
            // positions the adapter uses.
            mIndexBarView.setData(mListView, displayContacts, displaySectionPositions);
            mListView.setIndexBarView(mIndexBarView);
            // Set up preview text
            final View previewView = inflater.inflate(R.layout.preview_view, mListView, false);

            mListView.setPreviewView(previewView);

            mListView.setOnScrollListener(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onContactsLoaded(List<ContactsBean> dataList) {
        // Ends the pull-down indicator as soon as the data arrives, before the sort runs.
        mRefreshView.refreshFinish(0);
        allContacts = dataList;
        // The task sorts this list in place, so the order of allContacts changes once the sort has
        // run.
        new ContactsSortTask().execute(allContacts);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // Hides the whole refresh layout, not just the list, and shows the fixed empty text.
        // Passing false restores the layout and hides the text.
        if (isEmpty) {
            mRefreshView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText("暂无联系人...");
        } else {
            mRefreshView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    public void showLoading() {
        showLoadingViews(mListView, mLoadingView, mEmptyView);
    }

    /**
     * Reached through message 800 on the main thread. The adapter is built on the fresh lists
     * before the list becomes visible.
     */
    public void showList() {

        refreshList();
        showListViews(mListView, mLoadingView, mEmptyView);

    }

    public void showEmpty() {
        showEmptyViews(mListView, mLoadingView, mEmptyView);
    }

    /**
     * Its input is one list in params[0]. A new task is started for every load and for every
     * filter result. doInBackground sorts under the activity lock, and onPostExecute chooses the
     * view to show.
     */
    private class ContactsSortTask extends AsyncTask<List<ContactsBean>, Void, Void> {

        @SuppressWarnings("unchecked")
        protected Void sortContacts(List<ContactsBean>... contacts) {
            // New lists on each run leave the lists that were copied earlier untouched. The clear
            // calls then act on lists that are already empty.
            filteredContacts = new ArrayList<ContactsBean>();
            filteredSectionPositions = new ArrayList<Integer>();
            filteredContacts.clear();
            filteredSectionPositions.clear();
            List<ContactsBean> conList = contacts[0];
            // When allContacts is empty, both output lists stay empty and the task ends on the
            // empty view.
            if (allContacts.size() > 0) {
                Collections.sort(conList, new ContactsComparator());
                // A fresh ContactsBean is the starting previous, so the first contact starts a
                // section as long as its sort char differs from that bean's.
                ContactsBean previous = new ContactsBean();

                for (ContactsBean current : conList) {
                    // A change of sort char adds the contact twice, with the first copy standing
                    // as the section header, and records the header's index. Sorted sort chars A,
                    // A, B give [A1, A1, A2, B1, B1] with positions [0, 3].
                    if (!current.getSortChar().equals(previous.getSortChar())) {
                        filteredContacts.add(current); // Add a dummy section header
                        filteredContacts.add(current);
                        filteredSectionPositions.add(filteredContacts.indexOf(current));
                        previous = current;
                    } else {
                        filteredContacts.add(current);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Message 700 makes the handler show the loading view before the sort runs.
            Message msg = new Message();
            msg.what = 700;
            handler.sendMessage(msg);
            super.onPreExecute();
        }

        protected void onSortFinished(Void result) {
            // A cancelled task changes no view. Otherwise 900 shows the empty view when the sort
            // produced no entries, and 800 builds and shows the list.
            if (!isCancelled()) {
                if (filteredContacts.size() <= 0) {
                    Message msg = new Message();
                    msg.what = 900;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 800;
                    handler.sendMessage(msg);
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(List<ContactsBean>... params) {
            // Holding the activity lock keeps refreshList and the filter from seeing the filtered
            // lists half-built or allContacts half-sorted.
            synchronized (ContactsActivity.this) {
                return sortContacts(params);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            onSortFinished(result);
        }
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick(View view) {
        // Only the back icon acts. Any other view id that reaches here falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        initToolbar();
        // Empty display lists exist before the first load finishes.
        displaySectionPositions = new ArrayList<Integer>();
        displayContacts = new ArrayList<ContactsBean>();
        // The presenter gets this activity as its view, along with the path string. The pull
        // listener installed in initToolbar only reads presenter once a pull happens.
        presenter = new ContactsPresenter(this, "user_relation/followList");
        presenter.loadContacts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 打开聊天界面
        ContactsBean item = (ContactsBean) adapter.getItem(position);
        if (item != null) {
            // The chat id is the contact id with ShareUtils.userIdPrefix in front.
            Rong.startChat(this, ShareUtils.userIdPrefix + item.getId(), item.getName());
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }
}
