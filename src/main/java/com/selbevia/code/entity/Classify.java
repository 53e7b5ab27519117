package com.selbevia.code.entity;

import java.io.Serializable;

/**
 * A channel of the store: id "boy" or "girl", and its name.
 */
public class Classify implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
