package com.brivaza.sellerbuyer.util;

import com.brivaza.lib.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class CacheTask {

    int taskId;
    String sourcePath;
    String key;
    File cacheFile;
    FileCallback listener;

    public CacheTask(int taskId, String path, FileCallback listener) {
        this.taskId = taskId;
        this.sourcePath = path;
        this.listener = listener;
        // The key ignores case, so "A.JPG" and "a.jpg" share one cache entry.
        this.key = StringUtils.md5Lower(path.toLowerCase(Locale.getDefault()));
    }

    public final void createCacheFile() throws IOException {
        int pos = sourcePath.lastIndexOf(".");
        // Keeps the extension, e.g. ".jpg". With no dot in the last path segment, or a dot at
        // index 0, createTempFile uses ".tmp".
        String fileSuffix = pos > 0 && pos > sourcePath.lastIndexOf('/') ? sourcePath.substring(pos) : null;
        cacheFile = File.createTempFile(key, fileSuffix, FileCache.CACHE_DIR);
    }

}
