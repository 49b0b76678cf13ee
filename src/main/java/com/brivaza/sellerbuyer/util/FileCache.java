/*
 * Downloads remote files one at a time into an external cache directory. Each file's location is
 * kept in a preferences file, keyed by a hash of the lowercased source path. enqueue queues a task
 * and calls processNext. processNext answers tasks whose cached file still exists, then starts a
 * download for the first uncached one; its listener records the path and calls processNext again.
 * Static helpers copy a local file into the cache under a URL's key, and wipe every cached file
 * and entry.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 文件缓存
 */
public class FileCache {

    /**
     * Name of the preferences file whose entries map a CacheTask key to the absolute path of its
     * cached file.
     */
    static final String PREFS_NAME = FileCache.class.getName();

    /**
     * Shared by all instances and set by ensureCacheDir on first use.
     */
    static File CACHE_DIR;

    private static int requestCounter = 0;

    Context context;

    private com.brivaza.sellerbuyer.net.DownloadListener downloadListener;
    /**
     * Non-null while a download runs; processNext starts nothing new until the listener sets it
     * back to null.
     */
    com.brivaza.sellerbuyer.net.DownloadTask downloader;

    CacheTask currentTask;

    private ArrayList<CacheTask> pendingTasks;

    public FileCache(Context context) {
        downloadListener = new CacheDownloadListener(this);

        this.context = context;
        this.pendingTasks = new ArrayList<CacheTask>();

        ensureCacheDir(context);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Map<String, ?> map = prefs.getAll();
        Iterator<?> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ?> e = (Map.Entry<String, ?>) iterator.next();
            File file = new File(e.getValue().toString());
            if (file.exists()) {
                file.delete();
            }
        }
        // Entries are cleared only after the loop, because the loop reads the file paths from
        // them.
        prefs.edit().clear().commit();
    }

    /**
     * 缓存本地文件
     */
    public static void cacheFile(Context context, File file, String url) {
        ensureCacheDir(context);
        CacheTask task = new CacheTask(0, url, null);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // If the URL already has an entry, the local file is not copied again.
        String cachedPath = prefs.getString(task.key, null);
        InputStream bis = null;
        OutputStream os = null;
        if (cachedPath == null) {
            try {
                task.createCacheFile();
                bis = new BufferedInputStream(new FileInputStream(file));
                os = new BufferedOutputStream(new FileOutputStream(task.cacheFile));
                byte[] b = new byte[1024];
                int len = 0;
                while ((len = bis.read(b)) != -1) {
                    os.write(b, 0, len);
                }
                // The entry is written only after the whole file has been copied.
                prefs.edit().putString(task.key, task.cacheFile.getAbsolutePath()).commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bis.close();
                    os.close();
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void ensureCacheDir(Context context) {
        if(CACHE_DIR == null) {
            CACHE_DIR = new File(context.getExternalCacheDir() + "/filecache/");
            CACHE_DIR.mkdirs();
        }
    }

    final void processNext() {
        while (pendingTasks.size() != 0 && downloader == null) {
            currentTask = pendingTasks.remove(0);
            String cachedPath = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(currentTask.key, null);
            if (cachedPath != null) {
                currentTask.cacheFile = new File(cachedPath);
                // A mapped file that has since been deleted falls through and is downloaded again
                // into a new cache file.
                if (currentTask.cacheFile.exists()) {
                    if (currentTask.listener != null) {
                        currentTask.listener.onFileReady(currentTask.cacheFile);
                    }
                    continue;
                }
            }

            try {
                currentTask.createCacheFile();
            } catch (IOException e) {
                // A failure to create the cache file is rethrown unchecked to whichever caller ran
                // processNext, either enqueue or the download listener.
                throw new RuntimeException("Couldn't create file on SD card", e);
            }
            downloader = new com.brivaza.sellerbuyer.net.DownloadTask(currentTask.sourcePath, currentTask.cacheFile, downloadListener);
            downloader.execute();
            break;
        }
    }

    public final int enqueue(String sourcePath, FileCallback listener) {
        if (sourcePath == null || sourcePath.length() == 0) {
            return -1;
        }
        for (CacheTask task : pendingTasks) {
            // A path already waiting, compared ignoring case, is rejected with -1. The running
            // task has been removed from pendingTasks, so its path can be queued again.
            if (task.sourcePath.equalsIgnoreCase(sourcePath)) {
                return -1;
            }
        }
        int counter;
        // 为了避免并发情况下的 requestCounter 对象加锁
        synchronized (FileCache.class) {
            // Ids start at 1 and are shared across instances, so the -1 rejection value is never a
            // real id.
            counter = ++requestCounter;
        }
        pendingTasks.add(new CacheTask(counter, sourcePath, listener));
        // If the file is already cached, the callback can run before enqueue returns the id.
        processNext();
        return counter;
    }

}
