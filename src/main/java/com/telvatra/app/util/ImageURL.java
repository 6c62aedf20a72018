/*
 * Builds sized image URLs by inserting "_<width>x<height>" just before the last dot. For example,
 * "a/b.jpg" at 200 by 100 becomes "a/b_200x100.jpg".
 */
package com.telvatra.app.util;

import android.widget.ImageView;

public class ImageURL {
    @Deprecated
    public static String convertUrl(String url, ImageView imageView) {
        // The url must contain a dot; otherwise lastIndexOf gives -1 and substring throws.
        String newUrl = url.substring(0, url.lastIndexOf("."));
        String suffixUrl = url.substring(url.lastIndexOf("."), url.length());
        // The view's current size is used, which is 0x0 before layout. A null view returns the url
        // unchanged.
        if (imageView != null)
            newUrl += "_" + imageView.getWidth() + "x" + imageView.getHeight()
                    + suffixUrl;
        else
            newUrl = url;
        return newUrl;
    }

    public static String convertUrl(String url, int width, int hight) {
        String newurl = "";
        // Null or empty input returns "" instead of throwing. A non-empty url without a dot still
        // throws below.
        if (url == null || url.length() == 0) {
            newurl = "";
        } else {
            String newUrl = url.substring(0, url.lastIndexOf("."));
            String suffixUrl = url.substring(url.lastIndexOf("."), url.length());
            newurl = newUrl + "_" + width + "x" + hight + suffixUrl;

        }
        return newurl;

    }
}
