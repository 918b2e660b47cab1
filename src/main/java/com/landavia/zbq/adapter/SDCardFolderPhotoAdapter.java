/*
 * Shows one row per album entity, with a thumbnail, a name and a count. The thumbnail comes from
 * an ImageSDCardTask started on each bind with the entity's bitmap id and rotation. Rows are
 * reused through a ViewHolder kept in each view's tag. The holder field is shared and is
 * overwritten on every getView call, so it only refers to the current row while that call runs.
 */
package com.landavia.zbq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.model.PhotoAibumEntity;
import com.landavia.zbq.utils.ImageSDCardTask;

import java.util.List;

public class SDCardFolderPhotoAdapter extends BaseAdapter {
	private List<PhotoAibumEntity> aibumList; 
	private Context context;
	/**
	 * Holds the holder of the row being bound; it is reassigned at the start of each getView and
	 * is not meaningful afterwards.
	 */
	private ViewHolder holder;

	public SDCardFolderPhotoAdapter(List<PhotoAibumEntity> list,Context context){
		this.aibumList=list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return aibumList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position throws from the list; there is no bounds check here.
		return aibumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.sd_card_medial_folder_item, null);
			holder = new ViewHolder();
			holder.imgv_folder_thumb = (ImageView)convertView.findViewById(R.id.folder_thumb);
			holder.tv_folder_name = (TextView)convertView.findViewById(R.id.folder_name);
			holder.tv_media_files_count = (TextView)convertView.findViewById(R.id.media_files_count);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		int rotat = aibumList.get(position).getRotate();
		int bitmapId=aibumList.get(position).getBitmap();
		// The image view's tag is set to the bitmap id before the task starts. A recycled view
		// gets the id of its new item on each bind.
		holder.imgv_folder_thumb.setTag(bitmapId);
		// A new task is started on every bind, including rebinding of recycled rows, with the
		// rotation read from the same entity.
		new ImageSDCardTask().execute(context, holder.imgv_folder_thumb, aibumList.get(position).getBitmap(), rotat);
		holder.tv_folder_name.setText(aibumList.get(position).getName());
		holder.tv_media_files_count.setText(aibumList.get(position).getCount());
		return convertView;
	}
	
	static class ViewHolder{
		public ImageView imgv_folder_thumb;
		public TextView tv_folder_name;	
		public TextView tv_media_files_count;
	}
}
