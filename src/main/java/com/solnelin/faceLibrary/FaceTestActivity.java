/*
 * Manual test screen for FaceActivity. One button starts a front ID card scan (type 100,
 * card_page_type 0) and the other a liveness check (type 200), both with request code 0. The
 * returned JSON string is logged and shown in a toast.
 */
package com.solnelin.faceLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvatix.util.Logger;

public class FaceTestActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is shown; FaceActivity sends it even when a scan was cancelled, in which
        // case the toast shows "{}".
        if(requestCode==0&&resultCode== Activity.RESULT_OK){
            Logger.info("====",data.getStringExtra("result"));
            Toast.makeText(this,data.getStringExtra("result"),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity_test);
        findViewById(R.id.idcard).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FaceTestActivity.this,FaceActivity.class);
                intent.putExtra("type",100);
                intent.putExtra("card_page_type",0);
                startActivityForResult(intent,0);
            }
        });

        findViewById(R.id.live).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(FaceTestActivity.this,FaceActivity.class);
                intent.putExtra("type",200);
                startActivityForResult(intent,0);
            }
        });
    }
}
