/*
 * Shows a dialog of share targets and reports the user's choice to the ShareListener given to the
 * constructor. onCreate sets the layout and registers the dialog itself as the click handler for
 * the four target icons and the cancel button. onClick closes the dialog and maps the clicked
 * view's id to a ShareType before calling the listener.
 */
package com.bratenix.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bratenix.R;

/**
 * 
 * @description   分享对话框
 */
public class ShareDialog extends Dialog implements android.view.View.OnClickListener{
	
	/**
	 * Must be non-null before any target icon is clicked, because onClick calls it without a
	 * check.
	 */
	private ShareListener listener;
	private ImageView weixinView, pyqView, qqView, kjView;
	private Button cancelButton;
	
	private boolean flag = false;
/**
 * 
 * 分享方式
 *
 */
	public enum ShareType
	{
		/**
		 * FX_XL has no matching view in onCreate, so onClick never reports it.
		 */
		FX_WEIXIN,FX_PYQ,FX_QQ,FX_KJ,FX_XL
	}

	/**
	 * 
	 * @param cx  上下文
	 * @param themeResId 主题
	 * @param listener 分享回调
	 */
	public ShareDialog(Context cx,int themeResId,ShareListener listener) {
		super(cx,themeResId);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(!flag){
		    setContentView(R.layout.layout_shareialog_ui);
		}else{
		    setContentView(R.layout.layout_shareialog_ui);
		}
		
		// These lookups only find the views after setContentView above has set the layout.
		weixinView = (ImageView) findViewById(R.id.img_fx_weixin);
		weixinView.setOnClickListener(this);
		pyqView = (ImageView) findViewById(R.id.img_fx_pyq);
		pyqView.setOnClickListener(this);
		qqView = (ImageView) findViewById(R.id.img_fx_qq);
		qqView.setOnClickListener(this);
		kjView = (ImageView) findViewById(R.id.img_fx_kj);
		kjView.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_share_cancle);
		cancelButton.setOnClickListener(this);
		
	
		
	}
	
	/**
	 * 
	 * @description 分享回调
	 */
	public interface ShareListener
	{
		/**
		 * 
		 * @param shareType  分享方式 具体参见ShareType
		 */
		void onShare(ShareType shareType);
	}


	@Override
	public void onClick(View v) {
		// Runs for every click, so the dialog is already dismissed when the listener's onShare
		// runs.
		dismiss();
		switch (v.getId()) {
		case R.id.img_fx_weixin:
			listener.onShare(ShareType.FX_WEIXIN);
			break;
		case R.id.img_fx_pyq:
			listener.onShare(ShareType.FX_PYQ);
			break;
		case R.id.img_fx_qq:
			listener.onShare(ShareType.FX_QQ);
			break;
		case R.id.img_fx_kj:
			listener.onShare(ShareType.FX_KJ);
			break;
		case R.id.btn_share_cancle:
			dismiss();
			break;
		default:
			break;
		}
	}
}
