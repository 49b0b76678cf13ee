/*
 * Shows another user's business card for the positive "user_id" extra and lets a logged-in viewer
 * follow or unfollow that user. onCreate wraps the layout in a ViewStateManager whose retry calls
 * getCard. getCard is the only place card is set; after it succeeds, showCard fills each row and
 * setButtonState labels the button. followUser and setButtonState read card, so they expect a
 * successful load first. A missing or non-positive id shows the invalid-card toast and closes the
 * screen.
 */
package com.brivaza.buyer.ui.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.model.home.BankCardInfo;
import com.brivaza.buyer.model.home.CardInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.RetryCallback;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;

public class UserCardActivity extends BaseActivity {

    private FollowApi2 followApi;
    private Button followBtn;
    private int userId;
    ViewStateManager loadingHelp;
    CardInfo card;
    AccountManager accountManager;

    final void followUser() {
        // The follow state is captured once, when the request is sent, so the callback flips
        // whichever state applied then: 1 becomes 0 and anything else becomes 1.
        final boolean isFollowed = card.getFollow() == 1 ? true : false;
        // A followed user gets -1 and an unfollowed user 1 as the third argument.
        followApi.opFollow(2, userId, isFollowed ? -1 : 1,
                new ResponseCallback<String>() {

                    @Override
                    public void onResponse(ApiResponse<String> response) {
                        // On error the card and button stay unchanged, so the user can simply tap
                        // again.
                        if (response.hasError()) {
                            if (response.hasMessage()) {
                                showToast(response.getMessage());
                            }
                        } else {
                            if (isFollowed)
                                card.setFollow(0);
                            else card.setFollow(1);
                            setButtonState();
                            showToast(isFollowed ? "取消成功" : "关注成功");
                        }

                    }
                });
    }

    final void getCard() {
        loadingHelp.showLoading();
        followApi.getBusinessCard(userId, new ResponseCallback<CardInfo>() {

            @Override
            public void onResponse(ApiResponse<CardInfo> response) {
                if (response.hasError()) {
                    if (response.hasMessage()) {
                        showToast(response.getMessage());
                    }
                    // The error view offers retry, which calls getCard again through the listener
                    // set in onCreate.
                    loadingHelp.showDefaultError();
                } else {
                    card = response.getData();
                    showCard();
                    loadingHelp.showContent();
                }
            }
        });
    }

    private void initViews() {
        followBtn = (Button) findViewById(R.id.mecard_add_btn);
        followBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login the tap opens the login screen instead of sending a follow
                // request.
                if (accountManager.isLoggedIn()) {
                    followUser();
                } else {
                    AccountManager.startLogin(UserCardActivity.this);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        followApi = new FollowApi2(this);
        accountManager = AccountManager.getInstance();
        // The state manager must exist before setContentView because it wraps the layout into the
        // content view that holds loading, error and content states.
        loadingHelp = new StateViewBuilder(this).build();
        loadingHelp.setRetryListener(new RetryCallback() {

            @Override
            public void onRetry() {
                getCard();
            }
        });
        setContentView(loadingHelp.createContentView(R.layout.activity_mecard));

        getTopBar().setTitleRes(R.string.mecard_personal_card);
        // initViews runs after setContentView, because findViewById needs the content in place.
        initViews();
        userId = getIntent().getIntExtra("user_id", 0);
        if (userId > 0) getCard();
        else {
            showToast(R.string.mecard_invalid_card);
            finish();
        }
    }

    final void setButtonState() {
        followBtn.setText(card.getFollow() == 1 ? R.string.contacts_search_followed
                : R.string.mecard_personal_info_submit);
    }

    final void showCard() {

        showField(card.getRealName(),
                R.id.mecard_personal_info_name);
        showField(card.getStoreName(), R.id.mecard_personal_info_shop);
        showField(card.getMobile(), R.id.mecard_personal_contact_mobile);
        showField(card.getTel(), R.id.mecard_personal_contact_telephone);
        showField(card.getQq(), R.id.mecard_personal_contact_qq);
        showField(card.getFax(), R.id.mecard_personal_contact_fax);
        showField(card.getEmail(), R.id.mecard_personal_contact_email);
        showField(card.getUserAddress(), R.id.mecard_personal_info_address);
        String bankInfo = "";
        // Each account adds "bankName payee\naccount\n", and the final newline is then cut off;
        // e.g. two accounts give "A P\n123\nB Q\n456".
        for (BankCardInfo bank : card.getBankInfo()) {
            bankInfo += bank.getBankName() + " " + bank.getPayee() + "\n"
                    + bank.getAccount() + "\n";
        }
        if (bankInfo.length() > 0)
            bankInfo = bankInfo.substring(0, bankInfo.length() - 1);
        showField(bankInfo, R.id.mecard_personal_bank_info);
        // An empty remark hides the whole row containing it, not only the text view.
        if (card.getRemark().length() > 0)
            showField(card.getRemark(),
                    R.id.mecard_personal_remark);
        else
            ((View) findViewById(R.id.mecard_personal_remark).getParent())
                    .setVisibility(View.GONE);
        setButtonState();
    }

    private void showField(String value, int id) {
        // Ids missing from the layout are skipped; for the rest the enclosing row is made visible
        // before the text is set.
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            View parent = (View) textView.getParent();
            parent.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity is torn down.
        followApi.cancelRequests();
        super.onDestroy();
    }
}
