/*
 * Connects PersonalDataActivity to its inflated layout. The constructor looks up each view by id
 * in source and stores it in a package-visible field of the activity. For six of those views it
 * also attaches a click listener that forwards to the activity's onClick. unbind reverses this: it
 * nulls the activity's fields, then detaches the listeners through views this class kept for
 * itself. The binding shares the activity's package so it can write those fields directly, and a
 * second unbind call is rejected because target is cleared on the first.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's own field for it has
   * been set to null.
   */
  private View viewToolbarLeftIcon;

  private View viewIvIconPersonal;

  private View viewLlNamePersonal;

  private View viewLlIdPersonal;

  private View viewTvGenderPersonal;

  private View viewLlGenderPersonal;

  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception quoting the description string if the id is
    // absent or the view has another type, so a layout mismatch surfaces at bind time instead of
    // later.
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    // Views that both fill a field and take a click are found once as a plain View and then cast,
    // so the field, the private reference and the listener all use the same instance.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has re-enabled it
    // after the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_personal, "field 'ivIconPersonal' and method 'onClick'");
    target.ivIconPersonal = Utils.castView(view, R.id.iv_icon_personal, "field 'ivIconPersonal'", ImageView.class);
    viewIvIconPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNamePersonal = Utils.findRequiredViewAsType(source, R.id.tv_name_personal, "field 'tvNamePersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name_personal, "field 'llNamePersonal' and method 'onClick'");
    target.llNamePersonal = Utils.castView(view, R.id.ll_name_personal, "field 'llNamePersonal'", LinearLayout.class);
    viewLlNamePersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIdPersonal = Utils.findRequiredViewAsType(source, R.id.tv_id_personal, "field 'tvIdPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_id_personal, "field 'llIdPersonal' and method 'onClick'");
    target.llIdPersonal = Utils.castView(view, R.id.ll_id_personal, "field 'llIdPersonal'", LinearLayout.class);
    viewLlIdPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the name and id text views, which are only looked up, the gender text view is
    // clickable as well as its row.
    view = Utils.findRequiredView(source, R.id.tv_gender_personal, "field 'tvGenderPersonal' and method 'onClick'");
    target.tvGenderPersonal = Utils.castView(view, R.id.tv_gender_personal, "field 'tvGenderPersonal'", TextView.class);
    viewTvGenderPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender_personal, "field 'llGenderPersonal' and method 'onClick'");
    target.llGenderPersonal = Utils.castView(view, R.id.ll_gender_personal, "field 'llGenderPersonal'", LinearLayout.class);
    viewLlGenderPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type carrying this id is accepted.
    target.view_cut_personal_data = Utils.findRequiredView(source, R.id.view_cut_personal_data, "field 'view_cut_personal_data'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_layout = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.ivIconPersonal = null;
    target.tvNamePersonal = null;
    target.llNamePersonal = null;
    target.tvIdPersonal = null;
    target.llIdPersonal = null;
    target.tvGenderPersonal = null;
    target.llGenderPersonal = null;
    target.view_cut_personal_data = null;

    // Listeners are removed through the private references, since the matching activity fields
    // were cleared just above.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewIvIconPersonal.setOnClickListener(null);
    viewIvIconPersonal = null;
    viewLlNamePersonal.setOnClickListener(null);
    viewLlNamePersonal = null;
    viewLlIdPersonal.setOnClickListener(null);
    viewLlIdPersonal = null;
    viewTvGenderPersonal.setOnClickListener(null);
    viewTvGenderPersonal = null;
    viewLlGenderPersonal.setOnClickListener(null);
    viewLlGenderPersonal = null;
  }
}
