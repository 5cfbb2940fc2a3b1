/*
 * A list row's title, image and note. The shorter constructors fill whatever is not given with
 * null for the image or "" for the note, so such rows never carry a null note.
 */
package com.mobile.new_monikatai.Bean;

import android.graphics.drawable.Drawable;

public class ListBean {
    String title, note;
    Drawable image;

    public ListBean(String title, Drawable image) {
        this(title, image, "");
    }

    public ListBean(String title, Drawable image, String note) {
        this.title = title;
        this.image = image;
        this.note = note;
    }

    public ListBean(String title, String note) {
        this(title, null, note);
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImage() {
        return image;
    }

    public String getNote() {
        return note;
    }
}
