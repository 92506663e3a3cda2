// Stand-in for the Parse Android SDK (1.x): a callback told only whether its call failed.
package com.parse;

interface ParseCallback1 {
    void done(ParseException e);
}
