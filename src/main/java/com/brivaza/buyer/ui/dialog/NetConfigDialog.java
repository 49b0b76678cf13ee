/*
 * Shows a list of choices inside a FramedDialog. setItems copies the choices into an internal
 * list, and createView hands that list to an ArrayAdapter, so the items set before the view is
 * created are the ones shown. Plain strings show their toString text. NetConfigItem entries show
 * their value and, when the color is non-zero, that color. A tap dismisses the dialog and then
 * reports the position.
 */
package com.brivaza.buyer.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从屏幕底端弹出的选项列表对话框. 选项是字符串或 NetConfigItem, 点击一项后关闭并通知监听器.
 */
public final class NetConfigDialog extends FramedDialog implements AdapterView.OnItemClickListener {

	private final List<Object> items = new ArrayList<Object>();
	private ItemSelectListener listener;

	public NetConfigDialog(Context context) {
		super(context, (byte) 0);
	}

	public NetConfigDialog setItems(List<?> items) {
		this.items.clear();
		// The caller's list is copied rather than kept, so later changes to it do not reach the
		// dialog; a null list throws.
		this.items.addAll(items);
		return this;
	}

	public NetConfigDialog setItems(String... items) {
		return setItems(Arrays.asList(items));
	}

	public NetConfigDialog setItemSelectListener(ItemSelectListener listener) {
		this.listener = listener;
		return this;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createView(ViewGroup container) {
		ListView listView = (ListView) getLayoutInflater().inflate(R.layout.dialog_list, null);
		listView.setAdapter(new ArrayAdapter<Object>(getContext(), R.layout.dialog_list_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Passing null instead of convertView builds every row fresh, so a color set for a
				// NetConfigItem row never carries over to a plain row.
				TextView view = (TextView) super.getView(position, null, parent);
				Object item = getItem(position);
				if (item instanceof NetConfigItem) {
					NetConfigItem configItem = (NetConfigItem) item;
					view.setText(configItem.getText());
					if (configItem.color != 0) {
						view.setTextColor(configItem.color);
					}
				}
				return view;
			}
		});
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if (listener != null) {
			// The position indexes the items exactly as they were set.
			listener.onItemSelected(position);
		}
	}
}
