/*
 * Shows goods categories in four tabs (subcategories, styles, grades, regions) for a women's or
 * men's set picked with a radio group. Each tab has its own pull-to-refresh grid and adapter,
 * backed by list fields that the load listeners and grid listeners reach through this activity.
 * onCreate restores the last gender from preferences, builds the tabs and grids, then starts two
 * requests: categories through loadData and cities through loadCities. Switching gender saves the
 * choice, clears the lists and loads categories again. Tapping one of the five header slots opens
 * GoodsListActivity with the current sortType and genderType.
 */
package com.brivaza.buyer.ui.activity.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsCategoryApi;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.market.GoodsCategoryData.Levels;
import com.brivaza.buyer.model.market.GoodsCategoryData.Styles;
import com.brivaza.buyer.model.market.GoodsCategoryData.SubCategories;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.buyer.ui.category.GradeAdapter;
import com.brivaza.buyer.ui.category.RegionAdapter;
import com.brivaza.buyer.ui.category.StyleAdapter;
import com.brivaza.buyer.ui.category.SubCategoryAdapter;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * ClassName:CategoryActivity
 * </p>
 * <p>
 * Description:商品分类栏目，在该类中可以对商品进行分类搜索
 * </p>
 */
public class CategoryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * 搜索按钮
	 */
	private ImageView searchImageView;

	/**
	 * 分类选择
	 */
	private TextView chooseTextView;

	/**
	 * 男女选择
	 */
	private RadioGroup categoryGroup;

	/**
	 * 款式分类
	 */
	private TextView styleTextView;
	/**
	 * 等级分类
	 */

	private TextView gradeTextView;

	/**
	 * 地区分类
	 */
	private TextView addressTextView;

	/**
	 * 进度框
	 */
	LoadingDialog waitDialog;

	/**
	 * 商品分类grid头部
	 */
	View headerView;

	/**
	 * 上下文环境
	 */
	Context context;

	/**
	 * 分类选择GridView
	 */
	PullToRefreshHeaderGridView categoryGridView;
	/**
	 * 款式分类GridView
	 */
	PullToRefreshHeaderGridView hotTypeGridView;

	/**
	 * 等级分类
	 */
	PullToRefreshHeaderGridView gradeGridView;

	/**
	 * 地址分类
	 */
	PullToRefreshHeaderGridView addressGridView;

	/**
	 * 分类选择gridview适配器
	 */
	SubCategoryAdapter subCategoryAdapter;

	/**
	 * 款式选择适配器
	 */
	StyleAdapter styleAdapter;

	/**
	 * 等级选择适配器
	 */
	GradeAdapter gradeAdapter;

	/**
	 * 地区选择适配器
	 */
	RegionAdapter addressAdapter;

	/**
	 * 获取商品分类数据管理器
	 */
	private GoodsCategoryApi dataManager = null;

	/**
	 * 获取商品分类数据
	 */
	List<GoodsCategoryData> categories;

	/**
	 * 本地记录器
	 */
	private SharedPreferences preferences;

	/**
	 * 商品本地分类ID
	 */
	int categoryId = 1;

	/**
	 * 分类的人群性别
	 */
	int genderType = 0; // 0 女, 1 男

	/**
	 * 分类商品图片
	 */
	ArrayList<ImageView> subCategoryImages = new ArrayList<ImageView>();

	/**
	 * 分类商品名称
	 */
	ArrayList<TextView> subCategoryNames = new ArrayList<TextView>();

	/**
	 * 分类列表
	 */
	List<GoodsCategoryData.SubCategories> subCategories = new ArrayList<GoodsCategoryData.SubCategories>();
	/**
	 * The subcategories behind the five header slots; onClick reads indexes 0 to 4 from it and
	 * saveSelection clears it.
	 */
	List<GoodsCategoryData.SubCategories> headSubCategories = new ArrayList<GoodsCategoryData.SubCategories>();

	/**
	 * 款式列表
	 */
	List<Styles> styles = new ArrayList<Styles>();

	/**
	 * 等级列表
	 */

	List<Levels> levels = new ArrayList<Levels>();

	/**
	 * 地区列表
	 */
	List<GoodsCategoryData.Region> regions = new ArrayList<GoodsCategoryData.Region>();

	/**
	 * 推介搜索词条
	 */
	ArrayList<String> tags = new ArrayList<String>();

	/**
	 * 记录进入的是什么类目
	 */
	int sortType = 1;
	private Handler uiHandler = new Handler();

	/**
	 * 存放剩余大类里面的小类
	 */
	ArrayList<SubCategories> remainingSubCategories = new ArrayList<SubCategories>();

	/**
	 * 建立一个Tab标签
	 */
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();

	/**
	 * tabgridview的所有分类视图
	 */
	private ArrayList<PullToRefreshHeaderGridView> tabGridViews = new ArrayList<PullToRefreshHeaderGridView>();

	/**
	 * 请求次数
	 */
	int requestCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_category);
		// Preferences file "text". categoryId and genderType come from "cate" and "clothesId", the
		// keys saveSelection writes, and stay 1 and 0 (女) when the keys are absent.
		preferences = context.getSharedPreferences("text", Context.MODE_PRIVATE);
		if (preferences != null) {
			categoryId = preferences.getInt("cate", 1);
			genderType = preferences.getInt("clothesId", genderType);
		}
		dataManager = new GoodsCategoryApi(this);
		// 初始化标题栏
		ActionBarHelper actionBarHelper = getTopBar();
		actionBarHelper.setupLayout();
		actionBarHelper.hideActionBar();

		// 初始化等待框
		waitDialog = LoadingDialog.newDialog(this, null, getString(R.string.general_wait));
		waitDialog.show();

		// 分类商品视图
		categoryGroup = (RadioGroup) findViewById(R.id.category_group);
		((RadioButton) categoryGroup.getChildAt(preferences.getInt("clothesId", genderType)))
				.setChecked(true);
		// The listener is added after the saved button is checked, so restoring the selection does
		// not call onCheckedChanged, save the choice again or start a second load.
		categoryGroup.setOnCheckedChangeListener(this);

		// 四大分类的按钮
		chooseTextView = (TextView) findViewById(R.id.category_choose_textView);
		chooseTextView.setOnClickListener(this);

		styleTextView = (TextView) findViewById(R.id.category_stye_textView);
		styleTextView.setOnClickListener(this);

		gradeTextView = (TextView) findViewById(R.id.category_grade_textView);
		gradeTextView.setOnClickListener(this);

		addressTextView = (TextView) findViewById(R.id.category_address_textView);
		addressTextView.setOnClickListener(this);

		// tabViews and tabGridViews are parallel lists: index i in one is the same tab as index i
		// in the other, which selectTab depends on. A new tab must be added to both, in the same
		// order.
		tabViews.add(chooseTextView);
		tabViews.add(styleTextView);
		tabViews.add(gradeTextView);
		tabViews.add(addressTextView);

		searchImageView = (ImageView) findViewById(R.id.catigory_search_imageView);
		searchImageView.setOnClickListener(this);

		// 选中商品选择这一项
		chooseTextView.setSelected(true);

		// 自定义分组视图
		headerView = LayoutInflater.from(context).inflate(R.layout.category_selection_head_gridview, null);

		// 初始化子目录图片
		ImageView goodImage1 = (ImageView) headerView.findViewById(R.id.categrory_selection_imageview1);
		ImageView goodImage2 = (ImageView) headerView.findViewById(R.id.categrory_selection_imageview2);
		ImageView goodImage3 = (ImageView) headerView.findViewById(R.id.categrory_selection_imageview3);
		ImageView goodImage4 = (ImageView) headerView.findViewById(R.id.categrory_selection_imageview4);
		ImageView goodImage5 = (ImageView) headerView.findViewById(R.id.categrory_selection_imageview5);

		// 初始化子目录名称
		TextView goodTextView1 = (TextView) headerView.findViewById(R.id.categrory_selection_textview1);
		TextView goodTextView2 = (TextView) headerView.findViewById(R.id.categrory_selection_textview2);
		TextView goodTextView3 = (TextView) headerView.findViewById(R.id.categrory_selection_textview3);
		TextView goodTextView4 = (TextView) headerView.findViewById(R.id.categrory_selection_textview4);
		TextView goodTextView5 = (TextView) headerView.findViewById(R.id.categrory_selection_textview5);

		// Each slot goes to onClick, which maps layout1 to layout5 to headSubCategories indexes 0
		// to 4.
		headerView.findViewById(R.id.category_selection_head_gridview_layout1).setOnClickListener(this);

		headerView.findViewById(R.id.category_selection_head_gridview_layout2).setOnClickListener(this);

		headerView.findViewById(R.id.category_selection_head_gridview_layout3).setOnClickListener(this);

		headerView.findViewById(R.id.category_selection_head_gridview_layout4).setOnClickListener(this);

		headerView.findViewById(R.id.category_selection_head_gridview_layout5).setOnClickListener(this);

		// Index i in subCategoryImages and subCategoryNames is header slot i + 1; fillHeaderView
		// fills them in that order.
		subCategoryImages.add(goodImage1);
		subCategoryImages.add(goodImage2);
		subCategoryImages.add(goodImage3);
		subCategoryImages.add(goodImage4);
		subCategoryImages.add(goodImage5);

		subCategoryNames.add(goodTextView1);
		subCategoryNames.add(goodTextView2);
		subCategoryNames.add(goodTextView3);
		subCategoryNames.add(goodTextView4);
		subCategoryNames.add(goodTextView5);

		// Hidden until fillHeaderView finds more than four subcategories.
		headerView.setVisibility(View.GONE);

		// 初始化商品类别gridview
		categoryGridView = (PullToRefreshHeaderGridView) findViewById(R.id.category_gridView);
		// Added with isSelectable false, so the header is not a grid item and taps on it reach
		// only the slot listeners, never CategoryGridListener.
		categoryGridView.getRefreshableView().addHeaderView(headerView, null, false);
		// BOTH allows pulling from the top and the bottom; refreshGrid ends the refresh animation.
		categoryGridView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter also gets remainingSubCategories, which fillHeaderView fills with only the
		// real items, without padding.
		subCategoryAdapter = new SubCategoryAdapter(subCategories, context, remainingSubCategories);
		categoryGridView.setAdapter(subCategoryAdapter);
		categoryGridView.setOnItemClickListener(new CategoryGridListener(this));

		// 初始化热门款式gridview
		View emptyView = LayoutInflater.from(context).inflate(R.layout.item_headergridview_empty_lineview, null);
		hotTypeGridView = (PullToRefreshHeaderGridView) findViewById(R.id.category_hottype_gridView);
		hotTypeGridView.getRefreshableView().addHeaderView(emptyView);
		hotTypeGridView.setMode(PullToRefreshBase.Mode.BOTH);
		styleAdapter = new StyleAdapter(styles, context);
		hotTypeGridView.setAdapter(styleAdapter);
		hotTypeGridView.setOnItemClickListener(new StyleGridListener(this));

		// 初始化等级分类gridview
		View emptyView1 = LayoutInflater.from(context).inflate(R.layout.item_headergridview_empty_lineview, null);
		gradeGridView = (PullToRefreshHeaderGridView) findViewById(R.id.category_grade_gridView);
		gradeGridView.getRefreshableView().addHeaderView(emptyView1);
		gradeGridView.setMode(PullToRefreshBase.Mode.BOTH);
		gradeAdapter = new GradeAdapter(levels, context);
		gradeGridView.setAdapter(gradeAdapter);
		gradeGridView.setOnItemClickListener(new GradeGridListener(this));

		// 初始化地址分类gridview
		View emptyView2 = LayoutInflater.from(context).inflate(R.layout.item_headergridview_empty_lineview, null);
		addressGridView = (PullToRefreshHeaderGridView) findViewById(R.id.category_address_gridView);
		addressGridView.getRefreshableView().addHeaderView(emptyView2);
		addressGridView.setMode(PullToRefreshBase.Mode.BOTH);
		addressAdapter = new RegionAdapter(regions, context);
		addressGridView.setAdapter(addressAdapter);
		addressGridView.setOnItemClickListener(new RegionGridListener(this));

		tabGridViews.add(categoryGridView);
		tabGridViews.add(hotTypeGridView);
		tabGridViews.add(gradeGridView);
		tabGridViews.add(addressGridView);
		// Categories load here and on every gender switch, but cities load only once, so the
		// region tab keeps its data when the gender changes.
		loadData();

		// 加载商品地区分类
		waitDialog.show();
		// Counts requests started: one in loadData and one here make it 2 after onCreate, and each
		// gender switch adds one more.
		requestCount++;
		dataManager.loadCities(new RegionLoadListener(this));
	}

	/**
	 * 加载四个Tab列表数据
	 */
	private void loadData() {
		waitDialog.show();

		// 加载分类数据
		requestCount++;
		// The listener receives this activity so it can fill the shared lists and refresh the
		// grids.
		dataManager.loadHomeCategories(new CategoryLoadListener(this));

	}

	/**
	 * 保存点击记录
	 */
	private void saveSelection(int cid, int cloid) {
		// Writes the same keys onCreate reads; commit writes to disk before it returns. Every list
		// except regions is then cleared, and the header is hidden until new categories arrive.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("cate", cid);
		editor.putInt("clothesId", cloid);
		editor.commit();
		remainingSubCategories.clear();
		headSubCategories.clear();
		subCategories.clear();
		styles.clear();
		levels.clear();
		headerView.setVisibility(View.GONE);
	}

	/**
	 * 刷新列表数据并结束刷新状态
	 */
	static void refreshGrid(BaseAdapter adapter, PullToRefreshHeaderGridView gridView) {
		// The adapter is notified before the pull-to-refresh state ends, so the new rows are in
		// place when the indicator closes.
		adapter.notifyDataSetChanged();
		gridView.onRefreshComplete();
	}

	/**
	 * 选中某一栏
	 */
	private void selectTab(TextView selectedTab, BaseAdapter adapter) {
		// Tabs are matched by view id; only the matching grid is shown, and it gets the adapter
		// again and a refresh, while the other three are hidden.
		for (int i = 0; i < tabViews.size(); i++) {
			if (selectedTab.getId() == tabViews.get(i).getId()) {
				tabViews.get(i).setSelected(true);
				tabGridViews.get(i).setVisibility(View.VISIBLE);
				tabGridViews.get(i).setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				tabViews.get(i).setSelected(false);
				tabGridViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 子类目得名字
	 */
	static String subCategoryName(int position, List<SubCategories> headSubCategories) {
		// Throws IndexOutOfBoundsException when headSubCategories has no more than position items.
		return headSubCategories.get(position).getSubCateName();
	}

	/**
	 * 用前五个子类目填充头部视图，剩余子类目补齐为三的倍数
	 */
	static void fillHeaderView(CategoryActivity activity) {
		// Example: with 11 subcategories the first five fill the header and 6 remain (6 % 3 = 0,
		// no padding). With 9, 4 remain and two copies of the first are added, giving 6. With 10,
		// 5 remain and one copy is added, giving 6.
		if (activity.subCategories.size() > 4) {
			activity.headerView.setVisibility(View.VISIBLE);
			for (int i = 0; i < 5; i++) {
				// Index 0 is read and then removed each time, so slot i gets the original item i.
				String subCateImage = activity.subCategories.get(0).getSubCateImage();
				String subCateName = activity.subCategories.get(0).getSubCateName();
				ImageLoader2.displayImage(subCateImage, activity.subCategoryImages.get(i));
				activity.subCategoryNames.get(i).setText(subCateName);
				activity.subCategories.remove(0);
			}
			// Copied before padding, so remainingSubCategories holds only real items while
			// subCategories may end with duplicates.
			activity.remainingSubCategories.addAll(activity.subCategories);
			if (activity.subCategories.size() % 3 == 1) {
				// The padding repeats the first remaining item so the list size becomes a multiple
				// of three.
				activity.subCategories.add(activity.subCategories.get(0));
				activity.subCategories.add(activity.subCategories.get(0));
				return;
			}
			if (activity.subCategories.size() % 3 == 2) {
				activity.subCategories.add(activity.subCategories.get(0));
			}
			return;
		}
		// With four or fewer, every item goes to the grid and the header stays hidden.
		activity.remainingSubCategories.addAll(activity.subCategories);
		activity.headerView.setVisibility(View.GONE);
	}

	/**
	 * 点击返回
	 */
	public void goBack(View v) {
		// Public with a single View parameter, the form an XML android:onClick handler needs.
		finish();
	}

	/**
	 * 商品分类性别切换
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the child whose id matches checkedId is handled and kept checked; every other child
		// is unchecked.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (checkedId == group.getChildAt(i).getId()) {
				switch (checkedId) {
					// 女生分类
					case R.id.category_gril_rb:
						// Women: categoryId 1 and genderType 0. Men below: 2 and 1. sortType goes
						// back to 1, and the subcategory tab is shown because the lists were just
						// cleared.
						categoryId = 1;
						genderType = 0;
						sortType = 1;
						saveSelection(categoryId, genderType);
						loadData();
						if (headSubCategories != null) {
							selectTab(chooseTextView, subCategoryAdapter);
						}
						break;
					// 男生分类
					case R.id.category_boy_rb:
						categoryId = 2;
						genderType = 1;
						sortType = 1;
						saveSelection(categoryId, genderType);
						loadData();
						if (headSubCategories != null) {
							selectTab(chooseTextView, subCategoryAdapter);
						}
						break;

					default:
						break;
				}
				((RadioButton) group.getChildAt(i)).setChecked(true);
			} else {
				((RadioButton) group.getChildAt(i)).setChecked(false);
			}
		}
	}

	/**
	 * 商品分类点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// sortType records the open tab: 1 subcategories, 2 styles, 4 grades, 3 regions. The
			// header slots pass it on to GoodsListActivity.
			case R.id.category_choose_textView:
				selectTab(chooseTextView, subCategoryAdapter);
				sortType = 1;
				break;
			case R.id.category_stye_textView:
				selectTab(styleTextView, styleAdapter);
				sortType = 2;
				break;
			case R.id.category_grade_textView:
				selectTab(gradeTextView, gradeAdapter);
				sortType = 4;
				break;
			case R.id.category_address_textView:
				selectTab(addressTextView, addressAdapter);
				sortType = 3;
				break;
			case R.id.catigory_search_imageView:
				startActivity(SearchActivity2.createIntentForType(context, -1, true));
				break;
			case R.id.category_selection_head_gridview_layout1:
				// The index must match the layout number (layout1 is index 0). getSubCateId is
				// parsed as an int, so an id that is not a number throws NumberFormatException.
				startActivity(
						GoodsListActivity.createCategoryIntent(
								context,
								Integer.parseInt(headSubCategories.get(0).getSubCateId()),
								0,
								sortType,
								subCategoryName(0, headSubCategories),
								genderType));
				break;
			case R.id.category_selection_head_gridview_layout2:
				startActivity(
						GoodsListActivity.createCategoryIntent(
								context,
								Integer.parseInt(headSubCategories.get(1).getSubCateId()),
								0,
								sortType,
								subCategoryName(1, headSubCategories),
								genderType));
				break;
			case R.id.category_selection_head_gridview_layout3:
				startActivity(
						GoodsListActivity.createCategoryIntent(
								context,
								Integer.parseInt(headSubCategories.get(2).getSubCateId()),
								0,
								sortType,
								subCategoryName(2, headSubCategories),
								genderType));
				break;
			case R.id.category_selection_head_gridview_layout4:
				startActivity(
						GoodsListActivity.createCategoryIntent(
								context,
								Integer.parseInt(headSubCategories.get(3).getSubCateId()),
								0,
								sortType,
								subCategoryName(3, headSubCategories),
								genderType));
				break;
			case R.id.category_selection_head_gridview_layout5:
				startActivity(
						GoodsListActivity.createCategoryIntent(
								context,
								Integer.parseInt(headSubCategories.get(4).getSubCateId()),
								0,
								sortType,
								subCategoryName(4, headSubCategories),
								genderType));
				break;

			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Called after super.onDestroy so the requests started by loadData and loadCities are
		// handed to cancelRequests while the activity is being destroyed.
		super.onDestroy();
		// 取消所有未完成的事务
		dataManager.cancelRequests();
	}
}
