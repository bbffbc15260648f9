/*
 * Produces a bitmap for an ImageRequest, either from the on-disk cache or by downloading it, and
 * returns the request with its bitmap field set as the task result. compute calls execute, which
 * picks the source from readFromDisk and the cache type from request.displayStyle. decodeBitmap
 * decodes downloaded bytes and writes them to the cache, and loadBitmapFromFile reads cached files
 * back. For the PictureCover style, saveCover also keeps a scaled copy as a separate cover file.
 * Both decode paths downsample wide images using calculateSampleSize.
 */
package com.telnelor.common.task.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telnelor.common.ScreenUtil;
import com.telnelor.common.image.loader.ImageRequest;
import com.telnelor.common.task.AskTask;
import com.telnelor.common.task.ResultListener;
import com.telnelor.util.HttpUtils;
import com.telnelor.util.ImageScaler;
import com.telnelor.util.IoUtils;
import com.telnelor.util.Logger;
import com.telnelor.util.cache.CacheFiles;
import com.telnelor.util.cache.CacheType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 下载图片或从本地加载图片
 * 
 */
public final class ImageLoadTask extends AskTask {

    /**
     * Supplies the url, the tag (used as both cache key and XOR key) and the displayStyle. execute
     * returns a null request unchanged.
     */
    private ImageRequest request;

    /**
     * True reads only from the cache and false only from the network. execute never falls back
     * from one source to the other.
     */
    private boolean readFromDisk;

    /**
     * When true, cached bytes are XORed with request.tag before writing and read back through
     * IoUtils.readWithKey with the same tag. Writer and reader share this flag, so files written
     * under it can be read back.
     */
    private static boolean encrypted = true;

    /**
     * 构造函数
     * 
     * @param request
     * @param listener
     * @param readFromDisk
     */
    public ImageLoadTask(ImageRequest request, ResultListener listener, boolean readFromDisk) {
        super(listener);
        this.request = request;
        this.readFromDisk = readFromDisk;
    }

    /**
     * 计算位图采样大小
     * 
     * @param options
     * @return
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        // Halves the width until it is below twice the screen width, doubling the factor each
        // time, so the result is a power of two. Example with a 1080 screen: width 5000 becomes
        // 2500 (factor 2), then 1250 (factor 4), and 1250 < 2160 stops at 4. A width of 2000
        // returns 1. A width of -1, which BitmapFactory reports when bounds decoding fails, also
        // returns 1.
        int sampleSize = 1;
        int zoomScalePictureWidth = options.outWidth;

        int zoomScaleScreenWidth = ScreenUtil.getScreenWidth();
        while (zoomScalePictureWidth >= zoomScaleScreenWidth << 1) {
            zoomScalePictureWidth = zoomScalePictureWidth >> 1;
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }

    /**
     * 保存封面缓存文件
     * 
     * @param orBitmap
     * @return
     */
    private Bitmap saveCover(Bitmap orBitmap) {
        // A null input, such as a failed file load in execute, passes straight through.
        if (orBitmap == null) {
            return orBitmap;
        }

        if (orBitmap == null) {
            return orBitmap;
        }

        // Keeps the unscaled bitmap to return if scaling fails, when nothing is written; else the
        // scaled one is written to the cover cache file, XORed like decodeBitmap's, and returned.
        Bitmap tmpBitmap = orBitmap;
        orBitmap = ImageScaler.scale(orBitmap);
        if (orBitmap == null) {
            return tmpBitmap;
        }

        // The cover is written under the cover cache type, separate from the full picture that
        // decodeBitmap caches.
        final String path = CacheFiles.ensureCacheFile(request.tag, CacheType.TYPE_DATA_COVER);
        if (!TextUtils.isEmpty(path)) {
            final File origFile = new File(path);
            if (tmpBitmap != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(origFile);
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    // Stores the scaled bitmap as JPEG at quality 90. A write failure is only
                    // logged, and the scaled bitmap is still returned.
                    orBitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    fos.write(encrypted ? IoUtils.xorWithKey(jpeg.toByteArray(), request.tag) : jpeg.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(fos);
                }
            }
        }
        return orBitmap;
    }

    /**
     * 本地解析
     * 
     * @param file
     * @return
     */
    private Bitmap loadBitmapFromFile(File file) {
        Bitmap bmRet = null;
        if (file.exists()) {
            BitmapFactory.Options options = null;
            InputStream is = null;
            try {
                options = new BitmapFactory.Options();
                // The first decode only reads dimensions, so calculateSampleSize can run without
                // allocating pixels.
                options.inJustDecodeBounds = true;

                is = new FileInputStream(file);

                byte[] data;
                if (encrypted) {
                    data = IoUtils.readWithKey(is, request.tag);
                } else {
                    data = IoUtils.readAll(is);
                }
                BitmapFactory.decodeByteArray(data, 0, data.length, options);

                int sampleSize = calculateSampleSize(options);
                if (sampleSize > 1) {
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    bmRet = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } else {
                    bmRet = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                // A file that decodes to null or throws, including an OutOfMemoryError caught as
                // Error, is deleted, so the same bad cache entry is not decoded again.
                if (bmRet == null) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            } catch (Error e) {
                e.printStackTrace();
                file.delete();
            } finally {
                IoUtils.closeQuietly(is);
            }
        }
        return bmRet;
    }

    /**
     * 解析二进制生成bitmap并进行本地化缓存操作
     * 
     * @param data
     * @return
     */
    private Bitmap decodeBitmap(final byte[] data) {
        Bitmap bitmap = null;
        try {
            if (data == null) {
                return bitmap;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            int sampleSize = calculateSampleSize(options);
            if (sampleSize > 1) {
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            if (bitmap == null) {
                return bitmap;
            }

            // The original, undownsampled bytes are cached rather than the decoded bitmap, so
            // later disk loads resample them against the current screen width.
            String path = "";
            switch (request.displayStyle) {
                case AppCover:
                    path = CacheFiles.ensureCacheFile(request.tag, CacheType.TYPE_DATA_COVER);
                    break;
                case Cover:
                    path = CacheFiles.ensureCacheFile(request.tag, CacheType.TYPE_DATA_COVER);
                    break;
                case Picture:
                    path = CacheFiles.ensureCacheFile(request.tag, CacheType.TYPE_DATA_PICTURE);
                    break;
                case PictureCover:
                    path = CacheFiles.ensureCacheFile(request.tag, CacheType.TYPE_DATA_PICTURE);
                    // PictureCover caches the full bytes as a picture and also writes a scaled
                    // cover. The scaled bitmap is what gets returned.
                    bitmap = saveCover(bitmap);
                    break;
                // Other styles return the decoded bitmap without caching it.
                default:
                    return bitmap;
            }

            // If no cache file can be created, the bitmap is still returned, just not cached.
            if (TextUtils.isEmpty(path)) {
                Logger.error("IdImageTaskInfo", "extUtils.isEmpty(path)-=========" + request.displayStyle + ":" + request.tag);
                return bitmap;
            }
            if (encrypted) {
                byte[] encryptData = IoUtils.xorWithKey(data, request.tag);
                File file = new File(path);
                IoUtils.writeBytesToFile(encryptData, file);
            } else {
                File file = new File(path);
                IoUtils.writeBytesToFile(data, file);
            }
        } catch (Exception e) {
            // A write failure is only logged, and the already decoded bitmap is still returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 对本地和网络图片进行统一调度
     * 
     * @return
     */
    private ImageRequest execute() {
        if (request != null) {
            try {
                Bitmap bitmap = null;
                byte[] data = null;
                if (readFromDisk) {
                    String path = "";
                    switch (request.displayStyle) {
                        case AppCover:
                            path = CacheFiles.getCachePath(request.tag, CacheType.TYPE_DATA_COVER);
                            break;
                        case Cover:
                            path = CacheFiles.getCachePath(request.tag, CacheType.TYPE_DATA_COVER);
                            break;
                        case Picture:
                            path = CacheFiles.getCachePath(request.tag, CacheType.TYPE_DATA_PICTURE);
                            break;
                        case PictureCover:
                            // Prefers the stored cover. If it is missing or unreadable, the full
                            // picture is loaded and the cover is regenerated from it. path stays
                            // empty here, so the common load after the switch is skipped.
                            String pathCover = CacheFiles.getCachePath(request.tag, CacheType.TYPE_DATA_COVER);
                            bitmap = loadBitmapFromFile(new File(pathCover));
                            if (bitmap == null) {
                                String picturePath = CacheFiles.getCachePath(request.tag, CacheType.TYPE_DATA_PICTURE);
                                bitmap = saveCover(loadBitmapFromFile(new File(picturePath)));
                            }
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(path)) {
                        bitmap = loadBitmapFromFile(new File(path));
                    }
                } else {
                    // Both style groups fetch the same URL and go through decodeBitmap, which
                    // chooses the cache file by style.
                    switch (request.displayStyle) {
                        case AppCover:
                        case Cover:
                            data = HttpUtils.fetchBytes(request.url);
                            bitmap = decodeBitmap(data);
                            break;
                        case Picture:
                        case PictureCover:
                            data = HttpUtils.fetchBytes(request.url);
                            bitmap = decodeBitmap(data);
                            break;
                        default:
                            break;
                    }
                }
                // bitmap may be null if loading failed. Because compute returns the request
                // itself, the 200 result still carries it with a null request.bitmap.
                request.bitmap = bitmap;
                return request;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null request comes back as null, which AskTask places in slot 1.
        return request;
    }

    /**
     * Returns the ImageRequest, which AskTask stores in slot 1 of the result array.
     */
    @Override
    public final Object compute() {
        return execute();
    }
}
