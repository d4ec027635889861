/*
 * Holds the array of video strings from the pre-video request; the getter returns the stored array
 * itself.
 */
package com.selbetor.colorphone.remote;

import java.util.Arrays;

import z.l.c.i;

public final class PreVideoResponse {
    private String[] videos;

    public final String[] getVideos() {
        return videos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreVideoResponse)) return false;

        PreVideoResponse response = (PreVideoResponse) o;

        if (!i.a(this.videos, response.videos)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes contents rather than identity, so arrays with the same strings in
        // the same order hash alike; null gives 0.
        return videos == null ? 0 : Arrays.hashCode(videos);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements, such as [a, b], instead of the array's identity.
        return "PreVideoResponse(videos=" + Arrays.toString(videos) + ')';
    }
}
