/*
 * Image decoder for Universal Image Loader that follows the base decoder's steps and adds a
 * fallback: when decoding a file URI from its stream gives null, the file is decoded by its path
 * instead. Size and EXIF rotation are read first, the stream is reset, and the same decoding
 * options drive both attempts. A decoded bitmap then gets the base class's exact scaling, rotation
 * and flip.
 */
package com.brivaza.sellerbuyer.util;

import static com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从流解码失败时改为按文件路径解码
 */
public final class ImageDecoder extends BaseImageDecoder {

    public ImageDecoder() {
        super(false);
    }

    @Override
    public final Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
        Bitmap decodedBitmap;
        ImageFileInfo imageInfo;

        InputStream imageStream = getImageStream(decodingInfo);
        try {
            imageInfo = defineImageSizeAndRotation(imageStream, decodingInfo);
            // Reading size and rotation consumed part of the stream, so it is reset or reopened
            // before the real decode.
            imageStream = resetStream(imageStream, decodingInfo);
            BitmapFactory.Options decodingOptions = prepareDecodingOptions(imageInfo.imageSize, decodingInfo);
            decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);

            // If the stream decode of a file URI yields null, the file scheme is stripped from the URI and the
            // path is decoded with the same sampling options.
            if(decodedBitmap == null && Scheme.ofUri(decodingInfo.getImageUri()) == FILE) {
                File file = new File(FILE.crop(decodingInfo.getImageUri()));
                decodedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decodingOptions);
            }
        } finally {
            // The stream is closed whether the decode succeeded or threw.
            IoUtils.closeSilently(imageStream);
        }

        if (decodedBitmap == null) {
            // A failed decode is logged with the image key and returned as null.
            L.e("Image can't be decoded [%s]", decodingInfo.getImageKey());
        } else {
            decodedBitmap = considerExactScaleAndOrientatiton(decodedBitmap, decodingInfo, imageInfo.exif.rotation,
                    imageInfo.exif.flipHorizontal);
        }
        return decodedBitmap;
    }

}
