/*
 * Holds one pushed item's text fields, raw image bytes and a ready flag, and can decode those
 * bytes into a Bitmap. The constructor starts every String field as "" so that unset fields read
 * as empty rather than null. It then applies the given id and name, which may themselves be null.
 * Setters store the values they are given, including the image array reference.
 */
package com.baidu.android.pushservice.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PushItem {
    protected String name;
    protected String id;
    protected String summary;
    protected String author;
    protected String url;
    protected String source;
    protected byte[] imageData;
    protected String category;
    protected boolean ready;
    protected String extra;
    protected String token;
    
    /**
     * ready starts true, and imageData stays null until setImageData is called.
     */
    public PushItem(String id, String name) {
        this.name = "";
        this.id = "";
        this.summary = "";
        this.author = "";
        this.url = "";
        this.source = "";
        this.category = "";
        this.extra = "";
        this.token = "";
        this.ready = true;
        this.id = id;
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public String getAuthor(){
        return this.author;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void setCategory(String category) {
        this.category = category;
    }
    
    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }
    
    public boolean isReady() {
        return ready;
    }
    
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    
    public void setExtra(String extra) {
        this.extra = extra;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    /**
     * With no bytes set this returns null; otherwise BitmapFactory decodes the whole array with
     * default options and itself yields null if the bytes are not a decodable image.
     */
    public Bitmap decodeBitmap() {
        return imageData != null ? BitmapFactory.decodeByteArray(imageData, 0, imageData.length, null) : null;
    }
}
