/*
 * Loads effect catalogues, JSON arrays of EffectModel, either fresh from a server or from a saved
 * string, and links each entry to its downloaded package on disk. Both entry points parse with
 * Gson and then pass every model through readTemplate. readTemplate prefixes the package URL with
 * the base folder for the model's type. If the extracted folder exists in the external cache, it
 * also marks the model downloaded and turns its image names into absolute paths. Models are
 * changed in place, and FileDownloadTask calls readTemplate again after a download.
 */
package com.km.wildandimalsframes.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.km.aicut.utils.CommonUtil;
import com.km.aicut.utils.NetworkUtils;
import com.km.aicut.utils.PreferenceUtil;
import com.km.wildandimalsframes.models.EffectModel;
import com.km.wildandimalsframes.models.EffectType;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProfileJsonParser {

    /**
     * Gives an empty list, not null, when there is no connection or when the request or the JSON
     * fails. The time and raw body are saved as soon as the read returns, before parsing.
     */
    public static List<EffectModel> getCatalogFromServer(Context context, String catalogUrl, EffectType effectType) {
        List<EffectModel> templateModelList = new ArrayList<>();
        if (NetworkUtils.isConnected(context)) {
            try {
                String response = readFileFromServer(catalogUrl);
                PreferenceUtil.setCatalogueDownloadTime(context, System.currentTimeMillis(),effectType);
                PreferenceUtil.saveCatalogFile(context,response,effectType);
                if (!TextUtils.isEmpty(response)) {
                    List<EffectModel> effectModels = new Gson().fromJson(response, new TypeToken<List<EffectModel>>() {
                    }.getType());
                    templateModelList.addAll(effectModels);
                }
            } catch (JsonSyntaxException | IOException e) {
                e.printStackTrace();
            }
        }
        // The returned list is ignored because readTemplate updates each model in place, so
        // templateModelList already carries the changes.
        parseFilesFromSdCard(context, templateModelList);
        return templateModelList;
    }

    /**
     * Lines are joined without separators. This is fine for JSON, because raw newlines only occur
     * between tokens. Read errors are thrown on, so a truncated body is never returned.
     */
    private static String readFileFromServer(String link) throws IOException {
        URL url;
        StringBuilder total = new StringBuilder();
        url = new URL(link);
        URLConnection connection = url.openConnection();
        connection.connect();

        // download the file
        InputStream input = new BufferedInputStream(url.openStream(), 8192);

        String line;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input));
            while ((line = reader.readLine()) != null) {
                total.append(line);
            }
            Log.e("RV", total.toString());
        } catch (IOException e) {
            e.printStackTrace();
            // Because the error is thrown on, getCatalogFromServer skips both preference writes
            // and the parse.
            throw e;
        } finally {
            try {
                if (reader != null) reader.close();
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total.toString();
    }

    /**
     * Same parse as the server path, but from a saved string. A null, empty or malformed string
     * gives an empty list.
     */
    public static List<EffectModel> parseLocalCatalog(Context context, String response) {
        List<EffectModel> templateModelList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(response)) {
                List<EffectModel> effectModels = new Gson().fromJson(response, new TypeToken<List<EffectModel>>() {
                }.getType());
                templateModelList.addAll(effectModels);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        parseFilesFromSdCard(context, templateModelList);
        return templateModelList;
    }

    /**
     * Builds a second list holding the same model objects, since readTemplate returns its
     * argument.
     */
    private static ArrayList<EffectModel> parseFilesFromSdCard(Context context, List<EffectModel> templateModelList) {
        ArrayList<EffectModel> models = new ArrayList<>();
        for (int i = 0; i < templateModelList.size(); i++) {
            models.add(readTemplate(context, templateModelList.get(i)));
        }
        return models;
    }

    /**
     * Each call prefixes the zip URL again, so a model should pass through here once per catalogue
     * read, or have its URL reset afterwards as FileDownloadTask does.
     */
    public static EffectModel readTemplate(Context context, EffectModel model) {
        Log.d("TAG", "readTemplate: " + model.getTitleName());
        // The folder is found by the model's zip name, not by the file name in its URL.
        File templateFile = FileDownloadTask.getExtractedProfileFolder(context,
                model.getZipName(), EffectType.fromValue(model.getId()));
        // Objects.equals accepts a null id, and an id matching none of the three types leaves the
        // URL unchanged.
        if (Objects.equals(model.getId(), EffectType.PROFILE.value())) {
            model.setPostcardZipUrl(AppConstants.PROFILE_BASE_URL + model.getPostcardZipUrl());
        } else if (Objects.equals(model.getId(), EffectType.FLAG.value())) {
            model.setPostcardZipUrl(AppConstants.FLAG_BASE_URL + model.getPostcardZipUrl());
        } else if (Objects.equals(model.getId(), EffectType.CUTOUT.value())) {
            model.setPostcardZipUrl(AppConstants.CUTOUT_BASE_URL + model.getPostcardZipUrl());
        }
        // When the folder is missing, the downloaded flag is left as parsed; it is only ever set
        // to true here.
        if (templateFile.exists() && templateFile.isDirectory()) {
            Log.d("TAG", "readTemplate: Exist");
            model.setDownloaded(true);
            setBaseFile(templateFile, model);
        }
        return model;
    }

    private static void setBaseFile(File extractedFolder, EffectModel model) {
        // Background and foreground names are always joined, so "bg.png" in folder F becomes the
        // absolute F/bg.png. Cap and cutout images are joined only when present, so missing
        // optional images stay as they were.
        model.setBackgroundImageName(new File(extractedFolder, model.getBackgroundImageName()).getAbsolutePath());
        model.setForgroundImageNAme(new File(extractedFolder, model.getForgroundImageNAme()).getAbsolutePath());
        if (CommonUtil.isValidString(model.getCapImage()))
            model.setCapImage(new File(extractedFolder, model.getCapImage()).getAbsolutePath());
        if (CommonUtil.isValidString(model.getCutoutImage()))
            model.setCutoutImage(new File(extractedFolder, model.getCutoutImage()).getAbsolutePath());
    }
}
