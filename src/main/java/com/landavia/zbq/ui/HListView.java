/*
 * Extends ListView with a HeaderView and a footer, both added once in the constructor as
 * non-selectable rows. setPullRefreshEnable and setPullLoadEnable only show or hide their content
 * views. setHeadLoad switches the header between its loading and normal state. Clicking the footer
 * content reports onLoadMore to the listener set with setHListViewListener.
 */
package com.landavia.zbq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landavia.zbq.R;

/**
 * A ListView with a header that shows while pull-refresh is enabled and a footer that shows while
 * pull-load is enabled; tapping the footer asks the listener for more.
 */
public class HListView extends ListView {

	public interface IHListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Public so callers can reach setHeadLoad on the header directly.
	 */
	public HeaderView mHeaderView;
	private View mFooterContent;
	private IHListViewListener mListener;

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new HeaderView(context);
		// Passing false keeps the header from being a selectable list item.
		addHeaderView(mHeaderView, null, false);
		View footer = inflate(context, R.layout.listview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made before a listener is set are ignored.
				if (mListener != null) {
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		// Only the inner content is hidden; the header row itself stays in the list.
		mHeaderView.content.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setHListViewListener(IHListViewListener listener) {
		mListener = listener;
	}

	public static class HeaderView extends LinearLayout {
		/**
		 * The inner view toggled by setPullRefreshEnable; setHeadLoad toggles progress and hint
		 * instead.
		 */
		private final View content;
		private final ProgressBar progress;
		private final TextView hint;

		public HeaderView(Context context) {
			super(context);
			inflate(context, R.layout.listview_header, this);
			content = findViewById(R.id.xlistview_header_content);
			progress = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
			hint = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		}

		/**
		 * Shows the header as loading, or back in its normal state.
		 */
		public void setHeadLoad(boolean loading) {
			progress.setVisibility(loading ? View.VISIBLE : View.GONE);
			hint.setText(loading ? R.string.listview_header_hint_loading : R.string.listview_header_hint_normal);
		}
	}
}
