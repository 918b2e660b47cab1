/*
 * The adapter, current item, visible count and cyclic flag all feed rebuild, which every setter
 * calls. rebuild replaces all children with one row for each index from currentItem minus half the
 * visible count to currentItem plus half. Drags and flings go through scroll, which clamps on a
 * non-cyclic wheel and passes the target to setCurrentItem. setCurrentItem is the only place the
 * listeners are told.
 */
package com.landavia.zbq.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows the visible items of its adapter centred on the current item. Dragging
 * moves the current item one row per row height, a fling moves it further; each change of the
 * current item is told to the changing listeners.
 */
public class WheelView extends LinearLayout {

	/** Fling speed, in pixels a second, that moves the wheel one row. */
	private static final int FLING_SPEED_PER_ROW = 1000;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	/**
	 * An even count still gives an odd number of rows: 4 makes half 2 and shows five rows.
	 */
	private int visibleItems = 5;
	private boolean isCyclic = false;
	private float lastY;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private GestureDetector gestureDetector;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The cast truncates toward zero: a downward fling at 2500 px/s scrolls -2 rows,
				// and one under 1000 px/s scrolls none.
				scroll((int) (-velocityY / FLING_SPEED_PER_ROW));
				return true;
			}
		});
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		rebuild();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the items is wrapped round on a cyclic wheel and ignored on another one.
	 */
	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Keeps negative indexes in range: -1 with 5 items gives (-1 % 5 + 5) % 5 = 4.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	private void scroll(int rows) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		int target = currentItem + rows;
		if (!isCyclic) {
			// Clamping stops a drag or fling at an end; setCurrentItem would otherwise ignore the
			// out-of-range target.
			target = Math.max(0, Math.min(count - 1, target));
		}
		setCurrentItem(target);
	}

	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			// Rows past either end wrap on a cyclic wheel and get empty views on a non-cyclic one,
			// which keeps the current item centred.
			int index = isCyclic && count > 0 ? (i % count + count) % count : i;
			View item = index >= 0 && index < count ? viewAdapter.getItem(index, null, this)
					: viewAdapter.getEmptyItem(null, this);
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || gestureDetector.onTouchEvent(event)) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				if (getParent() != null) {
					// Keeps a scrolling parent from taking over once the drag starts.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
				if (rowHeight > 0) {
					int rows = (int) ((lastY - event.getY()) / rowHeight);
					if (rows != 0) {
						// Only whole rows are taken off lastY, so the leftover distance carries
						// into the next move: a drag of 2.5 rows up scrolls 2 and keeps half a
						// row.
						lastY -= rows * rowHeight;
						scroll(rows);
					}
				}
				break;
		}
		return true;
	}
}
