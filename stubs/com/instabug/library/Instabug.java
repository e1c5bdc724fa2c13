// Stands in for Instabug (com.instabug.library), which is not served here. Nothing is set up:
// build() only records the call in the log (tag "Instabug").
package com.instabug.library;

import android.app.Application;
import android.util.Log;

import com.instabug.library.invocation.InstabugInvocationEvent;

import java.util.Arrays;

public class Instabug {
    public static class Builder {
        private InstabugInvocationEvent[] events = {};

        /**
         * Both arguments are ignored here; Instabug's Builder uses the token to start the SDK.
         */
        public Builder(Application application, String token) { }

        public Builder setInvocationEvents(InstabugInvocationEvent... events) {
            this.events = events;
            return this;
        }

        public void build() {
            Log.i("Instabug", "build invocationEvents=" + Arrays.toString(events));
        }
    }
}
