/*
 * Collects colors and sizes for a product listing. Colors typed into colorEditText are kept in
 * insertion order in colors and mirrored newest-first in displayColors for the grid adapter. They
 * are also saved to shared preferences as one space-separated string. Sizes arrive as a map in the
 * "up" intent extra and are shown by TagliaListAdapter. Each list has an edit icon: the first tap
 * puts its adapter into selection mode, the second removes whatever the adapter reported through
 * setSelectedColors or setTagliaSelection. The grid shows twelve colors until show-all raises the
 * limit to twenty-four, which is also the most that can be added.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.upload.CloudStoreEditApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 添加颜色和尺码
 * 
 * 
 */
public class AddColorAndTagliaActivity extends BaseActivity implements
		View.OnClickListener, ColorPickListener, TagliaSelectListener {

	TextView addColorTextView;
	private EditText colorEditText;
	private TextView emptyColorText;
	private GridView colorGridView;
	ListView colorListView;
	private LinearLayout showAllView;
	private ImageView compileColorImg;
	TextView showSizeText;
	ImageView compileColorImg2;
	private ColorGridAdapter colorAdapter;
	TagliaListAdapter tagliaAdapter;
	private TagliaDialogFragment tagliaDialog;
	private CloudStoreEditApi editApi;
	SharedPreferences preferences;

	/**
	 * Number of colors the grid adapter shows: 12 at first, 24 after show-all is tapped. This code
	 * never lowers it again.
	 */
	private int visibleColorCount = 12;
	/**
	 * Colors in the order they were added. displayColors holds the same entries reversed, so
	 * adding red then blue gives colors [red, blue] and displayColors [blue, red].
	 */
	ArrayList<String> colors = new ArrayList<String>();

	private ArrayList<String> displayColors = new ArrayList<String>();

	/**
	 * Replaced by the adapter through setSelectedColors. Its entries are removed from both lists
	 * when delete mode is left.
	 */
	private ArrayList<String> selectedColors = new ArrayList<String>();

	HashMap<String, ArrayList<String>> tagliaMap = new HashMap<>();
	/**
	 * Maps a row position in the size list to the sizes checked in that row. It is cleared after
	 * each deletion pass.
	 */
	HashMap<Integer, ArrayList<String>> tagliaSelections = new HashMap<>();
	/**
	 * Inverted flag: true means the color grid is in normal mode. Each toggle builds the adapter
	 * with the old value, which equals the new !deleteMode.
	 */
	private boolean deleteMode = true;
	boolean tagliaDeleteMode = false;
	/**
	 * Holds the value deleteMode had before the last toggle, which is the flag the current grid
	 * adapter was built with. Show-all uses it so the rebuilt grid keeps the same mode.
	 */
	private boolean wasDeleteMode = false;
	TagliaSelectListener callback = this;

	@SuppressWarnings("unchecked")
	final void initViews() {
		colorEditText = (EditText) findViewById(R.id.add_color_edit);
		addColorTextView = (TextView) findViewById(R.id.add_color_textview);
		emptyColorText = (TextView) findViewById(R.id.empty_color_text);
		colorGridView = (GridView) findViewById(R.id.colorGridView);
		showAllView = (LinearLayout) findViewById(R.id.show_all_view);
		compileColorImg = (ImageView) findViewById(R.id.compile_color_img);
		colorListView = (ListView) findViewById(R.id.color_list_view);
		showSizeText = (TextView) findViewById(R.id.show_size_text);
		compileColorImg2 = (ImageView) findViewById(R.id.compile_color_img2);

		// The launching intent must carry extras holding a serializable map under "up"; without
		// it, the tagliaMap.size() call below throws.
		tagliaMap = (HashMap<String, ArrayList<String>>) getIntent()
				.getExtras().getSerializable("up");

		// 颜色尺码适配
		tagliaAdapter = new TagliaListAdapter(this, tagliaMap, !deleteMode,this);
		colorListView.setAdapter(tagliaAdapter);
		displayColors.addAll(colors);
		colorAdapter = new ColorGridAdapter(this,
				displayColors, visibleColorCount, !deleteMode,this);
		Collections.reverse(colors);
		colorGridView.setAdapter(colorAdapter);

		if (colors.size() > 0) {
			compileColorImg.setVisibility(View.VISIBLE);
			emptyColorText.setVisibility(View.GONE);
			colorGridView.setVisibility(View.VISIBLE);

		}
		// The show-all link appears only when there are more colors than the 12 shown at first.
		if (colors.size() > 12) {
			showAllView.setVisibility(View.VISIBLE);
		} else {
			showAllView.setVisibility(View.GONE);

		}
		// 尺码
		if (tagliaMap.size() > 0) {
			compileColorImg2.setVisibility(View.VISIBLE);
			showSizeText.setVisibility(View.GONE);
			colorListView.setVisibility(View.VISIBLE);
		}

		addColorTextView.setOnClickListener(this);
		showAllView.setOnClickListener(this);
		compileColorImg.setOnClickListener(this);
		compileColorImg2.setOnClickListener(this);
		colorEditText.setOnFocusChangeListener(new ColorEditFocusListener(this));

	}

	/** 显示店铺的颜色，最新的在前 */
	final void showColors() {
		displayColors.clear();
		displayColors.addAll(colors);
		Collections.reverse(displayColors);
		colorAdapter.notifyDataSetChanged();
		if (colors.size() > 0) {
			compileColorImg.setVisibility(View.VISIBLE);
			emptyColorText.setVisibility(View.GONE);
			colorGridView.setVisibility(View.VISIBLE);
		}
		// Hidden once the grid already shows 24, so show-all can be used only once.
		showAllView.setVisibility(colors.size() > 12 && visibleColorCount != 24 ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void showTagliaDialog(String color) {
		TagliaCallback tagliaData = new TagliaCallback(this);
		// Always null at this point, because it is reset after every show. Each call therefore
		// builds a new fragment with this color and a fresh TagliaCallback in its arguments.
		if (tagliaDialog == null) {
			tagliaDialog = new TagliaDialogFragment();
			
			Bundle bundle = new Bundle();
			bundle.putString("Color", color);
			
			ArrayList<TagliaCallback> list = new ArrayList<>();
			list.add(tagliaData);
			bundle.putSerializable("taglia", list);
			
			tagliaDialog.setArguments(bundle);
		}
		tagliaDialog.show(getSupportFragmentManager(), "taglia");
		tagliaDialog = null;

	}

	@Override
	public final void setSelectedColors(ArrayList<String> colors) {
		selectedColors = colors;

	}

	@Override
	public final void setTagliaSelection(ArrayList<String> tagliaSelection,
			int position) {
		// A later selection for the same position replaces the earlier one.
		tagliaSelections.put(position, tagliaSelection);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_color_textview:
			// Trims and then strips every space, so " dark red " becomes "darkred". An empty
			// result does nothing.
			String color = colorEditText.getText().toString().trim()
					.replaceAll(" ", "");
			if (!TextUtils.isEmpty(color)) {
				compileColorImg.setVisibility(View.VISIBLE);
				emptyColorText.setVisibility(View.GONE);
				colorGridView.setVisibility(View.VISIBLE);
				colorEditText.setText("");
				// The field is cleared before this check, so text typed while 24 colors exist is
				// discarded, even if it repeats an existing color.
				if (colors.size() >= 24) {
					ToastUtils.showToast(this, "已满24个颜色，请删除后再添加");
					return;
				}
				// A duplicate is not added again, but the lists and preferences below are still
				// refreshed.
				if (!colors.contains(color)) {
					colors.add(color);
				}
				if (colors.size() > 12 && visibleColorCount != 24) {
					showAllView.setVisibility(View.VISIBLE);
				} else {
					showAllView.setVisibility(View.GONE);
				}
				displayColors.clear();
				displayColors.addAll(colors);
				Collections.reverse(displayColors);
				if (colorAdapter != null) {
					colorAdapter.notifyDataSetChanged();
				}
				// Each color is prefixed with a space, newest first, so colors [red, blue] are
				// saved as " blue red". commit writes synchronously.
				String color_list = "";
				for (String s : displayColors) {
					color_list += " " + s;
				}
				preferences.edit()
						.putString("addcolorandtagliaactivity_color", color_list)
						.commit();
			}
			break;
		case R.id.compile_color_img:
			// Leaving delete mode: selected colors are removed from both lists, and the grid is
			// rebuilt in normal mode with the edit icon.
			if (!deleteMode) {//是编辑删除模式
				displayColors.removeAll(selectedColors);
				colors.removeAll(selectedColors);
				compileColorImg.setBackgroundResource(R.drawable.icon_publish_edit_color_size);
				colorAdapter = new ColorGridAdapter(this, displayColors, visibleColorCount, deleteMode, this);
				colorGridView.setAdapter(colorAdapter);
				if (colors.size() <= 0) {
					compileColorImg.setVisibility(View.GONE);
					emptyColorText.setVisibility(View.VISIBLE);
					colorGridView.setVisibility(View.GONE);
				}

				String color_data = "";
				for (String s : displayColors) {
					color_data += " " + s;
				}
				preferences.edit()
						.putString("addcolorandtagliaactivity_color", color_data)
						.commit();
			}
			else {
				// Entering delete mode: the grid is rebuilt with the flag true so it offers
				// selection, and the icon switches to delete.
				compileColorImg.setBackgroundResource(R.drawable.icon_publish_delete_color_size);
				colorAdapter = new ColorGridAdapter(this, displayColors, visibleColorCount, deleteMode,this);
				colorGridView.setAdapter(colorAdapter);
			}
			wasDeleteMode = deleteMode;
			deleteMode = !deleteMode;
			break;
		case R.id.compile_color_img2:
			if (tagliaDeleteMode) {
				// Keys are copied in the map's iteration order before anything is removed, so each
				// selected position keeps pointing at the same key through the loop. For example,
				// a selection at position 1 removes those sizes from the second key's list.
				ArrayList<String> keys = new ArrayList<>();
				for(String key : tagliaMap.keySet()){
					keys.add(key);
				}
				for(int i  :tagliaSelections.keySet()){
					ArrayList<String> sizes = tagliaSelections.get(i);
					if(sizes != null){
						tagliaMap.get(keys.get(i)).removeAll(sizes);
						// A key whose size list becomes empty is dropped from the map. The copied
						// keys list is not changed, so later indexes still resolve.
						if(tagliaMap.get(keys.get(i)).size() <= 0){
							tagliaMap.remove(keys.get(i));
						}
					}
				}
				tagliaSelections.clear();
				if (tagliaMap.size() <= 0) {
					compileColorImg2.setVisibility(View.GONE);
					showSizeText.setVisibility(View.VISIBLE);
					colorListView.setVisibility(View.GONE);
				}
				compileColorImg2.setBackgroundResource(R.drawable.icon_publish_edit_color_size);
				// Built while tagliaDeleteMode is still true, so the adapter gets false and shows
				// normal mode. The else branch passes true to enter selection mode.
				tagliaAdapter = new TagliaListAdapter(this, tagliaMap,!tagliaDeleteMode, this);
				colorListView.setAdapter(tagliaAdapter);
			}
			else {
				compileColorImg2.setBackgroundResource(R.drawable.icon_publish_delete_color_size);
				tagliaAdapter = new TagliaListAdapter(this, tagliaMap, !tagliaDeleteMode,this);
				colorListView.setAdapter(tagliaAdapter);
			}
			tagliaDeleteMode = !tagliaDeleteMode;
			break;
		case R.id.show_all_view:
			// Raising the limit to 24 and rebuilding the adapter shows every stored color.
			visibleColorCount = 24;
			colorAdapter = new ColorGridAdapter(this,
					displayColors, visibleColorCount, wasDeleteMode,this);
			colorGridView.setAdapter(colorAdapter);
			showAllView.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_color_taglia);
		editApi = new CloudStoreEditApi(this);
		// Colors are persisted in this private preference file under the key written in onClick.
		preferences = getSharedPreferences("hh", MODE_PRIVATE);

		// Started before initViews creates the adapters; onDestroy cancels it if it is still
		// pending.
		editApi.getStoreCustomSpec("", new StoreCustomSpecCallback(this));

		// The built-in action bar is hidden, and the layout's own title views are used instead.
		getTopBar().hideActionBar();
		TextView title_center = (TextView) findViewById(R.id.title_center_text);
		TextView title_right = (TextView) findViewById(R.id.title_right_text);
		ImageView title_return = (ImageView) findViewById(R.id.title_return_icon);

		title_center.setText("添加颜色/尺码");
		title_right.setText("完成");

		title_right.setOnClickListener(new CompleteClickListener(this));
		title_return.setOnClickListener(new ReturnClickListener(this));
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pending spec requests are cancelled before super.onDestroy runs.
		editApi.cancelRequests();
		super.onDestroy();
	}
}
