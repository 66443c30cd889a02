/*
 * Collects a name, an identity-card number and photos of the card's front and back, and stores
 * them as one JSON string in preferences under "titlename". initData restores a saved record into
 * the fields and previews. Tapping either photo calls camer with "zheng" or "fan", which shows a
 * dialog offering the album or the camera. The result returns in onActivityResult, where the
 * request code tells the side and source; the file is stored in myInfoBean and previewed.
 * Submitting checks the text, writes it into the same myInfoBean, saves it and closes the screen.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;
import com.selvivia.yifenqidaikuannew.entity.MyInfoBean;
import com.selvivia.yifenqidaikuannew.utils.Permission.PermissionUtils;
import com.selvivia.yifenqidaikuannew.utils.SPUtils;
import com.selvivia.yifenqidaikuannew.utils.ToastUtil;
import com.selvivia.yifenqidaikuannew.widgets.CropMenuDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends BaseActivity {

    /**
     * Request codes: 100 and 101 for front and back camera captures, 200 and 201 for front and
     * back album picks; onActivityResult tells the four cases apart only by these values.
     */
    private int ZHENG_CAMERA_RESULT = 100;
    private int FAN_CAMERA_RESULT = 101;
    private int ZHENG_RESULT_LOAD_IMAGE = 200;
    private int FAN_RESULT_LOAD_IMAGE = 201;
    /**
     * Target of the latest camera capture, set in clickCamera and read in onActivityResult; one
     * field serves both sides, so only the most recent capture's file is checked.
     */
    private File mPhotoFile;
    private Bitmap photo;
    /**
     * Camera captures are written here as zheng_temp.jpg or fan_temp.jpg.
     */
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    CropMenuDialog cropMenuDialog;
    /**
     * Request code passed with every permission request made in camer.
     */
    private int CAMERA_RESULT = 100;
    private Bitmap bitmap;
    /**
     * The record being edited; photo results and the submit both write into it, and it is what
     * gets serialized.
     */
    MyInfoBean myInfoBean;

    @BindView(R.id.tv_openstore_kaidian)
    TextView tv_ok;

    @BindView(R.id.iv_storeinformation_fan)
    ImageView iv_Fan;//身份证反图
    @BindView(R.id.iv_storeinformation_zheng)
    ImageView iv_Zheng;//身份证正图

    /**
     * @输入
     */
    @BindView(R.id.et_storeinformation_dianpumingc)
    EditText et_name;//姓名
    @BindView(R.id.et_storeinformation_shenfenzheng)
    EditText et_Shenfenzheng;//身份证号码
    private String titlename;

    @Override
    protected int createLayout() {
        return R.layout.myinfo_activity;
    }

    @Override
    public void initData() {
        super.initData();

        cropMenuDialog = new CropMenuDialog(this);
        myInfoBean = new MyInfoBean();
        // Defaults to an empty string when nothing is stored, in which case the fresh bean above
        // is kept.
        titlename = (String) SPUtils.get(this, "titlename", "");
        Log.e("taggg", "==========");
        if (titlename != null && !titlename.isEmpty()) {
            Gson gson = new Gson();
            // The parsed record replaces the empty bean, so a later submit keeps earlier photos
            // unless new ones are chosen.
            myInfoBean = gson.fromJson(titlename, MyInfoBean.class);
            et_name.setText(myInfoBean.getName());
            et_Shenfenzheng.setText(myInfoBean.getInfocode());
            // Stored photos are previewed at 300 by 300, while new picks in onActivityResult use
            // 200 by 200.
            Glide.with(this).
                    load(myInfoBean.getZhengfile()).
                    override(300, 300).
                    into(iv_Zheng);
            Glide.with(this).
                    load(myInfoBean.getFanfile()).
                    override(300, 300).
                    into(iv_Fan);
        }

    }

    /**
     * Any shenstate other than "zheng" is treated as the back side. The dialog listener is
     * replaced on every call, so its callbacks act for the side tapped last.
     */
    private void camer(final String shenstate) {
        cropMenuDialog.show();
        cropMenuDialog.setOnMenuListener(new CropMenuDialog.MenuListener() {
            // On Android 6.0 and later, camera, write and read storage permissions must all be
            // granted even for the album; if any is missing they are requested and this tap ends
            // without opening the picker.
            @Override
            public void clickAlbum() {
                //选择上传图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> mList = new ArrayList<>();
                    boolean cameraPermission = PermissionUtils.checkPermission(MyInfoActivity.this, Manifest.permission.CAMERA);
                    boolean storagePermission = PermissionUtils.checkPermission(MyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean readPermission = PermissionUtils.checkPermission(MyInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!cameraPermission) {
                        mList.add(Manifest.permission.CAMERA);
                    }
                    if (!storagePermission) {
                        mList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (!readPermission) {
                        mList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    if (!mList.isEmpty()) {//请求权限方法
                        // Copies the missing permissions in the order checked; with camera and
                        // read storage missing, the array is [CAMERA, READ_EXTERNAL_STORAGE].
                        String[] permissions = new String[mList.size()];//将List转为数组
                        for (int i = 0; i < mList.size(); i++) {
                            permissions[i] = mList.get(i);
                        }
                        /*动态申请权限*/
                        PermissionUtils.requestPermissionsWrapper(MyInfoActivity.this, permissions, CAMERA_RESULT);
                        return;
                    }
                }
                //打开选择,本例使用图片
                if (shenstate.equals("zheng")) {
                    // ACTION_PICK on the external images collection lets the user choose an
                    // existing photo, returned as a content URI.
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, ZHENG_RESULT_LOAD_IMAGE);
                } else {
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, FAN_RESULT_LOAD_IMAGE);
                }
            }

            // Same permission gate as the album; after it, the capture goes to a fresh temp file
            // named after the side.
            @Override
            public void clickCamera() {
                //权限判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> mList = new ArrayList<>();
                    boolean cameraPermission = PermissionUtils.checkPermission(MyInfoActivity.this, Manifest.permission.CAMERA);
                    boolean storagePermission = PermissionUtils.checkPermission(MyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean readPermission = PermissionUtils.checkPermission(MyInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!cameraPermission) {
                        mList.add(Manifest.permission.CAMERA);
                    }
                    if (!storagePermission) {
                        mList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (!readPermission) {
                        mList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    if (!mList.isEmpty()) {//请求权限方法
                        String[] permissions = new String[mList.size()];//将List转为数组
                        for (int i = 0; i < mList.size(); i++) {
                            permissions[i] = mList.get(i);
                        }
                        /*动态申请权限*/
                        PermissionUtils.requestPermissionsWrapper(MyInfoActivity.this, permissions, CAMERA_RESULT);
                        return;
                    }
                }
                //执行拍照前，应该先判断SD卡是否存在
                String SDState = Environment.getExternalStorageState();
                // Without mounted external storage there is nowhere to write the capture, so only
                // a toast is shown.
                if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                    // The file is deleted and recreated so each capture starts from an empty
                    // file; the front and back captures each have their own file.
                    mPhotoFile = new File(saveDir, shenstate + "_temp.jpg");
                    mPhotoFile.delete();
                    if (!mPhotoFile.exists()) {
                        mPhotoFile.getParentFile().mkdirs();
                        // If the empty file cannot be created, the camera is not launched.
                        try {
                            mPhotoFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(MyInfoActivity.this, "com.qyyy.inwork.fileprovider", mPhotoFile);
                    } else {
                        uri = Uri.fromFile(mPhotoFile);
                    }
                    //拍照的同时在指定路径创建一个文件用来保存图片
                    if (shenstate.equals("zheng")) {
                        // With EXTRA_OUTPUT the camera writes the full image into mPhotoFile,
                        // which is why onActivityResult checks that file rather than the returned
                        // intent.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, ZHENG_CAMERA_RESULT);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, FAN_CAMERA_RESULT);
                    }
                } else {
                    ToastUtil.showToast(MyInfoActivity.this, "sdcard无效或没有插入");
                }
            }
        });
    }

    @OnClick({R.id.iv_storeinformation_fan, R.id.iv_storeinformation_zheng, R.id.tv_openstore_kaidian})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_storeinformation_fan://身份证反图
                camer("fan");
                break;
            case R.id.iv_storeinformation_zheng://身份证正图
                camer("zheng");
                break;
            case R.id.tv_openstore_kaidian:
                // Checks stop at the first failure with a toast: name, then ID number, then its
                // length.
                if (et_name.getText().toString() == null || et_name.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, "请填写姓名");
                    return;
                }
                if (et_Shenfenzheng.getText().toString() == null || et_Shenfenzheng.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, "请填写身份证号");
                    return;
                }
                // Only the length is checked: 15 or 18 characters pass, while 17 or 19 are
                // rejected.
                if ((et_Shenfenzheng.getText().toString().length() != 15) && (et_Shenfenzheng.getText().toString().length() != 18)) {
                    ToastUtil.showToast(this, "请填正确的身份证号码");
                    return;
                }
                // Photos are not required; any files set earlier on myInfoBean are saved along
                // with the text.
                myInfoBean.setName(et_name.getText().toString());
                myInfoBean.setInfocode(et_Shenfenzheng.getText().toString());
                Gson gson = new Gson();
                titlename = gson.toJson(myInfoBean);
                // Overwrites the previous record, which initData reads back the next time the
                // screen opens.
                SPUtils.put(this, "titlename", titlename);
                finish();
                break;
        }
    }


    /**
     * The four checks are independent and each needs RESULT_OK, so a cancelled camera or picker
     * leaves the bean and previews unchanged.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照成功后
        if (requestCode == ZHENG_CAMERA_RESULT && resultCode == RESULT_OK) {
            //得到照片的路径后，就可以展示路径下的照片了。
            if (mPhotoFile != null && mPhotoFile.exists()) {
                BitmapFactory.Options op = new BitmapFactory.Options();
                //压缩很厉害  //待处理
                op.inSampleSize = 8;
                // inSampleSize 8 decodes at one eighth of each side, so a 4000 by 3000 photo
                // becomes 500 by 375; that bitmap is kept only in the field, while the preview
                // loads the file itself.
                bitmap = BitmapFactory.decodeFile(mPhotoFile.getPath(), op);
                // The bean stores the file, not the decoded bitmap.
                myInfoBean.setZhengfile(mPhotoFile);
                Glide.with(this).
                        load(mPhotoFile).
                        override(200, 200).
                        into(iv_Zheng);
            }
        }
        if (requestCode == FAN_CAMERA_RESULT && resultCode == RESULT_OK) {
            if (mPhotoFile != null && mPhotoFile.exists()) {
                BitmapFactory.Options op = new BitmapFactory.Options();
                //压缩很厉害  //待处理
                op.inSampleSize = 8;
                bitmap = BitmapFactory.decodeFile(mPhotoFile.getPath(), op);
                // Same as the front capture, but for the back file and preview.
                myInfoBean.setFanfile(mPhotoFile);
                Glide.with(this).
                        load(mPhotoFile).
                        override(200, 200).
                        into(iv_Fan);
            }
        }

        //从相册选择后
        if (requestCode == ZHENG_RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the media provider for the DATA column, which holds the picked image's file
            // path.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // With no row or no path column, nothing is picked.
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The cursor is closed before the early return, so an empty result does not leave it
            // open.
            cursor.close();
            if (picturePath == null) return;
            final File pictureFile = new File(picturePath);
            myInfoBean.setZhengfile(pictureFile);
            Glide.with(this).
                    load(pictureFile).
                    override(200, 200).
                    into(iv_Zheng);
        }
        // Mirrors the front album case, storing the file as the back side and logging the picked
        // URI.
        if (requestCode == FAN_RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            //调用该系统相册功能获取相册路径值
            Log.e("tagxiangce", selectedImage + "");
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            boolean hasRow = cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null) return;

            final File pictureFile = new File(picturePath);
            myInfoBean.setFanfile(pictureFile);
            Glide.with(this).
                    load(pictureFile).
                    override(200, 200).
                    into(iv_Fan);
        }
    }


}
