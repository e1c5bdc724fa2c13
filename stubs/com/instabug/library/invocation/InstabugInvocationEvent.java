// Stands in for Instabug's InstabugInvocationEvent (not served here): the ways the bug reporter can
// be opened. NONE leaves only explicit calls.
package com.instabug.library.invocation;

public enum InstabugInvocationEvent {
    NONE
}
