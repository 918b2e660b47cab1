package com.landavia.zbq.activity;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The screens' common base; each one binds the top bar's views itself.
 */
public class BaseActivity extends Activity {
	protected ImageView mLeftBtn;
	protected ImageView mRightBtn;
	protected ImageView mMsgTag;
	protected TextView mTitle;
}
