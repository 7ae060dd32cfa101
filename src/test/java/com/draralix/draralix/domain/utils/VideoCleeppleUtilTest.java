/*
 * Expects VideoCleeppleUtil.getUrlThumbnail to answer null for a full link whose type it does not
 * know, with a null third argument.
 */
package com.draralix.draralix.domain.utils;

import com.draralix.draralix.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** Video page and thumbnail links built from an id or a full link. */
public class VideoCleeppleUtilTest extends AppTestCase {

    @Test
    public void aFullLinkOfAnUnknownTypeHasNoThumbnail() {
        assertNull(VideoCleeppleUtil.getUrlThumbnail("Twitch", "https://www.twitch.tv/videos/123", null));
    }
}
