package com.daldato.swappi.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Report against a user or an item. The reason is stored as a plain int with no range check here.
 */
@ParseClassName(a = "UserReport")
public class UserReport extends ParseObject {

    public void setReportReason(int reason) {
        a("reportReason", reason);
    }

    public void setReportedItem(Item item) {
        a("reportedItem", item);
    }

    public void setReporter(ParseUser reporter) {
        a("reporter", reporter);
    }

    public void setReportDescription(String tag) {
        a("reportDescription", (Object) tag);
    }

    public void setReportedUser(ParseUser user) {
        a("reportedUser", user);
    }
}
