/*
 * Shows and edits the logged-in user's profile. onCreate takes the account, wires the profile
 * views to onClick and builds the picker dialog. onResume loads the profile through UserApi2
 * whenever dataLoaded is false, which covers the first show and every return from an editor that
 * cleared the flag. Tapping the avatar starts the picture flow. A gallery result (request 1) is
 * previewed, compressed into a temp folder and uploaded to /user/uploadAvatar with the account
 * token. Tapping the nickname, the real name or the address opens the matching editor.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.buyer.ui.activity.GetPictureActivity;
import com.brivaza.buyer.ui.activity.shopcar.AddressManagerActivity;
import com.brivaza.buyer.ui.dialog.PhotoPickerDialog;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.FileUtils;
import com.brivaza.lib.util.IntentUtils;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的资料
 *
 */
public class MyInfoActivity extends GetPictureActivity implements View.OnClickListener {

    /**
     * Filled in by PersonInfoCallback. onClick reads it for nickname editability and for the
     * current nickname and real name.
     */
    protected PersonInfo personInfo;

    /**
     * 顶部栏
     */
    private ActionBarHelper topBar;

    /**
     * The file handed back by the gallery result; it is used for the preview and as the source to
     * compress.
     */
    private File imageFile;

    ViewStateManager rootLayout;

    private UserApi2 userApi;

    private LinearLayout addressLayout;
    private RelativeLayout realNameLayout;


    ImageView headImage;

    ImageView nicknameArrow;

    TextView usernameText;

    TextView trueNameText;

    TextView phoneText;

    TextView deliveryAddressText;

    ImageView qrCodeImage;

    PhotoPickerDialog photoDialog;

    /**
     * 登记session用来保存uid，token等信息
     */
    AccountManager appSession;

    /**
     * UID
     */
    String uid;

    /**
     * 拍照后图片的Uri
     */
    Uri photoUri;

    /**
     * 压缩后的头像路径
     */
    private String croppedPath;

    /**
     * 登陆返回结果，用于是否已修改资料判断
     */
    private boolean resultChanged = false;
    /**
     * 用户信息更新标志 为了处理当修改用户信息会返回修改页面问题
     */
    private boolean dataLoaded = false;

    /**
     * Taken once per instance; takePhoto saves camera output into this public DCIM folder.
     */
    final File dcimDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    /**
     * Pattern yyyyMMddHHmmss gives 14 digits per second, so two photos taken in the same second
     * get the same name.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Sets the flag before the request goes out, so a second onResume while the request is running
     * does not send another one.
     */
    final void loadUserInfo() {
        dataLoaded = true;
        this.userApi
                .getPersonInfo(new PersonInfoCallback(this));
    }

    private void pickPicture() {
        getPicture(new PortraitPickCallback(this));
    }

    /**
     * 从相册选择图片
     */
    void pickFromGallery() {
        // Request code 1 is the case that onActivityResult handles for a picked image.
        startActivityForResult(IntentUtils.getAlbumIntent(), 1);
    }

    /**
     * 拍照，照片保存到相册目录
     */
    void takePhoto() {
        // The file name is the 14-digit timestamp plus ".jpg" under dcimDir.
        String fileName = timeFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
        photoUri = Uri.fromFile(new File(dcimDir, fileName));
        Intent intent = IntentUtils.getCameraIntent();
        // EXTRA_OUTPUT tells the camera app to write the full image to photoUri, and that Uri is
        // kept so the file can be found afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK or 1 is ignored. RESULT_OK results are handled only for
        // request 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:// 相册选择好的图片
                    // The picked image comes back as a serialized File under "image_file". A
                    // missing or deleted file skips the whole preview and upload.
                    imageFile = (File) data.getSerializableExtra("image_file");
                    if (imageFile != null && imageFile.exists()) {
                        // 加载到界面
                        ImageView arg = headImage;
                        String url = FileUtils.getFileUrl(imageFile);

                        if (url == null || (!url.startsWith("http://") && !url.startsWith("file://"))) {
                            arg.setImageResource(R.drawable.icon_default);
                        } else {
                            ImageLoader2.displayRoundImage(url, arg, DensityUtil.dipToPx(this, 12.0F));
                        }

                        Uri selectedImage = Uri.parse(FileUtils.getFileUrl(imageFile));
                        if (selectedImage == null) {
                            Log.d("MyInfoActivity", "没有选取图片");
                        } else {
                            String filePath = BitmapUtils.getFilePathFromUri(this, selectedImage);
                            String sdCard = Environment.getExternalStorageDirectory().getPath();
                            // Fixed temp folder under external storage. It is emptied before each
                            // new compression, so only the latest compressed avatar is kept.
                            String basePath = sdCard + File.separator + "brivazaTempImages" + File.separator;
                            FileUtils.deleteFilesIn(basePath);
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                            // Compressed file name: the 14-digit timestamp plus ".jpg" inside the
                            // temp folder.
                            croppedPath = basePath + format.format(new Date(System.currentTimeMillis())) + ".jpg";
                            // compressImage returning false stops the flow with a retry toast, and
                            // nothing is uploaded.
                            if (!BitmapUtils.compressImage(filePath, croppedPath)) {
                                showToast("图片处理错误,请重试!");
                            } else {
                                if (filePath == null) {
                                    showToast("没有选中图片！");
                                } else {
                                    // 上传图片
                                    String postUrl = UserApi2.getBaseUrl(this);
                                    // Sends the compressed file, not the original, as multipart
                                    // field "file". PortraitUploadListener receives the result.
                                    UploadTask ft = new UploadTask(postUrl + "/user/uploadAvatar", "file",
                                            new File(croppedPath), new PortraitUploadListener(this));
                                    // The server gets the account's token key in the
                                    // AndroidAuthorization header; this needs a logged-in user.
                                    ft.addHeader("AndroidAuthorization", this.appSession.getUser().getTokenKey());
                                    ft.execute();
                                }
                            }
                        }
                    }
                    break;
            }
        } else if (resultCode == 1) {
            pickPicture();
        }
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, the caller receives RESULT_OK before the default back handling
        // finishes the activity.
        if (this.resultChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.myinfo_headpic_imageview:
                pickPicture();
                break;
            case R.id.myinfo_username_textview:
                // Clearing the flag before opening an editor makes onResume reload the profile on
                // return, so the edited values show.
                this.dataLoaded = false;
                // The nickname editor opens only when the server marks the nickname as editable
                // with exactly "yes"; otherwise the tap does nothing.
                if ("yes".equals(this.personInfo.getIsNicknameEditable())) {
                    startActivity(new Intent(this, EditActivity.class).putExtra("nickName", this.personInfo.getNickName()));
                }
                break;
            case R.id.rl_realname:
                this.dataLoaded = false;
                startActivity(new Intent(this, EditRealNameActivity.class).putExtra("RealName", this.personInfo.getRealName()));
                break;
            case R.id.address:
                this.dataLoaded = false;
                startActivity((new Intent(this, AddressManagerActivity.class)));
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The uid is read once at creation; this needs a logged-in user.
        appSession = AppManager.getAccountManager();
        uid = appSession.getUser().getUid();

        rootLayout = new StateViewBuilder(this).build();
        rootLayout.setRetryListener(new MyInfoRetryListener(this));
        // The profile layout is wrapped so the state manager can show other states, and
        // MyInfoRetryListener handles retries.
        setContentView(rootLayout.createContentView(R.layout.activity_myinfo));

        photoDialog = new PhotoPickerDialog(this);
        // The dialog reports the user's choice to MyInfoDialogListener.
        photoDialog.setOnPickListener(new MyInfoDialogListener(this));

        topBar = getTopBar();
        topBar.setTitle("我的资料");

        this.userApi = new UserApi2(this);
        this.usernameText = (TextView) this
                .findViewById(R.id.myinfo_username_textview);
        this.deliveryAddressText = (TextView) this
                .findViewById(R.id.myinfo_delivery_address_textview);
        this.phoneText = (TextView) this
                .findViewById(R.id.myinfo_phone_textview);
        this.trueNameText = (TextView) this
                .findViewById(R.id.myinfo_truename_textview);
        this.addressLayout = (LinearLayout) this
                .findViewById(R.id.address);
        this.realNameLayout = (RelativeLayout) this
                .findViewById(R.id.rl_realname);
        this.headImage = (ImageView) this
                .findViewById(R.id.myinfo_headpic_imageview);
        this.qrCodeImage = (ImageView) this
                .findViewById(R.id.myinfo_qrcode_imageview);
        this.nicknameArrow = (ImageView) this
                .findViewById(R.id.nickname_arrow_right);

        // All of these route to onClick, which picks an action by view id.
        this.realNameLayout.setOnClickListener(this);
        this.headImage.setOnClickListener(this);
        this.usernameText.setOnClickListener(this);
        this.trueNameText.setOnClickListener(this);
        this.addressLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still running for this screen before the base teardown.
        this.userApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only between a load starting and the next editor launch, so going back and forth
        // without editing does not reload.
        if (!dataLoaded) {
            this.loadUserInfo();
        }
    }

}
