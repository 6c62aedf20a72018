/*
 * Shows a downscaled copy of the image whose file path arrives in the "uri" extra inside a crop
 * view with a 200 by 200 frame. On save it writes the cropped bitmap under the FileUtil storage
 * path, posts that path on the default EventBus and finishes. The decoded bitmap is kept in a
 * field so onDestroy can recycle it.
 */
package com.telvatra.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.vallenix.common.utils.AppUtil;
import com.vallenix.core.photoclip.CropImageView;
import com.telvatra.app.R;
import com.telvatra.app.bean.BusEventImageUrl;
import com.telvatra.app.view.FileUtil;

import de.greenrobot.event.EventBus;

public class PicPhotoInfoActivity extends Activity{
	private CropImageView mCropImage;
	private Bitmap photo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cropimage);
		String photoUri = getIntent().getStringExtra("uri");
		photo = getSmallBitmap(photoUri);
		Drawable drawable = new BitmapDrawable(photo);
		mCropImage = (CropImageView) findViewById(R.id.cropImg);
		mCropImage.setDrawable(drawable, 200, 200);
		findViewById(R.id.img_pic_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The crop is taken on the UI thread; only the file write, the event post and
				// finish run on the new thread.
				final Bitmap cropped = mCropImage.getCropImage();
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						FileUtil fileutil = new FileUtil(PicPhotoInfoActivity.this);
						// Every save goes to the same file name, so a later save replaces the
						// earlier image.
						String strPath = fileutil.SDCARD_PAHT + "/code.png";
						fileutil.writeImage(cropped, strPath, 100);
						BusEventImageUrl event = new BusEventImageUrl(strPath);
						EventBus.getDefault().post(event);
						finish();
					}
				}).start();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.gc();
	}
	
	public Bitmap getSmallBitmap(String filePath) {
		int reqWidth = 800;
		int reqHeight = 600;
		final BitmapFactory.Options options = new BitmapFactory.Options();  
		options.inJustDecodeBounds = true;  
		BitmapFactory.decodeFile(filePath, options);  
		
		options.inJustDecodeBounds = false;
		
		int height = AppUtil.deviceHeight(this);  
		int width = AppUtil.deviceWidth(this);  
		// The bounds pass above fills the options' outWidth and outHeight, but the sample size is
		// taken from the device screen size. For a 1080 by 1920 screen the ratio 0.5625 is below
		// 800/600, so inSampleSize = round(1920 / 600) = 3. A screen no larger than 800 by 600
		// decodes at full size.
		if (height > reqHeight || width > reqWidth) { 
			float realRatio = (float)width / (float)height;
			float dreamRatio = (float)reqWidth/(float)reqHeight;
			if (realRatio >= dreamRatio)
				options.inSampleSize = Math.round((float) width / (float) reqWidth);  
			else
				options.inSampleSize = Math.round((float) height / (float) reqHeight);  
		} else
			options.inSampleSize = 1;
		
		return BitmapFactory.decodeFile(filePath, options);
	} 


	@Override
	protected void onDestroy() {
		photo.recycle();
		System.gc();
		super.onDestroy();
	}
}
