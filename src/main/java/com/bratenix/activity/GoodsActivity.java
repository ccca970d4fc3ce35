/*
 * Collects a goods report (photo, category and brand, size, quantity and remark) and submits it
 * through GoodsReportPresenter once a ReportDialog confirmation passes its checks. A camera (2000)
 * or gallery (3000) result is turned into a file path, shown as a thumbnail and uploaded at once.
 * The upload callback later fills uploadedImageUrl, which confirmation requires. The category
 * comes from FirstDirectoryActivity under classRequestCode with result 5001, and the remark comes
 * from RemarkActivity under 1001. Each result and each dialog edit calls updateNextButton to
 * recolor the next button, and the presenter answers through onReportSuccess or onReportFailed.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.presenter.GoodsReportPresenter;
import com.bratenix.util.PhotoUtils;
import com.bratenix.qiniu.QNUploadMananger;
import com.bratenix.view.GoodsReportView;
import com.bratenix.widget.ReportDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class GoodsActivity extends BaseAppCompatActivity implements GoodsReportView{

    /**
     * Request code for the category pick; onActivityResult pairs it with result 5001, the code
     * FirstDirectoryActivity finishes with.
     */
    final int classRequestCode = 5000;

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;

    @BindView(R.id.iv_icon_goods)
    ImageView ivIconGoods;
    @BindView(R.id.rl_image_goods)
    RelativeLayout rl_image_goods;

    @BindView(R.id.tv_type_goods)
    TextView tv_type_goods;
    @BindView(R.id.tv_code_goods)
    EditText tv_code_goods;
    @BindView(R.id.tv_number_count_goods)
    TextView tv_number_count_goods;
    @BindView(R.id.tv_remark_goods)
    TextView tv_remark_goods;
    @BindView(R.id.tv_goods_next)
    TextView tv_goods_next;

    boolean isSubmitting = false;

    ReportDialog actionDialog;
    UploadManager uploadManager;

    GoodsReportPresenter goodsReportPresenter;

    /**
     * The decoded photo preview shown in ivIconGoods; onDestroy recycles it.
     */
    private Bitmap thumbnail;

    /**
     * Non-null only after a photo whose path passed the extension check. resetForm and
     * onContinuePublish set it back to null, and both updateNextButton and the confirm checks read
     * it.
     */
    String imagePath;
    String brandName = "";
    /**
     * brandId and classId come from the category result and are sent unchanged with the report;
     * they stay "" until a result arrives.
     */
    String brandId = "";
    String classId = "";
    /**
     * Emptied when an upload starts and set asynchronously once it reports success. The report
     * waits while it is empty.
     */
    String uploadedImageUrl = "";

    @OnClick({R.id.rl_image_goods,R.id.toolbar_right_icon,R.id.ll_type_goods,R.id.ll_number_goods, R.id.ll_remark_goods, R.id.tv_goods_next,
            R.id.toolbar_right_text, R.id.toolbar_left_icon})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.rl_image_goods:
                PhotoUtils.showPickDialog(this);
                break;
            case R.id.ll_type_goods:
                intent = new Intent(this, FirstDirectoryActivity.class);
                // The reply is handled in onActivityResult with result code 5001, outside the
                // RESULT_OK branch.
                startActivityForResult(intent, classRequestCode);
                break;
            case R.id.ll_number_goods:
                showActionPopup(1, view);
                break;
            case R.id.ll_remark_goods:
                intent = new Intent(this, RemarkActivity.class);
                // The current remark is sent along so RemarkActivity can start from it; the reply
                // comes back under 1001 in the "intent_result" extra.
                intent.putExtra("remark_goods", tv_remark_goods.getText().toString().trim());
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_goods_next:
                showActionPopup(3, view);
                break;
            case R.id.toolbar_right_text:
                // The toolbar's right text clears the whole form.
                resetForm();
                break;
            default:
                break;
        }
    }

    private void handleImageResult(int requestCode, Intent data, int takePhone) {
        // Only a gallery result carries the picked URI in data. It is stored in
        // PhotoUtils.imageUri for the path lookups below, and a camera result skips this block.
        if (requestCode == 3000) {
            if (data == null) {
                Toast.makeText(GoodsActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            PhotoUtils.imageUri = data.getData();
            if (PhotoUtils.imageUri == null) {
                Toast.makeText(GoodsActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Stays null when no path can be found, which the extension check later rejects.
        String path = null;
        if (takePhone == 2000) {
            //  相机
            path = PhotoUtils.getImagePath(this);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && PhotoUtils.isMediaDocument()) {
                //  系统版本为4.4及以上时，需要对uri进行处理
                String docId = DocumentsContract.getDocumentId(PhotoUtils.imageUri);
                String[] columns = new String[]{MediaStore.Images.Media.DATA};
                // A media document id has the form "type:number", and the part after the colon is
                // looked up as the MediaStore _ID. For example, "image:42" queries _ID=42. Other
                // URIs are read through PhotoUtils below.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media._ID + "=?", new String[]{docId.split(":")[1]}, null);
                int imagePathColumnIndex = cursor.getColumnIndex(columns[0]);
                // An empty cursor leaves path null, which the extension check below reports as an
                // incorrect file.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(imagePathColumnIndex);
                }
                cursor.close();
            } else {
                path = PhotoUtils.getImagePath(this);
            }
        }

        // The bitmap is decoded before the path is checked, but it is shown only when the check
        // passes.
        thumbnail = PhotoUtils.decodeSampledBitmap(path, 300, 300);
        // The suffix match is case-sensitive: "a.png" and "a.JPG" pass, while "a.Jpg" or "a.jpeg"
        // are rejected.
        if ((path != null) && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG"))) {
            //  选择图片成功
            ivIconGoods.setImageBitmap(thumbnail);

            // Setting imagePath lets updateNextButton turn green, but confirmation still waits for
            // the upload to set uploadedImageUrl.
            imagePath = path;

            uploadImage(imagePath);

        } else {
            //  选择图片失败
            Toast.makeText(GoodsActivity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uploads a single file. On success uploadedImageUrl takes the returned location; on failure
     * the message is shown and it stays empty.
     */
    private void uploadImage(String url) {
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        // Cleared first so the URL of an earlier photo cannot be reported with the new one while
        // it uploads.
        uploadedImageUrl = "";
        new QNUploadMananger().upload(images, new QNUploadMananger.OnUploadListener() {
            @Override
            public void onFinish(String location, ResponseInfo info, JSONObject response) {
                // A finished upload that is not OK leaves the URL empty without a message; only
                // onFail shows one.
                if (info.isOK()) {
                    uploadedImageUrl = location;
                }
            }

            @Override
            public void onFail(String prettyJSON) {
                showToast(prettyJSON);
            }
        });
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        // The right text is shown because it is the reset action handled in onClick.
        toolbar_right_text.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar_layout);
        // The default title is hidden since toolbarTitle carries it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_goods);

        // bind must run before initToolbar, which uses the bound views.
        ButterKnife.bind(this);

        initToolbar();
        toolbarTitle.setText("一键报货");

        goodsReportPresenter = new GoodsReportPresenter(this);

        uploadManager = new UploadManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling here frees the preview bitmap when the screen is destroyed.
        PhotoUtils.recycleBitmap(thumbnail);
        thumbnail = null;
    }

    /**
     * Restores the empty form: quantity "1", the placeholder image, no photo and a gray next
     * button. uploadedImageUrl, brandId and classId keep their values, but the confirm check still
     * fails until a new photo is picked, because imagePath is null.
     */
    private void resetForm() {
        tv_type_goods.setText("");
        tv_code_goods.setText("");
        tv_number_count_goods.setText("1");
        tv_remark_goods.setText("");
        ivIconGoods.setImageResource(R.drawable.goods_icon);
        imagePath = null;
        //  按钮变成灰色
        tv_goods_next.setBackground(getResources().getDrawable(R.drawable.shape_dray_bg));
    }

    private void submitGoods() {
        // Sends the untrimmed text of size, quantity and remark, although the checks before this
        // compare trimmed values.
        goodsReportPresenter.reportCargo(uploadedImageUrl, brandId, classId, tv_code_goods.getText().toString(),
                tv_number_count_goods.getText().toString(), tv_remark_goods.getText().toString());
    }

    void showActionPopup(int type, View anchor) {

        // A new dialog is built on every call and replaces the previous reference; its callbacks
        // write the chosen values back into the form.
        actionDialog = new ReportDialog(this, type);
        actionDialog.setCallback(new ReportDialog.ReportCallback() {
            @Override
            public void onViewOrder() {
                // Clears the form before opening the order screen.
                resetForm();
                startActivity(new Intent(GoodsActivity.this, CommitGoodsActivity.class));
            }

            @Override
            public void onNoteSubmit(String content) {
                tv_remark_goods.setText(content);
                //   更改下一步按钮颜色
                updateNextButton();
            }

            @Override
            public void onConfirmReport() {
                //  马上报货
                String brandStr = tv_type_goods.getText().toString().trim();
                String codeStr = tv_code_goods.getText().toString().trim();
                String numberStr = tv_number_count_goods.getText().toString().trim();
                // Checks run in this order and stop at the first failure. The photo check needs a
                // picked photo whose upload is done, and a quantity of "0" blocks submission.
                if (imagePath == null || uploadedImageUrl.isEmpty()) {
                    Toast.makeText(GoodsActivity.this, "请上传货物图片", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(brandStr)) {
                    Toast.makeText(GoodsActivity.this, "请选择品牌", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(codeStr)) {
                    Toast.makeText(GoodsActivity.this, "请填写尺码", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(numberStr) == 0) {
                    Toast.makeText(GoodsActivity.this, "数量至少为1", Toast.LENGTH_SHORT).show();
                } else {
                    // The outcome arrives through onReportSuccess or onReportFailed.
                    submitGoods();
                }
            }

            @Override
            public void onSizeSubmit(String size) {
                tv_code_goods.setText(size);
                //   更改下一步按钮颜色
                updateNextButton();
            }

            @Override
            public void onContinuePublish() {
                // Clears the same fields as resetForm.
                tv_type_goods.setText("");
                tv_code_goods.setText("");
                tv_number_count_goods.setText("1");
                tv_remark_goods.setText("");
                ivIconGoods.setImageResource(R.drawable.goods_icon);
                imagePath = null;
                //  按钮变成灰色
                tv_goods_next.setBackground(getResources().getDrawable(R.drawable.shape_dray_bg));
            }

            @Override
            public void onQuantitySubmit(String quantity) {
                tv_number_count_goods.setText(quantity);
                //   更改下一步按钮颜色
                updateNextButton();
            }
        });

        // 显示窗口
        actionDialog.show(anchor);
    }

    /**
     * The button turns green only when the trimmed brand and size are non-empty and a photo path
     * is set. It does not look at uploadedImageUrl, so a green button can still fail the upload
     * check while the upload is running.
     */
    void updateNextButton() {
        String brandStr = tv_type_goods.getText().toString().trim();
        String codeStr = tv_code_goods.getText().toString().trim();
        if (TextUtils.isEmpty(brandStr) || TextUtils.isEmpty(codeStr) || imagePath == null) {
            tv_goods_next.setBackground(getResources().getDrawable(R.drawable.shape_dray_bg));
        } else {
            //  更改下一步按钮颜色
            tv_goods_next.setBackground(getResources().getDrawable(R.drawable.shape_goods_green_bg));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and remark results are handled only with RESULT_OK.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    // Camera and gallery results go through the same handler, and the request code
                    // also serves as the source flag.
                    case 2000: {
                        //  相机
                        handleImageResult(requestCode, data, 2000);
                    }
                    break;
                    case 3000: {
                        //  相册
                        handleImageResult(requestCode, data, 3000);
                    }
                    break;
                    case 1001: {
                        //  备注
                        Bundle extras = data.getExtras();
                        String remark = extras.getString("intent_result");
                        tv_remark_goods.setText(remark);
                    }
                    break;
                }
            }
            break;
        }
        // Checked apart from the switch because the category screen answers with 5001 rather than
        // RESULT_OK. The label joins class and brand with a slash, so "X" and "Y" give "X/Y", and
        // a missing extra shows as "null".
        if (resultCode == 5001 && requestCode == classRequestCode) {
            classId = data.getStringExtra("classId");
            brandId = data.getStringExtra("brandId");
            String brand = data.getStringExtra("brandName");
            String className = data.getStringExtra("className");
            tv_type_goods.setText(className + "/" + brand);
        }
        // Runs after every result, including cancelled ones, so the button reflects the current
        // form.
        updateNextButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 222 is handled. The camera opens when the first result is granted.
        if (requestCode != 222) return;

        // An interrupted request arrives with an empty grantResults, which the length check turns
        // into no action.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoUtils.openCamera(this);
        }
    }

    @Override
    public void onReportSuccess() {
        // After a successful report, the type-4 dialog appears, anchored on the next button.
        dismissLoading();
        showActionPopup(4, tv_goods_next);
    }

    @Override
    public void onReportFailed() {
        // The form keeps its values so the user can retry.
        dismissLoading();
        Toast.makeText(GoodsActivity.this, "报货失败", Toast.LENGTH_SHORT).show();
    }
}
