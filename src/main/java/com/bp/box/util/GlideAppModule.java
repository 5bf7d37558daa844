package com.bp.box.util;

import android.content.Context;
import android.os.Build;

import com.bp.box.BoxApplication;

import unnamed.ag2;
import unnamed.cs;
import unnamed.k01;
import unnamed.li2;
import unnamed.lj1;
import unnamed.s30;
import unnamed.s50;
import unnamed.ss1;
import unnamed.tu3;
import unnamed.v1;
import unnamed.wc0;

public class GlideAppModule extends s30 {

    // Cache RAM and disk space calculations to avoid repeated I/O on Android TV
    private static long cachedTotalRamMB = -1;
    private static long cachedAvailableDiskSpaceMB = -1;

    @Override
    public void applyOptions(Context context, k01 builder) {
        // Android TV için özel optimizasyonlar
        boolean isTV = isAndroidTV();

        // Bellek havuzu boyutunu cihaz türüne göre optimize et
        int memoryCacheSizeBytes;
        int diskCacheSizeBytes;

        if (isTV) {
            // Android TV için bellek önbelleğini dinamik hesapla
            ss1 sizeCalculator = new ss1(context);
            long totalRamMB = getTotalRamMB(context);

            // Android TV için bellek önbelleğini daha agresif ayarla
            if (totalRamMB > 0) {
                // 3GB+ RAM
                if (totalRamMB >= 3000) {
                    // The factor must be set before v1 reads sizeCalculator below.
                    sizeCalculator.a(3.0F);
                }
                // 2GB+ RAM
                else if (totalRamMB >= 2000) {
                    sizeCalculator.a(2.5F);
                }
                // Düşük RAM
                else {
                    sizeCalculator.a(2.0F);
                }
            } else {
                // Fallback: Orta seviye önbellek
                sizeCalculator.a(2.5F);
            }
            int defaultMemoryCacheSize = new v1(sizeCalculator).b;
            // 3GB+ RAM: %20 daha büyük bellek önbelleği
            if (totalRamMB >= 3000) {
                // Example: a 50 MB default becomes 60 MB. The cast truncates toward zero.
                memoryCacheSizeBytes = (int) (defaultMemoryCacheSize * 1.2f);
            } else {
                memoryCacheSizeBytes = defaultMemoryCacheSize;
            }
            builder.f = new lj1(memoryCacheSizeBytes);
        } else {
            // Mobil cihazlar için varsayılan boyut
            ss1 sizeCalculator = new ss1(context);
            sizeCalculator.a(2.0F);
            memoryCacheSizeBytes = new v1(sizeCalculator).b;
            builder.f = new lj1(memoryCacheSizeBytes);
        }

        // Android TV'de dinamik disk cache boyutu
        if (isTV) {
            // Example: 1500 MB free gives 250 MB, and 400 MB free gives 100 MB. An unknown size of
            // 0 gets 200 MB, more than the lowest tier.
            long availableSpaceMB = getAvailableDiskSpaceMB(context);
            if (availableSpaceMB > 0) {
                // 2GB+ boş alan varsa 400MB cache, aksi halde boş alana göre hesapla
                if (availableSpaceMB >= 2000) {
                    // 1024 * 1024 * 400 = 419,430,400, which still fits in an int.
                    diskCacheSizeBytes = 1024 * 1024 * 400; // 400MB - agresif caching
                } else if (availableSpaceMB >= 1000) {
                    diskCacheSizeBytes = 1024 * 1024 * 250; // 250MB - dengeli caching
                } else if (availableSpaceMB >= 500) {
                    diskCacheSizeBytes = 1024 * 1024 * 150; // 150MB - temel caching
                } else {
                    diskCacheSizeBytes = 1024 * 1024 * 100; // 100MB - minimal caching
                }
            } else {
                diskCacheSizeBytes = 1024 * 1024 * 200; // 200MB - varsayılan Android TV
            }
        } else {
            // Mobil cihazlar için standart 250MB
            diskCacheSizeBytes = 1024 * 1024 * 250;
        }

        builder.i = new cs(context, diskCacheSizeBytes);

        // Android TV için PREFER_ARGB_8888 (daha iyi renk kalitesi) vs Mobil için RGB_565 (bellek tasarrufu)
        s50 decodeFormat = isTV ? s50.PREFER_ARGB_8888 : s50.PREFER_RGB_565;

        // Genel GIF ve resim depolama stratejisi
        li2 defaultOptions = (li2) ((li2) new li2()
                .format(decodeFormat))
                .diskCacheStrategy(wc0.a);

        builder.l = new tu3(defaultOptions, (byte) 18);
    }

    @Override
    public void registerComponents(Context context,
                                   com.bumptech.glide.a glide,
                                   ag2 registry) {
        // Gerekirse özel loader'lar buraya eklenebilir
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False means Glide modules declared in the manifest are not loaded, so only this module
        // applies.
        return false;
    }

    /**
     * Android TV cihazı mı kontrol et
     */
    private static boolean isAndroidTV() {
        return BoxApplication.isAndroidTVDevice();
    }

    /**
     * Android cihaz RAM'ini hesapla (MB cinsinden)
     * Performans: Bir kere hesapla, sonra cache'te sakla
     */
    private static long getTotalRamMB(Context context) {
        if (cachedTotalRamMB >= 0) {
            return cachedTotalRamMB;
        }

        if (context == null) {
            cachedTotalRamMB = 0;
            return 0;
        }

        try {
            android.app.ActivityManager activityManager = (android.app.ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memInfo);
                long totalRam = memInfo.totalMem;
                if (totalRam > 0) {
                    // totalMem is in bytes. Example: 3,221,225,472 bytes gives 3072 MB, which
                    // reaches the top tier in applyOptions.
                    cachedTotalRamMB = totalRam / (1024 * 1024);
                    return cachedTotalRamMB;
                }
            }
        } catch (Exception e) {
            // Fallback
        }
        cachedTotalRamMB = 0;
        return 0;
    }

    /**
     * Kullanılabilir disk alanını hesapla (MB cinsinden)
     * Performans: Bir kere hesapla, sonra cache'te sakla
     */
    private static long getAvailableDiskSpaceMB(Context context) {
        if (cachedAvailableDiskSpaceMB >= 0) {
            return cachedAvailableDiskSpaceMB;
        }

        if (context == null) {
            cachedAvailableDiskSpaceMB = 0;
            return 0;
        }

        try {
            java.io.File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                // API 26+ (Android 8.0+) - StorageManager ile gerçek boş alan
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    android.os.storage.StorageManager storageManager =
                            context.getSystemService(android.os.storage.StorageManager.class);
                    if (storageManager != null) {
                        try {
                            java.util.UUID deviceUuid = storageManager.getUuidForPath(cacheDir);
                            // Allocatable bytes include cache space the system could free, so this
                            // can exceed getUsableSpace(). A null UUID falls back to the default
                            // volume.
                            long freeSpace = storageManager.getAllocatableBytes(
                                    deviceUuid != null ? deviceUuid : android.os.storage.StorageManager.UUID_DEFAULT);
                            // A result of 0 is not cached here and falls through to the legacy
                            // path.
                            if (freeSpace > 0) {
                                cachedAvailableDiskSpaceMB = freeSpace / (1024 * 1024);
                                return cachedAvailableDiskSpaceMB;
                            }
                        } catch (Exception e) {
                            // Fallback to legacy method
                        }
                    }
                }

                // Legacy fallback
                long availableBytes = cacheDir.getUsableSpace();
                // Cached even when 0, so a full disk is never measured again in this process.
                cachedAvailableDiskSpaceMB = availableBytes / (1024 * 1024);
                return cachedAvailableDiskSpaceMB;
            }
        } catch (Exception e) {
            // Fallback
        }
        cachedAvailableDiskSpaceMB = 0;
        return 0;
    }
}
