// Part of the server stand-in (see StubServer).
package com.music.tunerradio.server;

/** Registers every group of paths that the server stand-in answers. */
final class Routes {
    private Routes() {
    }

    static void register(StubServer server) {
        AppRoutes.register(server);
        UserRoutes.register(server);
        RadioRoutes.register(server);
        MusicRoutes.register(server);
        MovieRoutes.register(server);
    }
}
