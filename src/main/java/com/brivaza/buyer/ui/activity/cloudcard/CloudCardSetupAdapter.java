/*
 * Row adapter for the card setup screen that reads and edits activity.cardLevels in place. Each
 * row's watchers and click handlers close over that row's level object. A delete removes the level
 * from the shared list, re-enables the add button and redraws the rows.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudcard_info.CloudSet;

/**
 * One row per card level: name, discount, upgrade amount and the free-shipping switch. Edits go
 * straight into the level and set the edited view's tag to 1 (0 when bound). At most five levels;
 * the last remaining level cannot be deleted.
 */
final class CloudCardSetupAdapter extends BaseAdapter {

	final CloudCardSetupActivity activity;

	CloudCardSetupAdapter(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the shared list every time, so changes made by CardDetailsListener or by a delete
		// show after notifyDataSetChanged.
		return activity.cardLevels.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cardLevels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are few, so each bind inflates a fresh row and its watchers belong to it alone.
		View view = LayoutInflater.from(activity).inflate(R.layout.item_cloudcard_setup, parent, false);
		// Every handler in this row captures this object, so edits reach the right level even if
		// positions shift.
		final CloudSet.CardExtendsEntity level = activity.cardLevels.get(position);
		TextView levelView = (TextView) view.findViewById(R.id.tv_provide);
		final EditText nameInput = (EditText) view.findViewById(R.id.et_name);
		final EditText discountInput = (EditText) view.findViewById(R.id.et_discount);
		final EditText rmbInput = (EditText) view.findViewById(R.id.et_rmb);
		final TextView shippingSwitch = (TextView) view.findViewById(R.id.item_myswitch);
		TextView deleteView = (TextView) view.findViewById(R.id.tv_delete);

		// Labels come from the position, so after a delete the levels below are renumbered:
		// deleting 等级2 of three makes the old 等级3 read 等级2.
		levelView.setText("等级" + (position + 1));
		nameInput.setText(level.getName());
		discountInput.setText(level.getDiscount());
		rmbInput.setText(level.getUpgrade_money());
		shippingSwitch.setBackgroundResource("1".equals(level.getIs_free_shipping())
				? R.drawable.control_on : R.drawable.control_off);
		// The watchers are added only after the texts are set, so binding does not fire them; tags
		// start at 0 and a user change sets 1.
		nameInput.setTag(0);
		discountInput.setTag(0);
		rmbInput.setTag(0);
		shippingSwitch.setTag(0);

		nameInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Each change, including clearing the field, writes the whole text into the level, so
			// an empty field stores "".
			public void afterTextChanged(Editable s) {
				level.setName(s.toString());
				nameInput.setTag(1);
			}
		});
		discountInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Stored as typed, with no parsing or range check here.
				level.setDiscount(s.toString());
				discountInput.setTag(1);
			}
		});
		rmbInput.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				level.setUpgrade_money(s.toString());
				rmbInput.setTag(1);
			}
		});
		shippingSwitch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any value other than "1", including null, counts as off, so the first tap turns
				// shipping on and stores "1".
				boolean free = !"1".equals(level.getIs_free_shipping());
				level.setIs_free_shipping(free ? "1" : "0");
				shippingSwitch.setBackgroundResource(free ? R.drawable.control_on : R.drawable.control_off);
				shippingSwitch.setTag(1);
			}
		});
		// Hidden when only one level is left; the size check in the click handler enforces the
		// same rule.
		deleteView.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
		deleteView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (activity.cardLevels.size() > 1) {
					// Removes by object rather than by index, so it takes out the level this row
					// was bound to.
					activity.cardLevels.remove(level);
					// After a delete the count is below five, so adding is allowed again.
					activity.addButton.setVisibility(View.VISIBLE);
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}
}
