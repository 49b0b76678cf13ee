/*
 * Shrinks image files held in a map by re-encoding them under the limits in CompressOptions. New
 * files are tracked so that clearCompressedFiles can delete them later. compressFiles swaps each
 * File value, or each element of a list value, for the result of compressImage. That method keeps
 * the original file unless the file has an image extension and exceeds a size, pixel or side
 * limit. Otherwise it decodes with power-of-two sampling, scales down to maxDimension and writes a
 * new file.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.brivaza.lib.util.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 图片压缩工具
 */
public final class ImageCompressor {

    /** 支持压缩的文件扩展名 */
    private final static String[] IMAGE_EXTENSIONS = {"bmp", "jpg", "jpeg", "png"};

    /** 已压缩的文件列表 */
    private ArrayList<File> compressedFiles = new ArrayList<File>();

    /** 压缩参数 */
    private CompressOptions options;

    public ImageCompressor(CompressOptions options) {
        this.options = options;
    }

    /**
     * 压缩文件集合，生成的文件将存入 {@link CompressOptions#outputDir} 目录。
     * @param fileMap value 为 File 对象或者 File 的 ArrayList
     * @return 返回压缩后的 fileMap
     */
    public final HashMap<String, Object> compressFiles(HashMap<String, Object> fileMap) {
        // Entries are replaced in place, so the returned map is the same object as the argument; a
        // null or empty map is returned as it is.
        if(fileMap != null && !fileMap.isEmpty()) {
            Iterator<Map.Entry<String, Object>> iterator = fileMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Object value = entry.getValue();
                if(value instanceof File) {
                    File compressed = compressImage((File)value);
                    entry.setValue(compressed);
                } else {
                    // Any value that is not a File is treated as a list of Files, and each element
                    // is replaced by index.
                    @SuppressWarnings("unchecked")
                    ArrayList<Object> array = (ArrayList<Object>)value;
                    for (int i = 0; i < array.size(); i++) {
                        Object arrayItem = array.get(i);
                        array.set(i, compressImage((File)arrayItem));
                    }
                }
            }
        }
        return fileMap;
    }

    /**
     * 给文件添加图片压缩，新文件生成后将会自动存入列表，以便最后调用 {@link #clearCompressedFiles()}
     */
    private File compressImage(File file) {
        boolean compressable = false;

        String fileName;
        if (file != null && file.exists() && file.isFile() && (fileName = file.getName()) != null) {
            int lastDotIndex = fileName.lastIndexOf(".");
            // No dot, or a trailing dot, means there is no extension, e.g. "photo" or "photo.".
            if (lastDotIndex < 0 || lastDotIndex == fileName.length() - 1) {
                compressable = false;
            } else {
                String extension = fileName.substring(lastDotIndex + 1, fileName.length())
                        .toLowerCase(Locale.getDefault());
                compressable = false;
                for (int i = 0; i < IMAGE_EXTENSIONS.length; i++) {
                    if (extension.equals(IMAGE_EXTENSIONS[i])) {
                        compressable = true;
                        break;
                    }
                }
            }

        }

        if(compressable) {
            // A file over maxFileSize is compressed without reading its dimensions. A file within
            // that size, or any file when maxFileSize is 0 or less, is checked against the pixel
            // and side limits instead.
            if(options.maxFileSize > 0 && options.maxFileSize < file.length()) {
                compressable = true;
            }
            // 文件大小符合条件
            else if(options.maxPixels > 0 || options.maxSideLength > 0) {
                // 获取图片尺寸
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                // inJustDecodeBounds fills only outWidth and outHeight, without allocating pixels.
                BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                int outWidth = opt.outWidth;
                int outHeight = opt.outHeight;
                if(outWidth > 0 && outHeight > 0) {
                    // Example: with maxPixels of 1000000, a 1200x1000 image has 1200000 pixels,
                    // which is over the limit, so it is compressed.
                    if (options.maxPixels > 0 && options.maxPixels < (outWidth*outHeight)) {
                        compressable = true;
                    } else if (options.maxSideLength > 0 &&
                            (options.maxSideLength < outWidth || options.maxSideLength < outHeight)) {
                        compressable = true;
                    } else {
                        compressable = false;
                    }
                } else {
                    compressable = false;
                }
            } else {
                // With no pixel or side limit set, a file that isn't over maxFileSize is kept
                // unchanged.
                compressable = false;
            }
        }

        if (!compressable) {
            return file;
        }

        // 图片解码
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        int outWidth = opt.outWidth, outHeight = opt.outHeight;
        int maxSize = Math.max(outWidth, outHeight);
        boolean scale = false;
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = options.preferredConfig;
        // 尺寸缩小
        scale = options.maxDimension > 0 && options.maxDimension < maxSize;
        if (scale) {
            int inSampleSize = 1;
            // Halves while the longer side stays at least twice maxDimension. Example: 4000 with
            // maxDimension 1000 goes to 2000, then 1000, giving inSampleSize 4 and no further
            // scaling.
            while (maxSize >= options.maxDimension << 1) {
                maxSize >>= 1;
                inSampleSize <<= 1;
                outWidth >>= 1;
                outHeight >>= 1;
            }
            opt.inSampleSize = inSampleSize;
        }
        // A null bitmap means decoding failed, and the original file is returned.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        if (bitmap == null) {
            return file;
        }

        // 缩放到精确尺寸
        if(scale && maxSize > options.maxDimension) {
            float s = options.maxDimension * 1f / maxSize;
            Matrix matrix = new Matrix();
            matrix.postScale(s, s);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, outWidth, outHeight, matrix, true);
        }

        // A random UUID name keeps the output from overwriting the source; the suffix is .jpg for
        // every compressFormat.
        String newFileName = UUID.randomUUID().toString() + ".jpg";
        File dir = options.outputDir;
        if(dir == null) {
            dir = file.getParentFile();
        }
        File dest = new File(dir, newFileName);
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(dest));
            bitmap.compress(options.compressFormat, options.quality, os);
            os.flush();
            // Only files written without an exception are recorded for clearCompressedFiles.
            compressedFiles.add(dest);
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeOutput(os);
            // The bitmap is recycled whether or not writing succeeded; on failure the original
            // file is returned.
            bitmap.recycle();
        }
        return file;
    }

    /**
     * 删除已经生成的压缩文件
     */
    public final void clearCompressedFiles() {
        if(!compressedFiles.isEmpty()) {
            Iterator<File> iterator = compressedFiles.iterator();
            while(iterator.hasNext()) {
                File file = iterator.next();
                file.delete();
            }
            // Emptying the list after deleting keeps a later call from touching the same files
            // again.
            compressedFiles.clear();
        }
    }

}
