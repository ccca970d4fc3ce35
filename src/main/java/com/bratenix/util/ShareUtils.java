/*
 * Shows a share dialog anchored to the bottom of the screen and turns the target the user picks
 * into a Tencent QQ, Qzone, WeChat chat or WeChat timeline request for a URL. It also holds small
 * helpers for the app version, timestamped transaction ids, JPEG byte encoding and Base64
 * decoding. Both dialog methods store their context in the static appContext field. The
 * QqShareListener callbacks later show their toasts on that context, so a dialog method must run
 * before any QQ result arrives. The WeChat branches build a 120x120 launcher-icon thumbnail
 * through compressBitmap and tag each request with withTimestamp.
 */
package com.bratenix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.activity.MainActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.share.ShareDialog;
import com.bratenix.share.ShareDialog.ShareListener;
import com.bratenix.share.ShareDialog.ShareType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShareUtils {

	public static Context appContext;
	public static boolean ready= true;
	public static Boolean backToPrevious= true;
	public static String userIdPrefix= "";
	/**
	 * Read once, when the class initializes, by deserializing the "user_info" entry through
	 * SpUtils.getObject. It is null if nothing was stored, and later putObject calls do not change
	 * it.
	 */
	public  static final UserBean userInfo = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
	/**
	 * A second, separate deserialization of the same entry, so it is a different object from
	 * userInfo with equal stored content.
	 */
	public static final UserBean userInfoCopy = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
	
	/**
	 * Looks up this app's own package in the PackageManager with no extra flags and returns its
	 * versionName.
	 */
	public static String getAppVersion(Context context) {
		PackageManager pmPackageManager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pmPackageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionName;
	}

	 /**
	  * The current millisecond count is appended to the prefix, so a clock value of 12345 with
	  * "webpage" gives "webpage12345". A null prefix gives only the digits.
	  */
	 public static String withTimestamp(String type) {
	        if (type == null) {
	            return String.valueOf(System.currentTimeMillis());
	        }
	        return type + System.currentTimeMillis();
	    }
	 
	 /**
	  * 分享
	  * @param context
	  * @param url
	  * @param mTencent
	  */
	 public static void showShareDialog(final Context context, final String url, final Tencent mTencent) {
			// Kept in a static field because QqShareListener instances carry no context of their
			// own and read this one when the SDK calls back.
			appContext = context;
			// onShare runs when the user taps a target in the dialog, and the switch builds a
			// request for that target only.
			ShareDialog dialog = new ShareDialog(context, R.style.shareDialog, new ShareListener() {
	            @Override
	            public void onShare(ShareType type) {
	                switch (type) {
					case FX_QQ:
						// The title and summary are fixed strings here, while
						// showShareDialogWithText takes them from its caller.
						Bundle params = new Bundle();
						params.putInt("req_type", 1);
						params.putString("title", "乐享社");
						params.putString("summary", "只要您想要,总会有人给您");
						params.putString("targetUrl", url);
						params.putString("imageUrl", "http://pp.myapp.com/ma_pic2/0/shot_11043890_1_1449317475/550");
						params.putString("appName", "乐享社");
						// The context is cast to Activity, so a non-Activity context throws
						// ClassCastException. QqShareListener is an inner class and needs an outer
						// instance, so a new ShareUtils is created just to hold it.
						mTencent.shareToQQ((Activity) context, params, new ShareUtils().new QqShareListener());

						break;
					case FX_KJ:
						Bundle params2 = new Bundle();
						params2.putInt("req_type", 1);
						params2.putString("title", "乐享社");
						params2.putString("summary", "只要您想要,总会有人给您！");
						params2.putString("targetUrl",url);
						ArrayList<String> imageUrls = new ArrayList<String>();
						imageUrls.add("http://pp.myapp.com/ma_pic2/0/shot_11043890_1_1449317475/550");
						// For Qzone the image is passed as a list of URLs under "imageUrl", not as
						// a single string as in the QQ case.
						params2.putStringArrayList("imageUrl", imageUrls);
						mTencent.shareToQzone((Activity) context, params2, new ShareUtils().new QqShareListener());
						break;
					case FX_WEIXIN:
						
						// If WeChat is missing, a toast is posted through runOnUiThread and the
						// case ends without sending anything. This cast requires the context to be
						// a MainActivity.
						if (!AFQApplication.getInstance().getWxApi().isWXAppInstalled()) {
			    			((MainActivity) context).runOnUiThread(new Runnable() {
			    				
			    				@Override
			    				public void run() {
			    					Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
			    				}
			    			});
			    			
			    			break;
			    		}
						 
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = url;
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.title = context.getString(R.string.app_name);
						msg.description = context.getString(R.string.app_description);
						// The launcher icon is decoded and scaled with filtering to 120x120, and
						// the full-size bitmap is recycled. compressBitmap, called with true, then
						// recycles the thumbnail once its JPEG bytes exist.
						Bitmap bmp =  BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
						Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
						bmp.recycle();
						msg.thumbData =compressBitmap(thumb, true);

						SendMessageToWX.Req req1 = new SendMessageToWX.Req();
						req1.transaction = withTimestamp("webpage");
						req1.message = msg;
						// WXSceneSession sends the page to a WeChat chat, while the FX_PYQ branch
						// uses WXSceneTimeline for the same kind of message.
						req1.scene = SendMessageToWX.Req.WXSceneSession;
						AFQApplication.getInstance().getWxApi().sendReq(req1);

						break;
					case FX_PYQ:
						
						if (!AFQApplication.getInstance().getWxApi().isWXAppInstalled()) {
			    			((MainActivity) context).runOnUiThread(new Runnable() {
			    				
			    				@Override
			    				public void run() {
			    					Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
			    				}
			    			});
			    			break;
			    		}
						
						WXWebpageObject webpage2 = new WXWebpageObject();
						webpage2.webpageUrl = url;
						WXMediaMessage msg2 = new WXMediaMessage(webpage2);
						msg2.title = context.getString(R.string.app_name);
						msg2.description = context.getString(R.string.app_description);
						Bitmap bmp2 =  BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
						Bitmap thumb2 = Bitmap.createScaledBitmap(bmp2, 120, 120, true);
						bmp2.recycle();
						msg2.thumbData =compressBitmap(thumb2, true);

						SendMessageToWX.Req req2 = new SendMessageToWX.Req();
						req2.transaction = withTimestamp("webpage");
						req2.message = msg2;
						req2.scene = SendMessageToWX.Req.WXSceneTimeline;
						AFQApplication.getInstance().getWxApi().sendReq(req2);
						
						break;
					default:
						break;
					}
	               
	            }
	        });	
			// The dialog's window attributes are edited in place and pushed back through
			// onWindowAttributesChanged before show. Gravity.BOTTOM pins the dialog to the lower
			// screen edge.
			WindowManager.LayoutParams m=dialog.getWindow().getAttributes();
	    	//设置屏幕的中下方，
			m.x=0;
			m.y=-1000;
			m.gravity= Gravity.BOTTOM;
			dialog.onWindowAttributesChanged(m);
			// A tap outside the dialog dismisses it without calling onShare.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	 
	 /**
	  * 文字自带链接分享
	  * @param context
	  * @param url
	  * @param mTencent
	  */
	 public static void showShareDialogWithText(final Context context, final String titile, final String content, final String url, final Tencent mTencent) {
			// Same flow as showShareDialog, but the caller's title and content go to all four
			// targets. For WeChat they become the message title and description in place of the
			// string resources.
			appContext = context;
			ShareDialog dialog = new ShareDialog(context, R.style.shareDialog, new ShareListener() {
	            @Override
	            public void onShare(ShareType type) {
	                switch (type) {
					case FX_QQ:
						Bundle params = new Bundle();
						params.putInt("req_type", 1);
						params.putString("title", titile);
						params.putString("summary", content);
						params.putString("targetUrl", url);
						// The QQ and Qzone image URLs stay fixed even though the text is supplied
						// by the caller.
						params.putString("imageUrl", "http://pp.myapp.com/ma_pic2/0/shot_11043890_1_1449317475/550");
						params.putString("appName", "乐享社");
						mTencent.shareToQQ((Activity) context, params, new ShareUtils().new QqShareListener());

						break;
					case FX_KJ:
						Bundle params2 = new Bundle();
						params2.putInt("req_type", 1);
						params2.putString("title", titile);
						params2.putString("summary", content);
						params2.putString("targetUrl",url);
						ArrayList<String> imageUrls = new ArrayList<String>();
						imageUrls.add("http://pp.myapp.com/ma_pic2/0/shot_11043890_1_1449317475/550");
						params2.putStringArrayList("imageUrl", imageUrls);
						mTencent.shareToQzone((Activity) context, params2, new ShareUtils().new QqShareListener());
						break;
					case FX_WEIXIN:
						
						if (!AFQApplication.getInstance().getWxApi().isWXAppInstalled()) {
			    			((MainActivity) context).runOnUiThread(new Runnable() {
			    				
			    				@Override
			    				public void run() {
			    					Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
			    				}
			    			});
			    			
			    			break;
			    		}
						 
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = url;
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.title = titile;
						msg.description = content;
						Bitmap bmp =  BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
						Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
						bmp.recycle();
						msg.thumbData =compressBitmap(thumb, true);

						SendMessageToWX.Req req1 = new SendMessageToWX.Req();
						req1.transaction = withTimestamp("webpage");
						req1.message = msg;
						req1.scene = SendMessageToWX.Req.WXSceneSession;
						AFQApplication.getInstance().getWxApi().sendReq(req1);

						break;
					case FX_PYQ:
						
						if (!AFQApplication.getInstance().getWxApi().isWXAppInstalled()) {
			    			((MainActivity) context).runOnUiThread(new Runnable() {
			    				
			    				@Override
			    				public void run() {
			    					Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
			    				}
			    			});
			    			break;
			    		}
						
						WXWebpageObject webpage2 = new WXWebpageObject();
						webpage2.webpageUrl = url;
						WXMediaMessage msg2 = new WXMediaMessage(webpage2);
						msg2.title = titile;
						msg2.description = content;
						Bitmap bmp2 =  BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
						Bitmap thumb2 = Bitmap.createScaledBitmap(bmp2, 120, 120, true);
						bmp2.recycle();
						msg2.thumbData =compressBitmap(thumb2, true);

						SendMessageToWX.Req req2 = new SendMessageToWX.Req();
						req2.transaction = withTimestamp("webpage");
						req2.message = msg2;
						req2.scene = SendMessageToWX.Req.WXSceneTimeline;
						AFQApplication.getInstance().getWxApi().sendReq(req2);
						
						break;
					default:
						break;
					}
	               
	            }
	        });	
			WindowManager.LayoutParams m=dialog.getWindow().getAttributes();
	    	//设置屏幕的中下方，
			m.x=0;
			m.y=-1000;
			m.gravity= Gravity.BOTTOM;
			dialog.onWindowAttributesChanged(m);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	 
	 /**
		 * 图片文件压缩
		 * @param bmp
		 * @param toRecycle
		 * @return
		 */
		public static byte[] compressBitmap(Bitmap bmp, boolean toRecycle) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The image is encoded as JPEG at quality 100, so any alpha channel in the bitmap is
			// lost.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// When toRecycle is true, the caller must not touch bmp after this call.
			if (toRecycle) {
				bmp.recycle();
			}
			// The bytes are copied out before close. Closing a ByteArrayOutputStream has no effect
			// on data already written.
			byte[] b = baos.toByteArray();
			try {
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return b;
		}
		
	 /**
	  * Null or empty input returns null. Otherwise the UTF-8 bytes are Base64-decoded; the result is
	  * read back as UTF-8.
	  */
	 public static String decodeBase64(String s) {  
	        if (s == null || s.length() == 0)  
	            return null;  

	        String res = null;  
	        try {  
	            byte[] b = s.getBytes("UTF-8");
				// Flag 0 is Base64.DEFAULT. Malformed Base64 makes decode throw
				// IllegalArgumentException, which this catch does not handle, so it reaches the
				// caller.
				res =new String(Base64.decode(b, 0, b.length, 0), "UTF-8");  
	        } catch (UnsupportedEncodingException e1) {  
	            e1.printStackTrace();  
	            res = null;  
	        }  

	        return res;  
	    }
	 
	 /**
		 * 监听分享,Api调用完成后的回调接口
		 */
		private class QqShareListener implements IUiListener {
			
			/**
			 * The toast uses the static appContext, so it appears on whichever context most
			 * recently opened a share dialog.
			 */
			@Override
			public void onCancel() {
				Toast.makeText(appContext, "onCancel", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object response) {
				 // The SDK response is cast to JSONObject, and any other type would throw
				 // ClassCastException here.
				 handleResult((JSONObject)response);
			}

			@Override
			public void onError(UiError error) {
				// The toast shows the SDK's error code, message and detail together in one line.
				Toast.makeText(appContext, "onError:code:" + error.errorCode + ", msg:"+ error.errorMessage + ", detail:" + error.errorDetail, Toast.LENGTH_SHORT).show();
			}
			
			protected  void handleResult(JSONObject jo){

			}
		};
}
