/*
 * Checks the goods category screen against the stub server. Each tap on a sub-category, style,
 * grade or city is expected to start GoodsListActivity with a GoodsFilter extra carrying the
 * chosen ids. openedFilter reads that extra from the next started intent through
 * HomeScreens.started, and tapItem picks a grid item by its data model, so items are matched by
 * name rather than by position. Both tests expect the screen to open on women's wear, and the
 * second shows that a switch to men's wear carries over to a new screen instance.
 */
package com.brivaza.buyer.home;

import static com.brivaza.buyer.home.HomeScreens.await;
import static com.brivaza.buyer.home.HomeScreens.started;
import static com.brivaza.buyer.home.HomeScreens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.market.GoodsFilter;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.category.CategoryActivity;
import com.brivaza.buyer.ui.activity.search.SearchActivity2;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Goods categories of women or men, with style, grade and region filters. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		HomeScreens.freshAppState(app);
	}

	private static AdapterView<?> grid(CategoryActivity screen, int id) {
		// Each grid id holds a PullToRefreshHeaderGridView; tapItem needs the inner AdapterView
		// that owns the items.
		return (AdapterView<?>) ((PullToRefreshHeaderGridView) screen.findViewById(id)).getRefreshableView();
	}

	private static GoodsFilter openedFilter(CategoryActivity screen) {
		// Consumes the next started intent, which must target GoodsListActivity, and returns the
		// filter it carries under param_filter.
		return (GoodsFilter) started(screen, GoodsListActivity.class).getSerializableExtra("param_filter");
	}

	@Test
	public void categoriesStylesGradesAndRegionsOpenTheirGoods() {
		CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class))
				.setup().get();
		// women's wear has more than four sub-categories: the first five fill the header cells
		await(() -> screen.findViewById(R.id.category_selection_head_gridview_layout1).isShown());
		List<String> texts = Screens.visibleTexts(screen.findViewById(R.id.category_gridView));
		// All six names show in the grid area: the first five in the header cells, and 外套, the
		// sixth, as an ordinary grid item.
		assertTrue(texts.toString(), texts.containsAll(List.of("连衣裙", "T恤", "半身裙", "牛仔裤", "针织衫", "外套")));
		Screens.tap(screen.findViewById(R.id.category_selection_head_gridview_layout1));
		GoodsFilter filter = openedFilter(screen);
		// The first header cell carries sub-category 11 and hands its name over as selectName.
		assertEquals(11, filter.getCategory());
		assertEquals("连衣裙", filter.getSelectName());
		tapItem(grid(screen, R.id.category_gridView), item -> "外套".equals(((GoodsCategoryData.SubCategories) item).getSubCateName()));
		// The sixth sub-category, tapped in the grid rather than a header cell, carries 16.
		assertEquals(16, openedFilter(screen).getCategory());

		// styles and grades narrow the chosen category
		Screens.tap(screen.findViewById(R.id.category_stye_textView));
		// Choosing styles swaps the visible grid: the style grid is shown and the sub-category
		// grid is hidden.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.category_hottype_gridView).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.category_gridView).getVisibility());
		tapItem(grid(screen, R.id.category_hottype_gridView), item -> "韩版".equals(((GoodsCategoryData.Styles) item).getStyleName()));
		filter = openedFilter(screen);
		assertEquals(1, filter.getStyle());
		// The style pick carries category 1 alongside style 1.
		assertEquals(1, filter.getCategory());
		Screens.tap(screen.findViewById(R.id.category_grade_textView));
		tapItem(grid(screen, R.id.category_grade_gridView), item -> "高档".equals(((GoodsCategoryData.Levels) item).getLevelName()));
		assertEquals(1, openedFilter(screen).getLevel());
		// regions: goods from that city
		Screens.tap(screen.findViewById(R.id.category_address_textView));
		tapItem(grid(screen, R.id.category_address_gridView), item -> "杭州".equals(((GoodsCategoryData.Region) item).getCityName()));
		// Cities go as a list of string ids; 杭州 is "6" in the stub data.
		assertEquals(List.of("6"), openedFilter(screen).getCity());

		Screens.tap(screen.findViewById(R.id.catigory_search_imageView));
		// The search icon must open SearchActivity2; started fails on any other target.
		started(screen, SearchActivity2.class);
	}

	@Test
	public void menHaveTooFewSubCategoriesForTheHeaderAndTheChoiceIsKept() {
		CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class))
				.setup().get();
		await(() -> screen.findViewById(R.id.category_selection_head_gridview_layout1).isShown());
		Screens.tap(screen.findViewById(R.id.category_boy_rb));
		// Men's sub-categories come from a new load after the radio tap, so the test waits for
		// them.
		await(() -> Screens.visibleTexts(screen.findViewById(R.id.category_gridView)).containsAll(List.of("衬衫", "夹克")));
		// With too few sub-categories, the choose label is selected and the first header cell
		// stays hidden.
		assertTrue(screen.findViewById(R.id.category_choose_textView).isSelected());
		assertTrue(!screen.findViewById(R.id.category_selection_head_gridview_layout1).isShown());
		tapItem(grid(screen, R.id.category_gridView), item -> "衬衫".equals(((GoodsCategoryData.SubCategories) item).getSubCateName()));
		// 衬衫 in the men's grid carries category 21.
		assertEquals(21, openedFilter(screen).getCategory());

		// the next visit opens on men's wear
		CategoryActivity again = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class))
				.setup().get();
		// A new screen instance opens with the men's radio already checked, so the choice outlived
		// the first instance.
		assertTrue(((android.widget.RadioButton) again.findViewById(R.id.category_boy_rb)).isChecked());
		await(() -> Screens.visibleTexts(again.findViewById(R.id.category_gridView)).containsAll(List.of("衬衫", "夹克")));
	}
}
