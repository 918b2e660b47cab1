/*
 * Shows a popup with up to three cascading WheelViews over either a tree of ProductT items (item,
 * child, grandchild) or a flat list of Type, plus a set of tag checkboxes for the chosen top-level
 * item. getItemData fills the three name arrays parentItem, childItem and dayItem. One shared
 * change listener rebuilds the lower wheels and then calls updateDays, which joins the selection
 * into a "->" path and refreshes the tags. Opening the popup dims the activity window to 0.4
 * alpha, and the dismiss listener restores it to 1.0. After the caller's OnDialogListener fires,
 * the getters read back the chosen path, IDs or item.
 */
package com.landavia.zbq.view.wheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.landavia.zbq.R;
import com.landavia.zbq.model.ProductT;
import com.landavia.zbq.model.Type;
import com.landavia.zbq.utils.DeviceUtil;
import com.landavia.zbq.view.PredicateLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectBirthday extends PopupWindow implements View.OnClickListener {
	private Button btn_cancel, btn_submit;
	private View mMenuView;
	private ViewFlipper viewfipper;
	/**
	 * Pool of tag checkboxes, reused by index across top-level items and only ever appended to.
	 */
	public List<View> listViews = new ArrayList<View>();
	private Activity mContext;
	private OnDialogListener clickListener;
	private WheelView year;
	private WheelView month;
	private WheelView day;

	private List<ProductT> listProduct;
	private List<Type> listGroup;

	private String selectDate;

	private DateNumericAdapter monthAdapter;
	private DateNumericAdapter yearAdapter;

	private DateNumericAdapter dayAdapter;
	private String parentItem[];

	private String childItem[];

	private String dayItem[];

	/**
	 * Last top-level index; a month change needs it to look up the right parent.
	 */
	private int yearItem;
	private boolean isLinkage;// 是否联动

	private PredicateLayout llTags;
	private String tagList;
	private ScrollView mScrollView;
	private String[] arrTags = null;
	private String[] mSelectTag = null;
	/** The year index whose tags are shown; -1 before the first. */
	private int tagsPosition = -1;

	public SelectBirthday(Activity context, OnDialogListener clickListener,
			List<ProductT> m_listProduct, List<Type> listGroup,
			String selectTag, boolean isLinkage) {
		super(context);

		mContext = context;
		this.listProduct = m_listProduct;
		this.listGroup = listGroup;
		this.isLinkage = isLinkage;

		if (!TextUtils.isEmpty(selectTag)) {
			mSelectTag = selectTag.split(",");
		}

		this.clickListener = clickListener;
		// Without products, only the top level is built from listGroup, which must then be
		// non-null; childItem and dayItem stay null.
		if (m_listProduct != null && m_listProduct.size() > 0) {
			getItemData(0, 0);
		} else {
			int i = 0;
			parentItem = new String[listGroup.size()];
			for (Type t : listGroup) {
				parentItem[i] = t.getName();
				i++;
			}
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.birthday, null);
		viewfipper = new ViewFlipper(context);
		viewfipper.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		year = (WheelView) mMenuView.findViewById(R.id.year);
		month = (WheelView) mMenuView.findViewById(R.id.month);
		day = (WheelView) mMenuView.findViewById(R.id.day);
		mScrollView = (ScrollView) mMenuView.findViewById(R.id.scrollView);
		llTags = (PredicateLayout) mMenuView.findViewById(R.id.ll_tags);

		// These wheels are hidden here, but the lines below and the listener make them visible
		// again whenever the data has children.
		if (!this.isLinkage) {
			day.setVisibility(View.GONE);
			month.setVisibility(View.GONE);
		}
		btn_submit = (Button) mMenuView.findViewById(R.id.submit);
		btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
		btn_submit.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A top-level change reloads both lower levels for the new item and resets them to
				// index 0.
				if (wheel.getId() == R.id.year) {
					yearItem = newValue;
					getItemData(newValue, 0);

					if (childItem != null && childItem.length > 0) {
						month.setVisibility(View.VISIBLE);
						monthAdapter = new DateNumericAdapter(context,
								childItem);
						month.setViewAdapter(monthAdapter);
						month.setCurrentItem(0);
						if (dayItem != null && dayItem.length > 0) {
							day.setVisibility(View.VISIBLE);
							dayAdapter = new DateNumericAdapter(context,
									dayItem);
							day.setViewAdapter(dayAdapter);
							day.setCurrentItem(0);
						} else {
							day.setVisibility(View.GONE);
						}
					} else {
						month.setVisibility(View.GONE);
						day.setVisibility(View.GONE);
					}

				}
				if (wheel.getId() == R.id.month) {
					getItemData(yearItem, newValue);
					if (dayItem != null && dayItem.length > 0) {
						day.setVisibility(View.VISIBLE);
						dayAdapter = new DateNumericAdapter(context, dayItem);
						day.setViewAdapter(dayAdapter);
						day.setCurrentItem(0);
					} else {
						day.setVisibility(View.GONE);
					}

				}
				// Runs after every change, day changes included, to refresh selectDate, and the
				// tags when the year changed.
				updateDays(year, month, day);

			}
		};
		if (childItem != null && childItem.length > 0) {
			month.setVisibility(View.VISIBLE);
			monthAdapter = new DateNumericAdapter(context, childItem);
			month.setViewAdapter(monthAdapter);
			month.setCurrentItem(0);
		} else {
			month.setVisibility(View.GONE);
		}
		// Attached even without a second level, since a later year may have one.
		month.addChangingListener(listener);

		yearAdapter = new DateNumericAdapter(context, parentItem);
		year.setViewAdapter(yearAdapter);
		year.setCurrentItem(0);
		year.addChangingListener(listener);

		if (dayItem != null && dayItem.length > 0) {
			day.setVisibility(View.VISIBLE);
			dayAdapter = new DateNumericAdapter(context, dayItem);
			day.setViewAdapter(dayAdapter);
			day.setCurrentItem(0);
			day.addChangingListener(listener);
		} else {
			day.setVisibility(View.GONE);
		}

		if (childItem != null && childItem.length > 0) {
			month.setCurrentItem(0);
		}

		if (dayItem != null && dayItem.length > 0) {
			day.setCurrentItem(0);
		}
		// tagsPosition is still -1, so this first call builds the tags for item 0 and sets the
		// initial selectDate.
		updateDays(year, month, day);

		viewfipper.addView(mMenuView);
		// 100 * 60 * 1000 ms is 100 minutes between flips.
		viewfipper.setFlipInterval(100 * 60 * 1000);
		// 设置弹出窗体的View
		this.setContentView(viewfipper);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		this.setBackgroundDrawable(dw);
		update();
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores the alpha that showAtLocation lowered to 0.4.
				WindowManager.LayoutParams lp = mContext.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mContext.getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Fills parentItem with the top-level names, childItem with the children of yearselected, and
	 * dayItem with the children of child monthselected. For example, products A(X(P,Q), Y) with
	 * (0, 0) give {A}, {X, Y} and {P, Q}. If the selected year has no children, listGroup is
	 * rebuilt from the products and the method returns with childItem empty and dayItem null.
	 */
	private void getItemData(int yearselected, int monthselected) {
		int i = 0;
		if (listProduct != null) {
			parentItem = new String[listProduct.size()];
			// The selected product's child list must be non-null here, since its size is read.
			childItem = new String[listProduct.get(yearselected).getListPList()
					.size()];
			List<ProductT> dayListPList = listProduct.get(yearselected)
					.getListPList();
			// Reset so that dayItem stays null when the selected item has no children.
			dayItem = null;
			if (dayListPList != null && dayListPList.size() > 0) {
				// monthselected must be a valid child index, or get() throws.
				dayItem = new String[dayListPList.get(monthselected)
						.getListPList().size()];
			}
			// A selected item with no children falls back to a flat list: listGroup is rebuilt
			// from the products and parentItem is refilled with the same names.
			if (childItem.length < 1) {
				listGroup = new ArrayList<Type>();
				for (ProductT p : listProduct) {
					Type t = new Type();
					t.setID(p.getID());
					t.setName(p.getName());
					t.setLabelList(p.getLabelList());
					t.setProductPartitionID(p.getProductPartitionID());
					listGroup.add(t);
				}
				i = 0;
				parentItem = new String[listGroup.size()];
				for (Type t : listGroup) {
					parentItem[i] = t.getName();
					i++;
				}
				return;
			}
			// Each outer pass sets one parent name; the inner loops fill childItem by position j
			// and fill dayItem from the selected child's children.
			for (ProductT p : listProduct) {
				Log.d("xyz", p.toString());
				int j = 0;
				parentItem[i] = p.getName();
				for (ProductT t : listProduct.get(yearselected).getListPList()) {
					childItem[j] = t.getName();

					for (int k = 0; k < listProduct.get(yearselected)
							.getListPList().get(monthselected).getListPList()
							.size(); k++) {
						dayItem[k] = listProduct.get(yearselected)
								.getListPList().get(monthselected)
								.getListPList().get(k).getName();
					}

					j++;
				}
				i++;
			}
		}
	}

	/**
	 * Tag init
	 */
	void initTags() {
		// Unchecks every tag first, so tags of a category shown before, that this one does not
		// show again, are not sent.
		for (View v : listViews)
			((CheckBox) v).setChecked(false);
		// INVISIBLE rather than GONE keeps the tag area's space in the layout.
		if (TextUtils.isEmpty(tagList)) {
			mScrollView.setVisibility(View.INVISIBLE);
		} else {
			mScrollView.setVisibility(View.VISIBLE);
			// For example "a,,b" splits into "a", "" and "b"; the empty entry is skipped without
			// advancing i, so pool indexes stay contiguous.
			arrTags = tagList.split(",");

			int rightMargin = DeviceUtil.dp2px(mContext, 4);
			int txtPadding = DeviceUtil.dp2px(mContext, 6);
			int width = DeviceUtil.dp2px(mContext, 65);
			// Reused checkboxes must be detached before addView, since a view with a parent cannot
			// be added again.
			llTags.removeAllViews();
			int i = 0;
			CheckBox ckTag;
			LinearLayout.LayoutParams tvTagParams;
			for (String tag : arrTags) {
				if (tag == null || tag.isEmpty()) {
					continue;
				}

				// Reuses the checkbox at index i when it exists, unchecks it and gives it this tag.
				// An index past the list throws, leaving ckTag null, so a new checkbox is built.
				// Only new checkboxes are pre-checked from mSelectTag.
				ckTag = null;
				try {
					ckTag = (CheckBox) listViews.get(i);
					ckTag.setChecked(false);
					ckTag.setTag(tag);
					ckTag.setText(tag);
				} catch (Exception e) {
				}
				if (ckTag == null) {
					ckTag = new CheckBox(mContext);
					tvTagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tvTagParams.setMargins(0, rightMargin, rightMargin, 0);
					ckTag.setWidth(width);
					ckTag.setLayoutParams(tvTagParams); // 设置布局参数
					ckTag.setGravity(Gravity.CENTER); // 默认为居中
					ckTag.setSingleLine(true);
					ckTag.setTag(tag);
					ckTag.setButtonDrawable(R.drawable.transparent);
					ckTag.setPadding(txtPadding, txtPadding / 2, txtPadding, txtPadding / 2);
					ckTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					ckTag.setText(tag);
					ckTag.setTextColor(mContext.getResources().getColor(R.color.black));
					ckTag.setBackgroundResource(R.drawable.res_category_btn1_selector);
					// Pre-checks tags whose text exactly matches an entry of the constructor's
					// comma-separated selectTag.
					if (mSelectTag != null && mSelectTag.length > 0) {
						for (String s : mSelectTag) {
							if (s.equals(tag))
								ckTag.setChecked(true);
						}
					}
					listViews.add(ckTag);
				}
				llTags.addView(ckTag);

				i++;
			}

		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		viewfipper.startFlipping();
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		// Dims the activity behind the popup; the dismiss listener undoes this.
		lp.alpha = 0.4f;
		mContext.getWindow().setAttributes(lp);
	}

	String TAG = "TAG";

	/**
	 * 根据当前选择拼接选中项路径并刷新标签
	 */
	private void updateDays(WheelView year, WheelView month, WheelView day) {

		// Builds selectDate such as "A->X->P". Tags always come from the year-level item, so only a
		// year change rebuilds them; month and day changes keep the checked tags.
		int position = year.getCurrentItem();
		Log.d(TAG, "position:" + position + " parentItem:" + parentItem.length);
		selectDate = parentItem[position];
		if (childItem != null && childItem.length > 0) {
			selectDate = selectDate + "->"
					+ childItem[month.getCurrentItem()];
		}
		if (dayItem != null && dayItem.length > 0) {
			selectDate = selectDate + "->" + dayItem[day.getCurrentItem()];
		}
		Log.d(TAG, "selectDate" + selectDate);
		// Tags always come from the top-level entry, whether from the product tree or from the
		// flat list.
		if (listProduct != null && listProduct.size() > 0) {
			tagList = listProduct.get(position).getLabelList();
		} else {
			tagList = listGroup.get(position).getLabelList();
		}
		if (position != tagsPosition) {
			tagsPosition = position;
			initTags();
		}
	}

	/**
	 * Builds the same "->" path as updateDays, for example "A->X->P", without touching the tags;
	 * the third level is added only when a second level exists.
	 */
	public String getType() {
		int yPos = year.getCurrentItem();
		selectDate = parentItem[yPos];
		if (childItem != null && childItem.length > 0) {
			int mPos = month.getCurrentItem();
			selectDate = selectDate + "->" + childItem[mPos];
			if (dayItem != null && dayItem.length > 0) {
				selectDate = selectDate + "->" + dayItem[day.getCurrentItem()];
			}
		}

		return selectDate;
	}

	/**
	 * Joins the IDs along the chosen path; for example IDs 3, 7 and 12 give "3,7,12". This needs
	 * listProduct to be non-null.
	 */
	public String getLinkID() {
		int yearId = year.getCurrentItem();
		String link = String.valueOf(listProduct.get(yearId).getID());
		if (childItem != null && childItem.length > 0) {
			int monthId = month.getCurrentItem();
			link += "," + listProduct.get(yearId).getListPList().get(monthId).getID();
			if (dayItem != null && dayItem.length > 0) {
				int dayId = day.getCurrentItem();
				link += "," + listProduct.get(yearId).getListPList().get(monthId).getListPList().get(dayId).getID();
			}
		}
		return link;
	}

	/**
	 * In product mode this returns the second-level ID, so the selected product must have
	 * children. In flat mode it returns the top-level ID.
	 */
	public int getSelectedId() {
		int id = 0;

		if (listProduct != null && listProduct.size() > 0) {
			ProductT pt = listProduct.get(year.getCurrentItem());
			ProductT tp = pt.getListPList().get(month.getCurrentItem());
			id = tp.getID();
		} else {
			Type tp = listGroup.get(year.getCurrentItem());
			id = tp.getID();
		}
		return id;
	}

	/**
	 * In product mode this matches typeId, then typeId2 and typeId3 level by level, and stops at
	 * the first match; id is used only in flat mode. With no match, the wheels keep their
	 * positions.
	 */
	public void setSelected(int id, int typeId, int typeId2, int typeId3) {
		Log.d(TAG, "id:" + id + "--" + typeId + "----" + typeId2 + "------" + typeId3);
		int index = 0;
		if (listProduct != null && listProduct.size() > 0) {
			for (ProductT pt : listProduct) {
				if (typeId == pt.getID()) {
					year.setCurrentItem(index);
					int monthindex = 0;
					if (childItem != null && childItem.length > 0) {
						for (ProductT pt2 : listProduct.get(index) .getListPList()) {
							if (typeId2 == pt2.getID()) {
								month.setCurrentItem(monthindex);
								int dayindex = 0;
								if (dayItem != null && dayItem.length > 0) {
									for (ProductT pt3 : listProduct.get(index).getListPList().get(monthindex) .getListPList()) {
										if (typeId3 == pt3.getID()) {
											day.setCurrentItem(dayindex);
											return;
										}
										dayindex++;
									}
								}
								return;
							}
							monthindex++;
						}
					}
					return;
				}
				index++;
			}
		} else {
			for (Type tp : listGroup) {
				if (id == tp.getID()) {
					Log.d(TAG, "id:" + id + "---- index" + index);
					year.setCurrentItem(index);
					return;
				}
				index++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			clickListener.onCancel();
			break;
		case R.id.submit:
			clickListener.onConfirm();
			break;
		}
		// Runs after either callback, which also triggers the alpha restore.
		dismiss();

	}

	/**
	 * Adapter for the wheels, showing items in a serif typeface.
	 */
	private class DateNumericAdapter extends ArrayWheelAdapter {
		// Index of last requested item
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context context, String[] items) {
			super(context, items);
			// Text size 22 for every wheel.
			setTextSize(22);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Remembers the index most recently asked for.
			currentItem = index;
			return super.getItemText(index);
		}
	}

	/**
	 * onConfirm is called for the submit button and onCancel for the cancel button, each before
	 * the popup is dismissed.
	 */
	public interface OnDialogListener {
		void onConfirm();

		void onCancel();
	}
}
