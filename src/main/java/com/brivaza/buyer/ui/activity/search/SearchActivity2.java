/*
 * Search screen that takes a keyword and then either opens goods or shop results itself or hands
 * the keyword back to its caller, as the is_goto_activity extra decides. onCreate builds the
 * state-managed layout, wires the goods and shop tabs, places the search bar in the top bar, and
 * sets up the history list with its footer and the hot-category grid. It then starts loading hot
 * categories. searchType 0 means goods and 1 means shop, for the tabs, the result intent and
 * openSearchResults alike. The helper listeners, adapters and task in this package read and write
 * the package-visible fields directly.
 */
package com.brivaza.buyer.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsCategoryApi;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.category.CategorySecendModle;
import com.brivaza.buyer.model.search.SearchHistory;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopListActivity2;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity2 extends BaseActivity implements View.OnClickListener {
	private LinearLayout goodsTab, shopTab;
	private ListView historyListView;
	private ImageView closeImage;
	private GoodsCategoryApi categoryApi;
	private TextView searchButton;
	/**
	 * Footer under the history list that acts both as the clear-history button and as the
	 * empty-history label.
	 */
	TextView clearDataText;
	private GridView hotGrid;
    ViewStateManager viewStateManager;
    /**
     * Shared by reference with historyAdapter, so the shown code clears and refills it in place
     * and never reassigns it.
     */
    List<SearchHistory> searchHistories = new ArrayList<SearchHistory>();
    SearchHistoryAdapter historyAdapter;
    EditText searchInput;
    /**
     * SearchCategoryResponseListener replaces this list outright; SearchHotAdapter reads it
     * through the activity on each call, so it sees the new list.
     */
    ArrayList<CategorySecendModle> hotCategories = new ArrayList<CategorySecendModle>();
    Context context;
    /**
     * When true, a chosen keyword opens results here; when false, it is returned to the caller
     * through setResult.
     */
    boolean gotoActivity;
    SearchHotAdapter hotAdapter;
    int searchType;
    private AccountManager accountManager;

    /**
     * Defaults to a goods search that returns the keyword to the caller instead of opening
     * results.
     */
    public static Intent createIntent(Context context)
    {
        return createIntentForType(context, 0, false);
    }

	public static Intent createIntentForType(Context context, int search_type, boolean isActivity) {
		Intent intent = new Intent(context, SearchActivity2.class);
        // Passing -1 leaves the extra out, so onCreate falls back to 0, a goods search.
        if (-1 != search_type) {
            intent.putExtra("searchtype", search_type);
        }
		intent.putExtra("is_goto_activity", isActivity);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		viewStateManager = new StateViewBuilder(this).build();
		viewStateManager.setRetryListener(new SearchRetryListener(this));
		setContentView(viewStateManager.createContentView(R.layout.activity_search2));
		this.goodsTab = ((LinearLayout) findViewById(R.id.goodslist_tab_good_textview_layout));
		this.shopTab = ((LinearLayout) findViewById(R.id.goodslist_tab_shop_textview_layout));
		this.goodsTab.setSelected(true);
		this.goodsTab.setOnClickListener(this);
		this.shopTab.setOnClickListener(this);
		ActionBarHelper topBar = getTopBar();
		topBar.setLeftVisible(false);
		// Read after the goods tab is marked selected; an absent extra gives 0.
		searchType = getIntent().getIntExtra("searchtype", 0);
		gotoActivity = getIntent().getBooleanExtra("is_goto_activity", false);
		hotGrid = (GridView) findViewById(R.id.gridview_search_hot);
		hotAdapter = new SearchHotAdapter(this);
		hotGrid.setColumnWidth(3);
		hotGrid.setAdapter(hotAdapter);
		View titleView = getLayoutInflater().inflate(R.layout.search_bar, null);
		searchButton = (TextView) titleView.findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		searchInput = (EditText) titleView.findViewById(R.id.search_input);
		searchInput.requestFocus();
		// Limits input to the characters in the listed ranges: printable ASCII, general
		// punctuation, CJK symbols and punctuation, the common CJK ideograph block, and halfwidth
		// and fullwidth forms.
		TextFilterUtils.addInputFilter(searchInput, new MatchingCharsInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		closeImage = ((ImageView) titleView.findViewById(R.id.close_image));
		closeImage.setOnClickListener(this);
		closeImage.setVisibility(View.GONE);
		topBar.setTitleView(titleView);
		historyListView = ((ListView) findViewById(R.id.search_history_list));
		View listFooter = getLayoutInflater().inflate(R.layout.activity_search_clear_data, null);
		clearDataText = ((TextView) listFooter.findViewById(R.id.activity_clear_datas));
		clearDataText.setOnClickListener(this);
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers.
		historyListView.addFooterView(listFooter);
		historyAdapter = new SearchHistoryAdapter(this, searchHistories);
		historyAdapter.notifyDataSetChanged();
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new SearchHistoryClickListener(this));
		accountManager = AccountManager.getInstance();
		hotGrid.setOnItemClickListener(new SearchCategoryClickListener(this));
		loadHotCategories();
	}

	final void loadHotCategories() {
		viewStateManager.showLoading();
		this.categoryApi = new GoodsCategoryApi(this.context);
		// SearchCategoryResponseListener later switches the state view to content or error, and
		// SearchRetryListener calls this method again on retry.
		this.categoryApi.loadIndexCategories(new SearchCategoryResponseListener(this));
	}

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.goodslist_tab_good_textview_layout) {
            this.goodsTab.setSelected(true);
            this.shopTab.setSelected(false);
            this.searchType = 0;
        } else if (id == R.id.goodslist_tab_shop_textview_layout) {
            this.shopTab.setSelected(true);
            this.goodsTab.setSelected(false);
            this.searchType = 1;
        } else if (id == R.id.activity_clear_datas) {
            // Each entry is first deleted from local storage; only then is the shared list emptied
            // in place so that the adapter sees the change.
            for (SearchHistory history : this.searchHistories) {
                LocalDataStore.deleteSearchHistory(history);
            }
            this.searchHistories.removeAll(this.searchHistories);
            this.searchHistories.clear();
            this.historyAdapter.notifyDataSetChanged();
            // Turns the footer into the same empty-history label that SearchHistoryLoadTask shows
            // when no history is stored.
            this.clearDataText.setText("暂无搜索记录");
            this.clearDataText.setTextColor(Color.BLACK);
            this.clearDataText.setBackgroundResource(R.color.backgroundColor22);
        } else if (id == R.id.close_image) {
            this.searchInput.setText("");
        } else if (id == R.id.search_button) {
            // The search button only closes the screen; it neither returns nor searches a keyword.
            finish();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only after onCreate, so the history list is reloaded from
		// storage each time the screen returns.
		new SearchHistoryLoadTask(this).execute(new Void[0]);
	}

	/**
	 * Only sets the result; both callers finish the activity right after calling it.
	 */
	void returnKeyword(String keyword) {
		Intent intent = new Intent();
		intent.putExtra("key_word", keyword);
		intent.putExtra("search_type", this.searchType);
		// The caller reads key_word and search_type from the result.
		setResult(RESULT_OK, intent);
	}

	/**
	 * Users who are not logged in all share history stored under the id "0".
	 */
	final String getHistoryUserId() {
		return this.accountManager.isLoggedIn() ? this.accountManager.getUser().getUid() : "0";
	}

	public final void openSearchResults(String keyword, int type) {
		// Any type other than 0 or 1 opens nothing.
		switch (type) {
		case 0:
			startActivity(GoodsListActivity.createKeywordIntent(this, keyword, 1));
			break;
		case 1:
			startActivity(ShopListActivity2.newSearchIntent(this, keyword));
			break;
		}
	}
}
