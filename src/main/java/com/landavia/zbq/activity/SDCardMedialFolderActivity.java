/*
 * Lists the device's photo albums by grouping MediaStore image rows on their bucket id, then
 * relays the image paths chosen in a preview screen back to whoever started it. onCreate builds
 * the album list once through getPhotoAlbum and binds it to the grid. Tapping an album opens
 * SDCardMedialPreviewActivity for a result, passing the album and maxCount. On RESULT_OK the
 * returned "images" array is copied onto the launching intent, and this screen finishes with
 * RESULT_OK.
 */
package com.landavia.zbq.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.adapter.SDCardFolderPhotoAdapter;
import com.landavia.zbq.model.PhotoAibumEntity;
import com.landavia.zbq.model.PhotoItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SD卡文件夹列表 显示所有相册
 */
public class SDCardMedialFolderActivity extends BaseActivity implements View.OnClickListener {
	/** 选择图片  */
	public static final int SELECT_PHOTO = 1;
	/** MediaStore.Images.Media表中定义的列名   */
	private static final String[] STORE_IMAGES = {
			MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.LATITUDE,
			MediaStore.Images.Media.LONGITUDE,
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.ORIENTATION,
			MediaStore.Images.Media.DATA
	};
	/**
	 * The launching intent is reused as the result intent, so the caller's own extras travel back
	 * alongside "images".
	 */
	private Intent intent;
	/**
	 * Static handle to the live instance; onDestroy clears it only if it still points to this
	 * instance, so a newer instance is not wiped.
	 */
	public static SDCardMedialFolderActivity activity =null;
	private GridView aibumGV;
	private List<PhotoAibumEntity> aibumList;
	/** 取消按钮  */
	private ImageView btn_cancel;
	private int maxCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_card_media_folder);
		activity = this;
		intent = getIntent();
		// Defaults to 0 when the caller omits the extra; it is forwarded unchanged to the preview
		// screen.
		maxCount = intent.getIntExtra("maxCount", 0);
		aibumGV = (GridView) findViewById(R.id.media_gv);
		//模仿带返回键的title头，后退键在左上角，点击为取消选择
		btn_cancel = (ImageView) findViewById(R.id.titleLeftBtn);
		TextView tv_tittle = (TextView) findViewById(R.id.title);
		tv_tittle.setText("选择照片");
		btn_cancel.setOnClickListener(this);
		aibumList = getPhotoAlbum();
		aibumGV.setAdapter(new SDCardFolderPhotoAdapter(aibumList, this));
		aibumGV.setOnItemClickListener(aibumClickListener);
	}
	
	private void toPreview(int position) {
		Intent intent = new Intent(SDCardMedialFolderActivity.this,SDCardMedialPreviewActivity.class);
		intent.putExtra("aibum", aibumList.get(position));
		intent.putExtra("name", aibumList.get(position).getName());
		intent.putExtra("maxCount", maxCount); //最大选择个数
		startActivityForResult(intent, SELECT_PHOTO);
	}
	AdapterView.OnItemClickListener aibumClickListener = new AdapterView.OnItemClickListener() {//点击查看相册详细
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			toPreview(position);
		}
	};
	
	private List<PhotoAibumEntity> getPhotoAlbum(){
		List<PhotoAibumEntity> aibumList = new ArrayList<PhotoAibumEntity>();
		//查询外存 所有图片信息
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, MediaStore.Images.Media._ID +" DESC");
		// Keyed by bucket id rather than display name, so two folders with the same name stay
		// separate albums.
		Map<String, PhotoAibumEntity> countMap = new HashMap<String, PhotoAibumEntity>();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(3);	//图片ID
			String dir_id = cursor.getString(4); //目录ID
			String dir = cursor.getString(5);//目录名
			int rotate = cursor.getInt(6);//图片方向
			String imagePath = cursor.getString(7);//图片路径
			if(!countMap.containsKey(dir_id)){//不包含此相册，则新建相册对象      
				PhotoAibumEntity pa = new PhotoAibumEntity();
				pa.setName(dir);
				pa.setBitmap(id);
				pa.setCount("1");
				pa.setRotate(rotate);
				pa.getBitList().add(new PhotoItemEntity(id, imagePath, rotate));
				pa.setImagePath(imagePath);
				countMap.put(dir_id, pa);
				
			} else {    //包含此相册，则直接计算图片
				PhotoAibumEntity pa = countMap.get(dir_id);
				// The count is kept as a string, so it is parsed and re-serialised on each hit;
				// for example "3" becomes 4, then "4".
				pa.setCount(String.valueOf(Integer.parseInt(pa.getCount()) + 1));
				pa.getBitList().add(new PhotoItemEntity(id, imagePath, rotate));
			}
		}
		cursor.close();
		// HashMap iteration order decides album order, so the grid is not sorted by name or
		// recency.
		Iterator<String> it = countMap.keySet().iterator();
		while (it.hasNext()) {
			aibumList.add(countMap.get(it.next()));
		}
		return aibumList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK && requestCode == SELECT_PHOTO){
			// Only reached on RESULT_OK for SELECT_PHOTO, where the preview is expected to have
			// returned a non-null intent.
			String[] images = data.getStringArrayExtra("images");
			//保存所选图片的路径地址
			intent.putExtra("images", images);
			setResult(RESULT_OK, intent);
			finish();
		}
		// super runs for every request and result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this)
			activity = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLeftBtn:
				finish();
				break;

			default:
				break;
		}
	}
	
	
}
