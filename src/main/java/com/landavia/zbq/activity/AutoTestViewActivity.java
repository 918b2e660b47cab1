/*
 * Shows the string array passed as "brand" in a list and narrows it as the user types. Every text
 * change reruns filter, which refills the shown list that the adapter displays. A tap returns the
 * name at that position of shown as "brand_name". Because the adapter is built over shown itself,
 * tapped positions index the filtered list, not the full array.
 */
package com.landavia.zbq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.landavia.zbq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand picker: lists the "brand" names, filtered by what is typed; a tapped name goes back as
 * "brand_name".
 */
public class AutoTestViewActivity extends Activity {

	private String[] brands;
	/**
	 * Backing list of the adapter; filter clears and refills this same instance, so it must not be
	 * reassigned or the adapter would keep drawing the old list.
	 */
	private List<String> shown = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autotest);
		brands = getIntent().getStringArrayExtra("brand");
		EditText filterEdit = (EditText) findViewById(R.id.filter_edit);
		ListView listView = (ListView) findViewById(R.id.country_lvcountry);
		adapter = new ArrayAdapter<String>(this, R.layout.autotest_item, R.id.title, shown);
		listView.setAdapter(adapter);
		// An empty filter matches every name, so the list starts with all brands.
		filter("");
		filterEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString().trim());
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("brand_name", shown.get(position)));
				finish();
			}
		});
	}

	private void filter(String text) {
		shown.clear();
		for (String brand : brands) {
			// Case-insensitive substring test: typing "ab" keeps both "Cabo" and "ABC".
			if (brand.toLowerCase().contains(text.toLowerCase())) {
				shown.add(brand);
			}
		}
		// Needed because shown was changed in place; without it the ListView would keep drawing
		// stale rows.
		adapter.notifyDataSetChanged();
	}
}
