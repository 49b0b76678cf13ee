/*
 * Quantity editor shown as a framed dialog, backed by a spec's stock and current count. Minus and
 * plus buttons move the spec's current count by step within zero and the stock and echo it into
 * the edit field. Confirm parses the field into the spec and, if within stock, passes the count as
 * a string to the listener and closes. Cancel closes without reporting anything.
 */
package com.brivaza.buyer.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;

/**
 * 商品数量选择对话框
 * 
 */
public final class GoodsNumberDialog extends FramedDialog implements View.OnClickListener {

	/**
	 * 活动容器
	 */
	private Activity activity;
	/**
	 * 监听器
	 */
	private GoodsNumberListener listener;
	/**
	 * 编辑组件
	 */
	private EditText inputEdit;
	/**
	 * 库存组件
	 */
	private TextView stockText;
	/**
	 * 当前数字
	 */
	private int currentCount;
	/**
	 * 规格
	 */
	private EditShopColorSize.Specs specs;
	/**
	 * 调整步长值
	 */
	private int step;

	/**
	 * 创建一个对话框
	 * @param context 上下文
	 * @param specs 规格
	 * @param step 调整步长值
	 */
	public GoodsNumberDialog(Context context, EditShopColorSize.Specs specs, int step) {
		super(context);
		// The context must be an Activity, used for the window width and for toasts; other
		// contexts fail this cast.
		activity = (Activity) context;
		this.specs = specs;
		this.step = step;
	}

	@Override
	protected View createView(ViewGroup container) {
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.dialog_shop_goods_number, container, false);
		// Dialog width is the screen width minus 100 pixels, e.g. 620 on a 720-pixel screen.
		layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100,LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		layout.findViewById(R.id.confirm).setOnClickListener(this);
		layout.findViewById(R.id.goods_info_lessen).setOnClickListener(this);
		layout.findViewById(R.id.goods_info_add).setOnClickListener(this);
		
		stockText = (TextView) layout.findViewById(R.id.goods_number);
		stockText.setText(String.valueOf(specs.getStock()));
		
		inputEdit = (EditText) layout.findViewById(R.id.goods_info_count);
		// The field starts at the spec's current count, with the caret placed at its end.
		inputEdit.setText(String.valueOf(specs.getCurrentStock()));
		inputEdit.selectAll();
		inputEdit.setSelectAllOnFocus(true);
		inputEdit.setSelection(inputEdit.getText().length());
		
		if (inputEdit != null) {
			DensityUtil.showSoftInput(inputEdit);
		}
		return layout;
	}

	/**
	 * 设置监听器
	 * @param listener 监听器
	 */
	public void setListener(GoodsNumberListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			currentCount = specs.getCurrentStock();
			dismiss();
			break;
		case R.id.confirm:
			if (listener != null) {
				// An empty field counts as zero.
				if (inputEdit.getText().toString().length() == 0) {
					specs.setCurrentStock(0);
				}else {
					specs.setCurrentStock(Integer.parseInt(inputEdit.getText().toString()));
				}
				
				// An over-stock entry shows a toast and returns before dismiss, so the dialog
				// stays open for correction.
				if(specs.getCurrentStock() > specs.getStock()){
					ToastUtils.showToast(activity, "不能超过库存量");
					return;
				}
				currentCount = specs.getCurrentStock();
				String count = String.valueOf(currentCount);
				listener.onNumberConfirmed(count);
			}
			// Without a listener, confirm just closes and the typed value is not stored.
			dismiss();
			return;
		case R.id.goods_info_lessen:
			currentCount = specs.getCurrentStock();
			if (currentCount != 0) {
				// Decreasing clamps at zero, e.g. count 1 with step 2 gives 0.
				currentCount = Math.max(currentCount - step, 0);
			}
			break;
		case R.id.goods_info_add:
			currentCount = specs.getCurrentStock();
			// Adds one step while the result stays within stock, e.g. with stock 10 and step 2,
			// 8 becomes 10 and further presses show the toast.
			if (currentCount + step <= specs.getStock()) {
				currentCount = currentCount + step;
			} else {
				ToastUtils.showToast(activity, "库存不足");
			}
			break;
		default:
			break;
		}
		// Shared tail for cancel, minus and plus: writes the count back to the spec and refreshes
		// the field; confirm has already returned above.
		specs.setCurrentStock(currentCount);
		inputEdit.setText(String.valueOf(specs.getCurrentStock()));
		inputEdit.setSelection(inputEdit.getText().length());
	}
	
}
