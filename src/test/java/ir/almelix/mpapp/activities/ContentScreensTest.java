package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.MainLooper.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;

/** Content screens opened as IntentRouter opens them, with the config StarterActivity stores. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Kept for its port, which the file URLs and the retry test's restart need.
     */
    private Backend backend;

    @Before
    public void startBackendAndStoreConfig() throws Exception {
        backend = BackendConfig.start();
        BackendConfig.storeConfig();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** FileProvider keeps the folders of the first app it served, and each test has new ones. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads FileProvider's static sCache map via reflection, since it is private.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes FileProvider recompute roots from the current test's folders
        // instead of reusing stale paths.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static Intent open(Class<?> screen, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The url extra is left out when null, so a test can open a screen with no url at all.
        if (url != null) intent.putExtra("url", url);
        return intent;
    }

    @Test
    public void embeddedVideoPageShowsTheHtmlAndTurnsToLandscape() throws Exception {
        String html = "<iframe src=\"http://127.0.0.1/embed/1\"></iframe>";
        VideoAparatStreamActivity page = Robolectric.buildActivity(VideoAparatStreamActivity.class, open(VideoAparatStreamActivity.class, html)).setup().get();
        assertEquals(html, shadowOf(page.views.webView).getLastLoadData().data);
        tap(page.views.fullscreenIcon);
        // The fullscreen icon requests landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    @Test
    public void videoStreamPlaysTheUrlAndAPageWithoutUrlCloses() {
        String url = "http://127.0.0.1:1/video.mp4";
        VideoStreamActivity player = Robolectric.buildActivity(VideoStreamActivity.class, open(VideoStreamActivity.class, url)).setup().get();
        assertEquals(url, player.url);
        assertFalse(player.isFinishing());

        // Without a url this video page finishes at once.
        VideoAparatStreamActivity empty = Robolectric.buildActivity(VideoAparatStreamActivity.class, open(VideoAparatStreamActivity.class, null)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void pdfThatTheServerDoesNotHaveShowsTheErrorAndRetry() throws Exception {
        String url = "http://127.0.0.1:" + backend.port() + "/files/missing.pdf";
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, open(PDFViewActivity.class, url)).setup().get();
        // The missing file makes the load fail; error text and retry appear, and the page pager is
        // hidden.
        await(() -> pdf.views.retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pdf.views.errorText.getVisibility());
        assertEquals(View.VISIBLE, pdf.views.retry.getVisibility());
        assertEquals(View.GONE, pdf.views.pdfViewPager.getVisibility());
    }

    @Test
    public void downloadOfAFileTheServerDoesNotHaveOffersRetryAndCancel() throws Exception {
        // Grants every permission in StoragePermissions.permissions up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.listeners.StoragePermissions.permissions);
        String url = "http://127.0.0.1:" + backend.port() + "/files/missing.zip";
        DownloadDialogActivity download = Robolectric.buildActivity(DownloadDialogActivity.class, open(DownloadDialogActivity.class, url)).setup().get();
        await(() -> download.viewHolder.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, download.viewHolder.retryCard.getVisibility());
        assertEquals(View.GONE, download.viewHolder.openFileCard.getVisibility());
        assertEquals("Download error please try again", download.viewHolder.title.getText().toString());
        assertEquals("Retry", download.viewHolder.retryTv.getText().toString());

        // Cancel asks for confirmation; the dialog's OK button is what finishes the screen.
        tap(download.viewHolder.cancelTv);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.almelix.tameshk.R.id.ok_btn_text));
        assertTrue(download.isFinishing());
    }

    @Test
    public void downloadThatFailedIsRetriedSavedAndOpened() throws Exception {
        forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.listeners.StoragePermissions.permissions);
        // as on the device, the public Downloads folder lies in external storage, and MediaStore writes the copy there
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tea-guide.pdf");
        saved.getParentFile().mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(saved.getParentFile().getParentFile().toPath());
        int port = backend.port();
        Backend.stop();
        DownloadDialogActivity download = Robolectric.buildActivity(DownloadDialogActivity.class,
                open(DownloadDialogActivity.class, "http://127.0.0.1:" + port + "/files/tea-guide.pdf")).setup().get();
        await(() -> download.viewHolder.retryCard.getVisibility() == View.VISIBLE);

        // Routes writes to this MediaStore downloads URI into the saved file, so its bytes can be
        // compared later.
        shadowOf(download.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/downloads/1"), new FileOutputStream(saved));
        // Restarted on the same port, so the retry URL reaches it.
        Backend.start(port);
        tap(download.viewHolder.retryTv);
        await(() -> download.viewHolder.openFileCard.getVisibility() == View.VISIBLE);
        assertEquals("100%", download.viewHolder.percent.getText().toString());
        assertEquals("Download complete", download.viewHolder.title.getText().toString());
        // The stub PDF is 860 bytes; 860 / 1048576 is about 0.0008 MB, which shows as 0.0 with one
        // decimal.
        assertEquals("0.0MB / 0.0MB", download.viewHolder.size.getText().toString());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/tea-guide.pdf")), Files.readAllBytes(saved.toPath()));

        tap(download.viewHolder.openFileTv);
        // Opening goes through a chooser; the VIEW intent inside must carry the screen's fileUri.
        Intent view = shadowOf(download).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(download.fileUri, view.getData());
    }

    /** PdfRenderer can't open the file under Robolectric (no pdfium, and FileDescriptor lacks Android's members), so the pages go unchecked. */
    @Test
    public void pdfIsDownloadedIntoTheAppsPdfFolder() throws Exception {
        String url = "http://127.0.0.1:" + backend.port() + "/files/tea-guide.pdf";
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, open(PDFViewActivity.class, url)).setup().get();
        // The PDF is expected under the files folder's pdf subfolder, keeping its file name.
        File kept = new File(pdf.getFilesDir(), "pdf/tea-guide.pdf");
        // 860 is the stub file's size, so the wait ends when the whole file is in place.
        await(() -> kept.length() == 860);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/tea-guide.pdf")), Files.readAllBytes(kept.toPath()));
        // No copy may remain in the TEMP folder once the file sits in the pdf folder.
        assertFalse(new File(pdf.getFilesDir(), "TEMP/tea-guide.pdf").exists());
    }
}
