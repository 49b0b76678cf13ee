/*
 * Shows the consultation messages for one goods item and lets the buyer post a new question about
 * it. onCreate binds the views and reads the goods id and edit flag from the launching intent. It
 * then calls loadConsults, which shows the loading dialog and requests the list with a
 * ConsultReloadCallback. bindConsultData later attaches an adapter and turns on pull-to-refresh in
 * both directions. Tapping the commit view checks the typed text and submits it with a
 * QuestionSubmitCallback. Every request path uses the goods id, request object and loading dialog
 * that onCreate sets up, so onCreate must run first.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.GoodsConsultRequest;
import com.brivaza.buyer.model.consultBean.DataEntity;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.adapter.goods.consult.ConsultListAdapter;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 商品--留言咨询
 *
 */
@SuppressWarnings("rawtypes")
public class GoodsConsultActivity extends BaseActivity implements View.OnClickListener {
	/**
	 *显示编辑框
	 */
	public static String showEditTextKey="is_show_edittext";
	LoadingDialog loadingDialog;

	/**
	 * Stores the id as a String because onCreate reads it with getStringExtra, which returns null
	 * for an int extra and would lead to the parameter error toast.
	 */
	public static Intent createIntent(Context context, int goodsId) {
		Intent intent = new Intent(context, GoodsConsultActivity.class);
		intent.putExtra("GOODSCONSULT_GOODSID", String.valueOf(goodsId));
		return intent;

	}
	/**
	 * 创建可以控制留言显示或隐藏的intent
	 */
	public static Intent createIntentWithEditFlag(Context context, String goodsId,String showEditFlag) {
		Intent intent = new Intent(context, GoodsConsultActivity.class);
		intent.putExtra("GOODSCONSULT_GOODSID", goodsId);
		// onCreate hides the bottom input bar only when this flag equals the key string itself.
		intent.putExtra(showEditTextKey, showEditFlag);
		return intent;

	}

	PullToRefreshListView consultList;
	EditText questionInput;
	TextView commitView;
	ConsultListAdapter adapter;
	ArrayList items = new ArrayList();
	String goodsId;
	GoodsConsultRequest requestApi = new GoodsConsultRequest(this);
	TextView noMoreView;
	View emptyView;
	int pageNo = 1;
	private String showEditText;
	private LinearLayout bottomLayout;
	/**
	 * Requests the list without showing the loading dialog, unlike loadConsults, and hands the
	 * result to a ConsultLoadCallback.
	 */
	protected final void loadConsultList(){
		requestApi.getConsultList(goodsId+"", new ConsultLoadCallback(this));
	}

	/** 用咨询数据创建列表适配器，并设置上下拉刷新 */
	void bindConsultData(DataEntity entity) {
		adapter = new ConsultListAdapter(this, entity);
		consultList.setAdapter(adapter);
		// Mode.BOTH enables both pull-down and pull-up gestures; ConsultRefreshListener decides
		// what each one does.
		consultList.setMode(PullToRefreshBase.Mode.BOTH);
		consultList.setOnRefreshListener(new ConsultRefreshListener(this));
	}

	public final void setTopBarTitle(String count){
		ActionBarHelper topbar= getTopBar();
		topbar.setupLayout();
		// A count of "12" gives the title 询货(12); onCreate starts it at "0".
		topbar.setTitle("询货("+count+")");
	}


	public final void loadConsults(String goodsId){
		loadingDialog.show();
		requestApi.getConsultList(String.valueOf(goodsId), new ConsultReloadCallback(this));
	}

	View footView;

	@Override
	public void onClick(View v) {
		String question = questionInput.getText().toString();
		// Accepts 5 to 40 characters inclusive, so 4 characters is rejected and 40 is accepted;
		// length counts UTF-16 units.
		if (question.length() < 5 || question.length() > 40) {
			ToastUtils.showToast(GoodsConsultActivity.this, "内容长度不合法！");
			return;
		}
		loadingDialog.show();
		requestApi.submitConsult(goodsId + "", question, new QuestionSubmitCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsconsult_view);
		// Built before any request runs, so loadConsults and onClick can show it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("请稍等...");
		setTopBarTitle("0");
		questionInput = (EditText) findViewById(R.id.list_foot);
		commitView = (TextView) findViewById(R.id.commit_question);
		emptyView = findViewById(R.id.empty_view);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		getLayoutInflater();
		footView = LayoutInflater.from(GoodsConsultActivity.this).inflate(R.layout.view_list_foot, null);
		noMoreView = (TextView) findViewById(R.id.no_moredatas);
		consultList= (PullToRefreshListView) findViewById(R.id.activity_goodsconrult_listview);
		commitView.setOnClickListener(this);
		questionInput.addTextChangedListener(new QuestionTextWatcher(this));
		Intent intent = getIntent();
		this.goodsId = intent.getStringExtra("GOODSCONSULT_GOODSID");
		this.showEditText=intent.getStringExtra(showEditTextKey);
		if(null != showEditText && !"".equals(showEditText) && showEditText.equals(showEditTextKey)){
			bottomLayout.setVisibility(View.GONE);
		}
		// A missing goods id stops here with only a toast, and no list request is made.
		if(goodsId == null){
			ToastUtils.showToast(this, "参数错误！");
		}else{
			loadConsults(this.goodsId);
		}
	}
}
