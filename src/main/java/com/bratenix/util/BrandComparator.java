/*
 * Orders BrandBean.ListBean items by the lowercased text of getSortChar, compared through
 * collation keys from the default-locale Collator.
 */
package com.bratenix.util;

import com.bratenix.bean.BrandBean;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

/**
 * 
 * @description  品牌排序
 *      
 */
public class BrandComparator implements Comparator{
	private Collator collator = Collator.getInstance();
	
	public int compareBrands(BrandBean.ListBean brand1,BrandBean.ListBean brand2)
	{
		CollationKey key1 = collator.getCollationKey(brand1.getSortChar().toString().toLowerCase());
		CollationKey key2 = collator.getCollationKey(brand2.getSortChar().toString().toLowerCase());
		return key1.compareTo(key2);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// The raw Comparator accepts any Object, but anything other than a BrandBean.ListBean
		// fails here with ClassCastException.
		BrandBean.ListBean lhsBrand = (BrandBean.ListBean) lhs;
		BrandBean.ListBean rhsBrand = (BrandBean.ListBean) rhs;
		return compareBrands(lhsBrand, rhsBrand);
	}
}
