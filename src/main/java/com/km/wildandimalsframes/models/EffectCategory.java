/*
 * Pairs two int values, name and thumbRes, in public mutable fields.
 */
package com.km.wildandimalsframes.models;

public class EffectCategory {
	public int name;
	public int thumbRes;
	public EffectCategory(int mName,int mThumbRes){
		this.name=mName;
		this.thumbRes=mThumbRes;
	}

}
