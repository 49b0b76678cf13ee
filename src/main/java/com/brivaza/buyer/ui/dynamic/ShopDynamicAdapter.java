/*
 * Shop-feed adapter with two row kinds: items of type 1 become view type 4, with the store header
 * and a follow button, and all other items become view type 5, with a label and a description.
 * Both kinds show up to four goods images and the time the item was added. Follow clicks go
 * through FollowApi2 with a FocusResponseHandler, which writes into favoriteStates and refreshes
 * the list. The next bindView of that position reads the state once to flip the button icon and
 * then deletes it. Clicks on the store header open the shop detail screen.
 */
package com.brivaza.buyer.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.home.DynamicFragment;
import com.brivaza.buyer.util.FavoriteAnimator;
import com.brivaza.buyer.util.ImageDisplay;

import java.util.List;

public final class ShopDynamicAdapter extends DynamicListAdapter {
	private final int focusAddCode = 1;
	private final int focusRemoveCode = 2;
	/**
	 * Keyed by list position. FocusResponseHandler writes 2 after a follow and 1 after an
	 * unfollow, and bindView removes the entry once that position is bound.
	 */
	SparseArrayCompat<Integer> favoriteStates = new SparseArrayCompat<Integer>();
	private FollowApi2 favoriteService;
	/**
	 * Used only to test whether a position is on screen before animating.
	 */
	private ListView listView;

	public ShopDynamicAdapter(List<Dynamic> items, Context c, ListView listView) {
		super(items, c);
		this.favoriteService = new FollowApi2(c);
		this.listView = listView;
	}

	// 判断指定位置是否可见
	private boolean isPositionVisible(int pos) {
		// Inclusive range check: with rows 3 to 7 on screen, 7 is visible and 8 is not.
		if (listView.getFirstVisiblePosition() <= pos
				&& listView.getLastVisiblePosition() >= pos) {
			return true;
		}
		return false;
	}

	private void setFavoriteListener(ViewHolder holder) {
		// The holder tag lets onClick read the row's current position.
		holder.watchButton.setTag(holder);
		holder.watchButton.setOnClickListener(this);
	}

	@Override
	public final View bindView(int pos, int viewType, View v, Dynamic dynamic) {
		ViewHolder holder = (ViewHolder) v.getTag();

		holder.position = pos;
		// A recycled row may come from a dynamic with another try-sell flag.
		holder.trysellBoard.setVisibility(dynamic.isBaoXiao() ? View.VISIBLE : View.GONE);

		switch (viewType) {
		
		case 4: // 好店
			holder.typeLabel.setBackgroundResource(R.drawable.dynamic_bg_blue);
			ImageDisplay
					.displayRounded(dynamic.getStoreImage(), holder.merchantLogo);
			holder.merchantName.setText(dynamic.getStoreName());
			holder.merchantAddress.setText(dynamic.getMarketAddress());
			holder.merchantBoard.setTag(dynamic);
			holder.merchantBoard.setOnClickListener(this);
			holder.typeLabel.setText("好店");
			// With no stored state, the button gets the static icon for the current flag and its
			// click listener. A stored state means a request has just completed and the flag is
			// already toggled. A followed item with state 2, or an unfollowed item with state 1,
			// plays the flip animation, but only if the row is on screen; otherwise the button is
			// left as it is.
			Integer favoriteState = favoriteStates.get(pos);
			if (dynamic.isFocus()) {
				if (favoriteState == null) {
					holder.watchButton
							.setBackgroundResource(R.drawable.market_icon_favorites_on);
					setFavoriteListener(holder);
				} else if (favoriteState == focusRemoveCode
						&& isPositionVisible(pos)) {
					FavoriteAnimator favoriteAnimator = new FavoriteAnimator(
							context, false);
					favoriteAnimator.flipIcon(holder.watchButton);
				}

			} else {
				if (favoriteState == null) {
					holder.watchButton
							.setBackgroundResource(R.drawable.market_icon_favorites);
					setFavoriteListener(holder);
				} else if (favoriteState == focusAddCode
						&& isPositionVisible(pos)) {
					FavoriteAnimator favoriteAnimator = new FavoriteAnimator(
							context, true);
					favoriteAnimator.flipIcon(holder.watchButton);
				}
			}
			//清除该位置的收藏状态
			favoriteStates.delete(pos);
			// A null description and an empty one both hide the text view.
			if (dynamic.getDescription() != null
					&& dynamic.getDescription().length() > 0) {
				holder.descText.setVisibility(View.VISIBLE);
			} else {
				holder.descText.setVisibility(View.GONE);
			}
			holder.descText.setText(dynamic.getDescription());
			break;
		case 5: // 爆款
			holder.typeLabel.setBackgroundResource(R.drawable.dynamic_bg_orange);
			holder.typeLabel.setText("爆款");
			holder.descText.setText(dynamic.getDescription());
			break;

		}

		// Cleared before filling so a recycled row shows no cells from its previous goods list.
		resetImageGroups(holder);

		if (dynamic.getGoodsList() != null) {
			// Goods past the fourth have no slot and are skipped by the switch. A two-item list
			// shows group 1 with images 1 and 2 and leaves group 2 hidden.
			for (int i = 0; i < dynamic.getGoodsList().size(); i++) {
				Goods goods = dynamic.getGoodsList().get(i);
				switch (i) {
				case 0:
					holder.imageGroup1.setVisibility(View.VISIBLE);
					((View) holder.image1.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image1, holder);
					holder.goodsPrice1.setText(goods.getGoodsPrice());
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image1);
					if(goods.isBaoXiao())
						holder.trysellIcon1.setVisibility(View.VISIBLE);
					else
						holder.trysellIcon1.setVisibility(View.GONE);
					break;
				case 1:
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image2);
					((View) holder.image2.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image2, holder);
					holder.goodsPrice2.setText(goods.getGoodsPrice());
					holder.trysellIcon2.setVisibility(View.VISIBLE);
					if(goods.isBaoXiao())
						holder.trysellIcon2.setVisibility(View.VISIBLE);
					else
						holder.trysellIcon2.setVisibility(View.GONE);
					break;
				case 2:
					holder.imageGroup2.setVisibility(View.VISIBLE);
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image3);
					((View) holder.image3.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image3, holder);
					holder.goodsPrice3.setText(goods.getGoodsPrice());
					holder.trysellIcon3.setVisibility(View.VISIBLE);
					if(goods.isBaoXiao())
						holder.trysellIcon3.setVisibility(View.VISIBLE);
					else
						holder.trysellIcon3.setVisibility(View.GONE);
					break;
				case 3:
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image4);
					((View) holder.image4.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image4, holder);
					holder.goodsPrice4.setText(goods.getGoodsPrice());
					holder.trysellIcon4.setVisibility(View.VISIBLE);
					if(goods.isBaoXiao())
						holder.trysellIcon4.setVisibility(View.VISIBLE);
					else
						holder.trysellIcon4.setVisibility(View.GONE);
					break;
				}
			}
		}

		holder.timeText.setText(dynamic.getFormattedAddTimeString());

		return v;
	}

	/**
	 * Cancels pending follow requests and drops any flip states not yet applied.
	 */
	public final void releaseResources() {
		if (this.favoriteService != null) {
			this.favoriteService.cancelRequests();
		}
		this.favoriteStates.clear();
	}

	@Override
	public final int getItemViewType(int position) {
		// Only type 1 maps to view type 4; every other type, known or not, becomes 5.
		if (items.get(position).getType() == 1) {
			return 4;
		}
		return 5;
	}

	@Override
	public final void onClick(View v) {
		// Lets the base class handle the four goods images first.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.dynamic_merchant_board:
			Dynamic dynamic = (Dynamic) v.getTag();
			Intent i = new Intent(context, ShopDetailActivity.class);
			i.putExtra("shop_id", dynamic.getStoreId());
			context.startActivity(i);
			break;
		case R.id.dynamic_watch_btn:
			ViewHolder holder = (ViewHolder) v.getTag();
			Dynamic dy = items.get(holder.position);
			// A logged-out user is handed to DynamicFragment.loginBeforeWatch with the item and
			// this adapter, and no request is sent.
			if (!AccountManager.getInstance().isLoggedIn()) {
				DynamicFragment fragment = (DynamicFragment) ((FragmentActivity) context)
						.getSupportFragmentManager().findFragmentByTag(
								DynamicFragment.class.getName());
				fragment.loginBeforeWatch(fragment, dy, this);
			} else {
				// -1 asks to unfollow a followed store and 1 asks to follow. The position is
				// captured now, so the handler records the state for the row that was tapped.
				final int op = dy.isFocus() ? -1 : 1;
				final int storeId = dy.getStoreId();
				favoriteService.opFollow(2, storeId,
						op, new FocusResponseHandler(this, dy, holder.position, storeId));
			}
			break;
		}

	}

}
