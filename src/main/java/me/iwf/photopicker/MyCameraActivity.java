/*
 * Runs a custom camera screen that writes one photo to the path given in the "imgpath" extra.
 * onResume opens the camera through CameraHelper and shows a full-frame preview, and onPause
 * releases it, so the camera is held only while the screen is in the foreground. The capture
 * button alternates between taking a picture, whose bytes arrive later in pictureCallback, and
 * restarting the preview for a retake. The ok button saves the last captured bytes as a bitmap and
 * returns RESULT_OK with an empty intent; cancel and back return RESULT_CANCELED.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvatix.common.utils.image.ImageSaver;
import com.zalvatix.util.DialogUtil;

import java.io.File;
import java.io.IOException;

public class MyCameraActivity extends Activity {

	private String imagePath;

	private ImageView captureButton = null;
	private ImageView cancelButton = null;
	private ImageView okButton = null;

	private Camera camera = null;
	private CameraPreview cameraPreview = null;
	/**
	 * Stays null until the first capture arrives, and savePicture returns false while it is null,
	 * so tapping ok too early keeps the screen open.
	 */
	private byte[] pictureData = null;
	private CameraHelper cameraHolder;

	private final int takeMode = 1;		// 相机拍照工作模式
	private final int previewMode = 2;	// 相机预览工作模式

	/**
	 * True while the preview runs and the next tap takes a picture; the capture listener flips it
	 * after each tap.
	 */
	private boolean previewing = true;	// 默认为相机拍照工作模式

	@Override
	public void onBackPressed() {	// 点击后退键时
		setResult(RESULT_CANCELED);		// 返回RESULT_CANCELED
		super.onBackPressed();
	}

	/**
	 * Called later, after takePicture has returned; it keeps its own copy of the JPEG bytes for
	 * savePicture.
	 */
	private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {	// 捕获拍照结果并保存到变量中
			if (data == null) {
				Log.i("MyPicture", "picture taken data: null");
				return;
			} else {
				Log.i("MyPicture", "picture taken data: " + data.length);
			}
			pictureData = new byte[data.length];
			pictureData = data.clone();	// 保存图像数据
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.__picker_mycamera_layout);
		// The launching intent must carry extras holding "imgpath"; with no extras getExtras()
		// returns null and this line throws.
		imagePath = getIntent().getExtras().get("imgpath").toString();
		captureButton = (ImageView) findViewById(R.id.camera_capture);
		okButton = (ImageView) findViewById(R.id.camera_ok);
		cancelButton = (ImageView) findViewById(R.id.camera_cancel);

		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// capture picture
				if (previewing) {   // 当前为拍照模式
					// takePicture stops the preview, which is why the other branch calls
					// startPreview before the next shot.
					camera.takePicture(null, null, pictureCallback);

					captureButton.setVisibility(View.VISIBLE);
					okButton.setVisibility(View.VISIBLE);	    // 显示保存拍照结果按钮
					cancelButton.setVisibility(View.VISIBLE);   // 显示取消拍照按钮
					captureButton.setImageResource(R.drawable._picker_camera_cx);	// 更换拍照按钮图片
				} else {
					camera.startPreview();
					captureButton.setVisibility(View.VISIBLE);
					okButton.setVisibility(View.INVISIBLE);	    // 隐藏保存拍照结果按钮
					cancelButton.setVisibility(View.VISIBLE);   // 显示取消拍照按钮
					captureButton.setImageResource(R.drawable._picker_camera_pz);	// 更换拍照按钮图片

				}
				previewing = previewing ? false : true;
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// PhotoActivity returns the path it passed in for request 1, so this intent
				// carries no data. Until the picture is written the screen stays open.
				if (!savePicture()) { // 保存拍照结果
					return;
				}

				// 通知PhotoActivity拍照完成
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});


		// Starts in the preview state: ok stays hidden until a picture has been taken.
		captureButton.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// cameraHolder is created in getCamera during onResume, which always precedes onPause, so
		// it is set by the time this runs.
		cameraHolder.release();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The camera is acquired on every resume, and its preview view replaces the one the last
		// resume added.
		camera = getCamera();
		// A null camera means CameraHelper could not open it; the dialog's button finishes the
		// activity and the preview setup below is skipped.
		if (camera == null) {
			DialogUtil.showConfirmDialog(this, "开启摄像头权限", "打开摄像头失败，请在设置->权限管理打开相机权限", new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					MyCameraActivity.this.finish();
				}
			});

			return;
		}

		// 全屏显示相机预览
		cameraPreview = new CameraPreview(this.getApplicationContext(), camera);

		FrameLayout previewFrame = (FrameLayout) this.findViewById(R.id.camera_preview);
		previewFrame.removeAllViews();
		previewFrame.addView(cameraPreview);

		previewFrame.setOnClickListener(previewClickListener);
	}

	private Camera getCamera() {
		// The helper is made once and the screen locked to portrait on the first resume; later
		// resumes reopen the camera through the same helper.
		if (cameraHolder == null) {
			cameraHolder = new CameraHelper(false);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		return cameraHolder.open(this);
	}

	private File getImageFile(int picName) {
		File tempFile = null;
		// Returns null only when external storage is MEDIA_REMOVED; otherwise it wraps imagePath
		// without creating the file.
		if (android.os.Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(getApplicationContext(), "oh,no, SD卡不存在", Toast.LENGTH_SHORT).show();
		} else {
			tempFile = new File(imagePath);
		}
		return tempFile;
	}

	// 保存图片; true once the picture is written to imagePath
	private boolean savePicture() {
		// Returns false when no file is available, when no picture has been captured, or when
		// ImageSaver throws IOException; in each case the ok listener keeps the screen open.
		File file = getImageFile(1);
		if (file == null) {
			Toast.makeText(getApplicationContext(), "文件创建失败,请检查SD卡读写权限", Toast.LENGTH_SHORT).show();
		} else {
			Log.i("MyPicture", "自定义相机图片路径:" + file.getPath());
			Toast.makeText(getApplicationContext(), "图片保存路径：" + file.getPath(), Toast.LENGTH_SHORT).show();

			if (pictureData == null) {
				Log.i("MyPicture", "自定义相机Buffer: null");
			} else {
				// The holder turns the JPEG bytes into a Bitmap. A failed write is logged and
				// gives false.
				Bitmap photo = cameraHolder.decode(pictureData, false);
				try {
					ImageSaver.save(file, photo);
					return true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	View.OnClickListener previewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			cameraHolder.focus();   // 点击预览区域时交由相机辅助类处理
		}
	};
}
