/*
 * An id with a display name; toString returns the name, which adapters using toString display.
 */
package com.mobile.new_monikatai.Bean;

public class Items {
    String id, name;

    public Items(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
