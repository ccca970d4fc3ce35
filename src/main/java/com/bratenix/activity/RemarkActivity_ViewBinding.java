package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.bratenix.R;

/**
 * Binds RemarkActivity's views. Clicks on the back icon and on remark_btn both go to the single
 * onClick(View), which switches on the view id.
 */
public class RemarkActivity_ViewBinding<T extends RemarkActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  private View remarkBtnView;

  public RemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // toolbarLeftIcon is both a field and a click target, so the view is looked up once and reused
    // for both.
    view = b_2.a(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = b_2.b(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar_three_layout = b_2.a(source, R.id.toolbar_three_layout, "field 'toolbar_three_layout'", Toolbar.class);
    target.etContent = b_2.a(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.toolbar_right_tv = b_2.a(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'", TextView.class);
    // remark_btn has no field in the activity. It is looked up only to attach the click listener
    // and is kept in remarkBtnView.
    view = b_2.a(source, R.id.remark_btn, "method 'onClick'");
    remarkBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
