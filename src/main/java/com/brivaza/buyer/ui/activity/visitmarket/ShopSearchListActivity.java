/*
 * Search screen for goods within one store: the top bar holds a filtered search box and the list
 * shows the store's goods categories loaded through GoodsApi. The package-private fields stay
 * reachable by the listener and callback objects created here, which receive this activity.
 * openGoodsList passes storeId, keyword and categoryId to ShopGoodsListActivity and closes this
 * screen.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsApi;
import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;

import java.util.ArrayList;

public class ShopSearchListActivity extends BaseActivity implements
		OnClickListener {

	public static String SEARCH_TEXT_EXTRA = "SEARCH_TEXEVIEW";

	public static String CATE_VALUE_EXTRA = "CATE_VALUE";

	public static String SHOW_MAIN_TEXT_EXTRA = "SHOW_MAIN_TEXTVIEW";

	private int storeId;

	private ImageView closeImage;

	private ListView listView;

	private CategoryAdapter listAdapter;

	ViewStateManager pageLayout;

	EditText searchInput;

	ArrayList<CategoryFirstModle> categories = new ArrayList<CategoryFirstModle>();

	/**
	 * 0 is the category ID sent by openGoodsList until something else sets it.
	 */
	int categoryId = 0;

	String keyword;

	private GoodsApi categoryLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new StateViewBuilder(this).build();
		pageLayout.setRetryListener(new ShopSearchRetryListener(this));
		setContentView(pageLayout
				.createContentView(R.layout.activitiy_shop_search_list));
		// The store ID comes from the "param_storeid" extra and defaults to 0 when absent.
		storeId = getIntent().getIntExtra("param_storeid", 0);
		this.listView = (ListView) findViewById(R.id.activity_shop_search_listid);
		View barView = getLayoutInflater().inflate(R.layout.search_bar2, null);
		getTopBar().setTitleView(barView);
		searchInput = (EditText) barView.findViewById(R.id.search_input);
		searchInput.requestFocus();
		// 只允许输入常用标点、中文及全角字符
		MatchingCharsInputFilter inputFilter = new MatchingCharsInputFilter(
				"[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*");
		TextFilterUtils.addInputFilter(searchInput, inputFilter);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		closeImage = (ImageView) barView.findViewById(R.id.close_image);
		closeImage.setOnClickListener(this);
		listAdapter = new CategoryAdapter(this);
		listView.setAdapter(listAdapter);
		loadCategories();
	}

	/**
	 * Always switches the page to its loading state, but requests categories only while the list
	 * is empty; the GoodsApi is created on first use and reused afterwards.
	 */
	final void loadCategories() {
		pageLayout.showLoading();
		if (categories == null || categories.isEmpty()) {
			if (categoryLoader == null) {
				categoryLoader = new GoodsApi(this);
			}
			categoryLoader.listStoreGoodsCategories(storeId,
					new SearchCategoryCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		categoryLoader.cancelRequests();
		super.onDestroy();
	}

	/**
	 * Finishing here means back from the goods list skips the search screen.
	 */
	protected final void openGoodsList() {
		startActivity(ShopGoodsListActivity.buildSearchIntent(this, storeId,
				keyword, categoryId));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_image:
			// The close icon only clears the text and leaves the category list as it is.
			this.searchInput.setText("");
			break;
		}
	}
}
