/*
 * Adapter for a feed of store posts that fills an item_hotshot row from each HotShotModel. Each
 * row shows the store logo, shop and market names, goods title, relative post time, price, visit
 * count and an optional badge. Posts with more than one goods image use a four-slot grid;
 * otherwise a single image is shown. Every shown image is passed to
 * ImageBrowseActivity.bindBrowseClick with the full list and its index. Taps on the shop name or
 * logo go to listeners that read models and context from this adapter, so both fields must stay
 * set while rows are visible.
 */
package com.brivaza.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.HotShotModel;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.buyer.ui.view.AutoImageView;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 热拍模板Adapter
 */
public final class HotShotAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    // 内容
    ArrayList<HotShotModel> models;

    /**
     * Package-visible so the shop name and logo click listeners can start activities with it.
     */
    Context                 context;

    public HotShotAdapter(Context context, ArrayList<HotShotModel> models) {
        inflater = LayoutInflater.from(context);
        this.models = models;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public final Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        HotShotViewHolder holder = null;
        if (convertView == null) {
            holder = new HotShotViewHolder(this);
            // The row is inflated with a null parent, so the inflater does not apply the root
            // layout parameters from the XML.
            convertView = inflater.inflate(R.layout.item_hotshot, null);

            holder.storeLogo = (ImageView) convertView.findViewById(R.id.header);
            holder.viewOne = (LinearLayout) convertView.findViewById(R.id.view_one);
            holder.viewFour = (LinearLayout) convertView.findViewById(R.id.view_four);
            holder.shopName = (TextView) convertView.findViewById(R.id.shopName);
            holder.marketName = (TextView) convertView.findViewById(R.id.marketName);
            holder.description = (TextView) convertView.findViewById(R.id.miaoshu);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.img = (AutoImageView) convertView.findViewById(R.id.img);
            holder.img1 = (AutoImageView) convertView.findViewById(R.id.img1);
            holder.img2 = (AutoImageView) convertView.findViewById(R.id.img2);
            holder.img3 = (AutoImageView) convertView.findViewById(R.id.img3);
            holder.img4 = (AutoImageView) convertView.findViewById(R.id.img4);
            holder.trysellImage = (ImageView) convertView.findViewById(R.id.trysell_img);

            convertView.setTag(holder);
        } else {
            holder = (HotShotViewHolder) convertView.getTag();
        }
        HotShotModel model = models.get(position);
        // Grid slots in display order; slot i shows goodsImages element i.
        ArrayList<AutoImageView> autoImageViews = new ArrayList<AutoImageView>();
        autoImageViews.add(holder.img1);
        autoImageViews.add(holder.img2);
        autoImageViews.add(holder.img3);
        autoImageViews.add(holder.img4);

        ArrayList<String> goodsImages = model.getGoodsImages();
        if (goodsImages.size() > 1) {
            holder.viewOne.setVisibility(View.GONE);
            holder.viewFour.setVisibility(View.VISIBLE);

            // The cases fall through. Two images hide slots 2 and 3, three images hide slot 3, and
            // four or more hide none. INVISIBLE keeps each hidden slot's space, so the remaining
            // cells hold their positions.
            switch (goodsImages.size()) {
                case 1:
                    autoImageViews.get(1).setVisibility(View.INVISIBLE);
                case 2:
                    autoImageViews.get(2).setVisibility(View.INVISIBLE);
                case 3:
                    autoImageViews.get(3).setVisibility(View.INVISIBLE);
                default:
                    break;
            }
            // Shows and binds the first min(size, 4) images. This also re-shows slots that a
            // recycled row may have hidden.
            for (int i = 0; i < goodsImages.size() && i < autoImageViews.size(); i++) {
                autoImageViews.get(i).setVisibility(View.VISIBLE);
                ImageLoader2.displayImage(goodsImages.get(i), autoImageViews.get(i));
                ImageBrowseActivity.bindBrowseClick(autoImageViews.get(i), goodsImages, i);
            }

        } else {
            holder.viewOne.setVisibility(View.VISIBLE);
            holder.viewFour.setVisibility(View.GONE);

            // This branch handles lists of zero or one image and reads index 0, so the model must
            // carry at least one image URL.
            ImageLoader2.displayImage(goodsImages.get(0), holder.img);
            ImageBrowseActivity.bindBrowseClick(holder.img, goodsImages, 0);
        }

        //load the header
        ImageDisplay.displayRounded(model.getStoreLogo(), holder.storeLogo);
        holder.shopName.setText(model.getStoreName());
        holder.marketName.setText(model.getAddress());
        if ((model.getAddress() != null && !model.getAddress().equals(""))) {
            holder.marketName.setVisibility(View.VISIBLE);
        } else {
            holder.marketName.setVisibility(View.INVISIBLE);
        }
        holder.description.setText(model.getGoodsName());

        long addTime = 0L;
        if (model.getAddTime() != null) {
            // The add time is parsed as seconds and scaled to milliseconds; a missing value stays
            // 0.
            addTime = Long.parseLong(model.getAddTime()) * 1000L;
        }

        long now = new Date().getTime();
        String str = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        // A post older than a day shows a month-day time stamp. Between one hour and one day it
        // shows whole hours; for example, 150 minutes gives 2 hours.
        if ((now - addTime) > 1000 * 60 * 60 * 24) {
            str = sdf.format(addTime);
        } else {
            if ((now - addTime) > 1000 * 60 * 60) {
                int hour = (int) ((now - addTime) / (1000 * 60 * 60));
                str = hour + "小时前";
            }
        }

        // Under an hour, the text is replaced by whole minutes, for example 90 seconds gives 1
        // minute; under one minute it shows the just-now text.
        if ((now - addTime) < 1000 * 60 * 60) {
            int minute = (int) ((now - addTime) / (1000 * 60));
            if (minute == 0) {
                str = "刚刚";
            } else {
                str = minute + "分钟前";
            }
        }
        //浏览人数小于1万时直接显示，否则以万为单位保留一位小数
        String bro = model.getVisit();
        // The visit string must parse as a long. Counts below 10000 show as they are; larger ones
        // are divided by 10000 and shown with one decimal, for example 12345 gives 1.2 with the
        // ten-thousand unit.
        Long broCount = Long.parseLong(bro);
        if (broCount < 10000) {
            bro = "" + broCount;
        } else {
            float number = ((float) broCount) / 10000;
            bro = String.format("%1$.1f万", number);
        }

        // New listeners capture this row's position on each bind, replacing those a recycled view
        // kept from its previous row.
        holder.shopName.setOnClickListener(new ShopNameClickListener(this, position));
        holder.storeLogo.setOnClickListener(new ShopLogoClickListener(this, position));
        holder.time.setText(str);
        String priceString = model.getPrice();
        holder.price.setText(priceString);
        holder.count.setText(bro);
        // The badge visibility is set both ways because a recycled view may still show the
        // previous row's state.
        if (model.isBaoXiao()) {
            holder.trysellImage.setVisibility(View.VISIBLE);
        } else {
            holder.trysellImage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
