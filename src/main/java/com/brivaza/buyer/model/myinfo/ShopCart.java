/*
 * Turns a quantity into a total price from tiered ranges: it takes the unit price of the range
 * that holds the quantity and multiplies. The PriceRange overload copies its ranges as text and
 * hands off to the List overload.
 */
package com.brivaza.buyer.model.myinfo;

import com.brivaza.buyer.model.market.GoodsDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShopCart {
	
	/**
	 * Copies each range into a Goods.Price as text; price_id stays "". The limits must print as
	 * whole numbers for the parse in the other overload. A null list throws.
	 */
	public static double getPriceByQuantity (ArrayList<GoodsDetail.PriceRange> ranges, int quantity) {
		List<Goods.Price> targets = new ArrayList<Goods.Price>();
		for (GoodsDetail.PriceRange range : ranges) {
			Goods.Price target = new Goods.Price();
			target.setLower_limit(range.getLower() + "");
			target.setUpper_limit(range.getUpper() + "");
			target.setPrice(range.getPrice() + "");
			targets.add(target);
		}
		return getPriceByQuantity(targets, quantity);
	}

	public static Double getPriceByQuantity (List<Goods.Price> ranges, int quantity) {
		int min, max;
		double price = 0;
		// A null list, or a quantity of zero or less, gives zero.
		if (ranges == null || quantity <= 0) {
			return price * quantity;
		}
		
		// sort by price, highest first
		Collections.sort(ranges, new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				Goods.Price lprice = (Goods.Price) lhs;
				Goods.Price rprice = (Goods.Price) rhs;
				return (int) Double.parseDouble(rprice.getPrice()) - (int) Double.parseDouble(lprice.getPrice());
			}
		});
		
		int size = ranges.size();
		// With ranges 1-9 at 10.0, 10-49 at 8.0 and 50-99 at 6.0, quantity 20 takes 10.0 at i=0,
		// then 8.0 inside 10-49, and stops, giving 160.0. Quantity 150 exceeds every max and ends
		// on 6.0, giving 900.0.
		for (int i = 0; i < size; i++) {
			min = Integer.parseInt(ranges.get(i).getLower_limit());
			max = Integer.parseInt(ranges.get(i).getUpper_limit());
			
			price = quantity > max ? Double.parseDouble(ranges.get(i).getPrice()) : price;
			if (quantity < min && i > 0) {
				price = Double.parseDouble(ranges.get(i - 1).getPrice());
			}
			if (quantity >= min && quantity <= max) {
				price = Double.parseDouble(ranges.get(i).getPrice());
				break;
			}
		}
		return price * quantity;
	}

}
