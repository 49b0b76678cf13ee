/*
 * Binds the shopping cart list, where each entry of cars is one goods row that also carries its
 * shop's data. getView puts consecutive rows of the same shop under one shop header. It also shows
 * prices and hints, lists the goods' specs folded to four with an expand footer, and sets click
 * listeners that open shop or goods details, edit goods, change selection or fold the spec list.
 * The host fragment supplies the activity and the editing and skip-refresh flags, which are read
 * again on every bind. The grouping maps are filled by addGoodsByKey, indexShops and
 * groupGoodsByShop, which run apart from binding.
 */
package com.brivaza.buyer.ui.shopcar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.ui.home.ShopCarFragment;
import com.brivaza.buyer.ui.view.shopcar.GoodsSpecItemView;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShopCarAdapter extends BaseAdapter {
    
	/**
	 * The list is kept by reference, so changes the caller makes to it show after
	 * notifyDataSetChanged; every map starts empty.
	 */
	public ShopCarAdapter(ShopCarFragment host, ArrayList<ShopCar> list) {
		cars = list;
		this.host = host;
		goodsByShopKey = new HashMap<String, ArrayList<ShopCar.GoodsInfo>>();
		goodsByShopId = new HashMap<Integer, ArrayList<ShopCar.GoodsInfo>>();
		shopsById = new HashMap<Integer, ShopCar>();
		// One edit listener serves every row; it finds its row through the ShopCar that getView
		// stores as the edit button's tag.
		editGoodsListener = new EditGoodsListener(this);
		shopGoodsCount = new HashMap<Integer, Integer>();
	}
	
	// 商品列表
	ArrayList<ShopCar> cars;
	// 商品列表分组列表数据
	HashMap<String, ArrayList<ShopCar.GoodsInfo>> goodsByShopKey;
	// 商品列表分组列表数据
	private HashMap<Integer,ArrayList<ShopCar.GoodsInfo>> goodsByShopId;
	// 按店铺id索引的店铺
	private HashMap<Integer,ShopCar> shopsById;
	ShopCarFragment host;
	private boolean editing;
	SelectionChangeListener  selectListener;
	private EditGoodsListener editGoodsListener;
	
	private HashMap<Integer, Integer> shopGoodsCount;
	
	public void setSelectListener(SelectionChangeListener selectListener) {
		this.selectListener = selectListener;
	}
	
	/**
	 * Creates the list for shopKey on first use; adding the same goods twice lists it twice.
	 */
	public void addGoodsByKey(String shopKey,ShopCar.GoodsInfo goods) {
		ArrayList<ShopCar.GoodsInfo> list = goodsByShopKey.get(shopKey);
		if (list == null) {
			list = new ArrayList<ShopCar.GoodsInfo>();
			goodsByShopKey.put(shopKey, list);
		}
		list.add(goods);
	}
	
	/**
	 * Keeps the first ShopCar seen for each shop id; later entries with an id already indexed, in
	 * this call or an earlier one, are ignored.
	 */
	public void indexShops(ArrayList<ShopCar> list) {
		for(int index = 0; index < list.size(); index ++) {
			ShopCar shop = list.get(index);
			if(!shopsById.containsKey(shop.getShopId())) {
				shopsById.put(shop.getShopId(), shop);
			}
		}
	}
	
	public void setEditing(boolean editing) {
		this.editing = editing;
	}
	
	/**
	 * Unlike indexShops this keeps duplicates, so calling it twice with the same data doubles
	 * every shop's goods list.
	 */
	public void groupGoodsByShop(ArrayList<ShopCar> datas) {
		for(int index = 0; index < datas.size(); index ++) {
			ShopCar sc = datas.get(index);
			int shop_id = sc.getShopId();
			ArrayList<ShopCar.GoodsInfo> list;
			if(goodsByShopId.containsKey(shop_id)) {
				list = goodsByShopId.get(shop_id);
			} else {
				list = new ArrayList<ShopCar.GoodsInfo>();
				goodsByShopId.put(shop_id, list);
			}
			list.add(sc.getGoodsInfo());
		}
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return cars == null ? 0:cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows of one shop return the same id, so ids are not unique per row.
		return cars.get(position).getShopId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShopCar sc = cars.get(position);
		ShopCar.GoodsInfo goodsInfo = sc.getGoodsInfo();
		GoodsItemHolder holder;
		// Views are inflated and their children looked up only once; a recycled view reuses the
		// holder kept in its tag.
		if(convertView == null){
			holder = new GoodsItemHolder(this);
			convertView = LayoutInflater.from(host.getHostActivity()).inflate(
					R.layout.layout_shop_car_adapter, parent, false);
			holder.shopInfoLayout = (LinearLayout) convertView.findViewById(R.id.shop_car_shop_info);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.shop_car_info_name);
			holder.shopAddressText = (TextView) convertView.findViewById(R.id.shop_address);
			holder.shopHintText = (TextView) convertView.findViewById(R.id.txtShopHint);
			holder.goodsNameText = (TextView) convertView.findViewById(R.id.shop_car_goods_info_name);
			holder.goodsNoText = (TextView) convertView.findViewById(R.id.shop_car_goods_info_no);
			holder.goodsMoneyText = (TextView) convertView.findViewById(R.id.shop_car_goods_info_money);
			holder.specLayout = (LinearLayout) convertView.findViewById(R.id.shop_car_goods_info_spec);
			holder.shopCheck = (CheckBox) convertView.findViewById(R.id.shop_car_all_check);
			holder.goodsCheck = (CheckBox) convertView.findViewById(R.id.shop_car_goods_check);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.shop_car_goods_view);
			holder.editButton = (Button) convertView.findViewById(R.id.shop_car_goods_info_edit);
			holder.starLayout = (LinearLayout) convertView.findViewById(R.id.shop_car_info_star_layout);
			holder.lineSplit = convertView.findViewById(R.id.shop_line_split);
			holder.smallCountText = (TextView) convertView.findViewById(R.id.shop_small_count);
			holder.shopInfoContainer = (RelativeLayout) convertView.findViewById(R.id.shop_car_shop_info_layout);
			holder.goodsHintText = (TextView) convertView.findViewById(R.id.txtGoodHint);
			// Set once per inflated view because the shared listener reads its row from the
			// button's tag, which is reset on every bind below.
			holder.editButton.setOnClickListener(editGoodsListener);
			convertView.setTag(holder);
		} else {
			holder = (GoodsItemHolder) convertView.getTag();
		}
		// Editing is offered only for valid goods while the host is not in editing mode.
		if(cars.get(position).getGoodsInfo().isVaildGoods()&&!host.isEditing()){
			holder.editButton.setVisibility(View.VISIBLE);
		}else{
			holder.editButton.setVisibility(View.GONE);
		}
		// One shop's rows must be contiguous: a header shows at row 0 and wherever the shop id
		// differs from the row before, e.g. shop ids 5,5,7 give headers at rows 0 and 2 and a
		// split line only above row 2.
		if(position == 0) {
			holder.shopInfoLayout.setVisibility(View.VISIBLE);
			holder.lineSplit.setVisibility(View.GONE);
		} else if(cars.get(position - 1).getShopId() == sc.getShopId()) { 
			holder.lineSplit.setVisibility(View.GONE);
			holder.shopInfoLayout.setVisibility(View.GONE);
		} else {
			holder.shopInfoLayout.setVisibility(View.VISIBLE);
			holder.lineSplit.setVisibility(View.VISIBLE);
		}
		double amount = sc.getAmount();
		// Two decimals are kept, e.g. an amount of 12.5 shows as ￥12.50.
		holder.smallCountText.setText("￥"+String.format("%1$.2f", amount));
		holder.editButton.setTag(sc);
		holder.shopNameText.setText(sc.getShopName());
		// A flag of "1" puts the trybuy drawable right of the shop name; otherwise the drawable is
		// cleared because the view may be recycled.
		if (sc.getIs_baoxiao().equals("1")) {
			holder.shopNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trybuy, 0);
		} else {
			holder.shopNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holder.shopAddressText.setText(sc.getStore_address());
		// The shop hint shows only on a header row, and only when the goods are valid and
		// selected, the hint is non-empty and the host is neither skipping refresh nor editing.
		// Every other case hides the shop hint and clears the goods hint, which is decided again
		// below.
		if (sc.getGoodsInfo().isVaildGoods() && sc.isSelect() &&  !TextUtils.isEmpty(sc.getShopHint()) && !host.isSkipRefresh() && !host.isEditing()) {
			if(holder.shopInfoLayout.getVisibility() == View.VISIBLE) {
				holder.shopHintText.setText(sc.getShopHint().trim());
				holder.shopHintText.setVisibility(View.VISIBLE);
			} else {
				holder.shopHintText.setText("");
				holder.shopHintText.setVisibility(View.GONE);
				holder.goodsHintText.setText("");
				holder.goodsHintText.clearAnimation();
				holder.goodsHintText.setVisibility(View.GONE);
			}
			
		}else{
			holder.shopHintText.setText("");
			holder.shopHintText.setVisibility(View.GONE);
			holder.goodsHintText.setText("");
			holder.goodsHintText.clearAnimation();
			holder.goodsHintText.setVisibility(View.GONE);
		}
		
		//商品无效时提示跳转hint
		if(!TextUtils.isEmpty(sc.getGoodsInfo().getGoodsEerror())){
			// The error overwrites the model's hint text, so the goods hint below shows the error,
			// and it stays in the data for later binds.
			sc.getGoodsInfo().setHint_text(sc.getGoodsInfo().getGoodsEerror());
		}
		
		// Uses the same conditions as the shop hint, but checks the goods' own selection and is
		// not limited to header rows.
		if(sc.getGoodsInfo().isVaildGoods()&&sc.getGoodsInfo().isGoodsInfoSelect()
				&&!TextUtils.isEmpty(sc.getGoodsInfo().getHint_text()) && !host.isEditing() && !host.isSkipRefresh()){
			holder.goodsHintText.setText(sc.getGoodsInfo().getHint_text().trim());
			holder.goodsHintText.setVisibility(View.VISIBLE);
		}else{
			holder.goodsHintText.setText("");
			holder.goodsHintText.setVisibility(View.GONE);
		}
		
		holder.goodsNameText.setText(goodsInfo.getGoodsInfo());
		//点击事件
		holder.shopNameText.setOnClickListener(new ShopNameClickListener(this, sc));
		// New listener objects are made on every bind so a recycled view never keeps the previous
		// row's shop or goods.
		holder.shopInfoContainer.setOnClickListener(new ShopLogoClickListener(this, sc));
		holder.goodsNoText.setText("货号:" + goodsInfo.getGoodsNo());
		
		String s = "￥" + goodsInfo.getGoodsMoney();
		holder.goodsMoneyText.setText(s);
		
		String img_www = goodsInfo.getGoodsImage();
		ImageLoader2.displayImage(img_www, holder.goodsImage);	
		
		
		holder.goodsImage.setOnClickListener(new GoodsImageClickListener(this, goodsInfo));
		//点击事件
		holder.goodsNameText.setOnClickListener(new GoodsNameClickListener(this, goodsInfo));
		
		// Spec views are rebuilt from scratch on every bind, which also drops a footer added for
		// an earlier row.
		holder.specLayout.removeAllViews();
		ArrayList<String> colorList = goodsInfo.getColors();
            
    	if(colorList != null && colorList.size() > 0) {
			for(int colorIndex = 0; colorIndex < colorList.size(); colorIndex ++) {
				String color = colorList.get(colorIndex);
				// Each color maps to a "|"-separated spec string; a color with no such string is
				// skipped.
				String sizeList = goodsInfo.getSizeByColor(color);
				if(TextUtils.isEmpty(sizeList)) continue;
				String[] rootSpecList = sizeList.split("\\|");
				for(String rootSpec : rootSpecList) {
					if(rootSpec.trim().length() > 0) {
						GoodsSpecItemView itemView = new GoodsSpecItemView(host.getHostActivity());
						// Each non-blank part must split on "#" into at least three fields; a part
						// "a#b#$c" binds the color with "a", "b" and "c", because every "$" is
						// removed from the third field.
						String[] temps = rootSpec.split("#");
						String price = temps[2].replace("$", "");
						itemView.bind(color, temps[0], temps[1], price);
						
						// The price hint shows only when the price is non-empty and the goods are
						// valid and selected, while the host is neither skipping refresh nor
						// editing.
						if(!TextUtils.isEmpty(price) && !host.isSkipRefresh() && !host.isEditing() 
								&&sc.getGoodsInfo().isVaildGoods()&&sc.getGoodsInfo().isGoodsInfoSelect()){
							itemView.setHintVisible(true);
						}else{
							itemView.setHintVisible(false);
						}
						
						holder.specLayout.addView(itemView);
						// While the goods are folded, only the first four spec views stay visible;
						// with six specs the fifth and sixth are hidden.
						if(holder.specLayout.getChildCount() > 4 && !goodsInfo.isExpand()) {
							itemView.setVisibility(View.GONE);
						}
					}
				}
			}
			
			// More than four spec views get a footer that folds or expands the list; its arrow and
			// text follow the goods' isExpand state.
			if(holder.specLayout.getChildCount() > 4) {
				if(holder.specLayout.findViewById(R.id.txt_hint) == null) {
					LinearLayout bottomSpace = (LinearLayout) LayoutInflater.from(host.getHostActivity()).inflate(R.layout.load_more, parent, false);
					bottomSpace.setBackgroundResource(R.color.backgroundColor2);
					TextView txtHint = (TextView) bottomSpace.findViewById(R.id.txt_hint);
					Drawable img;
					// When expanded, the footer shows an up arrow, the fourth item shows its split
					// line and the last item hides its own.
					if(goodsInfo.isExpand()) {
						img = host.getHostActivity().getResources().getDrawable(R.drawable.icon_arrow_up);
						((GoodsSpecItemView)holder.specLayout.getChildAt(3)).setSplitLineVisible(true);
						((GoodsSpecItemView)holder.specLayout.getChildAt(holder.specLayout.getChildCount() - 1)).setSplitLineVisible(false);
						txtHint.setText("隐藏");
					} else {
						// When folded, the footer counts the hidden specs, e.g. six spec views
						// give "查看更多(2)".
						img = host.getHostActivity().getResources().getDrawable(R.drawable.icon_arrow_down);
						((GoodsSpecItemView)holder.specLayout.getChildAt(3)).setSplitLineVisible(false);
						txtHint.setText("查看更多" + "(" + (holder.specLayout.getChildCount() - 4) + ")");
					}
					txtHint.setCompoundDrawablesWithIntrinsicBounds(img, null,null,null);
					// Taken before the footer is added, so the expand listener gets only the
					// number of spec views.
					int count = holder.specLayout.getChildCount();
					bottomSpace.setOnClickListener(new GoodsExpandListener(this, count, holder, position));
					holder.specLayout.addView(bottomSpace);
				}
			}
		}
		
    	
    	// Counted again after the footer, so the count includes the footer when there is one and
    	// is zero when the goods have no specs.
    	int count = holder.specLayout.getChildCount();
    	if(count > 4) {
        	// The footer's load_layout also gets a GoodsFoldListener, set after the expand
        	// listener was placed on the footer root.
        	if(holder.specLayout.findViewById(R.id.txt_hint) != null) {
        		LinearLayout bottomSpace = (LinearLayout) holder.specLayout.findViewById(R.id.load_layout);
        		bottomSpace.setOnClickListener(new GoodsFoldListener(this,holder, position));
        	}
        }
  
		// With one to four specs there is no footer, so the last spec hides its split line to
		// close the list.
		if(count != 0 && count <= 4) {
		    ((GoodsSpecItemView)holder.specLayout.getChildAt(count -1)).setSplitLineVisible(false);
		}
		
		holder.starLayout.removeAllViews();
		
		// The checkbox listeners read their data from these tags, so the tags must be set again on
		// every bind.
		holder.shopCheck.setTag(sc);
		holder.shopCheck.setOnClickListener(new ShopSelectListener(this));
		
		holder.goodsCheck.setTag(goodsInfo);
		holder.goodsCheck.setOnClickListener(new GoodsSelectListener(this));
		
		// The shop box is checked when any row in the list with this goods' shop id has its goods
		// selected; since every row is scanned, binding all n rows takes n² checks.
		boolean shopSelect = false;
		for(final ShopCar sCar : cars) {
			if(goodsInfo.getShopId() == sCar.getShopId()) {
				if(sCar.getGoodsInfo().isGoodsInfoSelect()) {
					shopSelect = true;
				}
			}
		}
		
		holder.shopCheck.setChecked(shopSelect);
		holder.goodsCheck.setChecked(goodsInfo.isGoodsInfoSelect());
		goodsInfo.isCommit();

		return convertView;
	}
	
}
