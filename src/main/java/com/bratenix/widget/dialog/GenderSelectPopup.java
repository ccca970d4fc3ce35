/*
 * Gender picker shown centered, built from a radio group whose first check comes from a code
 * passed to the constructor. It extends PopupWindow but shows itself through a second, inner
 * PopupWindow wrapping the inflated layout. Its dismiss and isShowing overrides forward to that
 * inner window, so they agree with showAt. Checking a button sends a text label, not the code, to
 * the listener and then closes the window, so setListener must be called before the user picks.
 */
package com.bratenix.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.bratenix.R;

public class GenderSelectPopup extends PopupWindow {
    private Context context;
    View contentView;
    RadioGroup genderGroup;

    public OnGenderSelectListener listener;
    private PopupWindow popupWindow;

    String gender;

    /**
     * gender must not be null, since initView calls equals on it. Any value other than "1" or "2"
     * leaves no button checked.
     */
    public GenderSelectPopup(Context context,String gender) {
        super(context);
        this.context = context;
        this.gender=gender;
        initView();

        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with outside touch on, a tap outside the window
        // closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.selected_popwindow_anim_style);
    }

     void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_gender_pop, null);

        genderGroup= (RadioGroup) contentView.findViewById(R.id.rg_gender_select);

        // The preset check is made before the change listener is attached below, so preselecting
        // does not call onGenderSelected.
        if(gender.equals("1")){
            genderGroup.check(R.id.rb_gender_man);
        }else if(gender.equals("2")){
            genderGroup.check(R.id.rb_gender_woman);
        }

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The man button sends 男 and the woman button sends 女, so callers get a label
                // rather than the "1"/"2" code the constructor takes.
                switch(checkedId){
                    case R.id.rb_gender_man:
                        listener.onGenderSelected("男");
                        // This goes to the dismiss override and closes the inner window that
                        // showAt opened.
                        dismiss();
                        break;
                    case R.id.rb_gender_woman:
                        listener.onGenderSelected("女");
                        dismiss();
                        break ;
                    default:
                        break;
                }
            }
        });

    }

    public void showAt(View v) {
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    public interface OnGenderSelectListener {
        void onGenderSelected(String gender);
    }

    public void setListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

}
