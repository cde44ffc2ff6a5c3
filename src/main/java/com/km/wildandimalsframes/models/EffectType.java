/*
 * Names five effect kinds, each with a display string, and maps a string back to its kind, with
 * PROFILE as the fallback.
 */
package com.km.wildandimalsframes.models;

import java.util.Objects;

public enum EffectType {

    FLAG("Flag"),
    CARTOON("Cartoon"),
    CUTOUT("Cutout"),
    PROFILE("Profile"),
    HOT("Hot");

    private final String value;

    EffectType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Null and unknown strings map to PROFILE.
     */
    public static EffectType fromValue(String v) {
        // Because PROFILE is only ever reached through the fallback branch, "Profile" itself
        // returns PROFILE there, and so does "flag".
        if(Objects.equals(v, FLAG.value)) return FLAG;
        else if(Objects.equals(v, CARTOON.value)) return CARTOON;
        else if(Objects.equals(v, CUTOUT.value)) return CUTOUT;
        else if(Objects.equals(v, HOT.value)) return HOT;
        else{
            return PROFILE;
        }
    }
}
