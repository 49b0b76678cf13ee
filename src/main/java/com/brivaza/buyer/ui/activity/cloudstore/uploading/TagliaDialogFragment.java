package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Picks the sizes of one colour (argument "Color"). The offered sizes are the store's sizes kept
 * in the "hh" preferences under "tagliafragment_size" (space before each size); a size typed in is
 * added to them. The pick goes to the TagliaCallback in the argument "taglia".
 */
public class TagliaDialogFragment extends DialogFragment implements View.OnClickListener,
		DialogInterface.OnClickListener {

	private static final String KEY_SIZE = "tagliafragment_size";

	private SharedPreferences preferences;
	private final ArrayList<String> sizes = new ArrayList<String>();
	private ArrayAdapter<String> sizeAdapter;
	private ListView sizeList;
	private EditText sizeInput;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		preferences = getActivity().getSharedPreferences("hh", Context.MODE_PRIVATE);
		for (String size : preferences.getString(KEY_SIZE, "").split(" ")) {
			if (size.length() > 0) {
				sizes.add(size);
			}
		}
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout inputRow = new LinearLayout(getActivity());
		sizeInput = new EditText(getActivity());
		sizeInput.setHint("添加尺码");
		inputRow.addView(sizeInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button addButton = new Button(getActivity());
		addButton.setText("添加");
		addButton.setOnClickListener(this);
		inputRow.addView(addButton);
		layout.addView(inputRow);
		sizeList = new ListView(getActivity());
		sizeList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		sizeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, sizes);
		sizeList.setAdapter(sizeAdapter);
		layout.addView(sizeList);
		return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString("Color"))
				.setView(layout).setPositiveButton("确定", this).setNegativeButton("取消", null).create();
	}

	/** "添加": a new size (spaces removed) joins the store's sizes and is ticked. */
	@Override
	public void onClick(View v) {
		String size = sizeInput.getText().toString().replace(" ", "");
		sizeInput.setText("");
		if (size.length() == 0 || sizes.contains(size)) {
			return;
		}
		sizes.add(size);
		sizeAdapter.notifyDataSetChanged();
		sizeList.setItemChecked(sizes.size() - 1, true);
		StringBuilder saved = new StringBuilder();
		for (String s : sizes) {
			saved.append(' ').append(s);
		}
		preferences.edit().putString(KEY_SIZE, saved.toString()).commit();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArrayList<String> picked = new ArrayList<String>();
		for (int i = 0; i < sizes.size(); i++) {
			if (sizeList.isItemChecked(i)) {
				picked.add(sizes.get(i));
			}
		}
		ArrayList<TagliaCallback> callbacks = (ArrayList<TagliaCallback>) getArguments().getSerializable("taglia");
		// The page may have been recreated since the dialog was shown.
		callbacks.get(0).activity = (AddColorAndTagliaActivity) getActivity();
		callbacks.get(0).onTagliaSelected(getArguments().getString("Color"), picked);
	}
}
