/*
 * Holds the HTTP and RTMP addresses for the middle, low and face streams, filled by StreamConfig.
 */
package com.priberen.waa.live.stream;

public class StreamUrlSet {

    String middleHttpUrl;
    String middleRtmpUrl;
    String lowHttpUrl;
    String lowRtmpUrl;
    String faceHttpUrl;
    String faceRtmpUrl;
    final StreamConfig owner;

    public StreamUrlSet(StreamConfig config) {
        this.owner = config;
    }
}
