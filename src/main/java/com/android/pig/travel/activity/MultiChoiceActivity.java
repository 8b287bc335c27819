/*
 * Lets the user pick several options of an itinerary item as tags and saves the choice. The
 * inherited item supplies the title, the options, the stored values as a JSON list and an optional
 * maximum. initTags builds one text view per option and preselects the stored values. The
 * toolbar's right button saves the selected options' values as JSON, together with their titles
 * joined for display.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiChoiceActivity extends EditUserIntoItemActivity {
	private TagFlowLayout tagLayout;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_multi_choice;
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		super.onInitView(savedInstanceState);
		tagLayout = (TagFlowLayout) findViewById(R.id.tag_container);
		// With no item, neither the title nor the tags are set, though the right button is still
		// wired.
		if (item != null) {
			setToolbarTitle(item.title);
			initTags(item);
		}

		setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					submitSelection();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initTags(ItineraryItem item) {
		try {
			com.colin.library.flowlayout.TagAdapter<ItineraryItemOption> tagAdapter = new com.colin.library.flowlayout.TagAdapter<ItineraryItemOption>(item.itineraryItemOptions) {

				@Override
				public View getView(FlowLayout parent, int position, ItineraryItemOption o) {
					TextView tv = (TextView) LayoutInflater.from(MultiChoiceActivity.this).inflate(
							R.layout.layout_multi_choice_tag_view, tagLayout, false);
					tv.setText(o.title);
					return tv;
				}
			};
			tagLayout.setAdapter(tagAdapter);

			// preselect the options whose values are already stored in the item
			Set<Integer> preSelectSets = new HashSet<>();
			List<String> preDatas = JsonUtil.fromJsonList(item.value);
			if (preDatas != null) {
				// An option index is preselected when its value equals any stored value. For
				// example, stored [b] over options a, b, c selects index 1. Stored values with no
				// matching option are ignored.
				for (int i = 0, len = item.itineraryItemOptions.size(); i < len; i++) {
					ItineraryItemOption tag = item.itineraryItemOptions.get(i);
					for (String preData : preDatas) {
						if (tag.value.equals(preData)) {
							preSelectSets.add(i);
							break;
						}
					}
				}
			}

			if (preSelectSets.size() > 0) {
				tagAdapter.setSelectedList(preSelectSets);
			}
			// A null or non-positive maxLength sets no selection limit here.
			if (item.maxLength != null && item.maxLength > 0) {
				tagLayout.setMaxSelectCount(item.maxLength);
			}

			tagLayout.a(new TagFlowLayout.a_2() {
				@Override
				public void a(int selectSize) {
					ToastUtil.showToastOnUi(getResources().getString(R.string.tag_over_size_tips, selectSize));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submitSelection() {
		Set<Integer> tags = tagLayout.getSelectedList();
		// With nothing selected, nothing is saved. Otherwise values and titles follow the set's
		// iteration order: indices {0, 2} with titles A and C give the display text A、C.
		if (tags != null && tags.size() > 0) {
			List<String> tagNames = new ArrayList<>();
			StringBuilder names = new StringBuilder();
			for (Integer integer : tags) {
				tagNames.add(item.itineraryItemOptions.get(integer).value);
				if (names.length() > 0) {
					names.append("、");
				}
				names.append(item.itineraryItemOptions.get(integer).title);
			}
			saveItem(JsonUtil.toJson(tagNames), names.toString());
		}
	}

}
