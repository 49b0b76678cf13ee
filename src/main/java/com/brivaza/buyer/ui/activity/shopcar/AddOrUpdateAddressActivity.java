/*
 * Screen for creating or editing one delivery address. newIntent packs the mode, an optional
 * Address and the caller's address count into the intent. onCreate reads them back, fills the form
 * and picks the create or edit button bar, and onClick validates the form and hands the updated
 * Address to ShopCarApi. The Address read in onCreate is the shared state that validation and
 * saving both use, so onCreate must run before any click. Deletion is offered only for an address
 * that already has an id. It is refused for the last or the default address, and pending requests
 * are cancelled in onDestroy.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.RegionLocation;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.dialog.RegionPickerDialog;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class AddOrUpdateAddressActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * A type of 0 gives the "new" title and any other value the "edit" title. addressSize is the
     * caller's current list size, used to forbid deleting the last address and to preselect
     * default when there are none. A null address is left out, so onCreate builds an empty one.
     */
    public static Intent newIntent(final Context context,
            final Address address, final int addressSize, final int type) {
        final Intent intent = new Intent(context,
                AddOrUpdateAddressActivity.class);
        intent.putExtra("key_mode", type);
        if (address != null) {
            intent.putExtra("address_obj", address);
        }

        intent.putExtra("address_size", addressSize);
        return intent;
    }

    /** 删除地址 */
    static void deleteAddress(final AddOrUpdateAddressActivity activity,
            final Address address) {
        // The progress dialog is shown before the request is sent, and only the address id goes to
        // the service. AddressDeleteCallback receives the activity so it can act on the screen
        // when the result arrives.
        activity.progressDialog.setMessage("正在删除...");
        activity.progressDialog.show();
        activity.addressService.deleteAddress(address.getAddressId(),
                new AddressDeleteCallback(activity));
    }

    /** 姓名 */
    private EditText nameEdit;

    /** 电话 */
    private EditText phoneEdit;

    /** 详细地址 */
    private EditText detailEdit;

    /** 是否默认 */
    private CheckBox defaultCheckBox;

    /** 邮编 */
    private EditText zipEdit;

    /** 所在地区 */
    TextView locationText;

    /** 所选区县 */
    RegionLocation region;

    /** 地址信息数据对象 */
    Address address;

    /** 地址服务 */
    ShopCarApi addressService;

    /** 进度提示对话框 */
    LoadingDialog progressDialog;

    /** 顶部操作条 */
    private ActionBarHelper topBar;

    /** 地址总数 */
    private int addressCount;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.select_address_layout:
            // The picker reports the chosen region through RegionSelectListener, which holds this
            // activity.
            final RegionPickerDialog regionPickerDialog = new RegionPickerDialog(
                    this);
            regionPickerDialog.setListener(new RegionSelectListener(this));
            regionPickerDialog.show();
            break;
        case R.id.commit:
        case R.id.edit_commit:
            // All four fields are trimmed, so input made only of spaces counts as empty.
            final String nameVal = nameEdit.getText().toString().trim();

            final String phoneVal = phoneEdit.getText().toString().trim();

            final String detailVal = detailEdit.getText().toString().trim();

            final String zipVal = zipEdit.getText().toString().trim();

            boolean status = true;

            // Checks run in order and only the first failure is toasted. For example, name "Li" (2
            // chars), phone "13800000000" (11 chars), a region id above 0, zip "100000" (6 chars)
            // and a 2 to 50 char detail pass all seven and reach the else branch. The phone is
            // checked by length only.
            if (nameVal.length() == 0) {
                showToast("请输入收件人信息");
                status = false;
            } else if (nameVal.length() > 20) {
                showToast("收件人不能超过20个字符");
                status = false;
            } else if (phoneVal.length() == 0) {
                showToast("请输入手机号码");
                status = false;
            } else if (11 != phoneVal.length()) {
                showToast("输入正确的手机号码");
                status = false;
            } else if (address.getRegionId() <= 0) {
                showToast("请选择所在地区");
                status = false;
            } else if (zipVal.length() > 6 || zipVal.length() < 3) {
                showToast("请输入3~6位邮编");
                status = false;
            } else if (detailVal.length() < 2 || detailVal.length() > 50) {
                showToast("请输入详细地址");
                status = false;
            } else {
                // The default flag is stored as the int 1 or 0, not as a boolean.
                if (defaultCheckBox.isChecked()) {
                    address.setIsDefault(1);

                } else {
                    address.setIsDefault(0);
                }
                address.setName(nameVal);
                address.setPhone(phoneVal);
                address.setAddress(detailVal);
                String zipCode = zipVal;
                if (zipCode == null || zipCode.length() == 0) {
                    zipCode = "0";
                }
                // The zip is kept as typed, so "012345" is saved and shown back as "012345".
                address.setZipcode(zipCode);
                // The landline field is cleared on every save; only the mobile number is collected
                // here.
                address.setTel("");
                status = true;
            }

            // The save is sent only after validation passed, with a callback that holds this
            // activity.
            if (status) {
                progressDialog.setMessage("保存数据中...");
                progressDialog.show();
                addressService.saveAddress(address, new AddressSaveCallback(
                        AddOrUpdateAddressActivity.this));
            }

            break;

        case R.id.delete_commit:

            // The count comes from the intent, so it reflects the caller's list when this screen
            // opened. The last address and the default address are both refused before any
            // confirmation dialog appears.
            if (addressCount == 1) {
                ToastUtils.showToast(this, "最后一个地址，不能被删除");
            } else if (address.isDefault()) {
                ToastUtils.showToast(this, "至少需要保留默认收货地址");

            } else {

                // The delete itself starts only from the positive button's DeleteConfirmListener;
                // "取消" goes to DismissDialogListener.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认删除?");
                builder.setPositiveButton("确认", new DeleteConfirmListener(
                        AddOrUpdateAddressActivity.this));
                builder.setNegativeButton("取消", new DismissDialogListener(
                        AddOrUpdateAddressActivity.this));
                builder.create().show();
            }

            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar = getTopBar();

        // The service is created before the layout, and setContentView precedes every findViewById
        // below.
        addressService = new ShopCarApi(this);

        setContentView(R.layout.activity_add_or_update_address);
        progressDialog = new LoadingDialog(this);

        final Intent intent = getIntent();

        // A missing mode extra reads as 0, which counts as creating a new address.
        if (intent.getIntExtra("key_mode", 0) == 0) {
            topBar.setTitle("新建收货地址");
        } else {
            topBar.setTitle("编辑收货地址");
        }

        // Without an address extra a fresh Address is used, so the rest of the screen can read and
        // write address without null checks.
        if (intent.hasExtra("address_obj")) {
            address = (Address) intent.getSerializableExtra("address_obj");
        } else {
            address = new Address();
        }

        addressCount = intent.getIntExtra("address_size", 0);

        findViewById(R.id.select_address_layout).setOnClickListener(this);

        locationText = (TextView) findViewById(R.id.location_address);

        nameEdit = (EditText) findViewById(R.id.user_address_name);
        // The name field is given the word-character pattern "\w*" as its input filter.
        TextFilterUtils.addInputFilter(nameEdit,
                new MatchingCharsInputFilter("\\w*"));

        phoneEdit = (EditText) findViewById(R.id.user_address_phone);

        detailEdit = (EditText) findViewById(R.id.user_address_particular);
        // The detail filter pattern covers printable ASCII, general punctuation, CJK symbols,
        // common CJK ideographs and fullwidth forms.
        TextFilterUtils.addInputFilter(
                detailEdit,
                new MatchingCharsInputFilter(
                        "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));

        defaultCheckBox = (CheckBox) findViewById(R.id.default_address);

        zipEdit = (EditText) findViewById(R.id.user_address_zip_code);

        findViewById(R.id.commit).setOnClickListener(this);
        findViewById(R.id.edit_commit).setOnClickListener(this);

        final View bottomMenu1 = findViewById(R.id.commit_layout);
        final View bottomMenu2 = findViewById(R.id.save_layout);

        // A non-empty id means the address is already saved, so the edit bar is shown. A "删除" text
        // with id delete_commit is put in the top bar so that onClick routes it to the delete
        // case. A new address gets the plain save bar instead.
        if (address.getAddressId() != null
                && address.getAddressId().length() > 0) {
            bottomMenu1.setVisibility(View.VISIBLE);
            bottomMenu2.setVisibility(View.GONE);

            final TextView deleteView = new TextView(this);
            deleteView.setGravity(Gravity.CENTER);
            deleteView.setText("删除");
            deleteView.setId(R.id.delete_commit);
            deleteView.setOnClickListener(this);

            topBar.setRightView(deleteView);

        } else {
            bottomMenu1.setVisibility(View.GONE);
            bottomMenu2.setVisibility(View.VISIBLE);
        }

        // The watcher is attached before the saved name is set, so it also receives that initial
        // text.
        nameEdit.addTextChangedListener(new AddressTextWatcher(this));

        nameEdit.setText(address.getName());
        phoneEdit.setText(address.getPhone());
        locationText.setText(address.getRegionName());

        detailEdit.setText(address.getAddress());
        // An empty zip or "0" is shown as a blank field rather than showing the stored value.
        if (TextUtils.isEmpty(address.getZipcode()) || "0".equals(address.getZipcode())) {
            zipEdit.setText("");
        } else {
            zipEdit.setText(address.getZipcode());
        }

        defaultCheckBox.setChecked(address.isDefault());

        // With no existing addresses the new one is forced to be the default, overriding the saved
        // flag set just above.
        if (addressCount == 0) {
            defaultCheckBox.setChecked(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding service requests are cancelled once the activity is destroyed.
        addressService.cancelRequests();
    }
}
