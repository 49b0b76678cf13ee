/*
 * Lists image folders, showing each folder's name, its image count and its first image as a cover.
 * getView reuses recycled rows through the ImageBucketHolder kept in the view tag, and inflates a
 * new row only when none is given. A null folder list yields an empty list.
 */
package com.brivaza.buyer.ui.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.image.ImageFolder;
import com.brivaza.buyer.model.image.ImageItem;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

public final class ImageFolderAdapter extends BaseAdapter{

    private Context context;

    private List<ImageFolder> folders;

    private final String logTag = getClass().getSimpleName();

    public ImageFolderAdapter(Activity context, List<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders!=null?folders.size():0;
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
        ImageBucketHolder holder;
        // On a row's first use, inflate it and look up its views once, storing them in the tag for
        // later reuse.
        if (convertView==null){
            holder = new ImageBucketHolder(this);
            convertView = View.inflate(context, R.layout.item_image_bucket, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }else{
            holder = (ImageBucketHolder) convertView.getTag();
        }
        ImageFolder folder = folders.get(position);
        holder.count.setText(String.valueOf(folder.getCount()));
        holder.name.setText(folder.getFolderName());
        // The selected marker is always hidden here.
        holder.selectedIcon.setVisibility(View.GONE);


        if (folder.getImageList()!=null && folder.getImageList().size()>0){
            ((ImageItem) folder.getImageList().get(0)).getThumbnailPath();
            String path = ((ImageItem) folder.getImageList().get(0)).getImagePath();
            ImageLoader2.displayImage("file://"+path,holder.thumbnail);

            holder.thumbnail.setTag(path);
        }else{
            // An empty or missing image list clears the cover so a reused row does not show
            // another folder's picture, and the folder name is logged.
            holder.thumbnail.setImageBitmap(null);
            LogUtils.error(logTag,"no images in bucket "+folder.getFolderName());
        }

        return convertView;
    }


}
