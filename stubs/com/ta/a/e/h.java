// Stand-in for Alibaba's utdid SDK (com.ta.a, shipped with Sophix, not served here): the trace call FileLocker makes, which records nothing here.
package com.ta.a.e;

public final class h {

    private h() {
    }

    public static void f() {
    }
}
