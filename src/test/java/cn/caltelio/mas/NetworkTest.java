/*
 * Calls the app's request classes directly against the test server, with no screen involved.
 * Recorder implements both ResponseCallback and DownloadListener and logs each callback as a
 * string, so a test can assert the exact order start, then response or error, then finish, and can
 * read every progress report. Each test fires a request, blocks in awaitFinish until
 * onRequestFinish has been seen, then inspects the recorded error, response or written file. The
 * error test rewrites the static StringHolder.serviceUrl and calls serverOutOfReach, which changes
 * shared state for the rest of that test.
 */
package cn.caltelio.mas;

import cn.caltelio.chartanim.AuthHeaderRequest;
import cn.caltelio.chartanim.DownloadListener;
import cn.caltelio.chartanim.MerchantHomeRequest;
import cn.caltelio.chartanim.RequestError;
import cn.caltelio.chartanim.ResponseCallback;
import cn.caltelio.chartanim.StringHolder;
import cn.caltelio.chartanim.VersionRequest;

import com.android.volley.NoConnectionError;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The paths every job's requests rest on: the app's request classes against the stand-in server,
 * their errors and the update download.
 */
public class NetworkTest extends AppTestBase {

    /** What a request tells its callback and its download listener, in order. */
    static class Recorder<T> implements ResponseCallback<T>, DownloadListener {
        /**
         * Holds callback names in the order they arrived.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Each entry is {finished as 1 or 0, total, current}, so one long array holds the flag
         * beside the byte counts.
         */
        final List<long[]> progress = new ArrayList<>();
        RequestError error;
        T response;

        @Override
        public void OnErrorResponse(RequestError error) {
            this.error = error;
            events.add("error");
        }

        @Override
        public void OnResponse(T response) {
            this.response = response;
            events.add("response");
        }

        @Override
        public void onRequestStart() {
            events.add("start");
        }

        @Override
        public void onRequestFinish() {
            events.add("finish");
        }

        @Override
        public void onProgress(boolean finished, long total, long current) {
            progress.add(new long[]{finished ? 1 : 0, total, current});
        }

        /**
         * Waits only for "finish", so error and response must be recorded before onRequestFinish
         * for the assertions to see them. Returns this so calls can be chained.
         */
        Recorder<T> awaitFinish() {
            waitFor("onRequestFinish", () -> events.contains("finish"));
            return this;
        }
    }

    @Test
    public void httpErrorAndUnreachableServerReachErrorThenFinish() throws Exception {
        // The base URL is saved first so the missing/ suffix can be appended to it.
        String serviceUrl = StringHolder.serviceUrl;

        // The server answers a path it does not serve with 404.
        StringHolder.serviceUrl = serviceUrl + "missing/";
        Recorder<JSONObject> notFound = new Recorder<>();
        // The 404 expected below only holds if the request builds its URL from serviceUrl after
        // the change above.
        new VersionRequest().getVersionInfo(notFound);
        notFound.awaitFinish();
        assertEquals(Arrays.asList("start", "error", "finish"), notFound.events);
        // An HTTP error carries the server's response, so its status code can be read.
        assertEquals(404, notFound.error.networkResponse.statusCode);

        // After serverOutOfReach, which AppTestBase provides, no connection can be made at all.
        serverOutOfReach();
        Recorder<JSONObject> unreachable = new Recorder<>();
        new MerchantHomeRequest().loadMerchantInfoFromNet(unreachable);
        unreachable.awaitFinish();
        assertEquals(Arrays.asList("start", "error", "finish"), unreachable.events);
        // With no connection there is no HTTP response, so networkResponse is null and Volley's
        // NoConnectionError is kept as the cause.
        assertNull(unreachable.error.networkResponse);
        assertTrue(unreachable.error.getCause() instanceof NoConnectionError);
    }

    @Test
    public void updateDownloadReportsProgressAndHandsOnTheWrittenFile() throws Exception {
        Recorder<JSONObject> version = new Recorder<>();
        new VersionRequest().getVersionInfo(version);
        version.awaitFinish();
        // The download URL comes from the server's version answer, so the test follows the same
        // link the app would.
        String downloadUrl = version.response.getJSONObject("detailInfo").getString("downloadUrl");
        byte[] expected;
        synchronized (server()) {
            // The expected bytes are read from the test resources under stub-server/, using the
            // file name the server data gives for MM_MRS_ANDROID.
            String file = server().data().getJSONObject("versions").getJSONObject("MM_MRS_ANDROID").getString("file");
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("stub-server/" + file)) {
                expected = in.readAllBytes();
            }
        }

        // As UpdateManager starts it: the target path, then the tag; the folder does not exist yet.
        File target = new File(app.getCacheDir(), "download/temp.apk");
        Recorder<File> download = new Recorder<>();
        // The arguments are the URL, the path to write to, and the request tag.
        AuthHeaderRequest request = new AuthHeaderRequest(downloadUrl, target.getAbsolutePath(), "request_download");
        request.setRequestListener(download);
        request.setDownloadListener(download);
        request.startDownload();
        download.awaitFinish();
        assertEquals(Arrays.asList("start", "response", "finish"), download.events);
        // The response is the written File, at the given path, even though its folder did not
        // exist before the download.
        assertEquals(target.getAbsolutePath(), download.response.getAbsolutePath());
        assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
        // The last progress entry must say finished, with total and current both equal to the file
        // length; for a 2048-byte file that is {1, 2048, 2048}.
        assertArrayEquals(new long[]{1, expected.length, expected.length},
                download.progress.get(download.progress.size() - 1));

        // A file the server does not have ends in the error path, with no progress reported.
        Recorder<File> missing = new Recorder<>();
        // The .missing suffix names a file the server does not have.
        AuthHeaderRequest missingRequest = new AuthHeaderRequest(downloadUrl + ".missing",
                new File(app.getCacheDir(), "download/missing.apk").getAbsolutePath(), "request_download");
        missingRequest.setRequestListener(missing);
        missingRequest.setDownloadListener(missing);
        missingRequest.startDownload();
        missing.awaitFinish();
        assertEquals(Arrays.asList("start", "error", "finish"), missing.events);
        assertNotNull(missing.error);
        assertTrue(missing.progress.isEmpty());
        // No file may be left at the target after the failure, so a failed download leaves nothing
        // behind.
        assertFalse(new File(app.getCacheDir(), "download/missing.apk").exists());
    }
}
