/*
 * Shows the images of the album passed in the "aibum" extra as a checkable grid and returns the
 * chosen image paths to the caller. onStart reads the extras and rebuilds the adapter each time it
 * runs, while checkNumMap outlives those rebuilds. Each row's checkbox listener adds or removes
 * grid positions in checkNumMap, capped at maxCount, and updates the counter and done button.
 * saveImage then turns those positions into paths from the same album list, puts them in the
 * "images" extra of the launching intent and finishes with RESULT_OK.
 */
package com.landavia.zbq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavia.zbq.R;
import com.landavia.zbq.model.PhotoAibumEntity;
import com.landavia.zbq.model.PhotoItemEntity;
import com.landavia.zbq.utils.AppToast;
import com.landavia.zbq.utils.ImageSDCardTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 文件夹内 媒体预览 图片
 */
public class SDCardMedialPreviewActivity extends BaseActivity implements
        View.OnClickListener {
    ImageView btn_back;
    Button btn_done;
    ImageView btn_cancel;
    RelativeLayout layout_num;
    private TextView tv_num;
    private TextView tv_title;
    private GridView gridview;
    private Intent intent;
    private PhotoAibumEntity aibum;

    private PhotoAdappter adapter;
    private int chooseNum = 0;
    /**
     * Keys are grid positions and values are always true, so only the keys matter; insertion order
     * makes the returned paths follow the order in which images were checked.
     */
    private LinkedHashMap<Integer, Boolean> checkNumMap = new LinkedHashMap<Integer, Boolean>();

    /**
     * The default of 6 is overwritten in onStart, where a missing "maxCount" extra gives 0; with
     * 0, size() < 0 is never true, so every check is rejected.
     */
    int maxCount = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_media_folder_preview);


        // 顶部导航栏
        layout_num = (RelativeLayout) findViewById(R.id.layout_num);
        tv_num = (TextView) layout_num.findViewById(R.id.media_selected_count);

        btn_done = (Button) findViewById(R.id.btn_done);
        btn_back = (ImageView) findViewById(R.id.titleLeftBtn);
        btn_cancel = (ImageView) findViewById(R.id.titleRightBtn);

        gridview = (GridView) findViewById(R.id.media_in_folder_gv);
        tv_title = (TextView) findViewById(R.id.title);

        btn_done.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_back.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        intent = getIntent();
        // The album must be present in the extras, since it is dereferenced below with no null
        // check.
        aibum = (PhotoAibumEntity) intent.getExtras().get("aibum");//获得传递过来的值
        maxCount = intent.getIntExtra("maxCount", 0);

        // This counts the checked items, kept when onStart runs again, and those flagged as
        // selected in the album. The result only feeds tv_num.
        chooseNum = checkNumMap.size();
        for (int i = 0; i < aibum.getBitList().size(); i++) {
            if (aibum.getBitList().get(i).isSelect()) {
                chooseNum++;
            }
        }
        String name = intent.getStringExtra("name");
        if (name != null) {
            tv_title.setText(name);
        }
        // A fresh adapter on every onStart still shows earlier checks, because getView restores
        // each box from checkNumMap.
        adapter = new PhotoAdappter(SDCardMedialPreviewActivity.this, aibum);
        gridview.setAdapter(adapter);


        tv_num.setText(chooseNum + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done: {
                saveImage();
            }
            break;
            case R.id.titleRightBtn:
            case R.id.titleLeftBtn: {
                finish();
            }
            break;
        }
    }


    private void saveImage() {

        // The array has exactly one slot per checked position, filled in map order by the counter
        // i.
        String[] images = new String[checkNumMap.size()];

        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : checkNumMap.entrySet()) {
            int index = entry.getKey();
            // The key is a position into the same bit list the adapter reads, so it maps back to
            // the image shown in that cell.
            String imagePath = aibum.getBitList().get(index).getImagePath();
            images[i] = imagePath;
            i++;
        }
        // The launching intent is reused as the result data, so it carries its original extras
        // plus "images".
        intent.putExtra("images", images);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public class PhotoAdappter extends BaseAdapter {
        private Context context;
        private PhotoAibumEntity aibum;

        public PhotoAdappter(Context context, PhotoAibumEntity alist) {
            this.context = context;
            this.aibum = alist;

        }

        @Override
        public int getCount() {
            return aibum.getBitList().size();
        }

        @Override
        public Object getItem(int position) {

            return aibum.getBitList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CacheView cacheView;
            if (convertView == null) {
                cacheView = new CacheView();
                convertView = LayoutInflater.from(context).inflate(R.layout.sd_card_media_folder_preview_item, null);

                cacheView.cb_media = (CheckBox) convertView.findViewById(R.id.media_cbx);
                cacheView.imgv_content = (ImageView) convertView.findViewById(R.id.media_thumb);

                convertView.setTag(cacheView);
            } else {
                cacheView = (CacheView) convertView.getTag();
            }

            int rotate = aibum.getBitList().get(position).getRotate();
            int photoId = aibum.getBitList().get(position).getPhotoID();

            // The view is tagged with the photo id before the asynchronous load, which also
            // receives the id and rotation.
            cacheView.imgv_content.setTag(photoId);
            new ImageSDCardTask().execute(context,
                    cacheView.imgv_content, photoId, rotate);

            // 复用的视图先恢复本项的选中状态，不触发旧的监听
            cacheView.cb_media.setOnCheckedChangeListener(null);
            cacheView.cb_media.setChecked(checkNumMap.containsKey(position));
            // The listener reads the position from this tag rather than capturing it, so a
            // recycled checkbox always reports the row it currently shows.
            cacheView.cb_media.setTag(position);

            cacheView.cb_media.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    int position_int = (Integer) buttonView.getTag();

                    if (isChecked) {
                        // With maxCount 6 and six already checked, a seventh check shows the toast
                        // and unchecks the box; that re-enters this listener with isChecked false,
                        // removes a key that is absent and refreshes the counter.
                        if (checkNumMap.size() < maxCount)
                            checkNumMap.put(position_int, true);
                        else {
                            AppToast.showShortText(SDCardMedialPreviewActivity.this, "最多只能选择" + maxCount + "张图片！");
                            buttonView.setChecked(false);
                        }
                    } else {
                        checkNumMap.remove(position_int);
                    }
                    // The counter bar and done button follow the map size, so unchecking the last
                    // image hides the bar and disables done.
                    if (checkNumMap.size() > 0) {
                        layout_num.setVisibility(View.VISIBLE);
                        tv_num.setText(String.valueOf(checkNumMap.size()));
                        btn_done.setEnabled(true);
                    } else {
                        layout_num.setVisibility(View.GONE);
                        btn_done.setEnabled(false);
                    }

                }
            });
            return convertView;
        }

    }

    /**
     * Row holder stored as the convert view's tag so a recycled row skips the findViewById
     * lookups.
     */
    private static class CacheView {
        CheckBox cb_media;
        ImageView imgv_content;
    }
}
