/*
 * Lets the user pick local images from a grid and hands the picks back to the caller. onCreate
 * gets folders and images from MediaImageLoader, puts a built "所有图片" folder first, sorts the
 * images newest first and binds them to ImageGridAdapter. The all_photo button toggles
 * FolderListFragment over the grid, and FolderClickListener then changes this activity's
 * package-visible fields to show the chosen folder. Confirm returns the adapter's selected items
 * with RESULT_OK; cancel finishes without setting a result.
 */
package com.brivaza.buyer.ui.activity.album;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageFolder;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.imagepicker.ImageGridAdapter;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片选择器
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 载入图片
	 */
	MediaImageLoader imageLoader;
	/**
	 * 相当于一个三级分类,imageLoader>folders>images.
	 *
	 * @see ImageFolder
	 */
	List<ImageFolder> folders;
	/**
	 * 每一个一级-二级图片分类里的图片
	 *
	 * @see ImageItem
	 */
	List<ImageItem> images;
	/**
	 * 图片适配器,显示三级分类里当前分类所有图片
	 */
	ImageGridAdapter imageAdapter;
	/**
	 * 显示图片列表
	 */
	private GridView gridView;

	/**
	 * Package-visible because FolderClickListener sets the title to the chosen folder's name.
	 */
	ActionBarHelper topBar = null;
	/**
	 * 最多可选图片数量
	 */
	private int maxSelect = 5;
	/**
	 * 确认按钮
	 */
	private Button confirmButton = null;
	/**
	 * 所有图片分类按钮
	 */
	Button allPhotoButton = null;

	/**
	 * 取消按钮
	 */
	private TextView rightTextView = null;
	/**
	 * 图片分类列表的fragment
	 */
	private FolderListFragment folderFragment;

	private RelativeLayout selectPhotoLayout = null;

	/**
	 * 图片日期排序器
	 */
	private ImageDateComparator dateComparator = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_album);
		topBar = getTopBar();
		topBar.setTitle("所有图片");

		rightTextView = (TextView) View.inflate(this, R.layout.topbar_right_image_textview, null);
		rightTextView.setText("取消");
		rightTextView.setOnClickListener(this);
		topBar.setRightView(rightTextView);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		allPhotoButton = (Button) findViewById(R.id.all_photo);
		allPhotoButton.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		selectPhotoLayout = (RelativeLayout) findViewById(R.id.select_photo_layout);
		int[] location = new int[2];
		selectPhotoLayout.getLocationOnScreen(location);

		dateComparator = new ImageDateComparator(this);
		imageLoader = new MediaImageLoader(getApplicationContext());
		folders = new ArrayList<ImageFolder>();
		// Position 0 is the built all-images folder and the loader's folders follow it, so list
		// position n > 0 is dirs[n - 1]; FolderClickListener relies on position 0 being this
		// entry.
		List<ImageFolder> dirs = imageLoader.getFolders();
		ImageFolder folder = new ImageFolder();
		folder.setFolderName("所有图片");
		// getAllImages builds a new list on each call, so this folder's list and images are
		// separate lists; FolderClickListener can clear images without emptying this folder.
		folder.setImageList(imageLoader.getAllImages());
		folder.setCount(imageLoader.getAllImages().size());
		folders.add(folder);
		folders.addAll(dirs);
		images = imageLoader.getAllImages();
		// Only this first grid list is sorted; lists that FolderClickListener copies in later keep
		// the loader's order.
		Collections.sort(images, dateComparator);
		// The caller can replace the default cap of 5 with the "max_select" extra.
		maxSelect = getIntent().getIntExtra("max_select", maxSelect);
		imageAdapter = new ImageGridAdapter(this, images, maxSelect);
		gridView.setAdapter(imageAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm: {
				// 点击完成按钮时
				Intent intent = new Intent();
				intent.putExtra("select_image", imageAdapter.getSelectedItems());
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
			case R.id.topbar_right_textview:
				// 点击取消按钮时
				finish();
				break;
			case R.id.all_photo: {
				// Created once and reused, so it always shows the folders list built in onCreate.
				if (folderFragment == null) {
					folderFragment = new FolderListFragment(folders, new FolderClickListener(this));
				}
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				// Works as a toggle: a visible list is popped off the back stack, otherwise it is
				// added with a back stack entry so Back or a pop can close it.
				if (folderFragment.isVisible()) {
					getSupportFragmentManager().popBackStack();
				} else {
					fragmentTransaction.add(R.id.select_photo_framelayout, folderFragment);
					fragmentTransaction.addToBackStack(null);
				}
				fragmentTransaction.commit();
			}
			break;
			default:
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用 super，不保存实例状态
	}

}
