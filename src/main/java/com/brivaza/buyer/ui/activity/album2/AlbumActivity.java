/*
 * Lets the user pick up to maxSelect local images from a grid and reports the changes back as two
 * path lists. onCreate loads the device images in sorted order and the folder list. It seeds
 * selectedPaths from the "selected_item" extra and marks matching items. Each grid click toggles
 * one item through setItemSelected, which keeps selectedPaths, addedPaths and removedPaths in step
 * and redraws the confirm button. Confirm finishes with RESULT_OK, putting newly chosen paths
 * under "add" and unchecked initial paths under "remove".
 */
package com.brivaza.buyer.ui.activity.album2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageFolder;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.album.FolderListFragment;
import com.brivaza.buyer.ui.activity.album.MediaImageLoader;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	Button allPhotoButton = null;

	ActionBarHelper topBar = null;
	
	/**
	 * Current selection; it starts as a copy of initialSelected and is created in onCreate, so
	 * every method that reads it needs onCreate to have run.
	 */
	private List<String> selectedPaths = null;
	
	/**
	 * Paths checked in this session that were not among the initial selection; returned under
	 * "add".
	 */
	private ArrayList<String> addedPaths = new ArrayList<String>();
	
	
	/**
	 * Paths passed in through "selected_item"; filled once in onCreate and then only read, to tell
	 * new picks from initial ones.
	 */
	private ArrayList<String> initialSelected = new ArrayList<String>();
	
	// 删除的内容
	ArrayList<String> removedPaths = new ArrayList<String>();
	
	/**
	 * Defaults to 5 unless the "max_select" extra overrides it.
	 */
	private int maxSelect = 5;
	
	private Button confirmButton = null;
	
	private TextView titleView = null;
	
	private RelativeLayout selectLayout = null;

	/**
	 * GridView
	 */
	private GridView gridView;
	
	private ImageSortComparator sortComparator = null;
	
	MediaImageLoader localImageLoader;
	
	/**
	 * Sorted image list; grid positions in onItemClick index straight into it.
	 */
	List<ImageItem> images;
	
	List<ImageFolder> folders;
	
	ImageGridAdapter adapter;
	
	private FolderListFragment folderFragment;
	
	/**
	 * 根据已选路径标记图片，并更新确认按钮
	 */
	private void updateConfirmButton(){
		// Marks as selected every image whose path appears in selectedPaths, comparing each image
		// against each path; it only sets flags and never clears them.
		int length = images.size();
		int pathLength = selectedPaths.size();
		for(int i=0; i<length; i++){
			String imagePath = images.get(i).getImagePath();
			for(int j=0; j<pathLength; j++){
				String path = selectedPaths.get(j);
				if(imagePath.equals(path)){
					images.get(i).setSelected(true);
				}
			}
		}
		// With nothing selected the button turns gray and shows 0 of maxSelect; otherwise it turns
		// red with the count, e.g. 2 picked of 5 formats as (2, 5).
		if(selectedPaths.isEmpty()){
			confirmButton.setBackgroundResource(R.drawable.bg_btn_removal_gray_radius);
			confirmButton.setTextColor(getResources().getColor(R.color.text_3_color));
			confirmButton.setText(getString(R.string.quick_release_confirm_selected, 0, maxSelect));
		}else{
			confirmButton.setBackgroundResource(R.drawable.bg_btn_red);
			confirmButton.setTextColor(getResources().getColor(R.color.white));
			confirmButton.setText(getString(R.string.quick_release_confirm_selected, pathLength, maxSelect));
		}
		
	}
	
	/**
	 * 修改图片被选中之后的状态
	 * @param image
	 */
	final void setItemSelected(ImageItem image,boolean select,View v){
		if(image != null){
			image.setChanged(true);
			View tempView = v;
			// Climbs from the clicked view through its parents to the nearest one carrying a tag,
			// which holds the ItemViewHolder.
			while(tempView.getTag() == null ){
				tempView = (View) tempView.getParent();
			}
			ItemViewHolder itemViewHolder = (ItemViewHolder) tempView.getTag();
			// The checkbox is set here only when v is a RelativeLayout; for other views its state
			// is left as it is.
			if(v instanceof RelativeLayout){
				itemViewHolder.checkBox.setChecked(select);
			}
			
			if(image != null){
				String imagePath = image.getImagePath();
				//判断已选中的图片是否达到最多可以选择的图片数
				if(selectedPaths.size() == maxSelect && select){
					//将状态还原
			    	image.setSelected(false);
			    	itemViewHolder.checkBox.setChecked(false);
					showToast("最多选择"+maxSelect+"张图片");
				}else{
					// Reached when selecting below the limit or when unselecting. For example,
					// with maxSelect 5 and 5 already chosen, a sixth tap takes the branch above
					// instead: the item and its checkbox are reset and a toast is shown.
					// Unchecking at 5 still comes here.
					image.setSelected(select);
					if(select){
						// Paths already in selectedPaths, and initial ones checked again, are
						// kept out of addedPaths.
						boolean isContains = false;
						for(String path : (selectedPaths)){
							if(path.equals(imagePath)){
								isContains = true;
							}
						}
						
						if(!isContains && !initialSelected.contains(imagePath)){
							addedPaths.add(imagePath);
						}
						
						selectedPaths.add(imagePath);
						
						
					}else{
						// List.remove(Object) drops the first matching entry; the path is also
						// dropped from addedPaths so that an unpicked new image is not reported as
						// added.
						selectedPaths.remove(imagePath);
						addedPaths.remove(imagePath);
					}
					
					// Only initial paths feed removedPaths. For example, with initial [a],
					// unchecking a gives removed [a], and checking it again gives removed [].
					if(initialSelected.contains(imagePath)){
						if(select){
							removedPaths.remove(imagePath);
						}else{
							removedPaths.add(imagePath);
						}
					}
					
					// Same button states as updateConfirmButton, using the live selection count.
					if(selectedPaths.isEmpty()){
						confirmButton.setBackgroundResource(R.drawable.bg_btn_removal_gray_radius);
						confirmButton.setTextColor(getResources().getColor(R.color.text_3_color));
						confirmButton.setText(getString(R.string.quick_release_confirm_selected, 0, maxSelect));
					}else{
						confirmButton.setBackgroundResource(R.drawable.bg_btn_red);
						confirmButton.setTextColor(getResources().getColor(R.color.white));
						confirmButton.setText(getString(R.string.quick_release_confirm_selected, selectedPaths.size(), maxSelect));
					}
				}
				
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Leaves without setting a result.
		case R.id.topbar_right_textview:
			finish();
			break;
		case R.id.btn_confirm:
			Intent intent = new Intent();
			intent.putStringArrayListExtra("add", addedPaths);
			intent.putStringArrayListExtra("remove", removedPaths);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.all_photo:
			// The folder list fragment is built once, on first use, over the same folders list.
			if(folderFragment == null){
				folderFragment = new FolderListFragment(folders, new FolderClickListener(this));
			}
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Toggles the folder list: when it is visible, the back stack is popped; otherwise it
			// is added over the photo frame and pushed onto the back stack. The transaction is
			// committed in both cases.
			if(folderFragment.isVisible()){
				getSupportFragmentManager().popBackStack();
			}else{
				fragmentTransaction.add(R.id.select_photo_framelayout, folderFragment);
				fragmentTransaction.addToBackStack(null);
			}
			fragmentTransaction.commit();
			break;
		default:
			
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.brivaza.buyer.ui.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_album);
		
		topBar = getTopBar();
		TextView albumTextView = new TextView(this);
		ImageView albumImageView = new ImageView(this);
		albumTextView.setText("所有图片");
		albumTextView.setTextSize(17);
		albumTextView.setTextColor(getResources().getColor(R.color.white));
		albumImageView.setImageResource(R.drawable.btn_back_white);
		albumImageView.setPadding(10, 20, 30, 20);
		topBar.setLeftView(albumImageView);
		topBar.setBackgroundRes(R.drawable.bg_cloudstore_topbar);
		topBar.setTitleView(albumTextView);
		albumImageView.setOnClickListener(new ImageBackClickListener(this));
		
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(new ColorDrawable(0));
		allPhotoButton = (Button)findViewById(R.id.all_photo);
		allPhotoButton.setOnClickListener(this);
		//检验并且关联按钮
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		selectLayout = (RelativeLayout) findViewById(R.id.select_photo_layout);
		int[] selectLocal = new int[2];
		selectLayout.getLocationOnScreen(selectLocal);
		
		sortComparator = new ImageSortComparator(); 
		
		localImageLoader = new MediaImageLoader(getApplicationContext());
		
		// The first entry is a made-up "所有图片" folder holding every image, followed by the loader's
		// own folders.
		folders = new ArrayList<ImageFolder>();
		List<ImageFolder> otherFolders = localImageLoader.getFolders();
		ImageFolder allFolder = new ImageFolder();
		allFolder.setFolderName("所有图片");
		allFolder.setImageList(localImageLoader.getAllImages());
		allFolder.setCount(localImageLoader.getAllImages().size());
		folders.add(allFolder);
		folders.addAll(otherFolders);
		images = localImageLoader.getAllImages();
		// Sorting fixes the order the adapter shows, and onItemClick's positions depend on that
		// order.
		Collections.sort(images, sortComparator);
		
		maxSelect = getIntent().getIntExtra("max_select", maxSelect);
		
		selectedPaths = new ArrayList<String>();
		
		// A missing extra leaves initialSelected empty, so the screen starts with nothing chosen.
		List<String> temp = (List<String>) getIntent().getSerializableExtra("selected_item");
		if(temp != null){
			initialSelected.addAll(temp);
		}
		selectedPaths.addAll(initialSelected);
		
		// This runs after images, selectedPaths and confirmButton are all set, since it reads all
		// three.
		updateConfirmButton();
		
		adapter = new ImageGridAdapter(this, images, new BackClickListener(this));
		gridView.setAdapter(adapter);
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}


	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The new state is the opposite of the holder's checkbox; the clicked view is passed on so
		// setItemSelected can sync the checkbox.
		ImageItem image = images.get(position);
		
		View tempView = view;
		while(tempView.getTag() == null ){
			tempView = (View) tempView.getParent();
		}
		ItemViewHolder itemViewHolder = (ItemViewHolder) tempView.getTag();
		
		setItemSelected(image,!itemViewHolder.checkBox.isChecked(),view);
		
	}

	

}
