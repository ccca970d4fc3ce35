/*
 * Lets the user add their own brand. A logo picked from the camera or the gallery is shown and
 * uploaded through QNUploadMananger, and two child screens supply the class and the brand.
 * submitBrand then posts everything to brand/addUserBrand. onActivityResult and the upload
 * callback fill fields for the picked logo, the chosen IDs and the uploaded key, and submitBrand
 * reads them. The server's reply arrives through the HttpResultListener methods, and a success
 * message closes the screen with result 1001.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.CurrencyBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.qiniu.QNUploadMananger;
import com.bratenix.util.PhotoUtils;
import com.bratenix.util.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class AutonomyActivity extends BaseAppCompatActivity implements HttpResultListener {

  @BindView(R.id.toolbar_left_icon)
  ImageView toolbarLeftIcon;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.iv_icon_goods)
  ImageView ivIconGoods;
  @BindView(R.id.autonomy_name)
  TextView autonomyName;
  @BindView(R.id.autonomy_year)
  TextView autonomyYear;
  @BindView(R.id.autonomy_jieshao)
  TextView autonomyJieShao;
  @BindView(R.id.brand_name_one)
  TextView brandNameOne;
  @BindView(R.id.brand_name_two)
  TextView brandNameTwo;
  private Bitmap goodsBitmap;
  /**
   * Set only after a picked file passes the extension check in handleImageResult.
   */
  String imagePath;
  /**
   * Filled by either child screen; it can still be empty at submit and is then sent as it is.
   */
  String brandId = "";
  /**
   * Set only by the class picker (request 5000); it gates both the brand picker and submitBrand.
   */
  String classId = "";
  /**
   * Emptied when an upload starts and set only when it reports OK; submitBrand refuses to send
   * while it is empty.
   */
  String logoUrl = "";

  /**
   * Both callers pass the request code as branch. For 3000, the chosen URI from data is stored in
   * the shared PhotoUtils.imageUri before the path is resolved. For 2000, the path comes from
   * PhotoUtils alone, without reading data.
   */
  private void handleImageResult(int requestCode, Intent data, int branch) {
    String imagePath = null;
    if (requestCode == 3000) {
      if (data == null) {
        Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
        return;
      } else {
        PhotoUtils.imageUri = data.getData();
        if (PhotoUtils.imageUri == null) {
          Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
          return;
        }
      }
    }
    if (branch == 2000) {
      imagePath = PhotoUtils.getImagePath(this);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && PhotoUtils.isMediaDocument()) {
      //4.4及以上系统使用这个方法处理图片
      // 需要针对4.4或以上的图片做特定的处理
      String wholeID = DocumentsContract.getDocumentId(PhotoUtils.imageUri);
      // A media document ID has the form type:id, and the part after the colon is the MediaStore
      // row ID; for example, image:42 gives 42. Other URIs are read through PhotoUtils below.
      String id = wholeID.split(":")[1];
      String[] column = {MediaStore.Images.Media.DATA};
      String sel = MediaStore.Images.Media._ID + "=?";
      Cursor cursor = this.getContentResolver().
          query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              column, sel, new String[]{id}, null);
      // If the query returns no row, imagePath stays null and the extension check below rejects it
      // with a toast.
      int columnIndex = cursor.getColumnIndex(column[0]);
      if (cursor.moveToFirst()) {
        imagePath = cursor.getString(columnIndex);
      }
      cursor.close();
    } else {
      imagePath = PhotoUtils.getImagePath(this);
    }

    // The bitmap is decoded before the extension is checked, so a rejected file is still decoded
    // but never shown.
    goodsBitmap = PhotoUtils.decodeSampledBitmap(imagePath, 300, 300);

    // Only these four exact suffixes pass: IMG_1.JPG is accepted, while photo.jpeg or logo.Png is
    // rejected.
    if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
      ivIconGoods.setImageBitmap(goodsBitmap);
      // The local path shadows the field, and the field is copied only here, so a rejected pick
      // keeps the earlier accepted path.
      this.imagePath = imagePath;
      uploadLogo(this.imagePath);
    } else {
      Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * 七牛上传logo
   */
  private void uploadLogo(String imagePath) {
    ArrayList<String> mlist = new ArrayList<>();
    mlist.add(imagePath);
    logoUrl = "";
    new QNUploadMananger().upload(mlist, new QNUploadMananger.OnUploadListener() {
      @Override
      public void onFail(String key) {
        // A failed upload only shows the key; logoUrl stays as reset above, so submitting stays
        // blocked.
        showToast(key);
      }

      @Override
      public void onFinish(String key, ResponseInfo info, JSONObject response) {
        // A failed upload leaves logoUrl empty, so the brand is not sent with an earlier logo.
        if (info.isOK()) {
          logoUrl = key;
        }
      }
    });
  }

  private void initToolbar() {
    toolbarLeftIcon.setImageResource(R.drawable.icon_back);
    toolbarTitle.setText("添加自主品牌");
  }

  /**
   * The checks run in this order and stop at the first failure: logo, then class, then name. Year
   * and introduction may be empty. logoUrl is empty while an upload is pending, so submitting too
   * early shows the logo message.
   */
  private void submitBrand() {
    String name = autonomyName.getText().toString().trim();
    String year = autonomyYear.getText().toString().trim();
    String intro = autonomyJieShao.getText().toString().trim();
    if (logoUrl.equals("")) {
      ToastUtils.showToast(this, "LOGO不能为空");
      return;
    }
    if (classId.equals("")) {
      ToastUtils.showToast(this, "一级目录不能为空");
      return;
    }
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showToast(this, "品牌名称不能为空");
      return;
    }
    RetrofitClient.getInstance(this).AddUserBrandPost("brand/addUserBrand", classId, brandId, name, logoUrl, year, intro, null, this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 2000:
          handleImageResult(requestCode, data, 2000);
          break;
        case 3000:
          handleImageResult(requestCode, data, 3000);
          break;
        // The class picker returns both a class and a brand, which replaces any earlier brand
        // choice.
        case 5000:
          classId = data.getStringExtra("classId");
          brandId = data.getStringExtra("brandId");
          brandNameOne.setText(data.getStringExtra("className"));
          brandNameTwo.setText(data.getStringExtra("brandName"));
          break;
        default:
          break;
      }
    } else if (requestCode == 1000 && resultCode == 1001) {
      brandId = data.getStringExtra("brandId");
      brandNameTwo.setText(data.getStringExtra("brandName"));
    }
  }

  @OnClick({R.id.rl_image_goods, R.id.ll_autonomy_one, R.id.ll_autonomy_two, R.id.autonomy_submit, R.id.toolbar_left_icon})
  public void onClick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.rl_image_goods:
        PhotoUtils.showPickDialog(this);
        break;
      case R.id.ll_autonomy_one:
        intent = new Intent(this, UserClassManagerActivity.class);
        intent.putExtra("type", "2");
        startActivityForResult(intent, 5000);
        break;
      case R.id.ll_autonomy_two:
        // A brand can be picked only after a class, whose ID is passed as intent_class_id.
        if (classId != "") {
          intent = new Intent(this, AutonomyBrandActivity.class);
          intent.putExtra("intent_class_id", classId);
          startActivityForResult(intent, 1000);
        } else {
          ToastUtils.showToast(this, "请先选择一级目录");
        }
        break;
      case R.id.autonomy_submit:
        submitBrand();
        break;
      case R.id.toolbar_left_icon:
        finish();
        break;

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_autonomy);
    ButterKnife.bind(this);
    initToolbar();
  }

  @Override
  public void onFail(String error) {
    ToastUtils.showToast(this, error);
  }

  @Override
  public void onSuccess(String response) {
    Gson gson = new Gson();
    try {
      CurrencyBean currencyBean = gson.fromJson(response, CurrencyBean.class);
      ToastUtils.showToast(this, currencyBean.getMsg());
      // Success is recognised only by this exact message text. Any other message is shown and the
      // screen stays open, and a reply that fails to parse is only printed.
      if (currencyBean.getMsg().equals("添加成功")) {
        setResult(1001);
        finish();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
