/*
 * Lists the free-shipping cards passed in and returns the one the user picks. onCreate reads the
 * cards, the order amount and the previously chosen position from the Intent, then copies the
 * cards into displayedCards for FreightAdapter. onItemClick accepts a card only when the order
 * amount reaches the card's use limit and getTime2() is true. It then marks the card, returns it
 * with its position as RESULT_OK and finishes. The title-bar text view is wired to
 * ConfirmClickListener.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;

/**
 * 包邮卡的Activity
 *
 */
public class FreightCarActivity extends BaseActivity implements  AdapterView.OnItemClickListener {
	
	private ActionBarHelper topBar;
	private ListView listView;
	private ArrayList<OrderInfo.Freepostcard> discountCards;
	private FreightAdapter adapter;
	ArrayList<OrderInfo.Freepostcard> displayedCards;
	private String orderMoney;
	/**
	 * Starts from the "position" extra, which defaults to 0, and is overwritten on every row
	 * click, including rejected ones.
	 */
	int selectedPosition;
	
	public static final Intent createIntent(Context context,ArrayList<OrderInfo.Freepostcard> discountCards,String orderMoney,int selectedPosition){
		Intent intent = new Intent(context, FreightCarActivity.class);
		intent.putExtra("freight_discount_obj", discountCards);
		intent.putExtra("money_discount_obj_1", orderMoney);
		intent.putExtra("position", selectedPosition);
		return intent;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//创建TopBar的对象
		topBar = getTopBar();
		topBar.setTitle("包邮卡");
		TextView rightView  = new TextView(this);
		rightView.setText("不使用");
		rightView.setOnClickListener(new ConfirmClickListener(this));
		rightView.setGravity(Gravity.CENTER);
		topBar.setRightView(rightView);
		//设置一个页面
		setContentView(R.layout.activity_discount_list);
		//赋值一个ListView
		listView = (ListView) findViewById(R.id.discount_list);
		listView.setOnItemClickListener(this);
		//接收到此Activity对应的Intent
		Intent intent = getIntent();
		//接收传递过来的参数（集合）
		discountCards = (ArrayList<OrderInfo.Freepostcard>) intent.getSerializableExtra("freight_discount_obj");
		// Kept as a string and parsed with Double.parseDouble on each click, which throws if the
		// value is null or not a number; each card's use limit is parsed the same way.
		orderMoney = intent.getStringExtra("money_discount_obj_1");
		selectedPosition = intent.getIntExtra("position", 0);
		//初始化集合
		displayedCards = new ArrayList<OrderInfo.Freepostcard>();
		//当Intent过来的参数不为空，且长度大于0的时候，
		if(discountCards != null && discountCards.size() > 0){
			//将获取的数据加入到集合中
			displayedCards.addAll(discountCards);
		}
		//创建该类的适配器
		adapter = new FreightAdapter(this);
		//配置ListView类的适配器
		listView.setAdapter(adapter);
		//给点击的条目添加事件
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		//获得ListView点击的条目的数据
		OrderInfo.Freepostcard discountInfo = displayedCards.get(position);
		selectedPosition = position;
		//获取使用包邮卡的条件（订单金额）
		String userLimitMoney = discountInfo.getUseLimitMoney();
		//订单总价未达到包邮卡使用条件或包邮卡不可用的时候
		if((Double.parseDouble(orderMoney) < Double.parseDouble(userLimitMoney)) || !discountInfo.getTime2()){
			// For example, an order amount of "88.5" and a use limit of "100" give 88.5 < 100, so
			// this toast appears and nothing is returned.
			ToastUtils.showToast(FreightCarActivity.this, "您所购买的商品总价未满足使用包邮卡的条件");
		}else{
			//动态改变图片
			FreightViewHolder holder = (FreightViewHolder) view.getTag();
			holder.useSelectImage.setImageResource(R.drawable.tick_red);
			//当条件成立的时候，可以使用包邮卡
			discountInfo.setSelect(true);
			adapter.notifyDataSetChanged();
			// The result carries the chosen card and its position under the same "position" key
			// that createIntent uses for input.
			Intent intent = new Intent();
			intent.putExtra("freight_discount_obj_1", discountInfo);
			intent.putExtra("position", selectedPosition);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
