/*
 * Collects a push notification's title, body, URL and assets URL, either from a message's string
 * map or from an Android Bundle. Both sources are read with the same FirebaseNotification keys,
 * and an absent key leaves its field null.
 */
package com.alvotec.alvotec.beans;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class FirebaseContainer implements Serializable {
    public final String title;
    public final String body;
    public final String assetsUrl;
    public final String url;

    public FirebaseContainer(Map<String, String> notificationMap) {
        this.title = notificationMap.get(Constants.FirebaseNotification.TITLE);
        this.body = notificationMap.get(Constants.FirebaseNotification.BODY);
        this.assetsUrl = notificationMap.get(Constants.FirebaseNotification.ASSETS_URL);
        this.url = notificationMap.get(Constants.FirebaseNotification.URL);

    }

    /**
     * Bundle.getString returns null for a missing key or a non-String value.
     */
    public FirebaseContainer(Bundle intentBundle) {
        this.title = intentBundle.getString(Constants.FirebaseNotification.TITLE);
        this.body = intentBundle.getString(Constants.FirebaseNotification.BODY);
        this.assetsUrl = intentBundle.getString(Constants.FirebaseNotification.ASSETS_URL);
        this.url = intentBundle.getString(Constants.FirebaseNotification.URL);

    }

    public String getAssetsUrl() {
        return assetsUrl;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when title and body are both non-null; the URL fields do not affect the result.
     */
    public boolean isPopup() {
        return body != null && title != null;
    }
}
