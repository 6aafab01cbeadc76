package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The post page opened as IntentRouter 115 opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostScreenTest {

    @Before
    public void startBackendAndStoreConfig() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("backend.port", String.valueOf(backend.port()));
        BackendConfig.storeConfig();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("nothing arrived", done.getAsBoolean());
    }

    private static PostActivity openPost(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", id);
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    @Test
    public void postIsLoadedAndCachedAndLinksToItsComments() throws Exception {
        PostActivity post = openPost("1");
        waitFor(() -> post.currentPost != null);
        assertEquals("Welcome to the app", post.views.title.getText().toString());
        assertNotNull(post.localDb.getCachedPost(1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        post.views.menuIcon.performClick();
        assertTrue(post.progressDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        post.views.commentsLayout.performClick();
        Intent comments = shadowOf(post).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("post_id"));
    }

    @Test
    public void unknownPostShowsTheDialogAndKeepsNothing() throws Exception {
        PostActivity post = openPost("999");
        waitFor(() -> post.views.loadingOverlay.getVisibility() == View.VISIBLE);
        assertFalse(post.views.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(null, post.localDb.getCachedPost(999));
    }

    @Test
    public void handedOverItemsAreRenderedAndFoundInPage() throws Exception {
        String items = "[{\"type\":\"title\",\"title_data\":\"Brewing\",\"align\":\"right\",\"color\":\"\",\"icon_code\":\"\",\"size\":\"18\"},"
                + "{\"type\":\"text\",\"text_data\":\"Boil water, then brew the tea.\",\"align\":\"right\",\"color\":\"\",\"justify\":0,\"spans\":[],\"box_active\":0},"
                + "{\"type\":\"space\",\"height\":12},{\"type\":\"poll\",\"id\":1}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("for_direct_data_show_only", "1").putExtra("direct_data_show_data", items).putExtra("direct_data_show_title", "Review");
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        waitFor(() -> post.rowModels.size() == 2);
        assertEquals("Review", post.views.title.getText().toString());
        assertEquals(4, post.views.contentView.getChildCount());

        post.views.searchInput.setText("brew");
        assertEquals("1/1", post.views.searchCounter.getText().toString());
        post.views.searchInput.setText("coffee");
        assertEquals("0/0", post.views.searchCounter.getText().toString());
    }
}
