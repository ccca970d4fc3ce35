/*
 * Photo helpers: decoding an image file at reduced size and squeezing it to about 100 KB of JPEG,
 * and starting a camera or gallery pick behind runtime permission checks. showPickDialog leads to
 * openCamera (request code 2000) or openGallery (request code 3000). Each of them stops when
 * checkPermissions has just sent a permission request. The static imageUri links the steps:
 * openCamera sets it, and isMediaDocument and getImagePath read whatever it holds, so a null value
 * fails there.
 */
package com.bratenix.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class PhotoUtils {

	/**
	 * Set by each getTempFile call; it always names temp.jpg in the directory that getTempFile
	 * picks.
	 */
	@SuppressWarnings("rawtypes")
	public static File tempFile;
	/**
	 * Among these methods, only openCamera writes it.
	 */
	public static Uri imageUri;
	
    /**
     * 计算压缩的比例
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return int
     */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		final int width = options.outWidth;
		final int height = options.outHeight;
		
		// Stays 1 when the image already fits. Otherwise it doubles while half of each side,
		// divided by it, still exceeds the request, so the decoded sides stay above the requested
		// ones. For 4000 x 3000 and a request of 800 x 600: at 1, 2000 > 800 and 1500 > 600; at 2,
		// 1000 > 800 and 750 > 600; at 4, 375 is not over 600. The result is 4, and the decode is
		// 1000 x 750.
		int sampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			
			// 计算等比例长宽
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			
			while ((halfHeight / sampleSize) > reqHeight && (halfWidth / sampleSize) > reqWidth) {
				sampleSize *= 2;
			}
		}
		
		return sampleSize;
	}
	/**
	 * 
	 * 缩放图片到指定宽高
	 * @param outWidth 定义压缩的宽度
	 * @param outHeight 定义压缩的高度
	 * @return
	 */
	private static Bitmap scaleBitmap(Bitmap origin, int outWidth, int outHeight) {

		Bitmap newBM = Bitmap.createScaledBitmap(origin, outWidth, outHeight, false);

		// createScaledBitmap can return origin itself when nothing changes; recycling it then
		// would destroy the result.
		if (origin != newBM) {
			origin.recycle();
		}

		return newBM;
	}
	 /**
	    * 压缩图片
	    * @param path
	    * @param reqWidth
	    * @param reqHeight
	    * @return
	    */
		public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

			final BitmapFactory.Options ops = new BitmapFactory.Options();
			// 只是读取图片的边框信息，以便获取宽高
			ops.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this pass returns no pixels and only fills outWidth and
			// outHeight for calculateInSampleSize.
			BitmapFactory.decodeFile(path, ops);
			// 计算压缩比例
			ops.inSampleSize = calculateInSampleSize(ops, reqWidth, reqHeight);
			// Cleared so the second decode returns a real bitmap at the chosen sample size.
			ops.inJustDecodeBounds = false;

			// 设置新的宽高
			Bitmap temp = BitmapFactory.decodeFile(path, ops);
			// A path that does not decode gives null; otherwise the result is stretched to exactly
			// reqWidth x reqHeight, whatever the source shape.
			if (temp == null) {
				return null;
			}
			Bitmap reSized = scaleBitmap(temp, reqWidth, reqHeight);

			// The caller gets a fresh decode of the JPEG bytes that compressBitmap produced, not
			// reSized itself.
			return compressBitmap(reSized);
		}

    /**
     * 判断拍照图片文件的 "文件夹 - 文件"
     *
     * @return File 对象
     */
	@SuppressWarnings("rawtypes")
	public static File getTempFile(Context mContext) {
		File file = null;
		// Uses the public pictures directory on mounted external storage, otherwise the app's
		// private files directory. mContext may be null only when external storage is mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		} else if (mContext != null) {
			file = mContext.getFilesDir();
		}

		if (!file.exists()) {
			file.mkdirs();
		}

		tempFile = new File(file, "temp.jpg");

		return tempFile;
	}

	/** 压缩Bitmap在100KB左右 */
	@SuppressWarnings("resource")
	public static Bitmap compressBitmap(Bitmap temp) {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// 第一次压缩
		temp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 90;


		// The bound is on the JPEG bytes in whole kilobytes, so 102,400 to 103,423 bytes still
		// count as 100 and end the loop. A first pass of 300 KB is retried at 90, then 80, and so
		// on, until one fits or quality 0 has been tried.
		while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
			
			baos.reset();

			temp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality = quality - 10;
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The returned Bitmap is decoded from those JPEG bytes, so its memory size follows its
		// pixel count, not the 100 KB.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
	public static void showPickDialog(final Activity activity) {
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(new String[] {"拍照上传", "相册选择", "取消" }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                switch (which) {
                    case 0:
                        openCamera(activity);
                        break;
                    case 1:                                                 //本地相册
                        openGallery(activity);
                        break;
                    case 2:
                        break;
                }
            }
        });
        // Back presses and outside taps do not close the dialog, so the user must choose one of
        // the three items.
        builder.setCancelable(false);
        builder.create().show();
    }
	 /**
	    * 回收图片
	    *
	    * @param bitmap
	    */
	   public static void recycleBitmap(Bitmap bitmap){
	       if (bitmap != null && !bitmap.isRecycled()){
	           bitmap.recycle();
	           System.gc();
	       }
	   }
	   /**
	    * 提示权限不可用并提供打开应用详情入口的弹框
	    *
	    * @param activity
	    * @param permissionName
	    */
	   @SuppressWarnings("resource")
	private static void showPermissionDialog(final Activity activity, String permissionName){
	       // Shown by checkPermissions when it is not the first run and no rationale is due; the
	       // positive button opens the app's settings page.
	       new AlertDialog.Builder(activity)
	               .setTitle(permissionName + "权限不可用")
	               .setMessage("请在-应用设置-权限-中，允许示例应用使用" + permissionName + "权限")
	               .setPositiveButton("立即开启", 
	                       new DialogInterface.OnClickListener() {
	                           @Override
	                           public void onClick(DialogInterface dialog, int which) {
	                               openAppSettings(activity);
	                           }
	                       })
	               .setNegativeButton("取消", 
	                       new DialogInterface.OnClickListener() {
	                           @Override
	                           public void onClick(DialogInterface dialog, int which) {
	                               dialog.dismiss();
	                           }
	                       })
	               .setCancelable(false)
	               .show();
	   }
	   /**
	    * 打开系统相机
	    */
	   public static void openCamera(Activity activity){
	       if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	           Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	           ContentValues values = new ContentValues();
	           // A true result means a permission request was just sent, so the camera does not
	           // open this time and the user must pick again after granting.
	           if (!checkPermissions(activity)){
	               // Inserting empty ContentValues creates a new MediaStore image row. The camera
	               // writes its photo to that Uri through EXTRA_OUTPUT, and getImagePath later
	               // reads the file path from the same row.
	               imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	               intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
	               activity.startActivityForResult(intent, 2000);
	           }
	       }else{
	           Toast.makeText(activity, "内存卡不存在", Toast.LENGTH_LONG).show();
	       }
	   }
	   /**
	    * 进入应用设置详情页
	    */
	public static void openAppSettings(Activity activity){
	       Intent intent = new Intent();
	       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       // From Gingerbread on, the app-details settings screen is opened by package Uri; at
	       // Froyo and below, the older settings component is named and the package is passed as
	       // an extra.
	       if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
	           intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	           intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
	       } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
	           intent.setAction(Intent.ACTION_VIEW);
	           intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
	           intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
	       }
	       activity.startActivity(intent);
	}
	/**
	 * Whether imageUri is a media document, whose id (e.g. image:42) names its MediaStore row;
	 * any other URI is read with getImagePath.
	 */
	public static boolean isMediaDocument() {
		return "com.android.providers.media.documents".equals(imageUri.getAuthority());
	}
	/**
	    * 获取图片的路径
	    *
	    * @param activity
	    * @return 图片路径
	    */
	   public static String getImagePath(Activity activity){
	       //cursor
		   String imagePath="";
	       String[] proj={MediaStore.Images.Media.DATA};
	       // Reads imageUri: the row openCamera made, or a picked image that is no media
	       // document. It returns "" when the query gives no cursor.
	       Cursor cursor=activity.getContentResolver().query(imageUri, proj, null, null, null);

	       //index
	       if (cursor != null){
	           int index=cursor.getColumnIndexOrThrow(proj[0]);
	           //position
	           cursor.moveToFirst();
	           imagePath=cursor.getString(index);
	           //close cursor
	           if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
	               cursor.close();
	           }
	       }

	       return imagePath;
	   }
	   /**
	    * 打开相册
	    */
	    private static void openGallery(Activity activity){
	        // Same gate as openCamera, so the camera permission is demanded even for picking from
	        // the gallery.
	        if (!checkPermissions(activity)){
	            Intent intent = new Intent();
	            intent.setType("image/*");
	            // From KitKat on, OPEN_DOCUMENT returns a document Uri, which may come from the
	            // media documents provider that isMediaDocument checks for.
	            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
	            }else{
	                intent.setAction(Intent.ACTION_GET_CONTENT);
	            }
	            activity.startActivityForResult(intent, 3000);
	        }
	    }
	    /**
	     * 检查权限：若无权限则请求权限
	     *
	     * @param activity
	     * @return true：缺少权限并已发起请求；false：权限齐全
	     */
	    @SuppressWarnings("resource")
		private static boolean checkPermissions(final Activity activity){
	        // Below Android M, permissions are granted at install, so the method returns false at
	        // once.
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
	            int cameraPerssion  = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
	            int storagePerssion = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

	            //没有申请权限时
	            if (cameraPerssion != PackageManager.PERMISSION_GRANTED) {
	                // One permission is asked for per call, camera before storage; with both
	                // missing, storage is asked for only on a later call. Request codes 222 and 2
	                // tell the two answers apart.
	                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 222);
	                // PermissionUtils.isFirstRun clears the shared first-run flag when called.
	                // From its second call on, this shows the settings dialog whenever no
	                // rationale is due.
	                if (!PermissionUtils.isFirstRun(activity) &&
	                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)){//不再提示申请权限
	                	   //如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
	                    //如果用户在过去拒绝了权限请求，并在权限请求系统对话框中选择了“细致授权拒绝”选项，
	                    //此方法将返回 false。如果设备规范禁止应用具有该权限，此方法也会返回 false。
	                    showPermissionDialog(activity, "相机");
	                }
	                return true;                                            //已发起权限请求，不继续执行
	            } else if (storagePerssion != PackageManager.PERMISSION_GRANTED) {
	                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
	                if (!PermissionUtils.isFirstRun(activity) &&
	                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//不再提示申请权限
	                    showPermissionDialog(activity, "存储空间");
	                }
	                return true;                                            //已发起权限请求，不继续执行
	            }

	        }

	        return false;
	    }
}
