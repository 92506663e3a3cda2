/*
 * Parse object for the UserReport class, filled only through setters: reporter, reported user, an
 * optional reported item, a free-text description and an integer reason.
 */
package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("UserReport")
public class UserReport extends ParseObject {

    public void setReportReason(int reason) {
        put("reportReason", reason);
    }

    public void setReportedItem(Item item) {
        put("reportedItem", item);
    }

    public void setReporter(ParseUser reporter) {
        put("reporter", reporter);
    }

    public void setReportDescription(String description) {
        put("reportDescription", description);
    }

    public void setReportedUser(ParseUser user) {
        put("reportedUser", user);
    }
}
