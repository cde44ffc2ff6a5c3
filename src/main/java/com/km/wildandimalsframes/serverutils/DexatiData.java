/*
 * Holds the four values Gson reads from the first-time info response. GetFirstTimeInfoAsyncTask
 * saves them into preferences.
 */
package com.km.wildandimalsframes.serverutils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DexatiData implements Serializable {
    /**
     * A fixed ID keeps previously serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = -4178255788441218209L;

    /**
     * Boolean and Integer wrappers stay null when a key is missing from the JSON, and the task
     * passes them on as they are.
     */
    @SerializedName("proavailable")
    @Expose
    private Boolean proavailable;
    @SerializedName("freetotal")
    @Expose
    private Integer freetotal;
    @SerializedName("upgradesku")
    @Expose
    private String upgradesku;
    /**
     * The JSON key "AB" is read into ab, and the task stores it as the upgrade type.
     */
    @SerializedName("AB")
    @Expose
    private String ab;

    public Boolean getProavailable() {
        return proavailable;
    }

    public void setProavailable(Boolean proavailable) {
        this.proavailable = proavailable;
    }

    public Integer getFreetotal() {
        return freetotal;
    }

    public void setFreetotal(Integer freetotal) {
        this.freetotal = freetotal;
    }

    public String getUpgradesku() {
        return upgradesku;
    }

    public void setUpgradesku(String upgradesku) {
        this.upgradesku = upgradesku;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

}
