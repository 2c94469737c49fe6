package com.dev.solidmind.db.firebase.model;

/**
 * The single "what's new" document: the app version it describes and its text ("_n" marks a
 * line break).
 */
public class WhatsNewObject {
    private String version;

    private String text;

    public WhatsNewObject() {}

    public String getVersion() {
        return version;
    }

    public String getText() {
        return text;
    }
}
