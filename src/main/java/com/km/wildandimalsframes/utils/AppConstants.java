/*
 * Holds the fixed values the app shares: remote addresses for policy pages, an ad-info service and
 * three content catalogues with their base folders, plus two tables of drawable resource ids.
 * ProfileJsonParser.readTemplate joins a base folder and a catalogue zip name by plain
 * concatenation, so each *_BASE_URL ends with a slash. The trending catalogue has no base folder
 * here and no branch in readTemplate, so its zip URLs are used as they arrive.
 */
package com.km.wildandimalsframes.utils;

import com.km.wildandimalsframes.R;

import java.util.HashMap;

public class AppConstants {

    public static final String PRIVACY_URL = "https://www.vendor.example/privacycloudbasic.html";
    public static final String TERMS_URL = "https://www.vendor.example/androidterms.html";
    public static final String CANCEL_URL = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid";
    public static final String URL_GET_ADS_INFO = "https://ads.vendor.example/adserver/api/2/profilepicfirsttimeuser";
    public static final String PROFILE_CATALOGUE_URL = "https://cdn.vendor.example/pp/ProfileMeme/ProfileMeme.json";
    public static final String PROFILE_BASE_URL = "https://cdn.vendor.example/pp/ProfileMeme/";
    public static final String FLAG_CATALOGUE_URL = "https://cdn.vendor.example/pp/Flag/Flag.json";
    public static final String FLAG_BASE_URL = "https://cdn.vendor.example/pp/Flag/";
    public static final String CUTOUT_CATALOGUE_URL = "https://cdn.vendor.example/pp/Cartoon/CartoonData.json";
    public static final String CUTOUT_BASE_URL = "https://cdn.vendor.example/pp/Cartoon/";
    public static final String TRENDING_CATALOGUE_URL = "https://cdn.vendor.example/pp/TrendingDatav2.json";

    /**
     * Fourteen drawable ids, so valid indices run from 0 to 13; any index taken from elsewhere
     * needs bounding by ANIMAL_FACE_ARRAY.length.
     */
    public static final int[] ANIMAL_FACE_ARRAY = {
            R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face4, R.drawable.face5, R.drawable.face6, R.drawable.face7,
            R.drawable.face8, R.drawable.face9, R.drawable.face10, R.drawable.face11, R.drawable.face12, R.drawable.face13,
            R.drawable.face14
    };


    /**
     * Maps style keys to thumbnail drawables. The map is public, static and mutable, so a put from
     * any caller changes it for the whole process. Keys are strings: get(1) or any key not listed
     * returns null.
     */
    public static HashMap<String, Integer> cartoonThumbs = new HashMap<>();

    static {
        cartoonThumbs.put("0", R.drawable.thumbstyle2);
        cartoonThumbs.put("2", R.drawable.thumbstyle3);
        cartoonThumbs.put("3", R.drawable.thumbstyle4);
        cartoonThumbs.put("4", R.drawable.thumbstyle5);
        cartoonThumbs.put("5", R.drawable.thumbstyle6);
        cartoonThumbs.put("7", R.drawable.thumbstyle7);
        cartoonThumbs.put("8", R.drawable.thumbstyle8);
        cartoonThumbs.put("9", R.drawable.thumbstyle9);
        cartoonThumbs.put("10", R.drawable.thumbstyle10);
        // Styles 11 to 13 have no bare numeric key, only a _header and a _full variant, so a
        // lookup for "11" alone finds nothing.
        cartoonThumbs.put("11_header", R.drawable.thumbstyle11);
        cartoonThumbs.put("11_full", R.drawable.thumbstyle12);
        cartoonThumbs.put("12_header", R.drawable.thumbstyle13);
        cartoonThumbs.put("12_full", R.drawable.thumbstyle14);
        cartoonThumbs.put("13_header", R.drawable.thumbstyle15);
        cartoonThumbs.put("13_full", R.drawable.thumbstyle16);
    }

}
