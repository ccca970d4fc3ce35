/*
 * Profile screen for the UserBean passed in the "intent_user_info" extra, showing avatar,
 * nickname, id and gender and letting the user change avatar, nickname and gender. Each edit
 * stores one pending value (uploaded image name, nickname or sex code) and then calls
 * submitUserInfo. That method posts all three to "user/updateInfo", filling any unset one from the
 * current user. On success the returned bean replaces user, is redrawn, saved under "user_info"
 * and synced through Rong. Avatars arrive via onActivityResult, are written to PhotoUtils' temp
 * file and uploaded with QNUploadMananger before the info submit.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.UserBean;
import com.bratenix.util.PhotoUtils;
import com.bratenix.util.ToastUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.qiniu.QNUploadMananger;
import com.bratenix.rong.Rong;
import com.bratenix.widget.dialog.GenderSelectPopup;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalDataActivity extends BaseAppCompatActivity {
    /**
     * Rebuilt on every refreshUserInfo so that it starts from the current user's sex.
     */
    private GenderSelectPopup genderDialog;
    /**
     * Starts as the intent extra and is replaced only by a successful server response.
     */
    private UserBean user;
    @BindView(R.id.iv_icon_personal)
    ImageView ivIconPersonal;
    @BindView(R.id.tv_name_personal)
    TextView tvNamePersonal;
    @BindView(R.id.tv_id_personal)
    TextView tvIdPersonal;
    @BindView(R.id.tv_gender_personal)
    TextView tvGenderPersonal;
    @BindView(R.id.ll_id_personal)
    LinearLayout llIdPersonal;
    @BindView(R.id.ll_gender_personal)
    LinearLayout llGenderPersonal;
    @BindView(R.id.ll_name_personal)
    LinearLayout llNamePersonal;
    @BindView(R.id.view_cut_personal_data)
    View view_cut_personal_data;
    /**
     * Pending nickname edit; null means submitUserInfo sends the user's current nickname. Once set
     * it is never cleared, so later submits resend it.
     */
    private String nickNameInput;
    /**
     * Pending sex code, "1" or "2", with the same null-means-keep rule as nickNameInput.
     */
    private String sexInput;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    /**
     * Null until an avatar upload succeeds; after that submitUserInfo sends it instead of a name
     * derived from the user's image URL.
     */
    private String uploadedHeadImageName; // 已上传的头像文件名称
    /**
     * Held so onDestroy can recycle the bitmap decoded in handlePickResult.
     */
    private Bitmap avatarBitmap; // 头像文件

    /**
     * Redraws the profile from user and rebuilds the gender popup; it runs in onCreate and after
     * every successful submit.
     */
    private void refreshUserInfo() {
        if (user != null && !user.equals("")){
            // Role types 2 and 3 hide the name row and its divider and set a 12 px top margin on
            // the id row's existing layout params.
            if (user.getRoleType() == 2 || user.getRoleType() == 3){
                llNamePersonal.setVisibility(View.GONE);
                view_cut_personal_data.setVisibility(View.GONE);  // 隐藏中间线
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llIdPersonal.getLayoutParams();
                params.setMargins(0,12,0,0);
            }
        }
        if (user != null) {
            tvNamePersonal.setText(user.getNickname());
            // Concatenating with an empty string turns the id into text whatever its numeric type.
            tvIdPersonal.setText(user.getUserId() + "");
            if (user.getSex()!= null) {
                // A sex of "1" shows 男; any other non-null value shows 女, and null leaves the
                // label unchanged.
                if (user.getSex().equals("1")) {
                    tvGenderPersonal.setText("男");
                } else {
                    tvGenderPersonal.setText("女");
                }
            }

            // Glide shows goods_icon until the head image loads.
            Glide.with(this).load(user.getHeadImageUrl()).placeholder(R.drawable.goods_icon).into(ivIconPersonal);
        }

        // 性别选择
        genderDialog = new GenderSelectPopup(PersonalDataActivity.this, user.getSex());
        // Maps the picked label to a code (男 to "1", 女 to "2") and submits at once; any other
        // label keeps the previous sexInput.
        genderDialog.setListener(new GenderSelectPopup.OnGenderSelectListener() {
            @Override
            public void onGenderSelected(String gender) {
                tvGenderPersonal.setText(gender);
                if (gender.equals("男")){
                    sexInput = "1";
                }else if (gender.equals("女")){
                    sexInput = "2";
                }
                submitUserInfo();
            }
        });
    }

    @OnClick({R.id.toolbar_left_icon, R.id.iv_icon_personal, R.id.ll_name_personal, R.id.tv_gender_personal})
    public void onClick(View view) {
        // Created for every click but used only by the name row.
        Intent intent = new Intent(this, UserInforEditActivity.class);
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.iv_icon_personal:
                /*-------- 修改头像  -------*/
                PhotoUtils.showPickDialog(PersonalDataActivity.this);
                break;
            case R.id.ll_name_personal:
                /* --------  修改用户名   ------*/
                if (user.getNickname() != null) {
                    intent.putExtra("nickName", user.getNickname());
                }
                // The edited name comes back through onActivityResult with request code 10000.
                startActivityForResult(intent, 10000);
                break;
            case R.id.tv_gender_personal:
                /*--------- 选则性别  -------*/
                genderDialog.showAt(tvGenderPersonal);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        user = (UserBean) getIntent().getSerializableExtra("intent_user_info");

        initToolbar();
        refreshUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, including cancelled picks, are ignored for every request
        // code.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 3000: // 本地相册
                case 2000: // 相机返回
                    // Gallery (3000) and camera (2000) share one handler; the request code is
                    // passed twice, once as requestCode and once as pickType.
                    handlePickResult(requestCode, data, requestCode);
                    break;
                case 4000:
                    // For request code 4000 the Bitmap under "data" in the extras is shown and
                    // uploaded directly, with no path or extension check.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        ivIconPersonal.setImageBitmap(bitmap);
                        saveAndUploadAvatar(bitmap); 
                    }

                    break;
                case 10000:
                    /*---- 显示修改后的用户名----*/
                    nickNameInput = data.getStringExtra("intent_result");
                    if (user != null){
                        submitUserInfo();
                    }
                    break;
            }
        }
    }

    private void initToolbar(){
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("个人资料");

        // The toolbar becomes the action bar with its built-in title hidden, so only
        // toolbarTitle's text shows.
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 处理选择的头像
     */
    private void handlePickResult(int requestCode, @Nullable Intent data, int pickType) {
        // Stays null if no path is resolved, which then fails the extension check below.
        String imagePath = null;
        if (requestCode == 3000) {
            if (data == null) {
                Toast.makeText(PersonalDataActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            // Stored on PhotoUtils so the document-id lookup below can read the gallery URI back.
            PhotoUtils.imageUri = data.getData();
            if (PhotoUtils.imageUri == null) {
                Toast.makeText(PersonalDataActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // 4.4及以上系统使用这个方法处理图片 相册图片返回的不再是真实的Uri,而是分装过的Uri
        String docId;
        // Camera shots use the path PhotoUtils keeps. Gallery picks resolve the returned URI: a
        // media document through its MediaStore row, any other URI by querying it directly.
        if (pickType == 2000) {
            imagePath = PhotoUtils.getImagePath(this);
        } else {
            if (Build.VERSION.SDK_INT >= 19 && PhotoUtils.isMediaDocument()) {
                docId = DocumentsContract.getDocumentId(PhotoUtils.imageUri);
                // Takes the part after the first colon of the document id, e.g. "image:42" gives
                // "42", used as the MediaStore _ID.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
                int column_index = cursor.getColumnIndex(projection[0]);
                // If no row matches, imagePath remains null.
                if (cursor.moveToFirst()) {
                    imagePath = cursor.getString(column_index);
                }
                cursor.close();
            } else {
                imagePath = PhotoUtils.getImagePath(this);
            }
        }

        // 压缩大图片
        avatarBitmap = PhotoUtils.decodeSampledBitmap(imagePath, 300, 300);

        // Accepts only names ending in .png, .PNG, .jpg or .JPG; "a.Jpg" or "a.jpeg" falls to the
        // error toast.
        if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
                || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
            ivIconPersonal.setImageBitmap(avatarBitmap);
            saveAndUploadAvatar(avatarBitmap);
        } else {
            Toast.makeText(PersonalDataActivity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 保存并上传选择的头像
     */
    private void saveAndUploadAvatar(Bitmap avatarBitmap) {
        // 保存头像
        FileOutputStream outputStream = null;
        try {
            // The bitmap is saved as PNG to PhotoUtils' temp file, and a missing file is only
            // logged.
            outputStream = new FileOutputStream(PhotoUtils.getTempFile(this));
            avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 上传头像
        String imagePath = PhotoUtils.tempFile.getAbsolutePath();
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(imagePath);
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading("图片上传中");
        new QNUploadMananger().upload(imagePaths, new QNUploadMananger.OnUploadListener() {
            @Override
            public void onFinish(String imageName, ResponseInfo info, JSONObject response) {
                dismissLoading();
                // Only a successful upload records the image name; with no user the name is kept
                // for a later submit.
                if (info.isOK()) {
                    showToast("头像上传成功");
                    uploadedHeadImageName = imageName;
                    if (user != null) {
                        submitUserInfo();
                    }
                } else {
                    showToast("头像上传失败");
                }
            }

            @Override
            public void onFail(String error) {
                dismissLoading();
                showToast(error);
            }
        });
    }

    /**
     * 提交用户信息修改
     */
    private void submitUserInfo() {
        showLoading("提交中");
        Map<String, String> params = new HashMap<>();
        // Without a new upload the name is the last segment of the user's image URL, e.g.
        // "a/b/c.png": lastIndexOf gives "/c.png" and removing "/" leaves "c.png".
        params.put("headImageName", uploadedHeadImageName == null ? user.getHeadImageUrl().substring(user.getHeadImageUrl().lastIndexOf("/")).replace("/","") : uploadedHeadImageName);
        params.put("nickname", nickNameInput == null ? user.getNickname() :  nickNameInput);
        params.put("sex", sexInput == null ? user.getSex() : sexInput);
        // Both callbacks dismiss the loading indicator that was shown at the start of this method.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post("user/updateInfo", params, new HttpResultListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // The response body is parsed with Gson straight into a UserBean.
                UserBean bean = new Gson().fromJson(response, UserBean.class);
                // Only a successful response replaces user. The server message is shown either
                // way; an empty body has none.
                if (bean !=null && bean.isIfsuccess()){
                    // 重新加载用户信息
                    user = bean;
                    // Redrawing also rebuilds the gender popup from the new bean's sex.
                    refreshUserInfo();
                    // 存储到本地
                    SpUtils.putObject(AFQApplication.getAppContext(), "user_info", user);
                    // 同步到融云
                    Rong.setCurrentUserInfo();
                }
                ToastUtils.showToast(PersonalDataActivity.this, bean == null ? "服务器异常" : bean.getMsg());
             }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(PersonalDataActivity.this, error);
                dismissLoading();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 222 with a granted first result opens the camera; any other result is
        // ignored.
        if (requestCode == 222 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoUtils.openCamera(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bitmap from the last gallery or camera pick; the bitmap shown for request
        // code 4000 is not held in this field.
        PhotoUtils.recycleBitmap(avatarBitmap);
        avatarBitmap = null;
    }
}
