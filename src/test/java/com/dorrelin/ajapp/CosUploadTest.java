/*
 * Checks a round trip through CosServiceUtils.uploadPicToObs. A temp file of known bytes is
 * uploaded under an object key, and the listener's success URL or failure message is captured. The
 * URL is then fetched over HTTP with OkHttp, and the body must equal the bytes written.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrelin.ajapp.Util.CosServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** An image uploaded through the app's COS path comes back from the stand-in under the URL the app was given. */
@RunWith(RobolectricTestRunner.class)
public class CosUploadTest {

    @Test
    public void uploadedImageComesBackFromItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] image = "not really a jpeg, but bytes all the same".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("sign", ".jpg");
        Files.write(file.toPath(), image);
        // Slot 0 receives the URL from onSuccess and slot 1 the message from onFail. An array is
        // used because the anonymous listener can only write through an effectively final
        // reference.
        String[] result = new String[2];
        CosServiceUtils.uploadPicToObs(app, "SignImg/W1.jpg", file, false, new CosServiceUtils.OnResultListener() {
            @Override
            public void onSuccess(String url, String uri) {
                result[0] = url;
            }

            @Override
            public void onFail(String errorMsg) {
                result[1] = errorMsg;
            }
        });
        // The condition ends on either callback. A failed upload is then reported by assertNull
        // below, which prints the captured message.
        Screens.waitUntil("the upload", () -> result[0] != null || result[1] != null);
        assertNull(result[1]);
        assertTrue(result[0], result[0].startsWith("https://"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(result[0]).build()).execute()) {
            assertTrue(response.isSuccessful());
            assertArrayEquals(image, response.body().bytes());
        }
    }
}
