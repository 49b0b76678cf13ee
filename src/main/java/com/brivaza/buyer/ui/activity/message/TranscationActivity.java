/*
 * Lists transaction messages with pull-down to reload and pull-up to append. onCreate builds a
 * state view for content, empty and error with retry, plus the adapter, the API client and a
 * mark-read action in the top bar. onResume loads the first page whenever nothing is loaded.
 * transcations holds the loaded items: the first page replaces it, more pages extend it, and each
 * change is followed by notifying the adapter. Tapping an item opens its order, marks it read on
 * the server and sets its status locally. The format methods also store their strings on the item.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.BuyerMessageApi;
import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.order.OrderDetailActivity;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.RetryCallback;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 交易消息 的UI Activity
 */
public class TranscationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	ViewStateManager stateView;
	PullToRefreshListView refreshList;
	TranscationAdapter adapter;
	BuyerMessageApi api;
	private PopupWindow menuPopup;
	private TextView markReadView;
	private LoadingDialog progressDialog;
	/**
	 * Stays 0 in this class; further pages are chosen by the last item's infoId instead.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private int pageNo = 1;
 	List<Transcation> transcations;
	private Transcation selectedItem = new Transcation();
	/**
	 * Set true after a successful mark-all and reset to false in onDestroy.
	 */
	ReadAllMessage readAllState = new ReadAllMessage();
	/**
	 * Message type sent with every list and mark-read request.
	 */
	static String transactionType = "transaction";

	/**
	 * A successful response replaces the whole list, and an error keeps the old one.
	 * refreshList.onRefreshComplete() runs 500 ms after every response, success or error.
	 */
	protected final void loadFirstPage() {
		// Shows the refresh indicator, so loads from onResume and retry also show progress.
		refreshList.setRefreshing();

		api.getMessageList(offset, transactionType, new ResponseCallback<List<Transcation>>() {// 获取消息列表

			@Override
			public void onResponse(ApiResponse<List<Transcation>> response) {

				if (response.hasError()) {
					if(response.hasMessage()) showToast(response.getMessage());
					stateView.showDefaultError();
				} else {
					// Null data leaves transcations null and shows the empty state; the pull-up
					// handler checks for that.
					transcations = response.getData();
					if(transcations !=null && transcations.size()>0)
					{
						stateView.showContent();
					}
					else 
					{
						stateView.showDefaultEmpty();
					}
					adapter.notifyDataSetChanged();
				}

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// 延迟刷新数据状态。
						refreshList.onRefreshComplete();

					}

				}, 500);
			}

		});
	}

	/**
	 * Appends the page after the given infoId; an empty page only shows a toast. refreshList.onRefreshComplete()
	 * runs as soon as the request is issued, not when it returns.
	 */
	protected final void loadMore(String id) {
		api.getMessageListFiltered(offset, transactionType, id, new ResponseCallback<List<Transcation>>() {

			@Override
			public void onResponse(ApiResponse<List<Transcation>> response) {
				if(response.hasError()){
					if(response.hasMessage()) showToast(response.getMessage());
				}else{
					List<Transcation> newTranscations = response.getData();
					if(newTranscations != null && newTranscations.size()>0){
						
							// New items go to the end with no check for ones already present.
							transcations.addAll(newTranscations);
							adapter.notifyDataSetChanged();
						
							// 更新最后刷新时间
							String label = DateFormatter.formatMillisWithPattern(System.currentTimeMillis(), "HH:mm:ss");
							refreshList.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					}
					else{
						showToast("没有更多了");
					}
				}
			}
		});

		refreshList.onRefreshComplete();// 滑动到底部时 刷新数据状态

	}

	/**
	 * Formats as yyyy-MM-dd and stores the result on the item, so position must be a valid index
	 * into transcations.
	 */
	public final String formatHeadTime(long created, int position) {
		String headTime = DateFormatter.formatMillisWithPattern(created, "yyyy-MM-dd");
		transcations.get(position).setHeadTime(headTime);
		return headTime;
	}

	/**
	 * Same as formatHeadTime, but as HH:mm, stored as the item's body time.
	 */
	public final String formatBodyTime(long created, int position) {
		String time = DateFormatter.formatMillisWithPattern(created, "HH:mm");
		transcations.get(position).setBodyTime(time);
		return time;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// StateView 的使用
		StateViewBuilder builder = new StateViewBuilder(this);
		// This inflated view is what the state view shows for the empty and error states.
		PullToRefreshView pullToRefreshView = (PullToRefreshView) LayoutInflater.from(this).inflate(R.layout.activity_message_null, null);
		builder.setRefreshView(pullToRefreshView);
		stateView = builder.build();

		setContentView(stateView.inflateContent(R.layout.activity_message_listview));

		stateView.setRetryListener(new RetryCallback() {

			@Override
			public void onRetry() {
				loadFirstPage();
			}

		});

		// A logged-out user is sent to login, but the screen is still built below.
		if (!AppManager.getAccountManager().isLoggedIn()) {//跳到登陆界面
			AccountManager.startLogin(this);
		}

		adapter = new TranscationAdapter(this);
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(false);// 提示不能关闭
		api = new BuyerMessageApi(this);
		ActionBarHelper actionBar = getTopBar();
		actionBar.setTitle("交易消息");
		
		/** create a menu text view at the right of top bar */
		markReadView = new TextView(this); 
		markReadView.setText("标记已读");
		markReadView.setTextAppearance(this, R.style.TopBar_Menu);
		markReadView.setGravity(Gravity.CENTER_VERTICAL);
		markReadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				markRead(transactionType);
			}
		});//将 标记已读 的TextView设置成TopBar的右View
		actionBar.setRightView(markReadView);
		
		refreshList = (PullToRefreshListView) findViewById(R.id.activity_message_listview);
		
		// Both directions refresh: pulling down calls loadFirstPage and pulling up calls loadMore.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);//设置  刷新模式： 同时支持 上拉，下拉
		
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉 列表刷新
				loadFirstPage();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉 加载
				// 以最后一条消息的infoId加载更多
				if (transcations != null && transcations.size() > 0) {
					int position = transcations.size() - 1;
					String id = transcations.get(position).getInfoId();
					loadMore(id);
				}

			}
		});

		ListView listView = refreshList.getRefreshableView();
		listView.setOnItemClickListener(this);
		// 为ListView 设置一个Adapter
		refreshList.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		api.cancelRequests();
		readAllState.setFlag(false);
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
		// position - 1 skips the header row that the pull-to-refresh list adds. Tapping the first
		// message gives position 1 and index 0. A non-numeric order id makes parseInt throw
		// NumberFormatException.
		intent.putExtra("param_orderid", Integer.parseInt(transcations.get(position-1).getOrderId()));
		String infoId = transcations.get(position-1).getInfoId();
		//标记该消息已读
		api.readMessage(infoId, new ResponseCallback<ReadAllMessage>() {
			
			private int result;

			@Override
			public void onResponse(ApiResponse<ReadAllMessage> response) {
				if(response.hasError()){
					refreshList.onRefreshComplete();
				}else{
					ReadAllMessage readResult = response.getData();
					result = readResult.getResult();
					adapter.notifyDataSetChanged();
					
				}
			}
		});
		// The status is set locally right away, without waiting for the read request to return.
		transcations.get(position-1).setStatus("20");
		startActivity(intent);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (menuPopup.isShowing()) {
			menuPopup.dismiss();// 关闭
		} else {
			
			// 以被长按的item为锚点弹出，Y方向偏移-180使弹出框覆盖该item
			  menuPopup.showAsDropDown(view, getWindowManager()
			 .getDefaultDisplay().getWidth()/2, -180);
		}

		return true;
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.delete_pop:
			showToast("删除");
			// Removes every loaded item from the local list; no request is sent.
			transcations.removeAll(transcations);
			adapter.notifyDataSetChanged();
			menuPopup.dismiss();
			break;
		}
	}
	
	
	
	@Override
	protected void onResume() {
		// Loading only when empty keeps the list when returning from order detail, and the notify
		// below redraws any status set there.
		if(transcations == null || transcations.isEmpty()){
			loadFirstPage();
		}
		
		super.onResume();
		adapter.notifyDataSetChanged();
		
	}
	/**
	 * 将所有消息标记为 已读 
	 * @param mark  标记的类型
	 */
	public final void markRead(String mark) {
		// Any message in the reply is shown as a toast, and the result is not read. Only a result
		// of 1 counts as success, which sets the flags and redraws.
		api.markAllAsRead(mark, new ResponseCallback<ReadAllMessage>() {
			@Override
			public void onResponse(ApiResponse<ReadAllMessage> response) {
				if(response.hasMessage()) showToast(response.getMessage());//显示错误信息
				else{
					ReadAllMessage readAll = response.getData();
					if(readAll !=null){
						if(readAll.getResult() ==1){//正常
							ToastUtils.showToast(getApplicationContext(), "标记成功");
							readAllState.setFlag(true);
							// A static flag shared with MessageActivity, set so that screen can
							// hide the transaction badge.
							MessageActivity.transactionBadgeHidden =true;
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}

}
