// Stand-in for the NewPipe extractor (a fork with a settable REGEXES), which is not served here.
package org.schabi.newpipe.extractor.services.youtube.extractors;

/** Holds the server-given patterns for a video page's signature function. */
public class YoutubeStreamExtractor {
    public static String[] REGEXES;
}
