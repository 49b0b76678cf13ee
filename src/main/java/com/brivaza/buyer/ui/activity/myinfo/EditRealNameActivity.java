/*
 * Lets the user change their real name. onCreate reads the current name from the "RealName" extra.
 * It installs an input filter that allows only ASCII letters and the common CJK ideograph block,
 * then prefills the input. The top bar gets a cancel item that finishes the screen and a save
 * item. Save runs saveRealName, which sends modifyRealName through UserApi2 only when the name
 * passes the length check. The reply goes to RealNameResponseCallback.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.UserApi2;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 用户信息
 */
public class EditRealNameActivity extends BaseActivity {

    private ActionBarHelper topBar;
    private String realName;

    /**
     * 姓名输入框
     */
    EditText nameEdit;

    UserApi2 userApi;

    /**
     * 获取真实姓名
     *
     */
    final String getInputText() {
        // Returns "" until onCreate has found the input view, and the save check treats that as an
        // empty name.
        return this.nameEdit != null ? this.nameEdit.getText()
                .toString() : "";
    }

    /**
     * 校验输入的姓名，通过后提交修改
     */
    void saveRealName() {
        // Empty input only shows a toast. A length from 4 to 15 by StringUtils.getCharLength is
        // sent; for example, 4 passes and 16 fails. Any other length shows a toast and clears the
        // input, so the user has to type the name again.
        String realNameChanged = getInputText();
        if ("".equals(realNameChanged)) {
            showToast("姓名不能为空！");
        } else if (StringUtils.getCharLength(realNameChanged) < 16 && StringUtils.getCharLength(realNameChanged) >= 4) {
            this.userApi.modifyRealName(new RealNameResponseCallback(this), getInputText());
        } else {
            showToast("请输入真实姓名！");
            this.nameEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_real_info);
        userApi = new UserApi2(this);

        Bundle bundle = getIntent().getExtras();

        // The key must match the one MyInfoActivity puts on its intent. Without it realName stays
        // null.
        if (bundle.containsKey("RealName")) {
            realName = bundle.getString("RealName");
        }

        topBar = getTopBar();
        topBar.setupLayout();
        topBar.setTitle("修改姓名");

        TextView saveMenu = new TextView(this);
        saveMenu.setText("保存");
        saveMenu.setTextAppearance(this, R.style.TopBar_Menu);
        saveMenu.setGravity(Gravity.CENTER_VERTICAL);
        saveMenu.setTextColor(getResources().getColor(R.color.black));
        saveMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                saveRealName();
            }

        });

        TextView cancelMenu = new TextView(this);
        cancelMenu.setText("取消");
        cancelMenu.setTextAppearance(this, R.style.TopBar_Menu);
        cancelMenu.setGravity(Gravity.CENTER_VERTICAL);
        cancelMenu.setTextColor(getResources().getColor(R.color.black));
        cancelMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                EditRealNameActivity.this.finish();
            }
        });


        topBar.setRightView(saveMenu);
        topBar.setLeftView(cancelMenu);

        // Uses the same view id as the nickname screen, edit_username, but inside the
        // edit_real_info layout.
        this.nameEdit = (EditText) findViewById(R.id.edit_username);
        // 限制可输入的字符
        TextFilterUtils.addInputFilter(this.nameEdit, new MatchingCharsInputFilter("[\\x41-\\x5a\\x61-\\x7a\\u4e00-\\u9fa5]*"));
        // The prefill runs only after the character filter is attached to the input.
        this.nameEdit.setText(realName);
    }

}
