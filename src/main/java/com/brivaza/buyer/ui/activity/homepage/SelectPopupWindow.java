/*
 * A drop-down list of strings shown under an anchor view, wrapping a focusable PopupWindow whose
 * content is a ListView backed by the inner MyAdapter. Callers set data, the highlighted position,
 * arrow visibility and row colours through the setters, then pick one show overload to size and
 * place the window. MyAdapter reads the shared fields each time it builds a row, so changes to the
 * highlight or colours appear only after the list redraws, e.g. through notifyDataSetChanged. The
 * height, width, x and y fields are used only by showXY; the other show methods size the window
 * from their own arguments.
 */
package com.brivaza.buyer.ui.activity.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DensityUtil;

import java.util.List;

/**
 * 下拉选择框
 */
public class SelectPopupWindow {
    /**
     * 一个弥补高度
     */
    public static final int DEVIATION = 10;
    /**
     * 默认大高度
     */
    public static final int HEIGHT = 220;
    /**
     * Only used for inflating and for converting dip to pixels.
     */
    Context mContext;
    private PopupWindow mPopupWindow;
    private ListView mlistView = null;
    private LinearLayout layout = null;
    private MyAdapter adapter;
    /**
     * Row index drawn with currentColor; every other row gets itemNormalColor.
     */
    int currentPostion;
    List<String> data;
    boolean isShowArrow;
    /**
     * Both colour fields hold resource ids, since getView passes them to setBackgroundResource.
     */
    int itemNormalColor;
    int currentColor;
    /**
     * Pixel values read only by showXY; they stay 0 unless one of the setters is called.
     */
    private int height;
    private int width;
    private int x;
    private int y;

    public SelectPopupWindow(Context mcontext) {
        this.mContext = mcontext;
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // The adapter is attached before any data exists, which works because getCount returns 0
        // while data is null.
        layout = (LinearLayout) inflater.inflate(R.layout.select_popup_window_view, null);
        mlistView = (ListView) layout.findViewById(R.id.select_search_listview);
        adapter = new MyAdapter();
        mlistView.setAdapter(adapter);
        mPopupWindow = new PopupWindow(mcontext);
        mPopupWindow.setContentView(layout);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_chat_im_input));
        // With a background drawable set, outside-touchable and focusable let a tap outside the
        // window or the back key dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        itemNormalColor = R.color.white;
        currentColor = R.color.white;
    }

    /**
     * 获取listview高度
     */
    private int getListViewHeight() {
        // A ListView measured with an UNSPECIFIED height reports about one row's height, so the
        // total is that times the row count plus one divider per row and DEVIATION; e.g. 40px
        // rows, 5 items, 1px dividers gives 200 + 5 + 10 = 215.
        ListAdapter adapter = mlistView.getAdapter();
        mlistView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return mlistView.getMeasuredHeight() * adapter.getCount() + mlistView.getDividerHeight()
                * adapter.getCount() + DEVIATION;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        this.mPopupWindow.dismiss();
    }

    /**
     * 通知数据已经改变
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置当前默认选择位置
     */
    public void setCurrentPosition(int currentPostion) {
        // Only stored; the highlight moves on the next redraw, so call notifyDataSetChanged to
        // show it at once.
        this.currentPostion = currentPostion;
    }

    public void setHeightByDip(int height) {
        this.height = DensityUtil.dipToPx(mContext, height);
    }

    public void setHeightBypx(int height) {
        this.height = height;
    }

    /**
     * 设置是否显示箭头标示
     */
    public void setIsShowArrow(boolean isShowArrow) {
        this.isShowArrow = isShowArrow;
    }

    /**
     * 设置选择框下拉列所有item项背景
     */
    public void setItemNormalBg(int resId) {
        this.itemNormalColor = resId;
    }

    /**
     * 设置当前选择项背景颜色
     */
    public void setItemSelectedBg(int itemSelcetedColor) {
        this.currentColor = itemSelcetedColor;
    }

    /**
     * 设置选择框内容
     */
    public void setListViewData(List<String> data) {
        // The list object is kept as given, and later changes to it show after
        // notifyDataSetChanged; the list also scrolls back to the first row.
        this.data = data;
        adapter.notifyDataSetChanged();
        mlistView.setSelection(0);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mlistView.setOnItemClickListener(onItemClickListener);
    }

    public void setOutsideTouchable(boolean touch) {
        mPopupWindow.setOutsideTouchable(touch);
    }

    /**
     * 设置宽度
     */
    public void setWidthByDip(int width) {
        this.width = DensityUtil.dipToPx(mContext, width);
    }

    public void setWidthBypx(int width) {
        this.width = width;
    }

    public void setXByDip(int x) {
        this.x = DensityUtil.dipToPx(mContext, x);
    }

    public void setXByPx(int x) {
        this.x = x;
    }

    public void setYByDip(int y) {
        this.y = DensityUtil.dipToPx(mContext, y);
    }

    public void setYByPX(int y) {
        this.y = y;
    }

    /**
     * 显示
     */
    public void show(View anchor) {
        show(anchor, 0);
    }

    /**
     * 显示(适配)
     *
     * @param widthDP 宽度
     */
    public void show(View anchor, int widthDP) {
        show(anchor, widthDP, 0);
    }

    /**
     * 显示
     *
     * @param anchor   目标view
     * @param widthDP  宽度
     * @param heightDP 高度
     */
    public void show(View anchor, int widthDP, int heightDP) {
        int listViewHeight = DensityUtil.dipToPx(mContext, HEIGHT);
        // heightDP is compared with a pixel value, so it behaves as pixels. Anything below the
        // default height in pixels leaves the window wrapping its content; anything else caps it
        // at the default. E.g. at density 2 the cap is 440px: 300 wraps, 500 gives 440.
        if (heightDP < listViewHeight) {
            this.mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.mPopupWindow.setHeight(listViewHeight);
        }
        // A width of 0 means match the anchor's width; other values are treated as dip.
        widthDP = (widthDP == 0) ? anchor.getWidth() : DensityUtil.dipToPx(mContext, widthDP); // 重设宽度
        this.mPopupWindow.setWidth(widthDP);
        this.mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * 显示
     *
     * @param anchor                目标view
     * @param widthDP               宽度
     * @param applyListViewStanHigh true:使用列表实际高度, false:使用默认高度
     */
    public void show(View anchor, int widthDP, boolean applyListViewStanHigh) {
        // Both choices are pixel heights for the overload above. The default height equals its cap
        // and so always gives a fixed 440px-style height, while a measured height below the cap
        // wraps the content.
        show(anchor, widthDP, applyListViewStanHigh ? getListViewHeight() : DensityUtil.dipToPx(mContext, HEIGHT));
    }

    /**
     * 显示
     *
     * @param heightDP 默认为HEIGHT
     * @param widthDP  宽度
     * @param x        x坐标
     */
    public void show(View anchor, int widthDP, int heightDP, int x, int y) {
        // Height and width are dip here, and a height of 0 falls back to HEIGHT. x is converted
        // from dip, but y is passed on as pixels.
        heightDP = (heightDP == 0) ? HEIGHT : heightDP; // 高度
        this.mPopupWindow.setHeight(DensityUtil.dipToPx(mContext, heightDP)); // 重设高度
        this.mPopupWindow.setWidth(DensityUtil.dipToPx(mContext, widthDP));
        this.mPopupWindow.showAsDropDown(anchor, DensityUtil.dipToPx(mContext, x), y);

    }

    public void showPostition(View anchor, int x, int y) {
        // Fixed default height and the anchor's width; x and y are pixel offsets from the anchor's
        // lower-left corner.
        this.mPopupWindow.setHeight(DensityUtil.dipToPx(mContext, HEIGHT));
        this.mPopupWindow.setWidth(anchor.getWidth());
        this.mPopupWindow.showAsDropDown(anchor, x, y);
    }

    public void showXY(View anchor) {
        // Uses the values stored by the dip/px setters; any not set stay 0.
        this.mPopupWindow.setHeight(height);
        this.mPopupWindow.setWidth(width);
        this.mPopupWindow.showAsDropDown(anchor, x, y);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the popup can be shown before setListViewData.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this assumes data has been set.
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated once and keep their ViewHolder in the tag; recycled rows reuse
            // it and skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.select_search_listview_item, null, true);
                holder.text = (TextView) convertView.findViewById(R.id.select_content);
                holder.arrow = (ImageView) convertView.findViewById(R.id.select_arrow);
                convertView.setBackgroundColor(itemNormalColor);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(data.get(position));
            // Visibility is set on every call because a recycled row keeps whatever state its last
            // position left.
            if (isShowArrow) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.GONE);
            }

            // The background is also reset on every call, so a recycled row that was highlighted
            // loses the highlight.
            if (currentPostion == position) {
                convertView.setBackgroundResource(currentColor);
            } else {
                convertView.setBackgroundResource(itemNormalColor);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView arrow;
            public TextView text;
        }
    }
}
