/*
 * Runs VideoListActivity against a MockWebServer. The tests cover the first fetch and its cache, a
 * start from the cache, offline, error answers, tap counting into VideoPlayActivity, and the view
 * binding. setUp points ApiClient.BASE_URL at the server and installs a dispatcher that holds each
 * answer until the release latch opens. A test can therefore inspect the screen while a request is
 * pending, then let it through.
 */
package com.ki.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ki.videostatus.Rest.ApiClient;
import com.ki.videostatus.custom.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Opened once by countDown. Until then the dispatcher holds each request for at most 5
     * seconds.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * The body for /videos is read at dispatch time, so a test can swap it before opening the
     * activity.
     */
    private MockResponse videos;

    @Before
    public void setUp() throws Exception {
        // arrayVideo and listCount are static, so they are reset here to an empty list and to zero
        // for each test.
        VideoListActivity.arrayVideo = new ArrayList<>();
        loadintertialads.getInstance().listCount = 0;
        server.start();
        videos = records("A", "B", "C");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Runs on the server's thread, so waiting here delays the answer without blocking
                // the main looper. Thumbnail paths get the same wait and then a 404.
                release.await(5, TimeUnit.SECONDS);
                return request.getPath().startsWith("/videos") ? videos : new MockResponse().setResponseCode(404);
            }
        });
        // Set before any activity is created, because getClient reads BASE_URL when it builds the
        // client.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a {"Record":[...]} body with one entry per name. videourl is only compared as text,
     * while imageurl points at this server so that thumbnail loads show up as requests.
     */
    private MockResponse records(String... names) {
        StringBuilder json = new StringBuilder("{\"Record\":[");
        for (String name : names) {
            // The prefix {"Record":[ is 11 characters, so a longer builder already holds an entry
            // and needs a comma. For A, B, C the commas go before B and C.
            json.append(json.length() > 11 ? "," : "").append("{\"videoname\":\"").append(name)
                    .append("\",\"videourl\":\"http://127.0.0.1/").append(name).append(".mp4\",\"imageurl\":\"")
                    .append(server.url("/" + name + ".png")).append("\"}");
        }
        return new MockResponse().setBody(json.append("]}").toString());
    }

    /**
     * Polls up to 500 times, 10 ms apart, for about 5 seconds in all. Each round idles the main
     * looper so callbacks Retrofit posted there run. The final assert makes a condition that is
     * never met fail here.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Measuring and laying out makes RecyclerView bind its holders; without it,
     * findViewHolderForAdapterPosition gives null.
     */
    private static RecyclerView list(VideoListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvVideoList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(VideoListActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(VideoListActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvName)).getText().toString();
    }

    private static int rowCount(VideoListActivity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void firstOpenFetchesShowsAndCachesTheList() throws Exception {
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        // Taken before release, the latest dialog is the progress dialog shown while the request
        // waits.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        release.countDown();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The expected header is rebuilt from today's ddMMyyyy date, the same way VideoApiStub
        // builds it, and Base64-encoded for Basic auth.
        String day = new SimpleDateFormat("ddMMyyyy").format(new Date());
        String credentials = "videostatus" + day + "b:secret" + day + "b";
        assertEquals("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes()), request.getHeader("Authorization"));
        // The screen asks for the category cute.
        assertEquals("cute", request.getRequestUrl().queryParameter("category"));

        // Three records give four rows: A, an ad row at position 1, then B and C.
        await(() -> rowCount(activity) == 4);
        assertFalse(progress.isShowing());
        assertEquals("A", title(activity, 0));
        assertEquals("B", title(activity, 2));
        assertEquals("C", title(activity, 3));
        assertEquals("Video Status", ((TextView) row(activity, 3).findViewById(R.id.tv_cat)).getText().toString());
        FrameLayout ad = row(activity, 1).findViewById(R.id.framelayout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.cardMain).getVisibility());
        // Each row's thumbnail is fetched from this server. Requests are drained as they arrive,
        // with a 1 ms wait each, until the three distinct paths have been seen.
        Set<String> thumbnails = new HashSet<>();
        await(() -> {
            for (RecordedRequest thumbnail; (thumbnail = server.takeRequest(1, TimeUnit.MILLISECONDS)) != null; ) {
                thumbnails.add(thumbnail.getPath());
            }
            return thumbnails.size() == 3;
        });
        assertEquals(Set.of("/A.png", "/B.png", "/C.png"), thumbnails);

        // The cache is the Gson form of the whole arrayVideo, so it holds four entries and the ad
        // entry comes back with a null title.
        String cached = activity.getSharedPreferences("videostatus", Context.MODE_PRIVATE).getString("ARRAY", "");
        assertEquals(new Gson().toJson(VideoListActivity.arrayVideo), cached);
        model[] restored = new Gson().fromJson(cached, model[].class);
        assertEquals(4, restored.length);
        assertNull(restored[1].getTitle());
    }

    @Test
    public void nextOpenShowsTheCacheAtOnceThenRefreshes() throws Exception {
        model cachedVideo = new model();
        cachedVideo.setTitle("Cached");
        ArrayList<model> cache = new ArrayList<>();
        cache.add(cachedVideo);
        // commit writes synchronously, so the cache exists before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("videostatus", Context.MODE_PRIVATE).edit()
                .putString("ARRAY", new Gson().toJson(cache)).commit();

        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        // With the answer still held, the screen already shows the single cached row, with no ad
        // row added.
        assertEquals(1, rowCount(activity));
        assertEquals("Cached", title(activity, 0));
        // Once the answer is released, the fetched list replaces the cache: four rows starting
        // with A.
        release.countDown();
        await(() -> rowCount(activity) == 4);
        assertEquals("A", title(activity, 0));
    }

    @Test
    public void offlineWithNothingCachedShowsOnlyTheAlert() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The alert being the latest dialog shows that no progress dialog was opened after it.
        assertSame(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
        // No adapter is set and no request reaches the server.
        assertNull(list(activity).getAdapter());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void errorPathsLeaveTheScreenUsable() throws Exception {
        // Released up front, so every answer in this test comes at once.
        release.countDown();
        // For a body without Record, the toast names the missing key and the progress dialog is
        // closed.
        videos = new MockResponse().setBody("{\"Other\":[]}");
        VideoListActivity missingRecord = Robolectric.setupActivity(VideoListActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Record"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        missingRecord.finish();

        // With the server gone, the connection fails; the progress dialog still closes and no
        // adapter is set.
        server.shutdown();
        VideoListActivity noServer = Robolectric.setupActivity(VideoListActivity.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertNull(list(noServer).getAdapter());
        noServer.finish();

        // A second server answers once with 401. arrayVideo is preloaded with one entry, so there
        // is a row for the screen to keep.
        MockWebServer unauthorized = new MockWebServer();
        unauthorized.enqueue(new MockResponse().setResponseCode(401));
        ApiClient.BASE_URL = unauthorized.url("/").toString();
        VideoListActivity.arrayVideo.add(new model());
        VideoListActivity.arrayVideo.get(0).setTitle("Kept");
        VideoListActivity kept = Robolectric.setupActivity(VideoListActivity.class);
        RecyclerView.Adapter<?> adapter = list(kept).getAdapter();
        unauthorized.takeRequest(5, TimeUnit.SECONDS);
        // A 401 changes nothing visible, so there is nothing to poll for. The test waits 200 ms
        // for the answer's callback to be posted, then runs the main looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The same adapter still shows Kept, so a 401 neither replaces nor clears the list.
        assertSame(adapter, list(kept).getAdapter());
        assertEquals("Kept", title(kept, 0));
        unauthorized.shutdown();
    }

    @Test
    public void refreshThatFailsToParseKeepsTheCachedRows() throws Exception {
        release.countDown();
        // A record with only videoname fails to parse: a toast appears, and arrayVideo keeps its
        // one cached entry, still shown as one row.
        videos = new MockResponse().setBody("{\"Record\":[{\"videoname\":\"A\"}]}");
        VideoListActivity.arrayVideo.add(new model());
        VideoListActivity.arrayVideo.get(0).setTitle("Cached");
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, VideoListActivity.arrayVideo.size());
        assertEquals(1, rowCount(activity));
        assertEquals("Cached", title(activity, 0));
    }

    @Test
    public void tapsOpenTheVideoWithAnInterstitialEveryThirdTap() throws Exception {
        release.countDown();
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        await(() -> rowCount(activity) == 4);
        // Taps rows 0, 2, 3 and 0, skipping the ad at 1. counts holds listCount after each tap and
        // goes back to 0 on the third. Every tap still starts VideoPlayActivity with the tapped
        // adapter position, because displayInterstitial calls back at once.
        int[] taps = {0, 2, 3, 0};
        int[] counts = {1, 2, 0, 1};
        Intent started = null;
        for (int i = 0; i < taps.length; i++) {
            row(activity, taps[i]).findViewById(R.id.ll_base).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(taps[i], started.getIntExtra("position", -1));
            assertEquals(counts[i], loadintertialads.getInstance().listCount);
        }

        // The last intent is reused with position 3, which is C in A, ad, B, C, so C's URL is
        // loaded and playback started.
        started.putExtra("position", 3);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://127.0.0.1/C.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void viewBindingBindsAndUnbindsOnce() {
        // The activity is opened offline, so it makes no request while its fields are rebound by
        // hand.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        // Cleared so the assertions below show that the binding itself filled them.
        activity.ivBack = null;
        activity.rvVideoList = null;

        // The binding looks the views up again when constructed. unbind sets the fields to null,
        // and a second unbind throws IllegalStateException.
        VideoListActivity_ViewBinding binding = new VideoListActivity_ViewBinding(activity);
        assertNotNull(activity.ivBack);
        assertSame(activity.findViewById(R.id.rvVideoList), activity.rvVideoList);
        binding.unbind();
        assertNull(activity.ivBack);
        assertNull(activity.rvVideoList);
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
