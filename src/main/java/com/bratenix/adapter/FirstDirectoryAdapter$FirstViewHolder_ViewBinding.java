/*
 * Binds the holder's text label and clickable row layout to the views with matching ids inside
 * source. Each lookup fails with an error naming the field if its view is missing or has the wrong
 * type.
 */
package com.bratenix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;

public class FirstDirectoryAdapter$FirstViewHolder_ViewBinding<T extends FirstDirectoryAdapter.FirstViewHolder> implements Unbinder {
  protected T target;

  public FirstDirectoryAdapter$FirstViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_item_first_directory = Utils.findRequiredViewAsType(source, R.id.tv_item_first_directory, "field 'tv_item_first_directory'", TextView.class);
    target.item_first_directory = Utils.findRequiredViewAsType(source, R.id.item_first_directory, "field 'item_first_directory'", LinearLayout.class);
  }

  /**
   * Clears both fields and then the target, so a second call throws.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_item_first_directory = null;
    target.item_first_directory = null;

    this.target = null;
  }
}
