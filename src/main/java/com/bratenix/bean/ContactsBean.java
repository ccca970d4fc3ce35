/*
 * Serializable contact that makes itself sortable. setName derives two pinyin keys from the name,
 * and compareTo orders contacts by those keys, putting names whose abbreviation starts with "#"
 * last. sortChar is stored separately and is never derived from the name.
 */
package com.bratenix.bean;

import com.bratenix.contacts.PinyinHelper;

import java.io.Serializable;

public class ContactsBean implements Serializable,Comparable<ContactsBean> {

    private String headImageUrl;
    private int id;
    private String name;
    private String tel;
    private int relationType;
    private String mAbbreviation;//简拼
    private String mInitial;//首字母
    private String sortChar;//首字符

    /**
     * Three steps: equal abbreviations give 0; if exactly one abbreviation starts with "#", that
     * contact sorts after the other; otherwise only the first characters are compared. For
     * example, "#ab" against "zx" gives 1, so "#ab" goes last, while "ab" against "ac" gives 0.
     */
    @Override
    public int compareTo(ContactsBean contactsBean) {
        if (mAbbreviation.equals(contactsBean.mAbbreviation)) {
            return 0;
        } else if (mAbbreviation.startsWith("#")^contactsBean.mAbbreviation.startsWith("#")){
            return mAbbreviation.startsWith("#")?1:-1;
        }else {
            return getInitial().compareTo(contactsBean.getInitial());
        }
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getInitial() {
        return mInitial;
    }

    public String getName() {
        return name;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getSortChar() {
        return sortChar;
    }

    public String getTel() {
        return tel;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Fills mAbbreviation and mInitial before storing the name, and compareTo depends on both, so
     * setName must run before any sort. An empty abbreviation would make substring(0, 1) throw
     * StringIndexOutOfBoundsException.
     */
    public void setName(String name) {
        mAbbreviation = PinyinHelper.getInitials(name);
        mInitial = mAbbreviation.substring(0, 1);
        this.name = name;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setSortChar(String sortChar) {
        this.sortChar = sortChar;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
