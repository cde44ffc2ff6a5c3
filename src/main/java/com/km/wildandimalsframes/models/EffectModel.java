/*
 * Holds one effect entry that Gson fills from JSON, plus download-tracking and view fields that
 * the JSON does not supply. The annotated fields map fixed JSON keys to Java fields and are read
 * back through plain getters and setters. The download fields (state, progress, downloaded flag,
 * progress bar and button) are never set from JSON and are not tied to each other here. Each
 * setter stores its argument unchecked, so any consistency between these fields is left to the
 * callers.
 */
package com.km.wildandimalsframes.models;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EffectModel implements Serializable {

    /**
     * The order NOT_STARTED, QUEUED, DOWNLOADING, COMPLETE is only declaration order, because
     * setDownloadState accepts any value from any state.
     */
    public enum DownloadState {
        NOT_STARTED, QUEUED, DOWNLOADING, COMPLETE
    }

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Boolean wrappers are null when the JSON omits the key, so callers that unbox them must check
     * for null first.
     */
    @SerializedName("is_server_template")
    @Expose
    private Boolean isServerTemplate;
    @SerializedName("is_server_thumb")
    @Expose
    private Boolean isServerThumb;
    @SerializedName("titleName")
    @Expose
    private String titleName;
    @SerializedName("backgroundImageName")
    @Expose
    private String backgroundImageName;
    /**
     * The misspelled key is matched literally, so changing it would stop this field from being
     * filled.
     */
    @SerializedName("forgroundImageNAme")
    @Expose
    private String forgroundImageNAme;
    @SerializedName("thumbnail_bg")
    @Expose
    private String thumbnailBg;
    @SerializedName("thumbnail_fg")
    @Expose
    private String thumbnailFg;
    @SerializedName("isForProUser")
    @Expose
    private Boolean isForProUser;
    @SerializedName("postcard_zip_url")
    @Expose
    private String postcardZipUrl;
    @SerializedName("zipName")
    @Expose
    private String zipName;
    @SerializedName("cartoonStyle")
    @Expose
    private String cartoonStyle;

    private boolean downloaded;

    /**
     * View objects are not Serializable, so without transient, Java serialization of this model
     * would throw. The volatile field lets a background thread see the latest bar set from the UI
     * thread.
     */
    private transient volatile ProgressBar progressBar;
    private transient ImageView downloadButton;


    /**
     * Starts at NOT_STARTED for every new instance, and volatile makes a write from one thread
     * visible to reads on another.
     */
    private volatile DownloadState downloadState = DownloadState.NOT_STARTED;
    /**
     * Not range-checked and not volatile, so any int is stored as given.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsServerTemplate() {
        return isServerTemplate;
    }

    public void setIsServerTemplate(Boolean isServerTemplate) {
        this.isServerTemplate = isServerTemplate;
    }

    public Boolean getIsServerThumb() {
        return isServerThumb;
    }

    public void setIsServerThumb(Boolean isServerThumb) {
        this.isServerThumb = isServerThumb;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
    }

    public String getForgroundImageNAme() {
        return forgroundImageNAme;
    }

    public void setForgroundImageNAme(String forgroundImageNAme) {
        this.forgroundImageNAme = forgroundImageNAme;
    }

    public String getThumbnailBg() {
        return thumbnailBg;
    }

    public void setThumbnailBg(String thumbnailBg) {
        this.thumbnailBg = thumbnailBg;
    }

    public String getThumbnailFg() {
        return thumbnailFg;
    }

    public void setThumbnailFg(String thumbnailFg) {
        this.thumbnailFg = thumbnailFg;
    }

    public Boolean getIsForProUser() {
        return isForProUser;
    }

    public void setIsForProUser(Boolean isForProUser) {
        this.isForProUser = isForProUser;
    }

    public String getPostcardZipUrl() {
        return postcardZipUrl;
    }

    public void setPostcardZipUrl(String postcardZipUrl) {
        this.postcardZipUrl = postcardZipUrl;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public String getCartoonStyle() {
        return cartoonStyle;
    }

    public void setCartoonStyle(String cartoonStyle) {
        this.cartoonStyle = cartoonStyle;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public ImageView getDownloadButton() {
        return downloadButton;
    }

    public void setDownloadButton(ImageView downloadButton) {
        this.downloadButton = downloadButton;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @SerializedName("angleHead")
    @Expose
    private String angleHead;


    public String getAngleHead() {
        return angleHead;
    }

    public void setAngleHead(String angleHead) {
        this.angleHead = angleHead;
    }

    @SerializedName("angleCap")
    @Expose
    private String angleCap;

    public String getAngleCap() {
        return angleCap;
    }

    public void setAngleCap(String angleCap) {
        this.angleCap = angleCap;
    }

    @SerializedName("capImage")
    @Expose
    private String capImage;

    public String getCapImage() {
        return capImage;
    }

    public void setCapImage(String capImage) {
        this.capImage = capImage;
    }

    /**
     * Filled from a JSON array of numbers, and null when the key is absent.
     */
    @SerializedName("headPosition")
    @Expose
    private int[] headPosition;

    @SerializedName("cutoutImage")
    @Expose
    private String cutoutImage;

    public String getCutoutImage() {
        return cutoutImage;
    }

    public void setCutoutImage(String cutoutImage) {
        this.cutoutImage = cutoutImage;
    }

    /**
     * Returns the stored array itself, so a caller who edits it changes this model.
     */
    public int[] getHeadPosition() {
        return headPosition;
    }

    public void setHeadPosition(int[] headPosition) {
        this.headPosition = headPosition;
    }

    public int[] getCapPosition() {
        return capPosition;
    }

    public void setCapPosition(int[] capPosition) {
        this.capPosition = capPosition;
    }

    /**
     * Declared after its accessors, which Java allows, and filled from the "capPosition" key.
     */
    @SerializedName("capPosition")
    @Expose
    private int[] capPosition;


}
