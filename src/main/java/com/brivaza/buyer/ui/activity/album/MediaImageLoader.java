/*
 * Loads the device's external images through MediaStore and groups them into ImageFolder objects
 * by bucket. The first getFolders call runs two queries: the thumbnail query maps each image id to
 * a thumbnail path, then the image query turns each row into an ImageItem that is added to its
 * bucket's folder together with that thumbnail path. The loaded flag and folderMap cache the
 * result, so later calls only copy the map's values into a new list. getAllImages flattens those
 * folders into a new list on each call.
 */
package com.brivaza.buyer.ui.activity.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brivaza.buyer.model.image.ImageFolder;
import com.brivaza.buyer.model.image.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * ClassName:MediaImageLoader
 * </p>
 * Description:利用MediaStore接口Cursor方式加载本地图片<br>
 * 一级分类： 图片文件夹<br>
 * 二级分类： 图片文件
 */
public final class MediaImageLoader {

    private Context context;
    private ContentResolver resolver;
    /**
     * 缩略图路径,键值为图片Id
     */
    private HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
    private List<HashMap<String, String>> folderList = new ArrayList<HashMap<String, String>>();
    /**
     * Keyed by BUCKET_ID; HashMap iteration order is unspecified, so the folder order returned is
     * not stable or sorted.
     */
    private HashMap<String, ImageFolder> folderMap = new HashMap<String, ImageFolder>();
    /**
     * Set only after both queries finish; if the image query throws, it stays false and the next
     * call queries again.
     */
    boolean loaded = false;

    public MediaImageLoader(Context context) {
        // context is always null during construction, so this branch always runs and sets the
        // resolver.
        if (this.context == null) {
            this.context = context;
            resolver = context.getContentResolver();
        }
    }

    public final List<ImageItem> getAllImages() {
        List<ImageItem> images = new ArrayList<ImageItem>();
        List<ImageFolder> folders = getFolders();
        int size = folders.size();
        for (int i = 0; i < size; i++) {
            // Folders are joined one after another, so the combined order follows folder
            // iteration, not date; callers sort it themselves.
            images.addAll(folders.get(i).getImageList());
        }
        return images;
    }

    /**
     * 图片文件夹，首次调用时从MediaStore加载
     */
    public final List<ImageFolder> getFolders() {
        if (!loaded) {
            // get thumbnails
            String[] thumbnailColumns = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA};
            Cursor thumbnailsCursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    thumbnailColumns, null, null, null);
            // An empty thumbnail table leaves thumbnailPaths empty, and every ImageItem then gets
            // a null thumbnail path.
            if (thumbnailsCursor.moveToFirst()) {
                int image_idColumn = thumbnailsCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataColumn = thumbnailsCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                int imageId;
                String path;
                do {
                    imageId = thumbnailsCursor.getInt(image_idColumn);
                    path = thumbnailsCursor.getString(dataColumn);
                    // The key is the image id as a string so it matches the _ID string read from
                    // the image query; a later row with the same image id replaces the earlier
                    // path.
                    thumbnailPaths.put("" + imageId, path);
                } while (thumbnailsCursor.moveToNext());
            }
            thumbnailsCursor.close();

            // get origin images
            String[] imageColums = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = null;
            String imagePath;
            String bucketId;
            String folderName;
            String photoDate;
            String photoId;
            try {
                // No selection and no sort order, so every external image row is returned in the
                // provider's default order.
                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColums, null, null, null);
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing; the finally block still closes the cursor.
                    int photoIDIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    int photoDateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                    int photoPathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int folderNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int folderIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                    do {
                        photoId = cursor.getString(photoIDIndex);
                        photoDate = cursor.getString(photoDateIndex);
                        imagePath = cursor.getString(photoPathIndex);
                        folderName = cursor.getString(folderNameIndex);
                        bucketId = cursor.getString(folderIdIndex);

                        // The first row of a bucket creates its folder, and that row's
                        // BUCKET_DISPLAY_NAME becomes the folder name.
                        ImageFolder imageDir = folderMap.get(bucketId);
                        if (imageDir == null) {
                            imageDir = new ImageFolder();
                            folderMap.put(bucketId, imageDir);
                            imageDir.setImageList(new ArrayList<ImageItem>());
                            imageDir.setFolderName(folderName);
                        }
                        // Incremented once per image added, so the count equals the folder's list
                        // size.
                        imageDir.plusCount();
                        ImageItem image = new ImageItem();
                        image.setImageId(photoId);
                        image.setPhotoDate(photoDate);
                        image.setImagePath(imagePath);
                        image.setThumbnailPath(thumbnailPaths.get(photoId));
                        imageDir.getImageList().add(image);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            loaded = true;
        }
        // A new list each call, so callers may add to it, as AlbumActivity does, without changing
        // folderMap.
        List<ImageFolder> folder = new ArrayList<ImageFolder>();
        for (Map.Entry<String, ImageFolder> entry : folderMap.entrySet()) {
            folder.add(entry.getValue());
        }
        return folder;
    }
}
