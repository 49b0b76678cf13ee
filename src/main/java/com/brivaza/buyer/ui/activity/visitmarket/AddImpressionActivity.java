/*
 * Lets the user rate a market, pick impression tags, type text and attach up to four photos.
 * onCreate wires the rating bar, tag layout, text filter, photo popup and picture grid. onResume
 * refreshes the grid and requests the tag list through marketApi while no tag is selected. Photos
 * live in the static list ItemRegistry.items, which onCreate resets, camera results append to, and
 * the send button reads. The activity serves as the click listener for the send view and every
 * popup button, and onClick tells them apart by view id.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.view.MutilTagFlowLayout;
import com.brivaza.buyer.util.ImageItem2;
import com.brivaza.buyer.util.ItemRegistry;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加市场印象界面
 *
 */
public class AddImpressionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it; each onCreate decodes it again from the drawable
     * resource.
     */
    public static Bitmap placeholderBitmap; // 图片占位符
    /**
     * onActivityResult checks the list size against its own literal 4 instead of this field, so
     * the two limits must be changed together.
     */
    public static int maxImageCount = 4; // 图片最大数量
    /**
     * 存放选中的标签名
     */
    List<String> selectedTags;

    /**
     * 评论内容
     */
    EditText publicText;
    private RatingBar ratingBar;
    TextView scoreText;
    private MutilTagFlowLayout tagFlowLayout;

    /**
     * 上传图片的adapter
     */
    PicGridAdapter imageAdapter;
    private GridView picGrid;

    LinearLayout popupLayout;

    // 评论标签
    ImpressionTagAdapter tagAdapter;
    private LayoutInflater inflater;
    /**
     * 默认配置参数
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(200,
            200));
    /**
     * 弹出框
     */
    PopupWindow cameraPopup = null;
    /**
     * Built at construction with this activity, before onCreate runs.
     */
    Handler handler = new ImpressionHandler(this);
    private MarketApi marketApi;
    /**
     * Read from the "market_id" extra; it is 0 when the extra is missing.
     */
    private int marketId; // 市场 id
    /**
     * Wraps the layout with state views; onResume calls showContent on it when tags are already
     * selected, and a retry listener is attached in onCreate.
     */
    ViewStateManager pageHelper;

    final void loadTags() {
        // The request runs asynchronously, and its reply goes to ImpressionListCallback with this
        // activity.
        marketApi.getShortcutImpressionList(new ImpressionListCallback(this));
    }


    /**
     * 上传图片
     */
    public final void uploadImages() {
        // The task runs on a plain new thread, off the UI thread, and each call starts another
        // one.
        new Thread(new UploadProgressTask(this)).start();
    }


    /**
     * 调用照相功能的回调
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1366 is handled; it is the code the camera branch of onClick passes to
        // startActivityForResult.
        switch (requestCode) {
            case 1366: { // 当选择拍照时调用
                // A photo is added only while fewer than 4 are held and the capture was not
                // cancelled; with 4 already present, a new photo is dropped.
                if (ItemRegistry.items.size() < 4 && resultCode == Activity.RESULT_OK) {
                    // The current time in milliseconds names the file, so successive captures get
                    // different names.
                    String filename = String.valueOf(System.currentTimeMillis());
                    // With no output location given to the capture intent, the camera returns a
                    // small bitmap in the "data" extra.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    ImageFileSaver.saveBitmap(bm, filename);
                    // 保存到指定路径
                    ImageItem2 takePhoto = new ImageItem2();
                    // The path is built from the same name passed to saveBitmap: a name of 12345
                    // gives brivaza_buyer/12345.JPEG under the external storage root.
                    takePhoto.path = Environment.getExternalStorageDirectory() + "/brivaza_buyer/" + filename + ".JPEG";
                    takePhoto.setBitmap(bm);
                    ItemRegistry.items.add(takePhoto);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 300 is the id given to the send view in onCreate. The branch joins every image path
            // with newlines, logs the list, shows a toast and closes the screen.
            case 300: // 提交评价
                StringBuilder urlList = new StringBuilder();
                for (ImageItem2 imageItem2 : ItemRegistry.items) {
                    urlList.append(imageItem2.path + "\n");
                }
                Log.d("图片地址列表", urlList.toString());
                Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Tapping the popup's backdrop or its cancel button closes the popup and stops any
            // animation running on its inner layout.
            case R.id.parent:
            case R.id.cancel:
                cameraPopup.dismiss();
                popupLayout.clearAnimation();
                break;
            case R.id.camera: // 照相
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The request code matches the case in onActivityResult, which is where the
                // captured photo is added.
                startActivityForResult(getImageByCamera, 1366);
                cameraPopup.dismiss();
                popupLayout.clearAnimation();
                break;
            case R.id.album: // 跳转至相册
                Intent goAlbumActivity = new Intent(this, AlbumActivity.class);
                // The album is opened without a request code, so its result bypasses
                // onActivityResult; the grid is refreshed in onResume when the user returns.
                startActivity(goAlbumActivity); // 跳到相册界面
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                cameraPopup.dismiss();
                popupLayout.clearAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request; onDestroy cancels the requests made through it.
        marketApi = new MarketApi(this);
        // 获取市场id
        marketId = getIntent().getIntExtra("market_id", 0);
        // 页面管理
        pageHelper = new StateViewBuilder(this).build();
        // 图片占位符
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
        // The layout is wrapped by pageHelper, and the findViewById calls below look inside that
        // wrapped view.
        setContentView(pageHelper.createContentView(R.layout.activity_add_impression));
        // 重试
        pageHelper.setRetryListener(new AddImpressionRetryListener(this));
        // 设置标题栏
        ActionBarHelper actionBarHelper = getTopBar();
        // 标题
        TextView actionBarTitle = new TextView(this);
        actionBarTitle.setText("评价");
        actionBarTitle.setTextSize(20);
        actionBarTitle.setGravity(Gravity.CENTER);
        actionBarHelper.setTitleView(actionBarTitle);
        actionBarHelper.setBackgroundColorResource(R.color.white);

        TextView actionBarSend = new TextView(this);
        // This id is how onClick recognises the send action.
        actionBarSend.setId(300);
        actionBarSend.setText("发送");
        actionBarSend.setTextSize(16);
        actionBarSend.setGravity(Gravity.CENTER_VERTICAL);
        actionBarSend.setTextColor(Color.BLUE);
        actionBarSend.setOnClickListener(this);
        actionBarHelper.setRightView(actionBarSend);
        /** --分数 */
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        scoreText = (TextView) findViewById(R.id.score);
        // Rating changes go to ImpressionRatingListener, which is given this activity and so can
        // reach scoreText.
        ratingBar.setOnRatingBarChangeListener(new ImpressionRatingListener(this));
        /** --标签 */
        inflater = LayoutInflater.from(this);
        tagFlowLayout = (MutilTagFlowLayout) findViewById(R.id.grid);
        // Selection has to be enabled before tags can be chosen through the listener set below.
        tagFlowLayout.enableSelection();
        tagAdapter = new ImpressionTagAdapter(this);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagSelectedListener(new StarToggleListener(this));
        // The shared list gets a new empty list here, so photos from an earlier visit to this
        // screen don't carry over.
        ItemRegistry.items = new ArrayList<ImageItem2>(); // 清空已添加的图片
        /** --选中的标签 */
        selectedTags = new ArrayList<String>();
        /** --文字匹配 */
        publicText = (EditText) findViewById(R.id.public_text);
        // Typed text is limited to characters in the ranges of this pattern;
        // AddShopReputationActivity uses the same pattern.
        TextFilterUtils.addInputFilter(publicText, new MatchingCharsInputFilter(
                "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
        publicText.addTextChangedListener(new AddImpressionTextWatcher(this));
        /** --图片弹出框 */
        cameraPopup = new PopupWindow(this); // 照片的弹出框
        View pop = getLayoutInflater().inflate(R.layout.camera_layout, null); // 获得照片弹出框布局
        popupLayout = (LinearLayout) pop.findViewById(R.id.ll_popup);
        cameraPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cameraPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty drawable is set as background so that touches outside the popup can dismiss it.
        cameraPopup.setBackgroundDrawable(new BitmapDrawable()); // 清空背景
        // Focus lets the popup take back presses and outside touches while it is shown.
        cameraPopup.setFocusable(true); // 设置PopupWindow可获得焦点
        cameraPopup.setOutsideTouchable(true); // 设置PopupWindow外部可点击
        cameraPopup.setContentView(pop); // 设定照片的视图
        RelativeLayout parent = (RelativeLayout) pop.findViewById(R.id.parent);
        Button camera = (Button) pop.findViewById(R.id.camera);
        Button album = (Button) pop.findViewById(R.id.album);
        Button cancel = (Button) pop.findViewById(R.id.cancel);
        // All four popup views report to this activity's onClick, which tells them apart by id.
        parent.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
        /** --图片容器 */
        picGrid = (GridView) findViewById(R.id.picGrid);
        // A transparent selector hides the default highlight when a grid cell is pressed.
        picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new PicGridAdapter(this, this);
        imageAdapter.refreshActivity();
        picGrid.setAdapter(imageAdapter);
        picGrid.setOnItemClickListener(new AddImpressionItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests still pending on marketApi are cancelled once the screen is destroyed.
        marketApi.cancelRequests();
    }

    @Override
    protected void onResume() {
        // Photos may have been added while the screen was hidden, such as by the camera or album,
        // so the grid redraws on every resume.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        // Tags are requested again on each resume until one is selected; after that the content
        // view is shown without a new request.
        if (selectedTags == null || selectedTags.isEmpty()) {
            loadTags();
        } else {
            pageHelper.showContent();
        }
        super.onResume();

    }

}
