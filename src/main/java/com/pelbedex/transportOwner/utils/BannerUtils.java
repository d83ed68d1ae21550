package com.pelbedex.transportOwner.utils;

/**
 * <pre>
 *     desc   : Banner 工具类
 * </pre>
 */
public final class BannerUtils {

    /**
     * Static-only holder. Throwing here stops even reflective instantiation.
     */
    private BannerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
