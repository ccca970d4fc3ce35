/*
 * Collects a service provider's application and submits it: photo, store name, introduction,
 * phone, QQ and address. Introduction and address are typed in EditTextActivity and come back
 * through onActivityResult. The photo is picked through PhotoUtils, resolved to a file path,
 * downsampled, shown, written as a PNG to a temp file and uploaded with QNUploadMananger; the key
 * the upload returns is kept in headerUrl. Submit calls the presenter only after validateInput
 * passes, and that needs a finished upload. The presenter then reads the values back through the
 * getters and reports success through onSubmitSuccess, which opens PaySuccessActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.presenter.ServiceSettledPresenter;
import com.bratenix.qiniu.QNUploadMananger;
import com.bratenix.util.PhotoUtils;
import com.bratenix.view.IServiceSettledView;
import com.qiniu.android.http.ResponseInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class ServiceSettledActivity extends BaseAppCompatActivity implements IServiceSettledView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tx_store_name)
    TextView txShopName;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lable_introduce)
    TextView lableIntroduce;
    @BindView(R.id.lable_address)
    TextView lableAddress;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rl_service_introduction)
    RelativeLayout rlServiceIntroduction;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.activity_service_settled)
    LinearLayout activityServiceSettled;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.et_qq)
    EditText etQq;


    boolean enabled = true;

    private ServiceSettledPresenter presenter;


    /**
     * Read from the "intent_record_id" extra, 0 when absent, and handed to the presenter through
     * getRecordId.
     */
    private int recordId;

    /**
     * Set only from EditTextActivity results, not from the text views. address is also overwritten
     * by validateInput with the trimmed text of tvAddress.
     */
    private String introduction;
    String phone;
    private String address;
    String qq;
    String storeName;
    /**
     * Kept as a field so onDestroy can release it.
     */
    private Bitmap headerBitmap;
    private String introduceText;
    /**
     * The key from the last successful upload. It is null until then, and validateInput refuses to
     * submit without it.
     */
    private String headerUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_settled);
        ButterKnife.bind(this);

        recordId = getIntent().getIntExtra("intent_record_id", 0);
        presenter = new ServiceSettledPresenter(this);

        initToolbar();


    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("服务商入驻");
    }

    private boolean validateInput() {
        // Checks run in a fixed order: photo, name, introduction, phone, QQ, address. Only the
        // first missing one is reported. Values are trimmed first, so input that is only spaces
        // counts as empty.
        storeName = etStoreName.getText().toString().trim();
        introduceText = tvIntroduce.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        qq = etQq.getText().toString().trim();
        address = tvAddress.getText().toString().trim();

        if (TextUtils.isEmpty(headerUrl)) {
            Toast.makeText(this, "请上传照片", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(storeName)) {
            Toast.makeText(this, "请填写商铺名称", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(introduceText)) {
            Toast.makeText(this, "请填写商铺介绍", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(qq)) {
            Toast.makeText(this, "请填写QQ", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请填写商铺地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public String getStoreName() {
        // Reads the field directly without trimming, so leading or trailing spaces reach the
        // presenter.
        return etStoreName.getText().toString();
    }

    @Override
    public String getIntroduction() {
        // Returns the text from the EditTextActivity result, which is null if the user never
        // returned one.
        return introduction;
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getQq() {
        return etQq.getText().toString();
    }

    @Override
    public String getAddress() {
        // Returns the trimmed address set by validateInput, or the last EditTextActivity result if
        // validateInput has not run since.
        return address;
    }

    @Override
    public String getHeadImageName() {
        // Despite the getter's name, this returns the upload key, not a file name chosen here.
        return headerUrl;
    }

    @Override
    public int getRecordId() {
        return recordId;
    }

    @Override
    public void onSubmitSuccess() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        startActivity(intent);
        // finish removes the form, so going back from the success screen does not reopen it.
        finish();
    }


    /**
     * 1000 and 1001 return text from EditTextActivity; 2000 and 3000 are image results, and both
     * pass 3000 as code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or editor returns no intent, so nothing happens. A result with data
        // but not RESULT_OK is ignored below.
        if (data == null)
            return;
        Bundle bundle = data.getExtras();
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                introduction = bundle.getString("intent_result");
                // The text is shown on screen and also kept in introduction, which getIntroduction
                // returns.
                tvIntroduce.setText(introduction);
            } else if (requestCode == 1001) {
                address = bundle.getString("intent_result");
                tvAddress.setText(address);
            } else if (requestCode == 2000) {
                handleImageResult(requestCode, data, 3000);
            } else if (requestCode == 3000) {
                // Both image request codes pass 3000 as code, so the path always comes from the
                // content URI branch rather than the code-2000 branch.
                handleImageResult(requestCode, data, 3000);
            }
        }

    }

    /**
     * code chooses how the file path is resolved. 2000 uses PhotoUtils.getImagePath; any other
     * value resolves the content URI, a media document through MediaStore on API 19 and above,
     * any other URI through PhotoUtils.getImagePath.
     */
    private void handleImageResult(int requestCode, Intent data, int code) {
        String imageFilePath = null;
        // For 3000 the picked URI is stored in the static PhotoUtils.imageUri, which the path
        // lookups below read. For 2000 the URI already stored there is used as is.
        if (requestCode == 3000) {
            if (data == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            PhotoUtils.imageUri = data.getData();
            if (PhotoUtils.imageUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG)
                        .show();
                return;
            }
        }

        if (code == 2000) {
            imageFilePath = PhotoUtils.getImagePath(this);
        } else {

            if (Build.VERSION.SDK_INT >= 19 && PhotoUtils.isMediaDocument()) {
                String docId = DocumentsContract.getDocumentId(PhotoUtils.imageUri);
                // A media document id has the form "image:42"; the part after the colon, "42", is
                // the row id looked up in the external images table.
                String id = docId.split(":")[1];
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, "_id=?",
                        new String[]{id}, null);
                int column_index = cursor.getColumnIndex(proj[0]);
                // If no row matches, the path stays null and the file is rejected below.
                if (cursor.moveToFirst()) {
                    imageFilePath = cursor.getString(column_index);
                }
                cursor.close();
            } else {
                imageFilePath = PhotoUtils.getImagePath(this);
            }
        }

        // The decode asks for a 300 by 300 target and runs before the extension check.
        headerBitmap = PhotoUtils.decodeSampledBitmap(imageFilePath,
                300, 300);
        // Only paths ending in .png, .PNG, .jpg or .JPG pass, so "a.jpeg" or "a.Jpg" are rejected.
        if (imageFilePath == null
                || !(imageFilePath.endsWith(".png")
                || imageFilePath.endsWith(".PNG")
                || imageFilePath.endsWith(".jpg")
                || imageFilePath.endsWith(".JPG"))) {
            Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
        } else {
            ivHeader.setImageBitmap(headerBitmap);
            // The preview appears straight away, but headerUrl changes only once the upload
            // reports success.
            uploadImage(headerBitmap);
        }


    }

    private void uploadImage(Bitmap headerBitmap) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(PhotoUtils.getTempFile(this));
            // The PNG format is lossless, so the quality value of 100 does not change the output.
            headerBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed even when opening or writing failed, as long as it
            // was opened.
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The upload path is read from PhotoUtils.tempFile, so it sends whatever file that static
        // field names.
        String filePath = PhotoUtils.tempFile.getAbsolutePath();
        ArrayList<String> data = new ArrayList<>();
        data.add(filePath);
        showLoading("图片上传中");
        new QNUploadMananger().upload(data, new QNUploadMananger.OnUploadListener() {
            @Override
            public void onFinish(String key, ResponseInfo info, JSONObject response) {
                // Both callbacks dismiss the loading dialog, so it closes whether the upload
                // succeeds or fails.
                dismissLoading();
                // A failed upload leaves headerUrl as it was, so the key of an earlier successful
                // upload is kept.
                if (info.isOK()) {
                    showToast("图片上传成功");
                    headerUrl = key;
                } else {
                    showToast("图片上传失败");
                }
            }

            @Override
            public void onFail(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.toolbar_left_icon, R.id.rl_service_introduction, R.id.rl_address, R.id.submit, R.id.iv_header, R.id.rl_service_brand})
    public void onClick(View view) {
        // One EditTextActivity intent is built on every click and used only by the two edit rows.
        // The request code tells onActivityResult whether the returned text is the introduction or
        // the address.
        Intent intent = new Intent(this, EditTextActivity.class);
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.rl_service_introduction:
                startActivityForResult(intent, 1000);
                break;
            case R.id.rl_address:
                startActivityForResult(intent, 1001);
                break;
            case R.id.submit:
                // Nothing is sent to the presenter until every field and the uploaded photo are
                // present.
                if (validateInput()) {
                    presenter.submit();
                }
                break;
            case R.id.iv_header:
                PhotoUtils.showPickDialog(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bitmap is passed to PhotoUtils.recycleBitmap and the reference is dropped when the
        // activity is destroyed.
        PhotoUtils.recycleBitmap(headerBitmap);
        headerBitmap = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 222 is handled. The camera opens once the first requested permission
        // is granted.
        if (requestCode == 222) {
            // an empty result means the permission request was cancelled
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtils.openCamera(this);
            }
        }
    }
}
