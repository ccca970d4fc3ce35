/*
 * Orders ContactsBean items by the lowercased text of getSortChar, compared through collation keys
 * from the default-locale Collator.
 */
package com.bratenix.util;

import com.bratenix.bean.ContactsBean;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;

/**
 * 
 * @description  联系人排序
 *      
 */
public class ContactsComparator implements Comparator{
	private Collator collator = Collator.getInstance();
	
	public int compareContacts(ContactsBean contacts1,ContactsBean contacts2)
	{
		CollationKey key1 = collator.getCollationKey(contacts1.getSortChar().toString().toLowerCase());
		CollationKey key2 = collator.getCollationKey(contacts2.getSortChar().toString().toLowerCase());
		return key1.compareTo(key2);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		
		// The raw Comparator accepts any Object, but anything other than a ContactsBean fails here
		// with ClassCastException.
		ContactsBean lhsContacts = (ContactsBean) lhs;
		ContactsBean rhsContacts = (ContactsBean) rhs;
		return compareContacts(lhsContacts, rhsContacts);
	}

}
