/*
 * Lets a store edit its cloud card: a list of up to five card levels plus one page-level discount
 * value, sent together as a NewCloudCard. onCreate reads the store id and, if the store already
 * has a card, the card id from the intent data. With an id it asks the api for the levels; without
 * one it starts with a single blank level. The add and save buttons go through onClick, which
 * checks the visible rows are filled before growing the list or submitting it. onResume locks or
 * unlocks the rows from two static flags, or else asks for the audit status, and onBackPressed
 * reads tags on the inputs to decide whether to ask before leaving.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CloudCardApi;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.model.cloudcard_info.CloudSet;
import com.brivaza.buyer.model.cloudcard_info.NewCloudCard;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.view.ListViewForScrollView;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新版编辑云卡
 */
public class CloudCardSetupActivity extends CloudBaseActivity implements View.OnClickListener {
	/**
	 * 返回卡等级信息的容器
	 */
	List<CloudSet.CardExtendsEntity> cardLevels;

	/**
	 * Receives focus in add and save before any row text is read, so focus leaves the row inputs
	 * first.
	 */
	private EditText focusInput;
	Context context;
	/** 列表适配器 */
	CloudCardSetupAdapter adapter;
	/** 卡等级列表 */
	ListViewForScrollView cardListView;
	/** 新增等级按钮 */
	LinearLayout addButton;
	/** 商铺ID */
	String storeId;
	/** 保存按钮 */
	Button saveButton;
	/** 开关 */
	CheckBox switchBox;
	/** 等级协议 */
	private TextView gradeDeclareView;
	LinearLayout secondLevelLayout;
	/** 重审布局 */
	LinearLayout failLayout;
	/** 审核中 */
	TextView auditingView;
	/** 微信 */
	TextView weixinView;
	/** 审核已通过 */
	private TextView auditedView;
	/** 重审 */
	private TextView reauditView;
	/** 网络请求框架 */
	private CloudCardApi cardApi;
	/**
	 * Intent data under the key NewMainFragmentDatas; it supplies storeId and, when its cloud card
	 * list is non-empty, cloudId from the first entry.
	 */
	CloudMainPageJson mainPageData;
	/** 判断当前是什么环境 */
	String environment;
	/** 折扣输入框 */
	EditText discountInput;
	/** 请求数据框 */
	LoadingDialog progressDialog;
	/** 提交时的状态值 */
	String status = "1";
	/** 状态值 **/
	boolean isActive = true;

	/**
	 * Reset to "0" each time save gets past the row check.
	 */
	String discountFlag = "0";

	/**
	 * Stays empty when the store has no card, which means a new card: onCreate shows one blank
	 * level, skips the details request and gives the button the save-and-enable label.
	 */
	String cloudId = "";

	String auditState;

	boolean isResumed = true;

	ArrayList<String> cardIds = new ArrayList<String>();

	boolean isFirstLoad = true;

	/**
	 * Read in the save path and in onResume, and cleared in onCreate and at the end of every
	 * onResume, so a value set on them affects only the next resume.
	 */
	public static boolean isCardSaved = false;
	public static boolean isCardSuspended = false;

	/**
	 * Accepts digits, a dot and digits, with an optional leading minus: 8.5 and -1.2 pass, while
	 * 8, 8. and .5 do not.
	 */
	public static boolean isDecimal(String str) {
		Pattern pattern = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");
		Matcher isNum = pattern.matcher(str);
		if (TextUtils.isEmpty(str) || !isNum.matches()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Accepts whole digit strings with an optional leading minus: 12 and -3 pass, while 1.0 and
	 * 1e3 do not; save accepts a value that passes this or isDecimal.
	 */
	public static boolean isInteger(String str) {
		Pattern pattern = Pattern.compile("^\\d+$|-\\d+$");
		Matcher isNum = pattern.matcher(str);
		if (TextUtils.isEmpty(str) || !isNum.matches()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取卡等级信息
	 */
	final void loadCardDetails() {
		// Only called from onCreate when cloudId is non-empty; the reply goes to
		// CardDetailsListener, which holds this activity.
		cardApi.getCardDetails(storeId, cloudId, new CardDetailsListener(this));
	}

	/**
	 * 查询审核状态
	 */
	public final void loadAuditStatus() {
		// Called from onResume when neither static flag is set; exceptions thrown while issuing
		// the request are printed and dropped, and the reply goes to AuditStatusListener.
		try {
			cardApi.getAuditStatus(storeId, new AuditStatusListener(this));
		} catch (Exception e1) {
			e1.printStackTrace();

		}
	}

	/**
	 * 关闭加载等待圈
	 */
	public final void dismissProgressDialog() {
		// Nulling the field makes a second call do nothing until showProgressDialog creates a new
		// dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// A missing tag, or a tag equal to 1, on any visible row input or on the page discount
		// input or switch shows the discard prompt and stops; back proceeds only when every tag is
		// present and not 1. With no visible rows the page-level tags are never checked, and tags
		// must be Integer because of the casts.
		for (int i = 0; i < cardListView.getChildCount(); i++) {
			View childView = cardListView.getChildAt(i);
			EditText nameInput = (EditText) childView.findViewById(R.id.et_name);
			EditText discountInput = (EditText) childView.findViewById(R.id.et_discount);
			EditText rmbInput = (EditText) childView.findViewById(R.id.et_rmb);
			TextView switchViewDelete = (TextView) childView.findViewById(R.id.item_myswitch);
			if (nameInput.getTag() == null || discountInput.getTag() == null || rmbInput.getTag() == null
					|| switchViewDelete.getTag() == null || this.discountInput.getTag() == null
					|| switchBox.getTag() == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CloudCardSetupActivity.this);
				builder.setTitle("提示");
				builder.setMessage("    是否放弃编辑");
				builder.setCancelable(true);
				// The missing-tag case has its own pair of button listeners, separate from the
				// tag-equals-1 case below.
				builder.setPositiveButton("确定", new NullTagDiscardListener(this));
				builder.setNegativeButton("取消", new NullTagCancelListener(this));
				builder.create().show();
				return;
			} else if (((Integer) nameInput.getTag()).intValue() == 1
					|| ((Integer) discountInput.getTag()).intValue() == 1
					|| ((Integer) rmbInput.getTag()).intValue() == 1
					|| ((Integer) switchViewDelete.getTag()).intValue() == 1
					|| ((Integer) this.discountInput.getTag()).intValue() == 1
					|| ((Integer) switchBox.getTag()).intValue() == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CloudCardSetupActivity.this);
				builder.setTitle("提示");
				builder.setMessage("    是否放弃编辑");
				builder.setCancelable(true);
				builder.setPositiveButton("确定", new DiscardEditListener(this));
				builder.setNegativeButton("取消", new CancelDiscardListener(this));
				builder.create().show();
				return;
			}
		}

		super.onBackPressed();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// 等级协议
			case R.id.tv_gradedeclare:
				Intent toAppraise = new Intent(context, CloudCardProtocol.class);
				startActivity(toAppraise);
				break;
			// 新增按钮
			case R.id.ll_add:
				if (cardListView != null && adapter != null) {
					// Takes the child view for the last adapter item; if that index is not a
					// visible child, getChildAt returns null and the press does nothing.
					View rowView = cardListView.getChildAt(adapter.getCount() - 1);
					if (rowView != null) {
						EditText nameInput = (EditText) rowView.findViewById(R.id.et_name);
						EditText discountInput = (EditText) rowView.findViewById(R.id.et_discount);
						EditText rmbInput = (EditText) rowView.findViewById(R.id.et_rmb);
						this.focusInput.requestFocus();
						// A level is added only when the last row has name, discount and amount
						// all filled; otherwise a toast asks the user to complete it first.
						if (!nameInput.getText().toString().equals("") && !discountInput.getText().toString().equals("")
								&& !rmbInput.getText().toString().equals("")) {
							CloudSet.CardExtendsEntity cardInfo = new CloudSet.CardExtendsEntity();
							cardLevels.add(cardInfo);
							if (adapter == null) {
								adapter = new CloudCardSetupAdapter(this);
								// 设置适配器
								cardListView.setAdapter(adapter);
							} else {
								// 更新适配器
								adapter.notifyDataSetChanged();
							}
							// Reaching five levels hides the add button: starting from one row,
							// the fourth successful add brings the size to 5.
							if (cardLevels.size() == 5) {
								addButton.setVisibility(View.GONE);
							}
						} else {
							ToastUtils.showToast(context, "请填写完整的内容才能继续新增一层级的云卡");
						}
					}
				}
				break;
			case R.id.btn_entry:
				focusInput.requestFocus();
				// Walks the visible rows; the first incomplete row shows a toast and ends the
				// loop, and the discount check and submit run only when the last row is reached
				// with every row filled.
				for (int i = 0; i < cardListView.getChildCount(); i++) {
					View rowView = cardListView.getChildAt(i);
					EditText nameInput = (EditText) rowView.findViewById(R.id.et_name);
					EditText discountInput = (EditText) rowView.findViewById(R.id.et_discount);
					EditText rmbInput = (EditText) rowView.findViewById(R.id.et_rmb);
					if (nameInput.getText().toString().equals("") || discountInput.getText().toString().equals("")
							|| rmbInput.getText().toString().equals("")) {
						Toast.makeText(context, "请填写完整的内容后再提交保存！", Toast.LENGTH_SHORT).show();
						break;
					} else if (i == cardListView.getChildCount() - 1) {
						this.discountInput.requestFocus();

						saveButton.setText("保存");

						// Setting these tags to 0 stops onBackPressed from seeing the switch and
						// discount input as edited, even if validation below then fails.
						switchBox.setTag(0);
						this.discountInput.setTag(0);
						discountFlag = "0";

						String value = this.discountInput.getText().toString();
						// The page discount must pass isInteger or isDecimal, so 5 and 0.8 pass
						// but an empty field or 0,8 does not.
						if (!isInteger(value) && !isDecimal(value)) {
							ToastUtils.showToast(context, "请输入大于0的折扣");
							return;
						}
						// Zero or below is reported only when neither static flag is set, and in
						// both cases nothing is submitted, so only a positive value such as 0.8
						// reaches the save request.
						if (Double.valueOf(value) <= 0) {
							if (!isCardSuspended && !isCardSaved) {
								ToastUtils.showToast(context, "请输入大于0的折扣");
								return;
							}

						} else {

							// The request carries every level, the page discount text, status "1",
							// the store id and cloudId, which is empty for a new card;
							// SaveCardListener gets the reply while the progress dialog shows.
							NewCloudCard createCardInfo = new NewCloudCard();
							createCardInfo.setCloudCards(cardLevels);
							createCardInfo.setConversion(this.discountInput.getText().toString());
							createCardInfo.setStatus(status);
							createCardInfo.setSellerId(storeId);
							createCardInfo.setCloudId(cloudId);
							showProgressDialog("正在提交");
							cardApi.saveCloudCard(createCardInfo, new SaveCardListener(this));
						}

					}
				}

			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry even though the page opens with text inputs.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_cloudcard_setup);

		// Clears the static flags so that values left by an earlier instance cannot steer this
		// instance's first onResume.
		isCardSaved = false;
		isCardSuspended = false;

		environment = OnlineConfig.getCurrentConfig(this);
		cardLevels = new ArrayList<CloudSet.CardExtendsEntity>();
		context = this;
		// Requires the NewMainFragmentDatas extra; without extras or that entry, the chain here
		// fails before any view is bound.
		mainPageData = (CloudMainPageJson) getIntent().getExtras().getSerializable("NewMainFragmentDatas");
		storeId = mainPageData.getStore_id();
		if (mainPageData.getCloud_card().size()!=0){
			cloudId = mainPageData.getCloud_card().get(0).getCc_id();
		}

		cardApi = new CloudCardApi(context);
		gradeDeclareView = (TextView) findViewById(R.id.tv_gradedeclare);
		failLayout = (LinearLayout) findViewById(R.id.ll_fail);
		auditingView = (TextView) findViewById(R.id.tv_auditing);
		auditedView = (TextView) findViewById(R.id.tv_audited);
		reauditView = (TextView) findViewById(R.id.tv_reaudit);
		reauditView.setOnClickListener(new ReauditClickListener(this));
		addButton = (LinearLayout) findViewById(R.id.ll_add);
		secondLevelLayout = (LinearLayout) findViewById(R.id.ll_second);
		secondLevelLayout.setOnClickListener(new SecondLevelClickListener(this));
		weixinView = (TextView) findViewById(R.id.tv_weixin);
		weixinView.setOnClickListener(new WeixinClickListener(this));
		discountInput = (EditText) findViewById(R.id.tv_integral);
		focusInput = (EditText) findViewById(R.id.et_jiaodian);
		discountInput.addTextChangedListener(new ConversionTextWatcher(this));
		cardListView = (ListViewForScrollView) findViewById(R.id.ll_cloud);
		saveButton = (Button) findViewById(R.id.btn_entry);
		if (cloudId == null || cloudId.equals("")) {
			saveButton.setText("保存并启用");
		}
		switchBox = (CheckBox) findViewById(R.id.myswitch);
		// Starts the switch tag at 0 so that onBackPressed finds an Integer here rather than
		// treating a null tag as a reason to prompt.
		switchBox.setTag(0);
		switchBox.setOnClickListener(new SwitchClickListener(this));
		saveButton.setOnClickListener(this);
		gradeDeclareView.setOnClickListener(this);
		addButton.setOnClickListener(this);
		setTopTitle("编辑云卡");
		// An existing card loads its levels from the server, while a new card gets one blank level
		// and its adapter is attached here.
		if (cloudId != null && !cloudId.equals("")) {
			loadCardDetails();
		} else {
			CloudSet.CardExtendsEntity cardInfo = new CloudSet.CardExtendsEntity();
			cardLevels.add(cardInfo);
			if (adapter == null) {
				adapter = new CloudCardSetupAdapter(this);
				// 设置适配器
				cardListView.setAdapter(adapter);
			} else {
				// 更新适配器
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.debug("yunka", "onresume");
		isResumed = true;
		// Each resume first makes every visible row's inputs focusable and its buttons enabled,
		// along with add, save and the weixin view; the branch below may then lock them again.
		for (int i = 0; i < cardListView.getChildCount(); i++) {
			View rowView = cardListView.getChildAt(i);
			if (rowView == null) { continue; }
			TextView deleteButton = (TextView) rowView.findViewById(R.id.tv_delete);
			TextView nameView = (TextView) rowView.findViewById(R.id.tv_provide);
			EditText cardNameInput = (EditText) rowView.findViewById(R.id.et_name);
			EditText discountInput = (EditText) rowView.findViewById(R.id.et_discount);
			EditText amountInput = (EditText) rowView.findViewById(R.id.et_rmb);
			TextView switchIncludeView = (TextView) rowView.findViewById(R.id.item_myswitch);
			cardNameInput.setFocusable(true);
			cardNameInput.setFocusableInTouchMode(true);
			cardNameInput.requestFocus();
			cardNameInput.findFocus();
			discountInput.setFocusable(true);
			discountInput.setFocusableInTouchMode(true);
			discountInput.requestFocus();
			discountInput.findFocus();
			amountInput.setFocusable(true);
			amountInput.setFocusableInTouchMode(true);
			amountInput.requestFocus();
			amountInput.findFocus();
			this.discountInput.setFocusable(true);
			this.discountInput.setFocusableInTouchMode(true);
			this.discountInput.requestFocus();
			this.discountInput.findFocus();
			switchIncludeView.setEnabled(true);
			nameView.setEnabled(true);
			deleteButton.setEnabled(true);
			addButton.setEnabled(true);
			saveButton.setEnabled(true);
			weixinView.setEnabled(true);
		}

		// With a flag set and the switch checked, the rows, the page discount input and the add
		// and weixin buttons are locked while save stays enabled. With a flag set and the switch
		// unchecked, everything is unlocked. With neither flag set, the audit status is requested
		// instead.
		if (isCardSaved || isCardSuspended) {
			if (switchBox.isChecked()) {
				for (int i = 0; i < cardListView.getChildCount(); i++) {
					View rowView = cardListView.getChildAt(i);
					if (rowView == null) { continue; }
					EditText cardNameInput = (EditText) rowView.findViewById(R.id.et_name);
					EditText discountInput = (EditText) rowView.findViewById(R.id.et_discount);
					EditText amountInput = (EditText) rowView.findViewById(R.id.et_rmb);
					TextView switchIncludeView = (TextView) rowView.findViewById(R.id.item_myswitch);
					TextView deleteButton = (TextView) rowView.findViewById(R.id.tv_delete);
					TextView nameView = (TextView) rowView.findViewById(R.id.tv_provide);
					this.discountInput.setFocusable(false);
					cardNameInput.setFocusable(false);
					discountInput.setFocusable(false);
					amountInput.setFocusable(false);
					switchIncludeView.setEnabled(false);
					deleteButton.setEnabled(false);
					nameView.setEnabled(false);
					addButton.setEnabled(false);
					weixinView.setEnabled(false);
				}
			} else {
				for (int i = 0; i < cardListView.getChildCount(); i++) {
					View rowView = cardListView.getChildAt(i);
					if (rowView == null) { continue; }
					TextView deleteButton = (TextView) rowView.findViewById(R.id.tv_delete);
					TextView nameView = (TextView) rowView.findViewById(R.id.tv_provide);
					EditText cardNameInput = (EditText) rowView.findViewById(R.id.et_name);
					EditText discountInput = (EditText) rowView.findViewById(R.id.et_discount);
					EditText amountInput = (EditText) rowView.findViewById(R.id.et_rmb);
					TextView switchIncludeView = (TextView) rowView.findViewById(R.id.item_myswitch);
					cardNameInput.setFocusable(true);
					cardNameInput.setFocusableInTouchMode(true);
					cardNameInput.requestFocus();
					cardNameInput.findFocus();
					discountInput.setFocusable(true);
					discountInput.setFocusableInTouchMode(true);
					discountInput.requestFocus();
					discountInput.findFocus();
					amountInput.setFocusable(true);
					amountInput.setFocusableInTouchMode(true);
					amountInput.requestFocus();
					amountInput.findFocus();
					this.discountInput.setFocusable(true);
					this.discountInput.setFocusableInTouchMode(true);
					this.discountInput.requestFocus();
					this.discountInput.findFocus();
					switchIncludeView.setEnabled(true);
					nameView.setEnabled(true);
					deleteButton.setEnabled(true);
					addButton.setEnabled(true);
					saveButton.setEnabled(true);
					weixinView.setEnabled(true);
				}
			}
		} else {
			loadAuditStatus();
		}

		isCardSaved = false;
		isCardSuspended = false;

	}

	@Override
	public void showProgressDialog(String str) {
		// Each call builds a new dialog and overwrites the field, so dismissProgressDialog reaches
		// only the latest one; the dialog is not shown if the activity is finishing.
		progressDialog = new LoadingDialog(context);
		progressDialog.setMessage(str);
		progressDialog.setCanceledOnTouchOutside(false);
		if (!isFinishing()) {
			progressDialog.show();
		}
	}
}
