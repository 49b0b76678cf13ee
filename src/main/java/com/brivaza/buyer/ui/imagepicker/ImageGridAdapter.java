/*
 * Shows images in a grid with a checkbox on each and collects the user's picks, capped at
 * maxSelect. One ImageCheckListener instance serves every cell and checkbox. getView points each
 * checkbox tag at the current item, so the listener always acts on the image shown. Checked state
 * comes from ImageItem.isSelected, which the listener keeps in step with selectedItems.
 */
package com.brivaza.buyer.ui.imagepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends BaseAdapter{


    Context context;

    private List<ImageItem> items;

    private ImageCheckListener listener;

    /**
     * Only ImageCheckListener adds or removes entries, and it caps the list at maxSelect.
     */
    ArrayList<ImageItem> selectedItems;

    /**
     * Upper bound on the size of selectedItems, read by ImageCheckListener; zero would reject
     * every new pick.
     */
    final int maxSelect;

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ImageItem> getSelectedItems() {
        return selectedItems;
    }

    public ImageGridAdapter(Context context,List<ImageItem> items,int maxSelect) {
        this.context = context;
        this.items = items;
        this.maxSelect = maxSelect;
        this.listener = new ImageCheckListener(this);
        selectedItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItem item = items.get(position);
        ImageGridHolder holder;
        if (convertView==null){
            holder = new ImageGridHolder();
            convertView = View.inflate(context, R.layout.item_image_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.isselected);
            // Listeners are attached only when the row is created; rebinding just changes the
            // tags.
            holder.checkBox.setOnClickListener(listener);
            convertView.setOnClickListener(listener);
            convertView.setTag(holder);
        }else{
            holder = (ImageGridHolder) convertView.getTag();
        }


        holder.image.setTag(item.getImagePath());
        // Reset on each bind so the listener on a recycled cell reads this position's item, not
        // the one shown before.
        holder.checkBox.setTag(item);
        ImageLoader2.displayImage("file://"+item.getImagePath(),holder.image);

        holder.checkBox.setChecked(item.isSelected());

        return convertView;
    }
}
