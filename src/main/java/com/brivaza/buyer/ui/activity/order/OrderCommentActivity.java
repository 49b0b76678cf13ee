/*
 * Screen for writing an order review, with three rating bars, a text field, an anonymous checkbox
 * and up to four photos from the camera or an album. Photos live in the static ItemRegistry.items
 * list: onCreate resets it, onActivityResult adds camera shots, and PicGridAdapter shows them.
 * onResume refreshes the grid so that additions made while another screen was in front appear. The
 * onClick branch for id 300, the send button's id, starts one UploadTask per photo, with
 * PicUploadCallback getting the results. collectFormData copies the form into fields. Click
 * handlers use views, the popup and the dialog built in onCreate without null checks, so onCreate
 * must run first.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.visitmarket.AlbumActivity;
import com.brivaza.buyer.util.ImageItem2;
import com.brivaza.buyer.util.ItemRegistry;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 * 
 */
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order under review, read from the param_order extra. onCreate finishes the activity when it
     * is missing.
     */
    Order order;
    
    OrderApi orderApi;
    
    /**
     * 评价内容输入框
     */
    private EditText contentEdit;
    
    /**
     * 图像列表控件
     */
    private GridView photoGrid;
    
    /**
     * 图片列表适配器
     */
    PicGridAdapter photoAdapter;
    
    /**
     * 图片上传任务
     */
    private UploadTask uploadTask;
    
    /**
     * 三个评分控件
     */
    RatingBar ratingBar1, ratingBar2, ratingBar3;

    /**
     * 三项评分
     */
    double score1, score2, score3;
    
    /**
     * 评价内容
     */
    String content;
    
    /**
     * 可选图片的最大数量
     */
    public static int maxPhotoCount = 4;
    
    PopupWindow photoPopup = null;//弹出框 popupwindow对象
    /**
     * Static and set in onCreate; it is the folder where camera photos are written.
     */
    private static String cacheDir;// 图片的应用缓存目录 绝对路径
    LinearLayout popupLayout;
    private LinearLayout realPhotoLayout;
    /**
     * 1 when the anonymous box is ticked and 0 otherwise. It is set by collectFormData and keeps
     * its initial value until then.
     */
    int anonymous = 1;
    private CheckBox anonymousCheck;
    
    /**
     * Request code that links the camera result back to onActivityResult.
     */
    private static final int CAPTURE_CAMERA = 1366;
    /**
     * Public and static, and decoded from the add-photo drawable in onCreate, so it is null until
     * the first instance runs onCreate.
     */
    public static Bitmap placeholderBitmap;
    
    LoadingDialog uploadDialog;
    
    List<String> photoPaths;
    
    Handler uiHandler = new CommentHandler(this);

    public static Intent createIntent(Context context, Order order) {
        // The extra key must match the one read with getSerializableExtra in onCreate.
        Intent in = new Intent(context, OrderCommentActivity.class);
        in.putExtra("param_order", order);
        return in;
    }

    public final void startUpload() {
        // Each call starts a separate background thread running PicUploadTicker.
        new Thread(new PicUploadTicker(this)).start();
    }

    final void collectFormData() {
        content = contentEdit.getText().toString();
        // getRating returns a float, which is widened to double here.
        score1 = ratingBar1.getRating();
        score2 = ratingBar2.getRating();
        score3 = ratingBar3.getRating();
        // Maps the checkbox to 1 or 0 for the anonymous field.
        if(anonymousCheck.isChecked()){
            anonymous = 1;
        }else{
            anonymous = 0;
        }
    }

    // 拍照返回后保存图片到缓存目录并加入已选图片列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case CAPTURE_CAMERA:
            // With four photos already in the list, a new camera shot is ignored even when
            // resultCode is RESULT_OK.
            if(ItemRegistry.items.size()<4){
                if (resultCode == RESULT_OK) {
                    // The current time in milliseconds names the file, so captures get distinct
                    // names unless two happen in the same millisecond.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    // The camera intent has no output URI, so the image arrives as a Bitmap in the
                    // data extra.
                    Bitmap b = (Bitmap) data.getExtras().get("data");
                    String file = cacheDir;
                    try {
                        File v_file = new File(file + "");
                        // Creates the cache folder only if it is absent and external storage is
                        // mounted; the mkdir result is only printed.
                        if (!v_file.isFile() && !v_file.exists()) {
                            File file1 = new File(file + "");
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                    System.out.println("createSDDir:"
                                            + file1.getAbsolutePath());
                                    System.out.println("createSDDir:"
                                            + file1.mkdir());
                            }
                        }

                        File v_fileSave = new File(file, fileName + ".JPEG");
                        // A file with the same name is deleted first, so the new JPEG replaces it.
                        if (v_fileSave.exists())
                            v_fileSave.delete();

                        FileOutputStream v_fileOutputStream = new FileOutputStream(
                                v_fileSave);
                        try {
                        // Compresses at JPEG quality 70. The finally block closes the stream even
                        // if compress or flush throws.
                        b.compress(Bitmap.CompressFormat.JPEG, 70,
                                v_fileOutputStream);
                        v_fileOutputStream.flush();
                        } finally {
                        v_fileOutputStream.close();
                        }

                    } catch (FileNotFoundException v_files) {
                        v_files.printStackTrace();
                        // On a write failure the method returns before the item is added, so the
                        // list never points at a file that was not saved.
                        return;
                    } catch (IOException iO) {
                        iO.printStackTrace();
                        return;
                    }
                    ImageItem2 item = new ImageItem2();
                    // Rebuilds the same path as v_fileSave; the submit branch later opens this
                    // path for upload.
                    item.path = cacheDir + "/" + fileName + ".JPEG";
                    // Keeps the bitmap in memory so the grid can show it without reading the file.
                    item.setBitmap(b);
                    ItemRegistry.items.add(item);
                }
            }
            
            break;

        default:
            break;
        }
    }
    

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
        // Tapping the popup's backdrop closes it and stops its animation.
        case R.id.parent:
            photoPopup.dismiss();
            popupLayout.clearAnimation();
            break;
        case R.id.camera:
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The popup closes right after the camera launches; the photo comes back through
            // onActivityResult with CAPTURE_CAMERA.
            startActivityForResult(intent, CAPTURE_CAMERA);
            photoPopup.dismiss();
            popupLayout.clearAnimation();
            break;
        case R.id.album:
            // Opens the album picker with a slide-up transition. No break follows, so the cancel
            // case below also runs and closes the popup.
            startActivity(new Intent(OrderCommentActivity.this,
                    AlbumActivity.class));
            overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);

        case R.id.cancel:
            photoPopup.dismiss();
            popupLayout.clearAnimation();
            break;
        case 300:
            // 提交评价
            StringBuilder ids = new StringBuilder();
            uploadDialog.setMessage("正在提交...");
            // Creates one UploadTask per photo, each posting one file part named file to
            // /Upfile/upFile under the base URL. With no photos nothing is uploaded, and
            // uploadTask ends up holding the last task started.
            for (ImageItem2 item : ItemRegistry.items) {
            uploadTask = BaseApi.createUploadTask(
                    BaseApi.getBaseUrl(this) + "/Upfile/upFile", new PicUploadCallback(this));
            uploadTask.addFile("file", new File(item.path));
            uploadTask.execute();
            }
            
            Log.d("图片地址列表", ids.toString());
            
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_impression);

        // The order is read before the null check; orderApi is created even when the activity then
        // finishes.
        order = (Order) getIntent().getSerializableExtra("param_order");
        orderApi = new OrderApi(this);
        if(order == null){
            showToast("订单数据错误");
            finish();
            return;
        }
        
        // Placeholder image for the add-photo cell, kept in the static field.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);

        uploadDialog = new LoadingDialog(this);
        // photoPaths starts empty on each onCreate.
        photoPaths = new ArrayList<String>();
        
        // Uses the app's internal cache folder as the save location for camera photos.
        cacheDir = getCacheDir().getAbsolutePath();

        // 设置标题和按钮
        ActionBarHelper topBar = getTopBar();
        TextView titleView = new TextView(this);
        titleView.setText("评价");
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        topBar.setTitleView(titleView);
        
        topBar.setBackgroundRes(R.color.white);
        TextView submitCommentBtn = new TextView(this);
        submitCommentBtn.setText("发送");
        submitCommentBtn.setTextAppearance(this, R.style.TopBar_Menu);
        submitCommentBtn.setGravity(Gravity.CENTER_VERTICAL);
        submitCommentBtn.setTextColor(getResources().getColor(R.color.no_follow_blue));
        // 300 is the id the onClick switch checks for submission.
        submitCommentBtn.setId(300);
        // Clicks on the send button go to SubmitCommentClickListener, not directly to this
        // activity's onClick.
        submitCommentBtn.setOnClickListener(new SubmitCommentClickListener(this));
        topBar.setRightView(submitCommentBtn);
        
        ratingBar1 = (RatingBar) findViewById(R.id.ratingbar1);
        ratingBar2 = (RatingBar) findViewById(R.id.ratingbar2);
        ratingBar3 = (RatingBar) findViewById(R.id.ratingbar3);
        
        realPhotoLayout = (LinearLayout) findViewById(R.id.ll_realphoto);
        // The real-photo section is hidden on this screen.
        realPhotoLayout.setVisibility(View.GONE);
        anonymousCheck = (CheckBox) findViewById(R.id.checkBox1);
        
        // Replaces the shared static list on every onCreate, so photos from an earlier review are
        // dropped. This must happen before photoAdapter.refresh below.
        ItemRegistry.items = new ArrayList<ImageItem2>();

        contentEdit = (EditText) findViewById(R.id.public_text);

        // Each rating bar gets its own listener bound to this activity.
        ratingBar1.setOnRatingBarChangeListener(new FirstRatingMinListener(OrderCommentActivity.this));
        ratingBar2.setOnRatingBarChangeListener(new SecondRatingMinListener(OrderCommentActivity.this));
        ratingBar3.setOnRatingBarChangeListener(new ThirdRatingMinListener(OrderCommentActivity.this));

        photoPopup = new PopupWindow(this);
        View popupView = getLayoutInflater().inflate(R.layout.camera_layout, null);
        popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);

        photoPopup.setWidth(LayoutParams.FILL_PARENT);// 设置栏目宽度
        photoPopup.setHeight(LayoutParams.WRAP_CONTENT);// 设置栏目高度
        // The popup gets a non-null background along with outside-touch enabled, so a tap outside
        // the popup dismisses it.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());// 设置一张背景图样式
        photoPopup.setFocusable(true);// 设置可以获取焦点
        photoPopup.setOutsideTouchable(true);// 设置点击外侧可以关闭
        photoPopup.setContentView(popupView);// 引入布局文件popView

        // 获取栏目中子控件，设置点击触发事件
        ((RelativeLayout) popupView.findViewById(R.id.parent)).setOnClickListener(this);

        ((Button) popupView.findViewById(R.id.camera)).setOnClickListener(this);
        ((Button) popupView.findViewById(R.id.album)).setOnClickListener(this);
        ((Button) popupView.findViewById(R.id.cancel)).setOnClickListener(this);

        photoGrid = (GridView) findViewById(R.id.picGrid);
        // A transparent selector, so tapped grid cells show no highlight.
        photoGrid.setSelector(new ColorDrawable(0));
        photoAdapter = new PicGridAdapter(OrderCommentActivity.this, OrderCommentActivity.this);
        // refresh runs before the adapter is attached, against the freshly reset
        // ItemRegistry.items.
        photoAdapter.refresh();
        photoGrid.setAdapter(photoAdapter);

        photoGrid.setOnItemClickListener(new CommentPhotoItemClickListener(this));
        
    }

    @Override
    protected void onResume() {
        // Redraws the grid so items added while the screen was covered, such as by
        // onActivityResult, appear. The null check covers the case where onCreate returned before
        // creating the adapter.
        if (photoAdapter != null) photoAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
