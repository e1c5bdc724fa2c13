// Stands in for Instabug's BugReporting (com.instabug.bug), which is not served here. No report
// screen exists: invoke() only records the call in the log (tag "Instabug").
package com.instabug.bug;

import android.util.Log;

public class BugReporting {
    public static void invoke() {
        Log.i("Instabug", "BugReporting.invoke");
    }
}
