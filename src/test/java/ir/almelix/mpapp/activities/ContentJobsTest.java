package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.CacheDao;
import app.ui.fragment.CategoryFragment;
import backend.Backend;

/** Categories, search, comments, gallery and post lists, each opened as IntentRouter opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void startBackendAndStoreConfig() throws Exception {
        // Starts on port 0 and publishes the chosen port in the backend.port system property,
        // which logIn and the gallery test read back.
        BackendConfig.start();
        // Caches the fetched config through CacheDao, so screens built afterwards start from a
        // stored config.
        BackendConfig.storeConfig();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Builds an explicit intent for the screen with one string extra, for example cat_id "0" for
     * the root category level.
     */
    private static Intent open(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void categoriesOpenALevelWithItsPostsAndGoBack() throws Exception {
        CategoriesActivity screen = Robolectric.buildActivity(CategoriesActivity.class, open(CategoriesActivity.class, "cat_id", "0")).setup().get();
        // Runs the tasks queued on the main looper, such as the fragment transaction, before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CategoryFragment root = (CategoryFragment) screen.getSupportFragmentManager().findFragmentByTag("catfrag");
        // The root level is expected to hold three categories.
        assertEquals(3, root.categories.size());

        // Position 1 is the second category; tapping its title pushes a new level.
        tap(root.categoriesList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.almelix.tameshk.R.id.title_text));
        // The root and the opened level make two back stack entries.
        await(() -> screen.getSupportFragmentManager().getBackStackEntryCount() == 2);
        // Index 1 is the level just pushed; its posts arrive asynchronously, hence the await for
        // two.
        CategoryFragment articles = (CategoryFragment) screen.getSupportFragmentManager().getFragments().get(1);
        await(() -> articles.posts.size() == 2);
        assertEquals("Articles", screen.binding.actionbarTitle.getText().toString());

        // Going back pops the second level: one entry is left and the breadcrumb row is emptied.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(0, screen.binding.breadcrumb.getChildCount());
    }

    @Test
    public void searchByTitleFindsThePostAndTooShortTextSendsNothing() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, open(SearchActivity.class, "cat_id", "")).setup().get();
        await(() -> screen.binding.go.hasOnClickListeners());
        assertEquals("Search", screen.binding.actionbarTitle.getText().toString());
        assertEquals("Nothing found for your search", screen.binding.nothingFoundText.getText().toString());
        // A two-letter query counts as too short, so searchStarted must stay false and no request
        // is sent.
        screen.binding.searchEt.setText("te");
        tap(screen.binding.go);
        assertEquals(false, screen.searchStarted);

        // Four letters are enough; the results adapter is created only once the reply arrives,
        // which is why the test waits for it to be non-null.
        screen.binding.searchEt.setText("brew");
        tap(screen.binding.go);
        await(() -> screen.itemAdapter != null);
        assertEquals(1, screen.itemAdapter.getItemCount());
    }

    @Test
    public void searchByContentFindsThePostWhoseTextHasTheWords() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, open(SearchActivity.class, "cat_id", "")).setup().get();
        await(() -> screen.binding.searchInContents.hasOnClickListeners());
        // Matches the words against post text rather than titles, with results going to
        // resultsAdapter instead of itemAdapter.
        screen.binding.searchEt.setText("four minutes");
        tap(screen.binding.searchInContents);
        await(() -> screen.resultsAdapter != null);
        assertEquals(1, screen.resultsAdapter.getItemCount());
    }

    @Test
    public void commentsEmptyOpensTheFormAndAWrittenCommentIsListedWithItsReply() throws Exception {
        CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, open(CommentsActivity.class, "post_id", "1")).setup().get();
        // Post 1 has no comments, so the screen opens the comment form dialog by itself.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Your comment text", ((android.widget.TextView) form.findViewById(com.almelix.tameshk.R.id.comment_tv)).getText().toString());
        write(screen, "Sara", "Lovely tea");
        androidx.recyclerview.widget.RecyclerView list = screen.viewHolder.recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Measuring and laying out the list makes RecyclerView bind its rows; until then
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Replying to row 0 opens a new form, and the reply is listed at position 1 with a
        // reply_of label naming Sara.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.almelix.tameshk.R.id.reply));
        write(screen, "Reza", "Which one?");
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.widget.TextView replyOf = list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.almelix.tameshk.R.id.reply_of);
        assertEquals("In reply Sara", replyOf.getText().toString());
    }

    /** Fills the comment form shown last, with the captcha's answer, and sends it. */
    private static void write(CommentsActivity screen, String name, String comment) throws Exception {
        // Reads the most recent dialog, so it must be called only after the form has been shown.
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) form.findViewById(com.almelix.tameshk.R.id.name_et)).setText(name);
        ((android.widget.EditText) form.findViewById(com.almelix.tameshk.R.id.comment_et)).setText(comment);
        ((android.widget.EditText) form.findViewById(com.almelix.tameshk.R.id.captcha_et)).setText(String.valueOf(screen.horizontalPadding * screen.verticalPadding));
        // The captcha answer is the product of the screen's horizontalPadding and verticalPadding
        // fields, written as decimal text.
        tap(form.findViewById(com.almelix.tameshk.R.id.submit_text));
    }

    @Test
    public void galleryGridOpensTheFullScreenPagerAtTheTappedImage() throws Exception {
        // Gallery JSON with a title, a save flag and two image URLs; the test asserts only the row
        // count and the started intent.
        String data = "{\"title\":\"Tea farm\",\"save\":1,\"data\":[\"http://127.0.0.1:1/a.jpg\",\"http://127.0.0.1:1/b.jpg\"]}";
        GalleryActivity grid = Robolectric.buildActivity(GalleryActivity.class, open(GalleryActivity.class, "data", data)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.adapter.getItemCount());
        grid.views.recyclerview.measure(0, 0);
        grid.views.recyclerview.layout(0, 0, 1000, 1000);
        tap(grid.views.recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(com.almelix.tameshk.R.id.image));
        // Tapping the second image (position 1) must pass pos 1, so the pager opens at that image.
        Intent show = shadowOf(grid).getNextStartedActivity();
        assertEquals(GalleryShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getIntExtra("pos", -1));
    }

    @Test
    public void galleryPageSharesTheImageAsAFileAndSavesItWithTheDownloader() throws Exception {
        // Clears FileProvider's cached roots, since this test shares a file through it.
        ContentScreensTest.forgetFileProviderRoots();
        String image = "http://127.0.0.1:" + System.getProperty("backend.port") + "/files/tea-leaf.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryShowActivity.class)
                .putExtra("data", new java.util.ArrayList<>(java.util.Collections.singletonList(image))).putExtra("pos", 0);
        GalleryShowActivity page = Robolectric.buildActivity(GalleryShowActivity.class, intent).setup().get();
        tap(page.binding.shareTv);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The share goes out wrapped in a chooser, and the SEND intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must name a non-empty copy in the cache folder, so the image was
        // downloaded before sharing.
        assertTrue(new java.io.File(page.getCacheDir(), stream.getLastPathSegment()).length() > 0);

        tap(page.binding.saveTv);
        // Saving hands the image URL to DownloadDialogActivity instead of saving it in place.
        Intent save = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadDialogActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(image, save.getStringExtra("url"));
    }

    @Test
    public void postListByTypeShowsTheDiscountedProductAndNothingFoundOn26404() throws Exception {
        // The amazing_discount type lists one discounted product.
        PostListByTypeActivity list = Robolectric.buildActivity(PostListByTypeActivity.class, open(PostListByTypeActivity.class, "type", "amazing_discount")).setup().get();
        await(() -> list.adapter != null);
        assertEquals(1, list.adapter.getItemCount());

        // Subscription 99 has no posts, so the footer becomes visible with the empty text.
        Intent subscription = open(PostListByTypeActivity.class, "type", "list_by_subscribe").putExtra("sub_id", "99");
        PostListByTypeActivity none = Robolectric.buildActivity(PostListByTypeActivity.class, subscription).setup().get();
        await(() -> none.binding.footerLayout.getVisibility() == View.VISIBLE);
        assertEquals("No item found", none.binding.dateText.getText().toString());
    }

    /** Registers an account on the backend stand-in and keeps its login, as the account screen does. */
    private static void logIn() throws Exception {
        // The port published by BackendConfig.start.
        int port = Integer.parseInt(System.getProperty("backend.port"));
        String body = "{\"key\":\"\",\"model\":\"User\",\"fun\":\"register\",\"parameters\":{\"phone\":\"09120000001\",\"name\":\"Sara\",\"password\":\"secret1\"}}";
        okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + port + "/api/v2/app")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body)).build()).execute();
        // Stores the raw reply body as login data, so screens built afterwards treat the user as
        // logged in.
        new CacheDao(RuntimeEnvironment.getApplication()).setLoginData(answer.body().string());
    }

    @Test
    public void favouritesAskAGuestToLogInAndListTheLikedPost() throws Exception {
        // With no login stored, the screen shows a dialog instead of a list.
        FavoriteActivity guest = Robolectric.buildActivity(FavoriteActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)).setup().get();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        logIn();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, open(PostActivity.class, "post_id", "2")).setup().get();
        await(() -> post.currentPost != null);
        // The menu opens as the dialog kept in progressDialog; its favourite entry likes post 2.
        tap(post.views.menuIcon);
        tap(post.progressDialog.findViewById(com.almelix.tameshk.R.id.m_fav_tv));
        // The like completes asynchronously, so the test waits until the post reports it as a
        // favourite.
        await(() -> post.currentPost.getIsUserFav() == 1);
        // A new screen is built after the like, so its list loads the updated favourites.
        FavoriteActivity user = Robolectric.buildActivity(FavoriteActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)).setup().get();
        await(() -> user.productAdapter != null);
        assertEquals(1, user.productAdapter.getItemCount());
        assertEquals("Favorites", user.views.actionbarTitle.getText().toString());
        // the liked post's row opens it
        await(() -> user.views.recyclerview.findViewHolderForAdapterPosition(0) != null);
        // The row's title must open PostActivity.
        tap(user.views.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(com.almelix.tameshk.R.id.title_label));
        assertEquals(PostActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageShowsHtmlInPlace() {
        String html = "<h1>Tea</h1>";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open(WebViewActivity.class, "url", html)).setup().get();
        // The url extra holds HTML, and the page loads it as data with a base URL rather than
        // navigating to it.
        assertEquals(html, shadowOf(page.binding.webView).getLastLoadDataWithBaseURL().data);
    }
}
