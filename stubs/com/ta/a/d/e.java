// Stand-in for Alibaba's utdid SDK (com.ta.a, shipped with Sophix, not served here): the lock file paths FileLocker asks for.
package com.ta.a.d;

import java.io.File;

public final class e {

    private e() {
    }

    public static String c() {
        return new File(System.getProperty("java.io.tmpdir"), ".utdid_lock").getPath();
    }

    public static String d() {
        return new File(System.getProperty("java.io.tmpdir"), ".utdid_try_lock").getPath();
    }
}
