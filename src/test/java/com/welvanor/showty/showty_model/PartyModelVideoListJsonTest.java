/*
 * Parses a template list response with Gson into PartyModel_Video_List and checks the fields that
 * the list screens read.
 */
package com.welvanor.showty.showty_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class PartyModelVideoListJsonTest {

    @Test
    public void templateListResponseParsesAsTheListScreensReadIt() {
        // Ids and the page size are JSON strings, so the page size stays the string 10, and the
        // templates array is read through getVideos.
        String json = "{\"status\":true,\"data\":{\"page_size\":\"10\","
                + "\"categories\":[{\"id\":\"3\",\"name\":\"Love\"}],"
                + "\"templates\":[{\"id\":\"7\",\"title\":\"Rain\",\"is_premium\":\"1\"}]}}";
        PartyModel_Video_List list = new Gson().fromJson(json, PartyModel_Video_List.class);
        assertTrue(list.getStatus());
        assertEquals("10", list.getData().getPageSize());
        assertEquals(1, list.getData().getCategories().size());
        assertEquals("Rain", list.getData().getVideos().get(0).getTitle());
    }
}
