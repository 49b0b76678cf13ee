/*
 * Collects user feedback and sends it through PushApi. onCreate builds a send item in the top bar,
 * passes its clicks to OpinionSubmitClickListener, focuses the text box and limits the characters
 * that can be typed in it. submitFeedback checks for empty or short text before calling
 * addSuggestion with OpinionSubmitCallback. A RESULT_OK result for request 101 submits the trimmed
 * text.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.PushApi;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.MatchingCharsInputFilter;
import com.brivaza.lib.util.TextFilterUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {

    /**
     * Created in onCreate; onDestroy cancels its requests.
     */
    private PushApi feedbackApi = null;

    private ActionBarHelper topBar = null;

    EditText contentEdit = null;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_feedback);

        feedbackApi = new PushApi(this);

        topBar = this.getTopBar();
        topBar.setTitle(this.getString(R.string.setting_feedback_title));

        // Inflated with no parent, so the top bar decides how it is laid out once it is set as the
        // right view.
        TextView sendTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
        sendTextView.setText(this.getString(R.string.settting_feedback_send));
        topBar.setRightView(sendTextView);
        sendTextView.setOnClickListener(new OpinionSubmitClickListener(this));


        // feedback content
        this.contentEdit = (EditText) this
                .findViewById(R.id.opinion_content);
        // Focus is requested at once so the cursor starts in the text box. The filter that follows
        // allows printable ASCII, general punctuation, CJK symbols and punctuation, the common CJK
        // ideograph block, and half-width and full-width forms.
        this.contentEdit.setFocusable(true);
        this.contentEdit.requestFocus();
        // 限制可输入的字符
        TextFilterUtils.addInputFilter(this.contentEdit, new MatchingCharsInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
    }


    /**
     * 提交反馈意见的请求
     *
     */
    final void submitFeedback(final String content) {
        // Null or empty text gets the empty tip. Below 10 UTF-16 chars it gets the too-short tip;
        // for example, 9 chars are rejected and 10 are sent.
        if (content == null || "".equals(content)) {
            ToastUtils.showToast(this, R.string.setting_feedback_empty_tip);
        } else if (content.length() < 10) {
            ToastUtils.showToast(this, R.string.setting_feedback_not_enough_tip);
        } else {
            // The request is made only after both checks pass. OpinionSubmitCallback handles the
            // reply.
            feedbackApi.addSuggestion(content, new OpinionSubmitCallback(this));
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK with request code 101 does anything. Any other result is dropped, and the
        // base class is not called here.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        // The text is trimmed first, so padding with spaces does not count toward
                        // the 10-char minimum.
                        submitFeedback(contentEdit.getText().toString().trim());
                        break;
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels after the base teardown, so replies that arrive later do not reach this screen.
        feedbackApi.cancelRequests();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            // Home finishes the screen, and the item is still passed on to the base class
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
