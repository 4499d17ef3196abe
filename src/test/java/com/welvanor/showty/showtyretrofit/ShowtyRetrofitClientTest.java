package com.welvanor.showty.showtyretrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.welvanor.showty.showty_model.ApiResponse;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_model.PartyVideoListData;
import com.welvanor.showty.showty_model.PartyVideoListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import boozz.lyrical.ly.video.status.maker.R;

/** The app's API client against the backend stand-in, on the port of R.string.base_url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowtyRetrofitClientTest {

    private BackendServer server;
    private ShowtyRetrofitInterfaces api;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = BackendServer.start(Uri.parse(context.getString(R.string.base_url)).getPort());
        api = ShowtyRetrofitClient.getClient(context).create(ShowtyRetrofitInterfaces.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nextPageLeavesOutTheLoadedTemplates() throws Exception {
        PartyVideoListData first = api.getVideoList("newest", "").execute().body().getData();
        assertEquals(Integer.parseInt(first.getPageSize()), first.getVideos().size());
        assertFalse(first.getCategories().isEmpty());

        // Sent as the home feed sends them: "8, 2, 4".
        List<Integer> loaded = ids(first.getVideos());
        String loadedIds = loaded.toString().replace("[", "").replace("]", "").trim();
        PartyVideoListData next = api.getVideoList("newest", loadedIds).execute().body().getData();
        assertFalse(next.getVideos().isEmpty());
        for (int id : ids(next.getVideos())) {
            assertFalse(loaded.contains(id));
        }
        assertNull(next.getCategories());
    }

    @Test
    public void categoryAndSearchReturnTheMatchingTemplates() throws Exception {
        int loveId = 0;
        for (com.welvanor.showty.showty_model.CategoryModel category : api.getVideoList("newest", "").execute().body().getData().getCategories()) {
            if (category.getName().equals("Love")) loveId = category.getId();
        }
        List<PartyModelVideoList> love = api.getVideosByCategory("oldest", loveId, "").execute().body().getData().getVideos();
        assertEquals(3, love.size());
        for (PartyModelVideoList video : love) {
            assertTrue(video.getTitle().startsWith("Love "));
        }

        PartyVideoListResponse found = api.searchVideos("birthday").execute().body();
        assertTrue(found.getStatus());
        assertEquals(3, found.getData().size());
        for (PartyModelVideoList video : found.getData()) {
            assertTrue(video.getTitle().contains("Birthday"));
        }
        assertTrue(api.searchVideos("no such title").execute().body().getData().isEmpty());
    }

    @Test
    public void registeredTokenIsKept() throws Exception {
        ApiResponse first = api.sendToken("device-token-1", "").execute().body();
        assertTrue(first.isSuccess());
        assertTrue(server.tokens().contains("device-token-1"));
        assertEquals("Token already registered", api.sendToken("device-token-1", "").execute().body().getMessage());
    }

    private static List<Integer> ids(List<PartyModelVideoList> videos) {
        List<Integer> ids = new ArrayList<>();
        for (PartyModelVideoList video : videos) ids.add(video.getVideoId());
        return ids;
    }
}
