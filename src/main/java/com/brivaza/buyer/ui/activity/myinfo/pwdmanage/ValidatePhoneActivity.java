/*
 * Screen that verifies a phone by SMS code in one of three modes taken from the launching intent:
 * binding a new number, confirming the stored number before a new payment password, or confirming
 * it together with an ID number to recover the payment password. Taps on the send and commit
 * buttons go to onClick, which issues FinanceApi requests. The replies land in the package's
 * callback classes, which reach back through the package-private inputs, send button and phoneApi.
 * The time of the last code request is kept in UserPrefs per mode, so the 60-second countdown
 * carries over when the screen is recreated.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.util.UserPrefs;
import com.brivaza.lib.util.ToastUtils;

/**
 * 绑定手机号
 * 手机验证
 */
public class ValidatePhoneActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, CountdownListener {

    /**
     * Used both as the intent extra and as the saved-state key; onCreate falls back to MODE_ADD
     * when the extra is absent.
     */
    protected static final String KEY_MODE = "key_mode";
    /**
     * Same key for the intent extra and the saved state; it holds the stored number that change
     * and forget modes send the code to.
     */
    private static final String KEY_PHONE = "phone";
    protected static final int MODE_ADD = 0;
    protected static final int MODE_CHANGE = 1;
    private static final int MODE_FORGET = 2;


    /**
     * 模式, 如添加手机模式, 更改手机模式, 忘记密码模式
     * 此变量应放在onCreate尽早初始化, 以便其它流程正确处理
     */
    private int mode;


    /**
     * Package-private so the callbacks can reset it after a failed request.
     */
    TimeKeepingButton sendSmsButton;
    /**
     * CheckPhoneCallback reads the number from this field when it requests the code.
     */
    EditText phoneInput;
    private EditText verifyCodeInput;
    private EditText idNumInput;
    private Button commitButton;

    private TextView tip1;
    private TextView tip2;
    /**
     * PhoneTextWatcher rewrites this hint as the number is typed.
     */
    TextView tip3;

    /**
     * Required in change and forget modes, where it is masked for display and used as the target
     * number; add mode reads the number from phoneInput instead.
     */
    private String phone;

    /**
     * Records cls through UserPrefs.saveEntry while building the intent, so the preference write
     * happens even if the intent is never started. The phone extra is added only when it is
     * non-null, and change and forget modes need it for maskPhone in onCreate.
     */
    public static Intent createIntent(Context context, int mode, final String phone,
            final Class<? extends Activity> cls) {
        UserPrefs.saveEntry(context, cls);
        Intent intent = new Intent(context, ValidatePhoneActivity.class);
        intent.putExtra(KEY_MODE, mode);
        if (phone != null)
            intent.putExtra(KEY_PHONE, phone);
        return intent;
    }

    /**
     * 13111223333 -> 13111223***3
     */
    private static String maskPhone(final String phone) {
        // Keeps the first eight characters and the last one, with three stars between; 13111223333
        // becomes 13111223***3, hiding the ninth and tenth digits. A string shorter than eight
        // characters makes substring throw.
        return phone.substring(0, 8) + "***"
                + phone.substring(phone.length() - 1, phone.length());
    }

    /**
     * Stored per mode through UserPrefs.setRockTime. onCreate reads it back to decide whether to
     * resume the countdown, and resetCountdown writes 0 to clear it.
     */
    void recordSendTime(final long timestamp) {
        UserPrefs.setRockTime(this, timestamp, mode);
    }

    /**
     * Shows the dialog and checks the SMS code for the number. PhoneVerifyCallback picks the next
     * step from idNum: null in change mode, the entered ID number in forget mode.
     */
    private void bindPhone(final String idNum, final String code, final String number) {
        showProgressDialog();
        phoneApi.checkPhoneCode(number, code, new PhoneVerifyCallback(this, idNum));
    }

    /**
     * Created at the end of onCreate and cancelled in onDestroy; callbacks also use it to chain
     * follow-up requests.
     */
    FinanceApi phoneApi;

    @Override
    public final void resetCountdown() {
        // With 0 stored, the delta in onCreate is the whole current time, far above 60000, so a
        // recreated screen does not resume the countdown.
        recordSendTime(0);
    }

    /**
     * The phone field has its own watcher, because this class already watches the code field to
     * enable the commit button.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    @Override
    public void afterTextChanged(Editable s) {
        // Registered only on verifyCodeInput, so commit is enabled exactly while the code field is
        // not empty.
        if (s.length() > 0) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onClick(final View v) {
        final int vid = v.getId();
        switch (vid) {
            case R.id.password_manage_btn_sendsms:
                // Add mode first checks whether the number may be bound. CheckPhoneCallback
                // records the send time and requests the code only when the reply is "0".
                if (mode == MODE_ADD) {
                    final String number = phoneInput.getText().toString();
                    phoneApi.checkMobileNum(number, new CheckPhoneCallback(this));
                } else {
                    // The send time is recorded before the request is made, so the countdown can
                    // resume on recreation even while the reply is pending.
                    recordSendTime(System.currentTimeMillis());
                    String number = "";
                    // For a mode value other than change or forget, number stays empty.
                    switch (mode) {
                        case MODE_CHANGE:
                        case MODE_FORGET:
                            number = phone;
                            break;
                    }
                    phoneApi.sendVerifySms(number, new SendSmsCallback(this));
                }
                break;
            case R.id.password_manage_commit:
                switch (mode) {
                    // Add mode needs exactly eleven digits and a non-empty code, then calls
                    // bindMobile directly with BindPhoneCallback instead of going through
                    // bindPhone.
                    case MODE_ADD:
                        final String number = phoneInput.getText().toString();
                        final String code = verifyCodeInput.getText().toString();
                        if (!number.matches("^\\d{11}$")) {
                            ToastUtils.showToast(this, "手机号不正确");
                        } else if (code.length() <= 0) {
                            ToastUtils.showToast(this, "验证码不正确");
                        } else {
                            showProgressDialog();
                            phoneApi.bindMobile(number, code, new BindPhoneCallback(this));
                        }
                        break;
                    // Change mode needs only the code; the number is the stored one, and a null
                    // idNum marks the change flow for PhoneVerifyCallback.
                    case MODE_CHANGE:
                        final String code1 = verifyCodeInput.getText().toString();
                        if (code1.length() <= 0) {
                            ToastUtils.showToast(this, "验证码不正确");
                        } else {
                            bindPhone(null, code1, phone);
                        }
                        break;
                    case MODE_FORGET:
                        // The code is checked before the ID number. The ID must be eighteen
                        // digits, or seventeen digits followed by x or X; a seventeen-digit string
                        // alone fails.
                        final String idNum = idNumInput.getText().toString();
                        final String code2 = verifyCodeInput.getText().toString();
                        if (code2.length() <= 0) {
                            ToastUtils.showToast(this, "验证码不正确");
                        } else if (!idNum
                                .matches("^(\\d{18,18}|\\d{17,17}(x|X))$")) {
                            ToastUtils.showToast(this, "身份证号码有误");
                        } else {
                            bindPhone(idNum, code2, phone);
                        }
                } // end switch mode
                break;
        } // end switch
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_bindphone);
        // Saved state takes precedence over the intent, so a recreated screen keeps the same mode
        // and number.
        if (savedInstanceState == null) {
            // 初始模式变量
            mode = getIntent().getIntExtra(KEY_MODE, MODE_ADD);
            phone = getIntent().getStringExtra(KEY_PHONE);
        } else {
            // 恢复"屏幕旋转"重新产生的activity
            mode = savedInstanceState.getInt(KEY_MODE);
            phone = savedInstanceState.getString(KEY_PHONE);
        }
        // 初始化控件
        sendSmsButton = (TimeKeepingButton) findViewById(R.id.password_manage_btn_sendsms);
        phoneInput = (EditText) findViewById(R.id.password_manage_phone);
        verifyCodeInput = (EditText) findViewById(R.id.password_manage_verification_code);
        idNumInput = (EditText) findViewById(R.id.password_manage_idnum);
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        tip1 = (TextView) findViewById(R.id.password_manage_tip1);
        tip2 = (TextView) findViewById(R.id.password_manage_tip2);
        tip3 = (TextView) findViewById(R.id.password_manage_tip3);
        // 注册监听
        sendSmsButton.setOnClickListener(this);
        // Registering this screen as tick listener lets the button call resetCountdown, which
        // clears the stored send time.
        sendSmsButton.useLongCountdown();
        sendSmsButton.setTickListener(this);
        commitButton.setOnClickListener(this);
        verifyCodeInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);

        // 根据不同mode状态, 增减变化的view
        switch (mode) {
            // tip3 starts with an empty number slot, which PhoneTextWatcher fills once eleven
            // digits are typed.
            case MODE_ADD:
                getTopBar().setTitle("绑定手机");
                idNumInput.setVisibility(View.GONE);
                tip1.setText("你还没绑定手机号");
                tip2.setText("绑定手机号可以设置支付密码，提高交易安全性");
                tip3.setText(String.format("您的手机号%s将与示例账号(%2$s)绑定", "",
                        AccountManager.getInstance().getUser().getUserName()));
                break;
            // Change mode hides the phone and ID inputs and shows the masked stored number, so
            // phone must be present here.
            case MODE_CHANGE:
                getTopBar().setTitle("手机验证");
                idNumInput.setVisibility(View.GONE);
                phoneInput.setVisibility(View.GONE);
                tip1.setVisibility(View.GONE);
                tip3.setVisibility(View.GONE);
                tip2.setText(String.format("将发送验证码到手机:%s", maskPhone(phone)));
                break;
            // Forget mode differs from change mode only by keeping the ID-number input visible.
            case MODE_FORGET:
                getTopBar().setTitle("手机验证");
                phoneInput.setVisibility(View.GONE);
                tip1.setVisibility(View.GONE);
                tip3.setVisibility(View.GONE);
                tip2.setText(String.format("将发送验证码到手机:%s", maskPhone(phone)));
                break;
        } // end switch

        // 根据剩余时间, 开始倒计时
        long lastStamp = UserPrefs.getRockTime(this, mode);
        // A code sent 15 seconds ago gives a delta of 15000, so the button resumes with 45000 ms.
        // A send more than 60 s ago, or a stored 0, leaves the button idle.
        long delta = System.currentTimeMillis() - lastStamp;
        if (delta <= 60000) {
            sendSmsButton.start(sendSmsButton, 60000 - delta);
        }

        // Clicks are dispatched on the main thread only after onCreate returns, so listeners
        // registered above this assignment do not see a null phoneApi.
        phoneApi = new FinanceApi(this);
    }

    @Override
    protected void onDestroy() {
        // Pending FinanceApi requests are cancelled before the screen is torn down.
        phoneApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);
        // This runs after onCreate, so the button first gets the UserPrefs-based start and then
        // its own saved state.
        sendSmsButton.restoreState(state);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the button's state, mode and phone are saved; onCreate reads them back whenever
        // savedInstanceState is not null.
        sendSmsButton.saveState(outState);
        outState.putString(KEY_PHONE, phone);
        outState.putInt(KEY_MODE, mode);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
