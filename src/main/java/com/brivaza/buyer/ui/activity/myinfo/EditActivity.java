/*
 * Lets the user change their nickname. onCreate reads the current nickname from the launching
 * intent's "nickName" extra and prefills the input with it. It also puts a cancel item (closes the
 * screen) and a save item into the top bar. Save runs saveNickName, which checks the length and
 * only then sends the modify request through UserApi2. The reply goes to EditResponseCallback.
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
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 用户信息
 */
public class EditActivity extends BaseActivity {
    private String nickName;
    private ActionBarHelper topBar;

    /**
     * Static, so it is shared by every instance and keeps its value after this screen closes. It
     * is set to true as soon as a valid nickname request is sent, not when the reply arrives, and
     * nothing here sets it back to false.
     */
    public static boolean saved = false;

    /**
     * 昵称输入框
     */
    EditText nicknameEdit;

    UserApi2 userApi;

    /**
     * 获取用户名
     *
     */
    final String getInputText() {
        // Returns the empty string while the input view has not been looked up yet. That empty
        // string is then treated as empty input by the save check.
        return this.nicknameEdit != null ? this.nicknameEdit.getText()
                .toString() : "";
    }

    /**
     * 校验输入的昵称，通过后提交修改
     */
    void saveNickName() {
        // Checks run in this order: empty text, then 16 or more by StringUtils.getCharLength, then
        // fewer than 4. Only lengths 4 to 15 reach the request; for example, a length of 3 is
        // rejected and 15 is accepted. A too-long or too-short name also clears the input.
        String nickNameChanged = getInputText();
        if ("".equals(nickNameChanged)) {
            showToast("姓名不能为空！");
        } else if (StringUtils.getCharLength(nickNameChanged) >= 16) {
            showToast("昵称太长");
            this.nicknameEdit.setText("");
        } else if (StringUtils.getCharLength(nickNameChanged) < 4) {
            showToast("昵称太短");
            this.nicknameEdit.setText("");
        } else {
            // Reads the input again for the request body. The callback holds this activity so the
            // reply can be handled against this screen.
            this.userApi.modifyNickname(new EditResponseCallback(this), getInputText());
            saved = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info);
        userApi = new UserApi2(this);

        // Only checks the extras for the "nickName" key; without it nickName stays null, so the
        // input is shown empty.
        Bundle bundle = getIntent().getExtras();

        if (bundle.containsKey("nickName")) {
            nickName = bundle.getString("nickName");
        }

        topBar = getTopBar();
        topBar.setupLayout();
        topBar.setTitle("修改昵称");

        TextView saveMenu = new TextView(this);
        saveMenu.setText("保存");
        saveMenu.setTextAppearance(this, R.style.TopBar_Menu);
        saveMenu.setGravity(Gravity.CENTER_VERTICAL);
        saveMenu.setTextColor(getResources().getColor(R.color.black));
        saveMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                saveNickName();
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
                EditActivity.this.finish();
            }
        });


        topBar.setRightView(saveMenu);
        topBar.setLeftView(cancelMenu);

        // The input is looked up only after the top bar setup, so getInputText returns "" until
        // this line has run.
        this.nicknameEdit = (EditText) findViewById(R.id.edit_username);
        this.nicknameEdit.setText(nickName);
    }

}
