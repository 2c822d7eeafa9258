/*
 * Shows a local image file and lets the user rotate it 90 degrees per tap, then saves the result
 * as a JPEG on external storage and returns its path to the caller. The image is decoded once in
 * onInitView into the bitmap field, which onClick, rotate and saveBitmap then share: each rotation
 * replaces it and saving reads it. onInitView must succeed before any button works, because it
 * sets bitmap and okBtn and only then attaches the click listeners. Cancel finishes without
 * setting a result.
 */
package com.dalnoria.integritytraining.controller.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dalnoria.integritytraining.R;
import com.dalnoria.integritytraining.base.BaseActivity;
import com.dalnoria.integritytraining.utils.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Shows the image file named by the "image_url" extra and rotates it in 90-degree steps. Saving
 * writes a JPEG copy and returns its path as "image_uri" with RESULT_OK.
 */
public class PhotoRotateActivity extends BaseActivity implements View.OnClickListener{
	private CropImageView cropImageView;
	private Button okBtn;
	private ImageView imageView;
	private String input_path;
	/**
	 * The image currently shown; each rotation replaces it, and saveBitmap recycles it after a
	 * successful write.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_photo_tailor);
		cropImageView=findViewById(R.id.cropImageView);
		imageView=findViewById(R.id.img);
		onInitView();
	}

	private void onInitView(){
		// decodeBitmap reads input_path, so it must be set before the decode below.
		input_path=getIntent().getStringExtra("image_url");
		if(input_path==null){
			ToastUtils.getInstance(this).showToast("圖片出錯");
			finish();
			return;
		}
		bitmap=decodeBitmap();
		// A file that is missing or not an image decodes to null: nothing to rotate or save.
		if(bitmap==null){
			ToastUtils.getInstance(this).showToast("圖片出錯");
			finish();
			return;
		}
		imageView.setImageBitmap(bitmap);
		// Listeners are attached only after a successful decode, so neither ok nor rotate ever
		// runs with a null bitmap.
		okBtn=findViewById(R.id.ok_text);
		okBtn.setOnClickListener(this);
		findViewById(R.id.cancel_text).setOnClickListener(this);
		findViewById(R.id.content_text).setOnClickListener(this);

	}

	private void onInit(){
		input_path=getIntent().getStringExtra("image_url");
		if(input_path==null){
			ToastUtils.getInstance(this).showToast("圖片出錯");
			finish();
			return;
		}
		cropImageView.setImageBitmap(decodeBitmap());
		okBtn=findViewById(R.id.ok_text);
		okBtn.setOnClickListener(this);
		findViewById(R.id.cancel_text).setOnClickListener(this);
		findViewById(R.id.content_text).setOnClickListener(this);
		cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
			@Override
			public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
				ToastUtils.getInstance(PhotoRotateActivity.this).showToast("保存成功");
				okBtn.setText("確定");
				okBtn.setEnabled(true);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.cancel_text:
				finish();
				break;
			case R.id.ok_text:
				// The button is disabled before saving; saveBitmap restores its text and enabled
				// state in the success branch and in both failure branches.
				okBtn.setText("保存中...");
				okBtn.setEnabled(false);
				saveBitmap(bitmap);
				break;
			case R.id.content_text:
				// Each tap rotates the current bitmap by another 90 degrees, so four taps bring
				// back the starting orientation.
				bitmap=rotate(bitmap, 90);
				imageView.setImageBitmap(bitmap);
				break;
		}
	}

	/**
	 * Copies raw pixels rather than an encoded image, so the array length equals getByteCount: a
	 * 100x100 RGB_565 bitmap gives 20000 bytes. ByteBuffer.allocate is heap-backed, so array()
	 * returns the filled backing array.
	 */
	public byte[] getBytesByBitmap(Bitmap bitmap) {
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(buffer);
		return buffer.array();
	}

	private Bitmap decodeBitmap(){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1000x1000 image takes
		// 2,000,000 bytes, the figure saveBitmap compares with its limit.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(input_path,options);
	}


	public void saveBitmap(Bitmap bitmap) {
		int bitmapleght= bitmap.getByteCount();
		Float bsize = 1f;
		// Byte count grows with area, so the scale is the square root of limit over size: a
		// 2000x1500 RGB_565 image is 6,000,000 bytes, giving sqrt(1/6) ≈ 0.408 and about 816x612,
		// close to 1,000,000 bytes.
		if(bitmapleght>1000000){
			bsize=(float)Math.sqrt(1000000f/bitmapleght);
		}
		Log.i("Mybitmap","bitmapleght = "+bitmapleght);
		Matrix matrix = new Matrix();
		matrix.setScale(bsize,bsize);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		Log.i("Mybitmap","scaledBitmap = "+scaledBitmap.getByteCount());
		// The millisecond timestamp gives each save its own file name under temp/photo.
		String photoUrl = Environment.getExternalStorageDirectory() + "/temp/photo/" + System.currentTimeMillis() + ".jpg";
		File file=new File(photoUrl);
		// If the directory cannot be created, opening the stream below throws
		// FileNotFoundException, which the first catch handles.
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 means any size reduction comes only from the scaling above.
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			Intent intent=new Intent();
			intent.putExtra("image_uri",photoUrl);
			this.setResult(RESULT_OK,intent);
			ToastUtils.getInstance(this).showToast("保存成功");
			// Recycled only after a successful write, just before finishing; on failure it stays
			// displayed and can be saved again.
			bitmap.recycle();
			okBtn.setText("確定");
			okBtn.setEnabled(true);
			finish();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtils.getInstance(this).showToast("保存失敗");
			okBtn.setText("確定");
			okBtn.setEnabled(true);
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.getInstance(this).showToast("保存失敗");
			okBtn.setText("確定");
			okBtn.setEnabled(true);

		}
	}


	/**
	 * Returns a new bitmap and leaves the source untouched; at 90 degrees width and height swap,
	 * so 400x300 becomes 300x400.
	 */
	public Bitmap rotate(Bitmap bitmap, float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
	}


}
