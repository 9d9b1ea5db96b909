/*
 * Runs either an ID card scan or a liveness check and returns the outcome as a JSON string. The
 * caller sets "type" (100 for a card, 200 for liveness) and, for a card, also "card_page_type" (0
 * front, 1 back). Once permission is granted, checkPermission launches IDCardScanActivity or
 * LivenessActivity for a result. onActivityResult saves the returned images with ImageSaver and
 * records their paths and flags in resultJson. It then always finishes with RESULT_OK and that
 * JSON in the "result" extra.
 */
package com.solnelin.faceLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.zalvatix.util.Logger;
import com.solnelin.faceLibrary.base.BaseFaceActivity;
import com.solnelin.faceLibrary.idcard.IDCardScanActivity;
import com.solnelin.faceLibrary.live.LivenessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceActivity extends BaseFaceActivity {

    /**
     * Card side to scan, 0 front or 1 back; it defaults to 3 when the extra is absent, and
     * checkPermission rejects 3 for a card scan.
     */
    private int cardPageType;

    /**
     * Collects the outcome; a cancelled sub-activity leaves resultJson empty, so the caller
     * receives "{}".
     */
    Intent resultIntent=new Intent();
    final JSONObject resultJson=new JSONObject();

    /**
     * Side 3 is the default used when the scanner returns no "side" extra, and it throws. Any
     * other side saves the image as "idcard" plus the current millis, so names never repeat.
     * isSuccess is true only when a non-empty path came back.
     */
    private void saveIdCardImage(int side,byte[] idCardImage){
        if(side== 3)
        {
            throw new RuntimeException("不能识别正反面");
        }
        else{
            String idCardPath=ImageSaver.saveImage(idCardImage,"idcard"+System.currentTimeMillis());
            try {
                resultJson.put("isSuccess",!TextUtils.isEmpty(idCardPath));
                resultJson.put("path",idCardPath);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the liveness flow directly with request code 1002; the caller reads the JSON in its
     * onActivityResult.
     */
    public static void start(Activity context){
        Intent intent=new Intent(context, FaceActivity.class);
        intent.putExtra("type",200);
        context.startActivityForResult(intent,1002);
    }

    /**
     * Both images use fixed names, so each run overwrites the previous files. isSuccess is true
     * only when result exactly equals the liveness module's success message; delta is passed
     * through unchanged.
     */
    private void handleLivenessResult(Intent data){
        String result=data.getStringExtra("result");
        byte[] bestImageData = data.getByteArrayExtra("image_best");
        byte[] envImageData = data.getByteArrayExtra("image_env");
        String delta=data.getStringExtra("delta");
        String bestPath=ImageSaver.saveImage(bestImageData, "image_best");
        String evnPath=ImageSaver.saveImage(envImageData, "image_env");
        try{
            resultJson.put("isSuccess",result.equals("验证成功"));
            resultJson.put("msg",result);
            resultJson.put("path_best",bestPath);
            resultJson.put("path_env",evnPath);
            resultJson.put("delta",delta);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void startIdCardFront(){
        Intent intent = new Intent(this, IDCardScanActivity.class);
        intent.putExtra("side", 0);
        intent.putExtra("isvertical", true);
        // Front and back scans share request code 100, so onActivityResult tells the sides apart
        // by the returned "side" extra, not by the code.
        startActivityForResult(intent, 100);
    }

    private void startIdCardBack(){
        Intent intent = new Intent(this, IDCardScanActivity.class);
        intent.putExtra("side", 1);
        intent.putExtra("isvertical", true);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void initData() {
        // type defaults to 0, which checkPermission treats as invalid and throws on.
        type = getIntent().getIntExtra("type", 0);
        cardPageType = getIntent().getIntExtra("card_page_type",3);
    }

    @Override
    protected void checkPermission() {
        // If permission is denied, the activity finishes with no result set, so the caller gets
        // RESULT_CANCELED. If permission is granted but the params match nothing, for example type
        // 100 with card_page_type 3, the callback throws.
        requestPermission(new FaceCallbacks.PermissionCallback(){
            @Override
            public void onResult(boolean ok) {
                Logger.info("FaceActivity", ok ? "授权成功" : "授权失败");
                if(ok)
                {
                    if(type==100&&(cardPageType==0||cardPageType==1))
                    {
                        if(cardPageType==0)
                        {
                            startIdCardFront();
                        }
                        else if(cardPageType==1)
                        {
                            startIdCardBack();
                        }
                    }
                    else if(type==200)
                    {
                        startLiveness();
                    }
                    else
                        throw new RuntimeException("intent params is wrong");
                }
                else
                {
                    finish();
                }
            }
        });
    }

    public void startLiveness(){
        Intent intent = new Intent(this, LivenessActivity.class);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is a card scan and 200 a liveness check; in every case the activity finishes
        // below with RESULT_OK, even after a cancelled scan.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            final int side = data.getIntExtra("side", 3);
            //身份证图片
            byte[] idCardImage = data.getByteArrayExtra("idcardImg");
            saveIdCardImage(side,idCardImage);
        }
        else if(requestCode == 200 && resultCode == RESULT_OK){
            handleLivenessResult(data);
        }
        resultIntent.putExtra("result",resultJson.toString());
        setResult(Activity.RESULT_OK,resultIntent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_face_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
