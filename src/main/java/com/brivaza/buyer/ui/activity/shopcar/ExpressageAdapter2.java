/*
 * Lists the shipping options in ExpressageActivity.logisList, reusing recycled rows through an
 * ItemHolder kept as the view's tag. Each bind shows the option's name and an icon chosen by that
 * name. It also shows an estimated freight cost computed from the activity's address and store
 * weight, and a tick when the option's express code matches activity.store's. The select image
 * carries the StoreLogis as its tag and sends clicks to the activity.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.OrderInfo.StoreLogis;

final class ExpressageAdapter2 extends BaseAdapter {
	final ExpressageActivity activity;

	@Override
	public final int getCount() {
		return activity.logisList == null ? 0 : activity.logisList.size();
	}

	@Override
	public final Object getItem(final int i) {
		return activity.logisList.get(i);
	}

	@Override
	public final long getItemId(final int i) {
		return 0L;
	}

	@Override
	public final View getView(final int i, final View view,
			final ViewGroup viewgroup) {
		final StoreLogis storeLogis = activity.logisList.get(i);
		ItemHolder itemholder;
		View itemView;
		// A row is inflated only when no recycled view is passed in; otherwise its holder is read
		// back from the tag, and the listener set at inflation stays in place.
		if (view == null) {
			itemholder = new ItemHolder(this);
			itemView = LayoutInflater.from(activity).inflate(
					R.layout.item_expressage_layout, null);
			itemholder.expressText = (TextView) itemView.findViewById(R.id.express_text);
			itemholder.descriptionText = (TextView) itemView.findViewById(R.id.description);
			itemholder.selectImage = (ImageView) itemView
					.findViewById(R.id.select_expressage);
			itemholder.selectImage.setOnClickListener(activity);
			itemholder.iconImage = (ImageView) itemView
					.findViewById(R.id.express_image_icon);
			itemView.setTag(itemholder);
		} else {
			itemholder = (ItemHolder) view.getTag();
			itemView = view;
		}
		// Set on every bind because a recycled row may previously have shown another option.
		itemholder.selectImage.setTag(storeLogis);
		itemholder.expressText.setText(storeLogis.getName());
		// "快递" and "货运" get their own icons; any other name falls back to the EMS icon.
		if ("快递".equals(storeLogis.getName())) {
			itemholder.iconImage.setImageResource(R.drawable.freight_icon_express);
		} else if ("货运".equals(storeLogis.getName())) {
			itemholder.iconImage.setImageResource(R.drawable.freight_icon_vectura);
		} else {
			itemholder.iconImage.setImageResource(R.drawable.freight_icon_ems);
		}
		// The cost is formatted to two decimals; for example, 12.5 shows "预计运费 ￥12.50".
		StringBuilder sb = new StringBuilder("预计运费 ￥");
		itemholder.descriptionText.setText(sb.append(
				String.format(
						"%.2f",
						new Object[] { Double.valueOf(storeLogis
								.getDefaultWeight2(activity.address,
										Double.valueOf(activity.store
												.getWeight()))) })).toString());
		// Drawing also writes the select flag back into each StoreLogis, so after each redraw the
		// flags follow activity.store's express code.
		if (activity.store.getExpress().equals(storeLogis.getExpress())) {
			storeLogis.setSelect(true);
			itemholder.selectImage.setImageResource(R.drawable.tick_red);
		} else {
			itemholder.selectImage.setImageResource(0);
			storeLogis.isSelect = false;
		}
		return itemView;
	}

	ExpressageAdapter2(final ExpressageActivity expressageActivity) {
		super();
		activity = expressageActivity;
	}

	ExpressageAdapter2(final ExpressageActivity expressageActivity, final byte unused) {
		this(expressageActivity);
	}

}
