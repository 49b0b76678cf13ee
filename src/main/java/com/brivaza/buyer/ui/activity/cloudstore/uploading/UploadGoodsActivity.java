/*
 * Lets the user build a goods listing from photos and form fields, then submit it in one request.
 * Photos come from the camera or the album (the album is capped at nine). Each one is compressed
 * and rotated, then uploaded right away. selectedPaths and imgItems are kept parallel by index, so
 * every add, delete and reorder touches both. At submit time imgUrls is rebuilt from the items'
 * URLs and sent with the description, price and colour/size choices. When started with a goods id,
 * the existing goods are requested first, and showGoodsInfo fills the form with images marked as
 * already uploaded.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.BalanceRequestManager;
import com.brivaza.buyer.model.cloudstore.upload.CloudStoreEditApi;
import com.brivaza.buyer.model.cloudstore.upload.ImgItem;
import com.brivaza.buyer.model.cloudstore.upload.UploadData;
import com.brivaza.buyer.model.cloudstore.upload.UpstoreInfo;
import com.brivaza.buyer.model.cloudstore.upload.UserAndUidInfo;
import com.brivaza.buyer.ui.activity.GetPictureActivity;
import com.brivaza.buyer.ui.activity.album2.AlbumActivity;
import com.brivaza.buyer.ui.dialog.NetConfigDialog;
import com.brivaza.buyer.ui.view.draggridview.DragGridAdapter;
import com.brivaza.buyer.ui.view.draggridview.DragGridView;
import com.brivaza.buyer.ui.view.draggridview.OnDragItemListener;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.lib.util.StreamUtils;
import com.brivaza.lib.util.FileUtils;
import com.brivaza.lib.util.ImageSaveUtil;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * 云仓 商品上款Activity： 点击加号按钮，弹出菜单，可选择拍照或从相册添加；
 * 加载完图片后调用文件上传接口。
 */
public class UploadGoodsActivity extends GetPictureActivity implements OnDragItemListener
{
	/**
	 * 商品描述
	 */
	private LinearLayout describeLayout;
	/**
	 * 商品价格
	 */
	private LinearLayout priceLayout;
	/**
	 * 尺码颜色布局
	 */
	private LinearLayout colorSizeLayout;
	//显示颜色和尺码的TextView
	private TextView sizeText;//尺码
	private TextView colorText;//颜色
	/**
	 * 上款布局
	 */
	LinearLayout uploadLayout;
	/**
	 * 拖拽GridView
	 */
	private DragGridView gridView;
	/**
	 * 拖拽GridView适配器
	 */
	private DragGridAdapter adapter;
	/**
	 * 显示用户选择的图片数量
	 */
	private TextView imgCountText;
	/**
	 * 进度条
	 */
	ProgressBar progressBar;
	/**
	 * 商品描述信息等等输入框
	 */
	EditText goodsDescribeEdit, goodsPriceEdit;
	/**
	 * 选择的图片地址
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Maps each chosen colour to its list of sizes. It is filled from the colour/size screen's
	 * result (resultCode 100) or from the goods being edited, and is turned into ColorAndSize
	 * entries on submit.
	 */
	HashMap<String, ArrayList<String>> colorSizeMap = new HashMap<String, ArrayList<String>>();
	/**
	 * 用户id
	 */
	String userId;
	/**
	 * Read only in uploadGoods, for space-separated colour and size strings saved under fixed
	 * keys.
	 */
	SharedPreferences prefs;
	/**
	 * 拖拽需要的集合，包含图片、上传后的图片地址和上传状态
	 */
	ArrayList<ImgItem> imgItems = new ArrayList<ImgItem>();
	/**
	 * Reassigned to the same list object as imgItems after adds and deletes, not to a copy.
	 */
	private ArrayList<ImgItem> imgItemList = new ArrayList<ImgItem>();
	/**
	 * 添加图片布局
	 */
	private RelativeLayout quickReleaseLayout;
	//上传图片需要的类
	private UploadTask pictureUploader;
	//上传图片的url
	ArrayList<String> imgUrls = new ArrayList<String>();
	//商品信息编辑接口类
	private CloudStoreEditApi editApi;
	/**
	 * Null for a new listing. When set, onCreate requests that goods for editing and uploadGoods
	 * sends it instead of "0".
	 */
	String goodsId = null;
	/**
	 * 商品信息实体类
	 */
	UpstoreInfo upstoreInfo;
	/**
	 * 上款网络请求
	 */
	BalanceRequestManager uploadApi;

	/**
	 * Stores goodsId under the same extra key that onCreate reads; a null id opens the screen for
	 * a new listing.
	 */
	public static Intent createIntent(Context context, String goodsId) {
		Intent intent = new Intent(context, UploadGoodsActivity.class);
		intent.putExtra("key_type_goods_id", goodsId);
		return intent;
	}
	/**
	 * 压缩图片：图片（按旋转方向）的宽度大于800时缩放到800，并按图片方向旋转
	 * 
	 * @param srcFile
	 * @param destFolder
	 *            可传null，使用srcFile所在的目录
	 * @return 不进行压缩时，返回原文件，否则返回压缩后的文件
	 */
	private static File compressImage(File srcFile, File destFolder) {
		String srcPath = srcFile.getAbsolutePath();
		if (null == destFolder) {
			destFolder = srcFile.getParentFile();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);

		int width = options.outWidth;
		int height = options.outHeight;

		int originWidth = width;
		int expectedWidth = 800;
		Matrix matrix = null;

		// For 90 or 270 degrees the stored height becomes the displayed width, so that value is
		// compared against 800.
		int rotateDegree = ImageSaveUtil.getRotateDegree(srcPath);
		if (rotateDegree == 90 || rotateDegree == 270) {
			originWidth = height;
		}

		if (originWidth > expectedWidth) {
			int compressRatio = 1;
			// Halves until the width is under 1600, so inSampleSize stays a power of two. Example:
			// width 3000 becomes 1500 with ratio 2, and the matrix below then scales 1500 by
			// 800/1500, about 0.533, to reach 800.
			while (originWidth >= expectedWidth * 2) {
				compressRatio <<= 1;
				width >>= 1;
				height >>= 1;
				originWidth >>= 1;
			}

			// 压缩图片
			options.inSampleSize = compressRatio;
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);

			if (null == bitmap) {
				return srcFile;
			}

			// 缩放图片
			if (originWidth > expectedWidth) {
				// Sampling can leave the width anywhere from 800 to 1599; this scale brings any
				// width above 800 down to exactly 800.
				matrix = new Matrix();
				float scale = expectedWidth / (float) originWidth;
				matrix.postScale(scale, scale);
			}

			// 旋转图片
			if (rotateDegree > 0) {
				if (null == matrix) {
					matrix = new Matrix();
				}
				matrix.postRotate(rotateDegree);
			}

			// Scale and rotation are applied in a single createBitmap pass using the same matrix.
			if (null != matrix) {
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
						matrix, true);
			}

			// If saving fails, execution falls through to return the original file.
			File file = saveBitmapToFile(bitmap, destFolder);
			if (null != file) {
				return file;
			}
		} else if (rotateDegree != 0) {
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
			if (null != bitmap) {
				matrix = new Matrix();
				matrix.postRotate(rotateDegree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
						matrix, true);
				File file = saveBitmapToFile(bitmap, destFolder);
				if (null != file) {
					return file;
				}
			}
		}
		return srcFile;
	}
	private static File saveBitmapToFile(Bitmap bitmap, File destFolder) {
		// A random UUID name keeps repeated compressions from overwriting each other in the
		// destination folder.
		String name = UUID.randomUUID().toString() + ".jpg";
		File file = new File(destFolder, name);
		BufferedOutputStream bufferedOutputStream = null;
		try {
			bufferedOutputStream = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
			bufferedOutputStream.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeOutput(bufferedOutputStream);
			// The bitmap is recycled whether or not the write succeeded, so callers must not use
			// it afterwards.
			bitmap.recycle();
		}
		return null;
	}
	/**
	 * Applies the album screen's diff. Paths under "remove" are dropped from selectedPaths and, at
	 * the same index, from imgItems. Paths under "add" that are not already selected are appended
	 * and passed to uploadPictures, so only new images get compressed and uploaded. Example:
	 * selected [a,b], remove [a], add [b,c] leaves [b,c], and only c is uploaded.
	 */
	private void handleAlbumResult(Intent intent) {
		// 挑选图片后需要执行的代码
		// 增加的选择的图片地址集合
		ArrayList<String> addSelectList = intent
				.getStringArrayListExtra("add");
		// 减少的选择的图片地址集合
		ArrayList<String> removeSelectList = intent
				.getStringArrayListExtra("remove");
		// 移除需要移除的图片
		for (String removePath : removeSelectList) {
			for (int i = 0; i < selectedPaths.size(); i++) {
				if (selectedPaths.get(i).equals(removePath)) {
					selectedPaths.remove(i);
					imgItems.remove(i);
				}
			}
		}
		// 需要上传的图片地址集合
		ArrayList<String> tempSelectList = new ArrayList<String>();
		selectedPaths.removeAll(removeSelectList);
		// 挑出新增的图片
		for (String addPath : addSelectList) {
			if (!selectedPaths.contains(addPath)) {
				tempSelectList.add(addPath);
			}
		}
		selectedPaths.addAll(tempSelectList);
		uploadPictures(tempSelectList);
	}
	/**
	 * 
	 * 功能：压缩并上传图片
	 * 
	 * @param forUploadPictures
	 */
	private void uploadPictures(ArrayList<String> forUploadPictures) {
		// For each path, the file is compressed into the cache dir and a state-0 item showing the
		// local file is appended. The grid is then rebuilt, and the upload starts with a listener
		// that holds that item so the result can be written back to it.
		for (String uploadPicture : forUploadPictures) {
			// 压缩图片
			File srcFile = new File(uploadPicture);
			compressedFile = compressImage(srcFile, getCacheDir());
			ImgItem item = new ImgItem();
			item.setImg(FileUtils.getFileUrl(compressedFile));
			item.setState(0);
			imgItems.add(item);
			imgItemList = imgItems;
			// 通知UI添加图片
			setupGridView();
			refreshGridVisibility();
			refreshImgCount();
			// The last item is the one created just above for this path.
			final ImgItem upData = imgItems.get(imgItems.size() - 1);
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(compressedFile);
				fileInputStream.available();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeInput(fileInputStream);
			}
			// pictureUploader keeps only the latest task, while each loop pass starts its own
			// upload.
			pictureUploader = editApi.uploadPictureToServer(this, compressedFile, new PictureUploadListener(this, upData));
		}
	}
	File compressedFile;
	/**
	 * Set by takePhoto and used when the camera returns with request code 7.
	 */
	File photoFile;
	String photoFileName = "";
	// 尚未上传成功的图片数量
	int pendingUploadCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_goods);
		prefs = getSharedPreferences("hh", MODE_PRIVATE);
		goodsId = getIntent().getStringExtra("key_type_goods_id");
		uploadApi = new BalanceRequestManager(this);
		editApi = new CloudStoreEditApi(this);

		// 设置topbar
		ActionBarHelper topBar = getTopBar();
		TextView topBarText = new TextView(this);
		ImageView backButton = new ImageView(this);
		topBarText.setText("快速上款");
		topBarText.setTextSize(17);
		topBarText.setTextColor(getResources().getColor(R.color.white));
		backButton.setImageResource(R.drawable.btn_back_white);
		backButton.setPadding(10, 20, 30, 20);
		topBar.setLeftView(backButton);
		topBar.setBackgroundRes(R.drawable.bg_cloudstore_topbar);
		topBar.setTitleView(topBarText);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UploadGoodsActivity.this.finish();
			}
		});

		// The current account's uid is sent both in the edit request and in the upload body.
		userId = AppManager.getAccountManager().getUser().getUid();
		describeLayout = (LinearLayout) findViewById(R.id.describe_layout);
		priceLayout = (LinearLayout) findViewById(R.id.price_layout);
		uploadLayout = (LinearLayout) findViewById(R.id.upload_goads_ll);
		imgCountText = (TextView) findViewById(R.id.img_number_textview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		goodsDescribeEdit = (EditText) findViewById(R.id.goods_describe_edit);
		goodsPriceEdit = (EditText) findViewById(R.id.goods_price_edit);
		goodsPriceEdit.addTextChangedListener(new EditTextLengthLimit(
				goodsPriceEdit));

		quickReleaseLayout = (RelativeLayout) findViewById(R.id.quick_release_add_pic_layout);
		Button uploadGoodsBtn = (Button) findViewById(R.id.upload_button);

		RelativeLayout addColorSizeLayout = (RelativeLayout) findViewById(R.id.add_color_taglia_view);
		colorSizeLayout = (LinearLayout) findViewById(R.id.show_color_and_size_layout);
		colorText = (TextView) findViewById(R.id.show_color_text);
		sizeText = (TextView) findViewById(R.id.show_size_text);

		// Editing mode: the goods data is requested and the response goes to EditGoodsListener;
		// showGoodsInfo renders upstoreInfo once it is set.
		if (goodsId != null) {
			UserAndUidInfo editData = new UserAndUidInfo();
			editData.setGoodId(goodsId);
			editData.setUserId(userId);
			editApi.editGoodsDatas(editData,
					new EditGoodsListener(this));
		}
		
		describeLayout.setOnClickListener(new DescribeClickListener(this));
		
		priceLayout.setOnClickListener(new PriceClickListener(this));

		quickReleaseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhotoChoiceDialog();
			}
		});

		uploadGoodsBtn.setOnClickListener(new UploadClickListener(this));

		addColorSizeLayout.setOnClickListener(new ColorSizeClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 100 carries the colour-to-sizes map under "back". It is checked separately
		// from the RESULT_OK branch, and an empty map hides the colour/size row.
		if (resultCode == 100) {
			Bundle extras = data.getExtras();
			colorSizeMap = (HashMap) extras.getSerializable("back");
			if (colorSizeMap.size() > 0) {
				refreshColorSizeText();
			} else {
				colorSizeLayout.setVisibility(View.GONE);
			}
		}

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 2 is a finished submission, so this screen closes too.
			case 2: {// 上款成功
				finish();
				return;
			}
			case 7: {// 拍照
				// When photoFile is null it is rebuilt from photoFileName, at the same DCIM
				// location that takePhoto used.
				if (photoFile == null) {
					photoFile = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
							photoFileName);
				}

				// Sends a media scan broadcast for the new photo file.
				sendBroadcast(IntentUtils.createScanIntent(photoFile));
				String photoPath = photoFile.getAbsolutePath();
				// The path is added here because uploadPictures only appends items, not paths.
				selectedPaths.add(photoPath);
	
				ArrayList<String> addSelectList = new ArrayList<String>();
				addSelectList.add(photoPath);
				uploadPictures(addSelectList);
				break;
			}
			case 8: {// 相册
				// Falls through into default, which only breaks.
				handleAlbumResult(data);
			}
			default: {
				break;
			}
			}
		} else if (resultCode == 1) {
			// resultCode 1 reopens the photo choice dialog.
			showPhotoChoiceDialog();	//重新弹出照片选择对话框
		}
	}

	final void setupGridView() {
		// A new adapter is built over the current imgItems list each time, so the grid follows
		// whatever list object imgItems holds.
		adapter = new DragGridAdapter(this, imgItems, this);
		gridView = (DragGridView) findViewById(R.id.dragGridView);
		ViewUtils.initView(gridView);
		gridView.setAdapter(adapter);
	}

	//刷新颜色和尺码文字
	final void refreshColorSizeText() {
		// Lists every colour and the union of all sizes without duplicates, each followed by ", ";
		// the last two characters are cut to drop the trailing separator. Example: {red:[S,M],
		// blue:[M,L]} gives sizes "S, M, L", with colour order following the HashMap.
		colorSizeLayout.setVisibility(View.VISIBLE);
		ArrayList<String> mSizeArray = new ArrayList<String>();
		String colorText = "颜色：  ";
		String sizeText ="尺码：  ";
		Set<String> mColorSet = colorSizeMap.keySet();
		for (Object mColor : mColorSet) {
			colorText += mColor + ", ";
			ArrayList<String> mSize = colorSizeMap.get(mColor);
			// remove duplicated sizes
			for (String size : mSize) {
				if (!mSizeArray.contains(size))
					mSizeArray.add(size);
			}
		}
		for (String size : mSizeArray) {
			sizeText += size + ", ";
		}
		String sizeTextString = sizeText.substring(0, sizeText.length() - 2);
		this.sizeText.setText(sizeTextString);
		String colorTextString = colorText.substring(0, colorText.length() - 2);
		this.colorText.setText(colorTextString);
	}
	
	//从底部弹出选择菜单，拍照或者从相册选择
	final void showPhotoChoiceDialog() {
		// The two items are camera then album; PhotoChoiceListener handles the selection.
		final NetConfigDialog dialog = new NetConfigDialog(UploadGoodsActivity.this);
		dialog.setItems("拍照", "从相册添加");
		dialog.setItemSelectListener(new PhotoChoiceListener(this));
		dialog.show();
	}
	
	final void refreshImgCount() {
		// Shows the count out of nine, matching the album's max_select.
		imgCountText.setText(imgItems.size() + "/9");
	}

	final void refreshGridVisibility() {
		// 根据图片数切换显示
		if (adapter != null) {
			// selectedPaths, not imgItems, decides between the add placeholder and the grid.
			if (selectedPaths.isEmpty()) {//没选择图片
				quickReleaseLayout.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			} else {//选择图片
				quickReleaseLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	//显示编辑商品时获取到的商品信息
	void showGoodsInfo() {
		// Server images are added with state 1 and their URL already set, so uploadGoods sends
		// them without uploading again. The same URL goes into selectedPaths to keep the index
		// pairing.
		goodsDescribeEdit.setText(upstoreInfo.getGoods_name());
		goodsPriceEdit.setText(upstoreInfo.getPrice());
		for (UpstoreInfo.ColorAndSize colorAndSize : upstoreInfo.getColor_and_size()) {
			String color = colorAndSize.getColor();
			ArrayList<String> sizes = colorAndSize.getSize();
			colorSizeMap.put(color, sizes);
		}
		refreshColorSizeText();
		for (String img : upstoreInfo.getImg()) {
			ImgItem item = new ImgItem();
			item.setImg(img);
			item.setState(1);
			item.setUrl(img);
			imgItems.add(item);
			selectedPaths.add(img);
		}
		setupGridView();
		refreshGridVisibility();
		refreshImgCount();
	}

	//校验输入并发起上款请求
	void uploadGoods() {
		UploadData uploadData = new UploadData();
		UpstoreInfo info = new UpstoreInfo();
		// 保存的颜色以空格分隔，跳过第一项
		ArrayList<String> colors = new ArrayList<String>();
		// The saved string is split on single spaces and the first token is dropped. Example: "
		// red blue" splits to ["", "red", "blue"] and yields [red, blue].
		String[] savedColors = prefs.getString("addcolorandtagliaactivity_color", "").split(" ");
		boolean isFirst = true;
		for (String color : savedColors) {
			if (!isFirst) {
				colors.add(color);
			}
			isFirst = false;
		}
		info.setColor(colors);
		// 保存的尺码以空格分隔，跳过第一项
		ArrayList<String> sizes = new ArrayList<String>();
		String[] savedSizes = prefs.getString("tagliafragment_size", "").split(" ");
		isFirst = true;
		for (String size : savedSizes) {
			if (!isFirst) {
				sizes.add(size);
			}
			isFirst = false;
		}
		info.setSize(sizes);
		// Leading and trailing spaces are removed, so a description of only spaces is rejected.
		String goodsName = goodsDescribeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(goodsName)) {
			ToastUtils.showToast(this, "商品描述不能为空");
			return;
		}
		info.setUser_id(userId);
		info.setGoods_name(goodsName);
		if (TextUtils.isEmpty(goodsId)) {
			info.setGoods_id("0");
		} else {
			info.setGoods_id(goodsId);
		}
		imgUrls.clear();
		// Items without a URL are skipped, so only images whose URL has been set are sent.
		for (ImgItem item : imgItems) {
			String url = item.getUrl();
			if (!TextUtils.isEmpty(url)) {
				imgUrls.add(url);
			}
		}
		if (imgUrls.size() <= 0) {
			ToastUtils.showToast(this, "封面图不能为空");
			return;
		}
		info.setImg(imgUrls);
		String price = goodsPriceEdit.getText().toString();
		// A trailing dot gets "00" appended; for example, "12." becomes "12.00" before parsing.
		if (!TextUtils.isEmpty(price) && price.substring(price.length() - 1).equals(".")) {
			price = price + "00";
		}
		// An empty price or a value not above 0, such as "0.00", is rejected.
		if (TextUtils.isEmpty(price) || !(Double.parseDouble(price) > 0.0)) {
			ToastUtils.showToast(this, "请输入大于0的价格");
			return;
		}
		info.setPrice(price);
		ArrayList<UpstoreInfo.ColorAndSize> colorAndSizes = new ArrayList<UpstoreInfo.ColorAndSize>();
		for (Object color : colorSizeMap.keySet()) {
			UpstoreInfo.ColorAndSize colorAndSize = new UpstoreInfo.ColorAndSize();
			colorAndSize.setColor((String) color);
			colorAndSize.setSize(colorSizeMap.get(color));
			colorAndSizes.add(colorAndSize);
		}
		if (colorAndSizes.size() <= 0) {
			ToastUtils.showToast(this, "请选择颜色&尺码");
			return;
		}
		info.setColor_and_size(colorAndSizes);
		uploadData.setData(info);
		LogUtils.debug("goods--up--json", new Gson().toJson(uploadData));
		// Checked after the body is built and logged; any positive count blocks the submit.
		if (pendingUploadCount > 0) {
			ToastUtils.showToast(this, "还有图片未上传成功");
			return;
		}
		// Shows progress, and showUploadFailureDialog hides it again.
		progressBar.setVisibility(View.VISIBLE);
		uploadLayout.setFocusable(false);
		uploadApi.uploadGoods(uploadData, new UploadGoodsListener(this));
	}

	//拍照
	void takePhoto() {
		// A millisecond timestamp names the photo. The name is kept in photoFileName so the result
		// handler can rebuild the file.
		photoFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
				.format(new Date()) + ".jpg";
		photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photoFileName);
		// Request code 7 matches the camera branch in onActivityResult.
		startActivityForResult(IntentUtils.getCaptureIntent(photoFile), 7);
	}

	//从相册选择
	void pickFromAlbum() {
		Intent intent = new Intent(this, AlbumActivity.class);
		// The current selection is passed so the album can report back "add" and "remove" lists,
		// handled under request code 8.
		intent.putExtra("selected_item", selectedPaths);
		intent.putExtra("max_select", 9);
		startActivityForResult(intent, 8);
	}

	//显示上款失败对话框
	void showUploadFailureDialog() {
		// The dialog cannot be dismissed by an outside touch; the close and retry listeners
		// receive it so they can dismiss it.
		progressBar.setVisibility(View.GONE);
		Dialog dialog = new Dialog(this, R.style.setting_exit_dialog);
		dialog.setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(this).inflate(R.layout.coudstore_up_failure, null);
		dialog.setContentView(view);
		view.findViewById(R.id.up_close).setOnClickListener(new FailureCloseClickListener(this, dialog));
		view.findViewById(R.id.anew_up).setOnClickListener(new ReuploadClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public final void onAddClick() {
		showPhotoChoiceDialog();
	}

	@Override
	public final void onDeleteItem(int iPosition) {
		// The same index is removed from both lists to keep them paired.
		selectedPaths.remove(iPosition);
		imgItems.remove(iPosition);
		imgItemList = imgItems;
		refreshGridVisibility();
		refreshImgCount();
	}

	@Override
	public final void onItemMove(int startPosition, int finalPosition,
			ArrayList<ImgItem> items) {
		// selectedPaths stays parallel by index with the reordered images.
		if (startPosition >= 0 && finalPosition >= 0
				&& startPosition < selectedPaths.size()
				&& finalPosition < selectedPaths.size()) {
			// Moves the path by removing and then inserting it. Example: [a,b,c] moving 0 to 2
			// gives [b,c,a].
			selectedPaths.add(finalPosition, selectedPaths.remove(startPosition));
		}
		// 位置越界时忽略
		if (startPosition < 0 || finalPosition < 0
				|| startPosition >= items.size()
				|| startPosition >= imgUrls.size()
				|| finalPosition >= imgUrls.size()) {
			return;
		}
		// Adjacent swaps bubble the start URL to finalPosition, and the set below writes it there
		// again. Example: [u0,u1,u2] moved from 2 to 0 becomes [u2,u0,u1].
		String startItem = imgUrls.get(startPosition);
		if (startPosition < finalPosition) {
			for (int index = startPosition; index < finalPosition; index++) {
				Collections.swap(imgUrls, index, index + 1);
			}
		} else if (startPosition > finalPosition) {
			for (int index = startPosition; index > finalPosition; index--) {
				Collections.swap(imgUrls, index, index - 1);
			}
		}
		imgUrls.set(finalPosition, startItem);
		// Adopts the grid's reordered list as imgItems.
		imgItems = items;
	}

	@Override
	protected void onDestroy() {
		// Pending requests of both APIs are cancelled before the activity is torn down.
		uploadApi.cancelRequests();
		editApi.cancelRequests();
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		// 如果是从添加尺码颜色页面返回的
		if (colorSizeMap.size() > 0) {
			// Runs on every start while the map is non-empty, not only after returning from the
			// colour/size screen.
			refreshColorSizeText();
		}
		super.onStart();
	}
}
