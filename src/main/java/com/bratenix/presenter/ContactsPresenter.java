/*
 * Loads the address-book list for one category and hands it to the view as a single flat list.
 * Each load sends the category, the fixed values "0" and "500" and the view's current page number.
 * The server's JSON is a map whose values are lists of contacts. The presenter flattens those
 * lists into one reusable list and fills in each contact's sort character. A failed request only
 * switches the view to its empty state.
 */
package com.bratenix.presenter;

import com.bratenix.bean.ContactsBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.EmptyListGetApi;
import com.bratenix.api2.QuadStringRequestApi;
import com.bratenix.listener.LoadListener;
import com.bratenix.util.DebugLog;
import com.bratenix.view.ContactsView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 用于获取通讯录列表
 */
public class ContactsPresenter implements LoadListener {

    private ContactsView view;

    /**
     * One list instance is reused for every load: it is cleared at the start of each successful
     * response, so the view always receives this same object.
     */
    private List<ContactsBean> contacts = new ArrayList<>(0);
    private QuadStringRequestApi model ;
    private String category ;


    public ContactsPresenter(ContactsView view , String category) {
        this.view = view;
        this.model = new EmptyListGetApi() ;
        this.category = category ;
    }

    /**
     * Parses the response as a map from a string key to a list of contacts through a Gson
     * TypeToken, so the list element type survives erasure. It returns whatever Gson produces, and
     * the caller checks for null.
     */
    private Map<String, List<ContactsBean>> parseContacts(String resultJson) {

        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<Map<String, List<ContactsBean>>>() {
        }.getType();
        return gson.fromJson(resultJson, type);
    }

    @Override
    public void loadContacts() {


        // The four positional strings are the category, "0", "500" and the page number, which is
        // turned into text, so page 2 is sent as "2".
        model.request(category, "0", "500", view.getPageNo() + "", new HttpResultListener() {
            @Override
            public void onFail(String result) {
                view.setEmptyState(true);
            }

            @Override
            public void onSuccess(String result) {
                // Clearing first means an empty or null map still leaves the view with an empty
                // list rather than the previous contents.
                contacts.clear();
                Map<String, List<ContactsBean>> map = parseContacts(result);

                if (map==null||map.size() <= 0) {
                    view.onContactsLoaded(contacts);
                    return;
                }
                // Flattens the values in the order the map iterates them: {"A":[a1,a2],"B":[b1]}
                // gives [a1,a2,b1]. No sorting happens here.
                Collection<List<ContactsBean>> values = map.values();
                List<List<ContactsBean>> contactList = new ArrayList<List<ContactsBean>>(values);
                for (int i = 0; i < contactList.size(); i++) {
                    List<ContactsBean> contactsBeen = contactList.get(i);
                    for (int j = 0; j < contactsBeen.size(); j++) {
                        ContactsBean bean = contactsBeen.get(j);
                        bean.setName(bean.getName());
                        // the screen groups, sorts and filters by the sort character
                        bean.setSortChar(bean.getInitial().toUpperCase(java.util.Locale.getDefault()));
                        contacts.add(bean);
                    }
                }
                view.onContactsLoaded(contacts);
                DebugLog.log("pageNo:" + view.getPageNo());


            }
        });
    }
}
