// Stand-in for the brandio (Display.io) ads SDK, which is not served here: plain, it shows no ads.
package com.brandio.ads.exceptions;

/** An SDK failure. */
public class DIOError extends Exception {
}
