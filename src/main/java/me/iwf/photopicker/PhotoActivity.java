/*
 * Shows a bottom-anchored chooser that returns photo paths, either from a new camera shot or
 * picked from the album through PhotoPicker. The number of photos is capped by maxNum, read from
 * JSON in the launching URI's "params" query. Both buttons go through checkPermissionAndOpen,
 * which starts the action at once when READ_EXTERNAL_STORAGE and CAMERA are both granted.
 * Otherwise it requests the missing ones under the same request code, so
 * onRequestPermissionsResult can resume the action. onActivityResult gathers the paths in
 * resultPhotos, returns them under "data" in the launching intent with RESULT_OK, and finishes.
 */
package me.iwf.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoActivity extends Activity {
    /**
     * Set by startCamera before MyCameraActivity is launched and read back when request 1 returns,
     * since that result carries no path.
     */
    private String imagePath;
    /**
     * Passed to the picker as its preselection and replaced by the picker's result, so reopening
     * the album keeps earlier choices.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    public ArrayList<String> resultPhotos = new ArrayList<>(); //返回值
    /**
     * Stays 1 if the params JSON cannot be parsed or lacks maxNum, because onCreate catches the
     * JSONException.
     */
    private int maxNum = 1;

    private void startCamera(int reqeustCode) {

        String folderPath;
        // For example, a save dir of <external>/photoapp gives the path
        // <external>/photoapp/temp/<millis>.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";

        folderPath = this.getSaveDir() + File.separator + "temp";

        imagePath = folderPath + File.separator + fileName;     //图片本地存储路径

        File dir = new File(folderPath);        // 缓存路径不存在，则创建
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // 打开自定义相机
        Intent intent_img = new Intent(this, MyCameraActivity.class);
        intent_img.putExtra("imgpath", imagePath);
        // Callers always pass 1 here, the code that onActivityResult uses to append imagePath.
        startActivityForResult(intent_img, reqeustCode);
    }

    /**
     * 检查相机权限以及读取文件权限
     * @param requestCode
     * @param TYPE_ID                             相册：2，拍照：1
     */
    private void checkPermissionAndOpen(int requestCode, final int TYPE_ID) {
        int grantedReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int grantedCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        boolean readDenied = grantedReadPermission != PackageManager.PERMISSION_GRANTED ? true : false;
        boolean cameraDenied = grantedCameraPermission != PackageManager.PERMISSION_GRANTED ? true : false;

        // With both permissions granted, TYPE_ID 2 opens the album and 1 the camera; any other
        // value does nothing. Either action needs both permissions.
        if(!readDenied&& !cameraDenied) {
            if(TYPE_ID==2) {
                openPicker(requestCode);
            }else if(TYPE_ID==1) {
                startCamera(requestCode);
            }
        }else {

            // If a rationale is due for either permission (it was refused before), a toast says
            // why before the permissions are asked for again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                Toast.makeText(this, "需要相关权限", Toast.LENGTH_SHORT).show();
            }

            String[] permissions = null;

            // Only missing permissions are asked for, e.g. read granted and camera denied gives
            // just CAMERA.
            if(readDenied&&cameraDenied) {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            }else {
                permissions = new String[]{readDenied==true?Manifest.permission.READ_EXTERNAL_STORAGE:Manifest.permission.CAMERA};
            }

            ActivityCompat.requestPermissions(this, permissions, requestCode);

        }
    }

    /**
     * 打开相册
     * @param requestCode
     */
    private void openPicker(int requestCode){
        // The picker's own camera tile is off, since taking a photo goes through startCamera
        // instead.
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(false)
                .setSelected(selectedPhotos)
                .setPreviewEnabled(true)
                .start(PhotoActivity.this, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo);

        //设置dialog样式
        //获取窗口管理器
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        d.getMetrics(displayMetrics);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = displayMetrics.widthPixels;
        p.height = displayMetrics.heightPixels;

        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM); //居于底部


        try {
            Uri uri = getIntent().getData();
            JSONObject paramJson = new JSONObject(uri.getQueryParameter("params"));
            maxNum = paramJson.getInt("maxNum");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 serves both the permission request and the camera result, which
                // is how both callbacks route back to startCamera and imagePath.
                checkPermissionAndOpen(1, 1);
            }
        });

        findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndOpen(PhotoPickerHelper.REQUEST_CODE, 2);
            }
        });

        findViewById(R.id.cencle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoActivity.this.finish();
            }
        });
    }


    /**
     * 获取sdcard的保存路径
     * @return
     */
    public String getSaveDir(){
        String saveDir;
        boolean exist = isSdCardMounted();

        // Uses external storage only when it is mounted read-write; otherwise the path falls back
        // under the data directory.
        if(exist){
            saveDir = Environment.getExternalStorageDirectory().
                    toString() + File.separator + "photoapp";
        }
        else{
            saveDir = Environment.getDataDirectory().toString() + File.separator + "photoapp";
        }

        return saveDir;
    }

    /**
     * 判断SdCard是否存在可读写
     * @return
     */
    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are compared in this order and the first match wins. Any RESULT_OK, even
        // when data was null and a toast was shown, returns the current resultPhotos, which may be
        // empty.
        if(resultCode==RESULT_OK){	// requestCode 标识请求的标志 resultCode 为 RESULT_OK

            if(requestCode == PhotoPickerHelper.REQUEST_CODE){	// 相册选择返回的数据

                if(data!=null){
                    selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    resultPhotos.clear();
                    resultPhotos.addAll(selectedPhotos);
                }
                else{
                    Toast.makeText(PhotoActivity.this, "选择图片失败", Toast.LENGTH_SHORT).show();
                }


            }else if(requestCode == PhotoPreview.REQUEST_CODE){	// 图片预览返回的数据

                if(data!=null) {
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                    resultPhotos.clear();
                    resultPhotos.addAll(photos);
                }
                else{
                    Toast.makeText(PhotoActivity.this, "选择图片失败", Toast.LENGTH_SHORT).show();
                }
                
            }else if(requestCode == 1){
            	// MyCameraActivity returns RESULT_OK only after savePicture succeeds, so this path
            	// points at a written file.
            	resultPhotos.add(imagePath);
			}

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", resultPhotos);

            // The launching intent is reused, so its data URI goes back along with the "data"
            // extra.
            Intent intent = getIntent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            this.finish();
        }
        else if(requestCode == PhotoPickerHelper.REQUEST_CODE){	// 取消选择图片
            this.setResult(RESULT_CANCELED);
            this.finish();

            Toast.makeText(PhotoActivity.this, "取消选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission asked for must have been granted.
        boolean granted = grantResults.length > 0;
        // An empty result array counts as denied, and a single denial makes the whole result
        // false, e.g. [GRANTED, DENIED] gives false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // Code 1 resumes the camera; any other code opens the album with
            // PhotoPickerHelper.REQUEST_CODE.
            if (requestCode == 1) {
                startCamera(requestCode);
            } else {
                openPicker(PhotoPickerHelper.REQUEST_CODE);
            }
        }else{
            Toast.makeText(this, "No read storage permission! Cannot perform the action.", Toast.LENGTH_SHORT).show();
        }
    }
}
