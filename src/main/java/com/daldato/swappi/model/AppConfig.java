/*
 * Parse object for the AppConfig class holding app-wide settings: version strings, a message title
 * and text, two logo URLs and the chat polling interval. Each getter reads one string field by its
 * key constant.
 */
package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("AppConfig")
public class AppConfig extends ParseObject {

    // Keys
    public static final String MIN_VERSION_KEY = "minVersionString";
    public static final String APP_VERSION_KEY = "currentVersionString";

    public static final String MESSAGE_TITLE_KEY = "messageTitle";
    public static final String MESSAGE_TEXT_KEY = "messageText";

    public static final String SWAPPI_LOGO_URL_KEY = "swappiLogoUrl";
    public static final String SWAPPI_LOGO_HE_URL_KEY = "swappiLogoUrl_he";

    /**
     * Has no getter; ChatFragment reads it with getNumber as a count of seconds.
     */
    public static final String CHAT_PULL_INTERVAL_KEY = "chatPullInterval";



    public String getMinVersion() {
        return getString(MIN_VERSION_KEY);
    }

    public String getCurrentVersion() {
        return getString(APP_VERSION_KEY);
    }

    public String getMessageTitle() {
        return getString(MESSAGE_TITLE_KEY);
    }

    public String getMessageText() {
        return getString(MESSAGE_TEXT_KEY);
    }

    public String getLogoUrl() {
        return getString(SWAPPI_LOGO_URL_KEY);
    }

    public String getLogoUrlHe() {
        return getString(SWAPPI_LOGO_HE_URL_KEY);
    }

}
