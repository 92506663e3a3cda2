// Stand-in for the Parse Android SDK (1.x): this device's installation row, kept by the
// in-process ParseServer stand-in.
package com.parse;

import java.util.UUID;

public class ParseInstallation extends ParseObject {
    static ParseInstallation current;

    public ParseInstallation() {
        super("_Installation");
    }

    public static ParseInstallation getCurrentInstallation() {
        if (current == null) {
            current = new ParseInstallation();
            current.put("installationId", UUID.randomUUID().toString());
        }
        return current;
    }

    public String getInstallationId() {
        return getString("installationId");
    }
}
