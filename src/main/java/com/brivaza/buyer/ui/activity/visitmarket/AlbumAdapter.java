/*
 * Drives the album picker grid: each row shows one photo from images, or a placeholder, plus a
 * toggle and a chosen marker. A row is bound in getView, and its image is loaded through
 * ImageLoader2. ImageLoadCallback sets the bitmap only if the view's tag still holds the path the
 * load was started for. A toggle tap goes to CheckClickListener, which forwards it to the
 * ToggleCallback set by setSelectListener. The checked state shown on each row comes from
 * selectedImages, so that list must already hold the picked items before the grid is drawn.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ImageItem2;

import java.util.ArrayList;

/**
 * 我的相册界面适配器
 */
public final class AlbumAdapter extends BaseAdapter {
    /**
     * Passed to ImageLoader2 when it is built in the constructor.
     */
    final AlbumActivity activity;
	final String tag = getClass().getSimpleName();
	private Context context;
	ImageLoader2 imageLoader;
	/**
	 * A single callback is shared by every row, because it only checks the view's tag against the
	 * loaded path.
	 */
	ImageDisplayCallback imageCallback = new ImageLoadCallback(this);
	ArrayList<ImageItem2> images = null;
	/**
	 * Rows whose item is in this list are drawn checked; a match uses ImageItem2.equals through
	 * contains.
	 */
	ArrayList<ImageItem2> selectedImages;

	private DisplayMetrics metrics;

	/**
	 * 每个item选中监听
	 */
	ToggleCallback selectListener;

	/**
	 * Must be set before rows are tapped; without it CheckClickListener drops every tap.
	 */
	public final void setSelectListener(ToggleCallback listener) {
		selectListener = listener;
	}

	/**
	 * context is cast to Activity to read the screen metrics, so it must be an Activity or a
	 * ClassCastException is thrown here.
	 */
	public AlbumAdapter(AlbumActivity activity, Context context, ArrayList images, ArrayList selectedImages) {
		super();
		this.activity = activity;
		this.context = context;
		imageLoader = new ImageLoader2(activity);
		this.images = images;
		this.selectedImages = selectedImages;
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public final int getCount() {
		return images.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return images.get(arg0);
	}

	@Override
	public final long getItemId(int id) {
		// Every row reports id 0, so no row has a stable id.
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// 重用view
		AlbumItemHolder holder;
		// When a view is recycled, its holder is read back from the tag instead of calling
		// findViewById again.
		if (convertView == null) {
			holder = new AlbumItemHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);

			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
			holder.chooseButton = (Button) convertView.findViewById(R.id.choosedbt);
			// 为view设置标签
			convertView.setTag(holder);
		} else {
			holder = (AlbumItemHolder) convertView.getTag();
		}

		// 为每个图片设置唯一标识，区分是否拍照
		String imgPath = "camera_default";
		if (images != null && images.size() > position) {
			imgPath = images.get(position).path;
		}
		if (imgPath.contains("camera_default")) {
			holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
		} else {
			ImageItem2 loadingItem = images.get(position);
			// The path tag lets ImageLoadCallback drop a bitmap that arrives after this view was
			// rebound to another row.
			holder.imageView.setTag(loadingItem.path);
			imageLoader.display(holder.imageView, loadingItem.url, loadingItem.path, imageCallback);
		}

		// 为toggleButton设置唯一标识，区分是否选择
		holder.toggleButton.setTag(position);

		holder.chooseButton.setTag(position);

		// A new listener is attached on each bind so that it holds this row's own chooseButton.
		holder.toggleButton.setOnClickListener(new CheckClickListener(this, holder.chooseButton));

		// 将之前选中的图片做上选中标记
		if (selectedImages != null && selectedImages.contains(images.get(position))) {
			holder.toggleButton.setChecked(true);
			holder.chooseButton.setVisibility(View.VISIBLE);
		} else {
			holder.toggleButton.setChecked(false);
			holder.chooseButton.setVisibility(View.GONE);
		}

		return convertView;
	}

}
