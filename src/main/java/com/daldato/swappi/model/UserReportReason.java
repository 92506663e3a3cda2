/*
 * Three report reasons: spam, offensive and other, at ordinals 0 to 2.
 */
package com.daldato.swappi.model;

public enum UserReportReason {
    UserReportReasonSpam,
    UserReportReasonOffensive,
    UserReportReasonOther
}
